package com.fenvevo.readerlib.model;

/** What went wrong on a reader, with the code the server knows it by. */
public enum ReaderError
{
	NO_CARD(1),
	CARD_READ_FAILED(2),
	NOT_CONNECTED(3);

	/**
	 * This is the server's code, not the ordinal, so reordering the constants keeps each error's
	 * code unchanged.
	 */
	private final int mErrorCode;

	ReaderError(int errorCode)
	{
		mErrorCode = errorCode;
	}

	public int getErrorCode()
	{
		return mErrorCode;
	}
}
