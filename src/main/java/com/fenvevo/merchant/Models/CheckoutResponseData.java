package com.fenvevo.merchant.Models;

/**
 * The checkout the server opened: its app, id and the public key card data is sent under.
 */
public class CheckoutResponseData
{
	/**
	 * A plain holder filled through setters. Every field is null until it is set.
	 */
	private String mApp;
	private String mId;
	private String mPublicKey;

	public String getApp()
	{
		return mApp;
	}

	public void setApp(String app)
	{
		mApp = app;
	}

	public String getId()
	{
		return mId;
	}

	public void setId(String id)
	{
		mId = id;
	}

	public String getPublicKey()
	{
		return mPublicKey;
	}

	public void setPublicKey(String publicKey)
	{
		mPublicKey = publicKey;
	}
}
