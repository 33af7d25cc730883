package com.fenvevo.merchant.Models;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * What the calling app gets back about a finished transaction (result extra "tx-info"): its code,
 * the merchant, the currency, how the card was read and the card.
 */
public class TransactionInfo implements Parcelable
{
	private final String mTransactionCode;
	private final String mMerchantCode;
	private final String mCurrency;
	private final String mEntryMode;
	private final Card mCard;

	public TransactionInfo(String transactionCode, String merchantCode, String currency, String entryMode, Card card)
	{
		mTransactionCode = transactionCode;
		mMerchantCode = merchantCode;
		mCurrency = currency;
		mEntryMode = entryMode;
		mCard = card;
	}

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

	public String getEntryMode()
	{
		return mEntryMode;
	}

	public Card getCard()
	{
		return mCard;
	}

	@Override
	public int describeContents()
	{
		return 0;
	}

	@Override
	public void writeToParcel(Parcel out, int flags)
	{
		out.writeString(mTransactionCode);
		out.writeString(mMerchantCode);
		out.writeString(mCurrency);
		out.writeString(mEntryMode);
		// Parceling needs a card, because its fields are read directly. The card's two strings go
		// last and must be read back in this order.
		out.writeString(mCard.mLast4Digits);
		out.writeString(mCard.mType);
	}

	public static final Creator<TransactionInfo> CREATOR = new Creator<TransactionInfo>()
	{
		@Override
		public TransactionInfo createFromParcel(Parcel in)
		{
			// Java evaluates arguments left to right, so the reads follow the write order: code,
			// merchant, currency, entry mode, last four digits, type.
			return new TransactionInfo(in.readString(), in.readString(), in.readString(), in.readString(),
				new Card(in.readString(), in.readString()));
		}

		@Override
		public TransactionInfo[] newArray(int size)
		{
			return new TransactionInfo[size];
		}
	};

	/** The card that paid: the last four digits of its number and its scheme. */
	public static class Card
	{
		private final String mLast4Digits;
		private final String mType;

		public Card(String last4Digits, String type)
		{
			mLast4Digits = last4Digits;
			mType = type;
		}

		public String getLast4Digits()
		{
			return mLast4Digits;
		}

		public String getType()
		{
			return mType;
		}
	}
}
