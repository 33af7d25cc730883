/*
 * Builds the "request_receipt" request for one transaction, naming the customer's email address
 * and mobile phone.
 */
package com.fenvevo.merchant.Network.rpcActions;

import java.util.Map;

import com.fenvevo.merchant.Network.rpcEvents.rpcEvent;

/** Asks the server to send the receipt of a transaction by email or SMS. */
public class rpcActionRequestReceipt extends rpcAction
{
	public rpcActionRequestReceipt(Map<String, Object> directiveParams, String transactionCode, String email, String phone)
	{
		super("request_receipt", "triangle");
		// A null map sends only the three fixed keys below.
		if (directiveParams != null)
		{
			for (Map.Entry<String, Object> entry : directiveParams.entrySet())
			{
				addKV(entry.getKey(), entry.getValue());
			}
		}
		// These fixed keys are added after the directive parameters. Email or phone may be null.
		addKV("transaction_code", transactionCode);
		addKV("customer_email_address", email);
		addKV("customer_mobile_phone", phone);
	}

	@Override
	public Class<? extends rpcEvent> getEventClass()
	{
		return rpcEvent.class;
	}
}
