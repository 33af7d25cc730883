package com.fenvevo.merchant.Models;

/**
 * A transaction as the server describes it (parsed from the "transaction" JSON of a reply).
 */
public class Transaction
{
	/**
	 * These fields have no setters. JsonHelperFactory fills them by reflection from keys such as
	 * card_last4_digits.
	 */
	private String mTransactionCode;
	private String mMerchantCode;
	private String mCurrency;
	private String mUrl;
	private String mCardLast4Digits;
	private String mCardType;
	private String mEntryMode;

	public String getTransactionCode()
	{
		return mTransactionCode;
	}

	public String getMerchantCode()
	{
		return mMerchantCode;
	}

	public String getCurrency()
	{
		return mCurrency;
	}

	/** The payment link a customer pays a mobile checkout through. */
	public String getUrl()
	{
		return mUrl;
	}

	public String getCardLast4Digits()
	{
		return mCardLast4Digits;
	}

	public String getCardType()
	{
		return mCardType;
	}

	public String getEntryMode()
	{
		return mEntryMode;
	}
}
