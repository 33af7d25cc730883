/*
 * Builds the "get_transaction_status" request, which names the attempt by its client-side id.
 */
package com.fenvevo.merchant.Network.rpcActions;

import com.fenvevo.merchant.Network.rpcEvents.rpcEvent;
import com.fenvevo.merchant.Network.rpcEvents.rpcEventGetTransactionStatus;

/** Asks for the status of the transaction this payment attempt opened. */
public class rpcActionGetTransactionStatus extends rpcAction
{
	public rpcActionGetTransactionStatus(String clientUniqueTransactionId)
	{
		super("get_transaction_status", "triangle");
		// The checkout request sends OrderModel's client id under this same key.
		// clearCardAndCustomerData replaces that id for each attempt.
		addKV("client_unique_transaction_id", clientUniqueTransactionId);
	}

	@Override
	public Class<? extends rpcEvent> getEventClass()
	{
		return rpcEventGetTransactionStatus.class;
	}
}
