package com.fenvevo.merchant.Models;

/**
 * The logged-in merchant: the access token the SDK calls its server with, the merchant's code and
 * currency, and what the calling app told the SDK about itself (its affiliate key).
 */
public class UserModel
{
	private String mAccessToken;
	private String mMerchantCode;
	private String mServerCurrencyCode;
	private String mSupportPhoneNumber;
	/**
	 * The same object lives for the model's whole life, so holders of it see later login and
	 * logout changes.
	 */
	private final APIInformation mApiInformation = new APIInformation();

	public String getAccessToken()
	{
		return mAccessToken;
	}

	public boolean isLoggedIn()
	{
		// Logged in only means a token is held. The merchant code stays null until setMerchant is
		// called.
		return mAccessToken != null;
	}

	public String getMerchantCode()
	{
		return mMerchantCode;
	}

	public String getServerCurrencyCode()
	{
		return mServerCurrencyCode;
	}

	public String getUserVisibleSupportPhoneNumber()
	{
		return mSupportPhoneNumber;
	}

	public APIInformation APIInformation()
	{
		return mApiInformation;
	}

	public void login(String accessToken, String affiliateKey)
	{
		mAccessToken = accessToken;
		mApiInformation.mAffiliateKey = affiliateKey;
	}

	/** Keeps what the server says about the merchant behind the token. */
	public void setMerchant(String merchantCode, String currencyCode)
	{
		mMerchantCode = merchantCode;
		mServerCurrencyCode = currencyCode;
	}

	public void logout()
	{
		mAccessToken = null;
		mMerchantCode = null;
		mServerCurrencyCode = null;
		// Clearing the key makes isApiInformationPopulated false after logout.
		mApiInformation.mAffiliateKey = null;
	}

	/** What an app that calls the SDK through its API passed in. */
	public static class APIInformation
	{
		private String mAffiliateKey;

		public boolean isApiInformationPopulated()
		{
			return mAffiliateKey != null;
		}

		public String getAffiliateKey()
		{
			return mAffiliateKey;
		}
	}
}
