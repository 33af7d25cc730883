package com.fenvevo.merchant.Models;

import android.os.Parcel;
import android.os.Parcelable;

import java.math.BigDecimal;

/**
 * What the calling app gets back about a finished transaction (result extra "tx-info").
 */
public class TransactionInfo implements Parcelable
{
	private final String mTransactionCode;
	private final String mMerchantCode;
	private final String mForeignTransactionId;
	private final BigDecimal mAmount;
	private final String mCurrency;
	private final String mStatus;
	private final String mEntryMode;
	private final Card mCard;

	public TransactionInfo(Transaction transaction)
	{
		mTransactionCode = transaction.getTransactionCode();
		mMerchantCode = transaction.getMerchantCode();
		mForeignTransactionId = transaction.getForeignTransactionId();
		mAmount = BigDecimal.valueOf(transaction.getAmount());
		mCurrency = transaction.getCurrency();
		mStatus = transaction.getStatus().name();
		mEntryMode = transaction.getEntryMode();
		mCard = new Card(transaction.getCardLast4Digits(), transaction.getCardType());
	}

	private TransactionInfo(Parcel in)
	{
		mTransactionCode = in.readString();
		mMerchantCode = in.readString();
		mForeignTransactionId = in.readString();
		String amount = in.readString();
		mAmount = amount != null ? new BigDecimal(amount) : null;
		mCurrency = in.readString();
		mStatus = in.readString();
		mEntryMode = in.readString();
		mCard = new Card(in.readString(), in.readString());
	}

	public String getTransactionCode()
	{
		return mTransactionCode;
	}

	public String getMerchantCode()
	{
		return mMerchantCode;
	}

	public String getForeignTransactionId()
	{
		return mForeignTransactionId;
	}

	public BigDecimal getAmount()
	{
		return mAmount;
	}

	public String getCurrency()
	{
		return mCurrency;
	}

	public String getStatus()
	{
		return mStatus;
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
		out.writeString(mForeignTransactionId);
		out.writeString(mAmount != null ? mAmount.toPlainString() : null);
		out.writeString(mCurrency);
		out.writeString(mStatus);
		out.writeString(mEntryMode);
		out.writeString(mCard.mLast4Digits);
		out.writeString(mCard.mType);
	}

	public static final Creator<TransactionInfo> CREATOR = new Creator<TransactionInfo>()
	{
		@Override
		public TransactionInfo createFromParcel(Parcel in)
		{
			return new TransactionInfo(in);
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

		Card(String last4Digits, String type)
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
