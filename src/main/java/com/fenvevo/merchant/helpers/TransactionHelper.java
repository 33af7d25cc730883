package com.fenvevo.merchant.helpers;

import com.fenvevo.merchant.CoreState;
import com.fenvevo.merchant.Models.OrderModel;
import com.fenvevo.merchant.Models.Transaction;
import com.fenvevo.merchant.Models.TransactionInfo;
import com.fenvevo.merchant.Models.UserModel;
import com.fenvevo.merchant.Network.rpcEvents.rpcEventReceiptDataResponse;
import com.fenvevo.merchant.Network.rpcEvents.rpcEventTransactionInfo;

/** Keeps what the server's replies say about the transaction on the order being paid, and about its merchant. */
public final class TransactionHelper
{
	private TransactionHelper()
	{
	}

	public static void storeTransactionIdsForOrder(rpcEventReceiptDataResponse event)
	{
		// The ids are stored as the reply gives them, nulls included.
		OrderModel.Instance().setTransactionIds(event.getCheckoutTransactionId(), event.getServerTransactionId(),
			event.getTransactionCode(), event.getMerchantCode());
	}

	/** A reply without a transaction leaves the stored one as it is. */
	public static void storeTransactionInfo(rpcEventTransactionInfo event)
	{
		Transaction transaction = event.getTransaction();
		if (transaction != null)
		{
			// The order gets the transaction and a card summary, and the user model the same
			// merchant code and currency, so both reflect one reply.
			OrderModel.Instance().setTransactionInfo(new TransactionInfo(transaction.getTransactionCode(),
				transaction.getMerchantCode(), transaction.getCurrency(), transaction.getEntryMode(),
				new TransactionInfo.Card(transaction.getCardLast4Digits(), transaction.getCardType())));
			CoreState.Instance().get(UserModel.class).setMerchant(transaction.getMerchantCode(), transaction.getCurrency());
		}
	}
}
