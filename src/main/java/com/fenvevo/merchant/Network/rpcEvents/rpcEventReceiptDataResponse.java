package com.fenvevo.merchant.Network.rpcEvents;

/** A reply that names a transaction: what a receipt is asked for by. */
public interface rpcEventReceiptDataResponse
{
	String getMerchantCode();

	String getServerTransactionId();

	/**
	 * The code a receipt request is made with.
	 */
	String getTransactionCode();

	String getCheckoutTransactionId();
}
