/*
 * Immutable holder for the nine values of a payment request, set once by the constructor and
 * returned by the getters. Nothing is checked here: nulls are kept as given.
 */
package com.fenvevo.merchant.api;

import java.math.BigDecimal;

/**
 * A payment an app asks the SDK to take: amount and currency, and what describes it.
 */
public class SumUpPayment
{
	/**
	 * Fourteen currencies, each carrying its ISO 4217 code, which is the same text as the
	 * constant's name.
	 */
	public enum Currency
	{
		BGN("BGN"), BRL("BRL"), CHF("CHF"), CLP("CLP"), CZK("CZK"), DKK("DKK"), EUR("EUR"), GBP("GBP"),
		HUF("HUF"), NOK("NOK"), PLN("PLN"), RON("RON"), SEK("SEK"), USD("USD");

		private final String mIsoCode;

		Currency(String isoCode)
		{
			mIsoCode = isoCode;
		}

		public String getIsoCode()
		{
			return mIsoCode;
		}
	}

	private final BigDecimal mTotal;
	private final Currency mCurrency;
	private final String mTitle;
	private final String mForeignTransactionId;
	private final String mReceiptPhoneNumber;
	private final String mReceiptEmailAddress;
	private final String mAdditionalInfo;
	/**
	 * A boxed Boolean, so null can stand for "not given", apart from false. Unboxing a null
	 * isSkipSuccess into a boolean throws a NullPointerException.
	 */
	private final Boolean mSkipSuccess;
	/**
	 * Kept apart from the total.
	 */
	private final BigDecimal mTip;

	public SumUpPayment(BigDecimal total, Currency currency, String title, String foreignTransactionId,
			String receiptPhoneNumber, String receiptEmailAddress, String additionalInfo, Boolean skipSuccess,
			BigDecimal tip)
	{
		mTotal = total;
		mCurrency = currency;
		mTitle = title;
		mForeignTransactionId = foreignTransactionId;
		mReceiptPhoneNumber = receiptPhoneNumber;
		mReceiptEmailAddress = receiptEmailAddress;
		mAdditionalInfo = additionalInfo;
		mSkipSuccess = skipSuccess;
		mTip = tip;
	}

	public BigDecimal getTotal()
	{
		return mTotal;
	}

	public Currency getCurrency()
	{
		return mCurrency;
	}

	public String getTitle()
	{
		return mTitle;
	}

	public String getForeignTransactionId()
	{
		return mForeignTransactionId;
	}

	public String getReceiptPhoneNumber()
	{
		return mReceiptPhoneNumber;
	}

	public String getReceiptEmailAddress()
	{
		return mReceiptEmailAddress;
	}

	public String getAdditionalInfo()
	{
		return mAdditionalInfo;
	}

	public Boolean isSkipSuccess()
	{
		return mSkipSuccess;
	}

	public BigDecimal getTip()
	{
		return mTip;
	}
}
