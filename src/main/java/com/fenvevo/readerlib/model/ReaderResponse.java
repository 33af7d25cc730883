package com.fenvevo.readerlib.model;

import android.util.Base64;

/** One answer of a reader: its bytes, or the error it gave instead. */
public class ReaderResponse
{
	private final byte[] mData;
	private final ReaderError mReaderError;

	public ReaderResponse(byte[] data)
	{
		mData = data;
		mReaderError = null;
	}

	public ReaderResponse(ReaderError error)
	{
		mData = null;
		mReaderError = error;
	}

	/**
	 * Success means only that no error was set, so a response built from null data still counts as
	 * successful.
	 */
	public boolean isSuccessful()
	{
		return mReaderError == null;
	}

	/**
	 * Call this only after isSuccessful(): an error response holds no data.
	 */
	public String getBase64String()
	{
		return Base64.encodeToString(mData, Base64.NO_WRAP);
	}

	public ReaderError getReaderError()
	{
		return mReaderError;
	}
}
