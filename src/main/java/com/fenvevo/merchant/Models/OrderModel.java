package com.fenvevo.merchant.Models;

import java.math.BigDecimal;
import java.util.UUID;

import org.json.JSONObject;

/**
 * The payment being taken: what the calling app asked for, the customer and card data of this
 * attempt, and the ids the server gave the transaction.
 */
public class OrderModel
{
	/**
	 * One order for the whole process, so it holds one payment at a time and each setOrder
	 * overwrites it.
	 */
	private static final OrderModel sInstance = new OrderModel();

	private BigDecimal mAmount;
	private BigDecimal mTipAmount;
	private String mCurrency;
	private String mTitle;
	private String mForeignTransactionId;
	private String mReceiptEmail;
	private String mReceiptPhone;
	private String mClientUniqueTransactionId;
	private int mPaymentType;
	private JSONObject mSignature;
	private String mTransactionId;
	private String mServerTransactionId;
	private String mTransactionCode;
	private String mMerchantCode;
	private TransactionInfo mTransactionInfo;

	public static OrderModel Instance()
	{
		return sInstance;
	}

	/** Starts a new payment: the amount and what describes it; every earlier detail is dropped. */
	public void setOrder(BigDecimal amount, BigDecimal tipAmount, String currency, String title,
			String foreignTransactionId, String receiptEmail, String receiptPhone)
	{
		// Clearing first also drops card data and transaction ids and issues a new client id, so
		// nothing from an earlier payment carries over.
		clearOrderPad();
		mAmount = amount;
		mTipAmount = tipAmount;
		mCurrency = currency;
		mTitle = title;
		mForeignTransactionId = foreignTransactionId;
		mReceiptEmail = receiptEmail;
		mReceiptPhone = receiptPhone;
	}

	/**
	 * Before a new attempt: card, signature and customer data go, the transaction ids go, and the
	 * attempt gets a new client-side id to ask its status by.
	 */
	public void clearCardAndCustomerData()
	{
		mPaymentType = 0;
		mSignature = null;
		resetTransactionDetails();
		// A new random UUID for each attempt, so a retry's status is asked under its own id.
		mClientUniqueTransactionId = UUID.randomUUID().toString();
	}

	public void resetTransactionDetails()
	{
		mTransactionId = null;
		mServerTransactionId = null;
		mTransactionCode = null;
		mTransactionInfo = null;
	}

	public void clearOrderPad()
	{
		mAmount = null;
		mTipAmount = null;
		mCurrency = null;
		mTitle = null;
		mForeignTransactionId = null;
		mReceiptEmail = null;
		mReceiptPhone = null;
		// Clearing the pad also starts a new attempt, so even a cleared model holds a client
		// transaction id.
		clearCardAndCustomerData();
	}

	public BigDecimal getAmount()
	{
		return mAmount;
	}

	public BigDecimal getTipAmount()
	{
		return mTipAmount;
	}

	public String getCurrency()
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

	public String getReceiptEmail()
	{
		return mReceiptEmail;
	}

	public String getReceiptPhone()
	{
		return mReceiptPhone;
	}

	public String getClientUniqueTransactionId()
	{
		return mClientUniqueTransactionId;
	}

	public int getPaymentType()
	{
		return mPaymentType;
	}

	public void setPaymentType(int paymentType)
	{
		mPaymentType = paymentType;
	}

	public JSONObject getSignature()
	{
		return mSignature;
	}

	public void setSignature(JSONObject signature)
	{
		mSignature = signature;
	}

	public String getTransactionId()
	{
		return mTransactionId;
	}

	public String getServerTransactionId()
	{
		return mServerTransactionId;
	}

	public String getTransactionCode()
	{
		return mTransactionCode;
	}

	public String getMerchantCode()
	{
		return mMerchantCode;
	}

	/**
	 * The merchant code set here is not cleared by resetTransactionDetails or clearOrderPad. It
	 * stays until the next call replaces it.
	 */
	public void setTransactionIds(String transactionId, String serverTransactionId, String transactionCode,
			String merchantCode)
	{
		mTransactionId = transactionId;
		mServerTransactionId = serverTransactionId;
		mTransactionCode = transactionCode;
		mMerchantCode = merchantCode;
	}

	public TransactionInfo getTransactionInfo()
	{
		return mTransactionInfo;
	}

	public void setTransactionInfo(TransactionInfo transactionInfo)
	{
		mTransactionInfo = transactionInfo;
	}
}
