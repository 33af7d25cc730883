package com.fenvevo.readerlib.pinplus.model;

/** Reader data that cannot be parsed (unchecked: the TLV helpers do not declare it). */
public class PinPlusParseErrorException extends RuntimeException
{
	/**
	 * It is unchecked, so callers have to catch it explicitly wherever bad reader data must not
	 * end the call.
	 */
	public PinPlusParseErrorException(String message)
	{
		super(message);
	}
}
