package com.fenvevo.merchant.Network.rpcActions;


import com.fenvevo.merchant.Network.rpcEvents.rpcEvent;

/** Asks the server to send the payment link of a mobile checkout by SMS. */
public class rpcActionSendSms extends rpcAction
{
	public rpcActionSendSms(String phone, String transactionCode)
	{
		super("send_sms", "triangle");
		addKV("customer_mobile_phone", phone);
		addKV("transaction_code", transactionCode);
	}

	@Override
	public Class<? extends rpcEvent> getEventClass()
	{
		// The reply carries nothing that is read, so the plain rpcEvent is enough.
		return rpcEvent.class;
	}
}
