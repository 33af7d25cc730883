/*
 * Reads a checkout reply, adding checkout, merchant and transaction identifiers to the transaction
 * status parsing it inherits. Each accessor overridden or added here first checks isError, then
 * returns null for objects or an empty string for text, so a failed call yields no partial data.
 * Values are read from the result object through jsonUtil paths such as checkout.id.
 */
package com.fenvevo.merchant.Network.rpcEvents;

import android.text.TextUtils;

import com.fenvevo.android.logging.Log;
import com.fenvevo.merchant.Models.CheckoutResponseData;
import com.fenvevo.merchant.Models.Transaction;
import com.fenvevo.merchant.Models.TransactionStatus;
import com.fenvevo.merchant.Network.json.JsonHelperFactory;
import com.fenvevo.merchant.Network.json.JsonParsingException;
import com.fenvevo.merchant.jsonRpcUtilities.jsonUtil;

import org.json.JSONObject;

public class rpcEventCheckout extends rpcEventGetTransactionStatus implements rpcEventReceiptDataResponse, rpcEventTransactionInfo
{
	public rpcEventCheckout(JSONObject json)
	{
		super(json);
	}

	/**
	 * True only for the SUCCESSFUL status code; every other code yields false.
	 */
	public static boolean checkTransactionStatus(int statusCode)
	{
		return statusCode == TransactionStatus.SUCCESSFUL.getCode();
	}

	/**
	 * A missing public_key defaults to null, while app and id use jsonUtil's two-argument lookup.
	 */
	public CheckoutResponseData getCheckoutResponseData()
	{
		if (isError())
		{
			return null;
		}

		CheckoutResponseData checkoutData = new CheckoutResponseData();
		checkoutData.setApp(jsonUtil.getString(getResultObject(), "checkout.app"));
		checkoutData.setId(jsonUtil.getString(getResultObject(), "checkout.id"));
		checkoutData.setPublicKey(jsonUtil.getString(getResultObject(), "checkout.public_key", null));

		return checkoutData;
	}

	@Override
	public String getMerchantCode()
	{
		if (isError())
		{
			return "";
		}
		return jsonUtil.getString(getResultObject(), "merchant_code", "");
	}

	@Override
	public String getServerTransactionId()
	{
		if (isError())
		{
			return "";
		}
		return jsonUtil.getString(getResultObject(), "server_transaction_id", "");
	}

	@Override
	public Transaction getTransaction()
	{
		if (isError())
		{
			return null;
		}
		// The transaction arrives as a JSON string and is parsed into a Transaction. An absent or
		// empty string, or a parse failure (which is logged), yields null.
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

	@Override
	public String getTransactionCode()
	{
		if (isError())
		{
			return "";
		}
		return jsonUtil.getString(getResultObject(), "transaction_code", "");
	}

	public String getTxId()
	{
		if (isError())
			return "";
		else
			return jsonUtil.getString(getResultObject(), "tx_id");
	}
}
