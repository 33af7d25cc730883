package com.fenvevo.merchant.api;

/** What an app logs the SDK in with: its affiliate key and the merchant's access token. */
public class SumUpLogin
{
	private final String mAffiliateKey;
	private final String mAccessToken;

	/**
	 * Both values are kept as given; nothing checks them for null or emptiness.
	 */
	public SumUpLogin(String affiliateKey, String accessToken)
	{
		mAffiliateKey = affiliateKey;
		mAccessToken = accessToken;
	}

	public String getAffiliateKey()
	{
		return mAffiliateKey;
	}

	public String getAccessToken()
	{
		return mAccessToken;
	}
}
