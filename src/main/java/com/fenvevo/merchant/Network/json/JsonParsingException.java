package com.fenvevo.merchant.Network.json;

/** A JSON text that does not give the model asked for. */
public class JsonParsingException extends Exception
{
	/**
	 * Keeps the underlying parse failure as the cause, next to the message.
	 */
	public JsonParsingException(String message, Throwable cause)
	{
		super(message, cause);
	}
}
