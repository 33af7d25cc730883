/*
 * Reads a transaction status reply: the checkout transaction id as text or as a number, the status
 * code mapped to TransactionStatus, and an embedded transaction parsed from its JSON string.
 */
package com.fenvevo.merchant.Network.rpcEvents;

import android.text.TextUtils;

import com.fenvevo.android.logging.Log;
import com.fenvevo.merchant.Models.Transaction;
import com.fenvevo.merchant.Models.TransactionStatus;
import com.fenvevo.merchant.Network.json.JsonHelperFactory;
import com.fenvevo.merchant.Network.json.JsonParsingException;
import com.fenvevo.merchant.jsonRpcUtilities.jsonUtil;

import org.json.JSONObject;

public class rpcEventGetTransactionStatus extends rpcEvent implements rpcEventTransactionInfo
{
	public rpcEventGetTransactionStatus(JSONObject json)
	{
		super(json);
	}

	/**
	 * Unlike getTransaction, these lookups do not check isError. A missing id gives an empty
	 * string here, or -1 from the int variant.
	 */
	public String getCheckoutTransactionId()
	{
		return jsonUtil.getString(getResultObject(), "transaction_id", "");
	}

	public int getCheckoutTransactionIdAsInt()
	{
		return jsonUtil.getInt(getResultObject(), "transaction_id", -1);
	}

	@Override
	public Transaction getTransaction()
	{
		if (isError())
		{
			return null;
		}
		// A missing or empty transaction string returns null without parsing; a parse failure is
		// logged and also returns null.
		String transactionString = jsonUtil.getString(getResultObject(), "transaction", "");
		if (!TextUtils.isEmpty(transactionString))
		{
			try
			{
				return JsonHelperFactory.getParser().parseModel(transactionString, Transaction.class);
			}
			catch (JsonParsingException e)
			{
				Log.e("Unable to parse transaction object from " + this.getClass().getCanonicalName() + "event", e);
				return null;
			}
		}
		return null;
	}

	public TransactionStatus getTransactionStatus()
	{
		// A missing status is passed to valueOf as -1.
		return TransactionStatus.valueOf(jsonUtil.getInt(getResultObject(), "status", -1));
	}
}
