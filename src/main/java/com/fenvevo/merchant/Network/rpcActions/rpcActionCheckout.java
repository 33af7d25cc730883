/*
 * Builds the "checkout" request for the current payment. One constructor adds a description of the
 * card reader. The other adds the customer's mobile phone for a payment made on the customer's
 * phone. Both first call addOrder, which adds the screen parameters and then the order's fields.
 */
package com.fenvevo.merchant.Network.rpcActions;

import com.fenvevo.merchant.Models.OrderModel;
import com.fenvevo.merchant.Network.rpcEvents.rpcEvent;
import com.fenvevo.merchant.Network.rpcEvents.rpcEventCheckout;
import com.fenvevo.merchant.serverdriven.model.Params;
import com.fenvevo.readerlib.model.CardReaderDeviceInfo;

import java.util.Iterator;

import org.json.JSONObject;

/**
 * Opens a checkout for the payment being taken: the order's amount and description, the
 * screen's parameters, and the reader that will take the card or the customer's phone.
 */
public class rpcActionCheckout extends rpcAction
{
	public rpcActionCheckout(CardReaderDeviceInfo deviceInfo, Params params, OrderModel order)
	{
		super("checkout", "triangle");
		addOrder(params, order);
		addKV("reader", createReaderInfo(deviceInfo));
	}

	public rpcActionCheckout(Params params, OrderModel order, String phoneNumber)
	{
		super("checkout", "triangle");
		addOrder(params, order);
		addKV("customer_mobile_phone", phoneNumber);
	}

	/**
	 * Screen parameters are added before the order's fixed keys, such as "amount" and "currency".
	 */
	private void addOrder(Params params, OrderModel order)
	{
		// When params is null, only the order's fields are sent.
		if (params != null)
		{
			JSONObject values = params.toJson();
			// Each top-level key of the parameters becomes its own request key. opt hands over the
			// raw value, so a nested object stays a JSONObject.
			for (Iterator<String> keys = values.keys(); keys.hasNext(); )
			{
				String key = keys.next();
				addKV(key, values.opt(key));
			}
		}
		addKV("amount", order.getAmount());
		addKV("tip_amount", order.getTipAmount());
		addKV("currency", order.getCurrency());
		addKV("title", order.getTitle());
		addKV("foreign_transaction_id", order.getForeignTransactionId());
		// get_transaction_status and cancel_stone_checkout use this same key.
		// clearCardAndCustomerData issues a new id for each attempt.
		addKV("client_unique_transaction_id", order.getClientUniqueTransactionId());
		// This is 0 after clearCardAndCustomerData until setPaymentType is called.
		addKV("payment_type", order.getPaymentType());
		addKV("signature", order.getSignature());
		addKV("receipt_email", order.getReceiptEmail());
		addKV("receipt_mobile_phone", order.getReceiptPhone());
	}

	@Override
	public Class<? extends rpcEvent> getEventClass()
	{
		return rpcEventCheckout.class;
	}
}
