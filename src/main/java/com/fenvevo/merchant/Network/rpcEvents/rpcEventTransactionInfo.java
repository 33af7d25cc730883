package com.fenvevo.merchant.Network.rpcEvents;

import com.fenvevo.merchant.Models.Transaction;

/** A reply that describes a transaction. */
public interface rpcEventTransactionInfo
{
	Transaction getTransaction();

	/**
	 * Same signature as rpcEvent's method, so an rpcEvent subclass implements it as is.
	 */
	String getResultString();
}
