package com.fenvevo.merchant.Models;

import com.fenvevo.merchant.api.SumUpPayment;

/**
 * The logged-in merchant as the API hands it out: its code and currency.
 */
public class Merchant
{
	/**
	 * Both fields are fixed at construction. The currency is the payment API's enum, not a code
	 * string.
	 */
	private final SumUpPayment.Currency mCurrency;
	private final String mMerchantCode;

	public Merchant(SumUpPayment.Currency currency, String merchantCode)
	{
		mCurrency = currency;
		mMerchantCode = merchantCode;
	}

	public SumUpPayment.Currency getCurrency()
	{
		return mCurrency;
	}

	public String getMerchantCode()
	{
		return mMerchantCode;
	}
}
