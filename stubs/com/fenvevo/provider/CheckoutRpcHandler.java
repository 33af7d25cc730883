/*
 * Stand-in for the payment provider's JSON-RPC checkout server (cannot be reached here): takes a
 * request's JSON text and answers the reply's JSON text, keeping the transactions it opened.
 * Methods: get_checkout_flow (the screens: "card_payment" with buttons charge and cancel,
 * "mobile_payment" with the four buttons the mobile payment screen reads), checkout,
 * start_ecom_checkout (charges the checkout with the card data a reader read: Base64 BER-TLV with
 * 5A card number and 50 scheme), manual_entry_checkout, confirm_checkout, cancel_checkout,
 * get_transaction_status, request_receipt, send_sms, log. Statuses are the SDK's codes:
 * 0 pending, 1 successful, 2 failed, 3 cancelled, 4 waiting for the customer. A checkout needs an
 * access token the token check accepts and an amount above zero. A mobile checkout stays waiting
 * until payByLink (the customer paying through the link).
 */
package com.fenvevo.provider;

import android.util.Base64;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Consumer;
import java.util.function.Predicate;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CheckoutRpcHandler
{
	public static final int PENDING = 0, SUCCESSFUL = 1, FAILED = 2, CANCELLED = 3, CUSTOMER_ENTRY_PENDING = 4;

	/** A transaction the server opened, as it stands. */
	public static final class Transaction
	{
		public final int id;
		public final String code;
		public final String clientTransactionId;
		public final String foreignTransactionId;
		public final BigDecimal amount;
		public final String currency;
		public final boolean mobile;
		public int status;
		public String cardLast4Digits;
		public String cardType;
		public String entryMode;

		Transaction(int id, String code, String clientTransactionId, String foreignTransactionId, BigDecimal amount,
				String currency, boolean mobile)
		{
			this.id = id;
			this.code = code;
			this.clientTransactionId = clientTransactionId;
			this.foreignTransactionId = foreignTransactionId;
			this.amount = amount;
			this.currency = currency;
			this.mobile = mobile;
			this.status = mobile ? CUSTOMER_ENTRY_PENDING : PENDING;
		}
	}

	private final String mMerchantCode;
	private final String mLinkBaseUrl;
	private final Predicate<String> mTokenCheck;
	private final Consumer<Transaction> mOnCardPayment;
	private final Map<Integer, Transaction> mTransactions = new LinkedHashMap<>();
	private final List<String> mMessagesSent = new ArrayList<>();
	private final List<JSONObject> mLogs = new ArrayList<>();

	/**
	 * @param tokenCheck    which access tokens the server accepts
	 * @param onCardPayment told of each card payment that went through (e.g. to allow its refund)
	 */
	public CheckoutRpcHandler(String merchantCode, String linkBaseUrl, Predicate<String> tokenCheck,
			Consumer<Transaction> onCardPayment)
	{
		mMerchantCode = merchantCode;
		mLinkBaseUrl = linkBaseUrl;
		mTokenCheck = tokenCheck;
		mOnCardPayment = onCardPayment;
	}

	public synchronized List<Transaction> transactions()
	{
		return new ArrayList<>(mTransactions.values());
	}

	/** Receipts and links sent, as "receipt <code> to <address>" and "link <code> to <phone>". */
	public synchronized List<String> messagesSent()
	{
		return new ArrayList<>(mMessagesSent);
	}

	public synchronized List<JSONObject> logs()
	{
		return new ArrayList<>(mLogs);
	}

	/** The customer pays a mobile checkout through its link. */
	public synchronized void payByLink(String transactionCode)
	{
		for (Transaction transaction : mTransactions.values())
		{
			if (transaction.code.equals(transactionCode) && transaction.status == CUSTOMER_ENTRY_PENDING)
			{
				transaction.status = SUCCESSFUL;
				transaction.entryMode = "mobile_payment";
			}
		}
	}

	public synchronized String handle(String requestJson)
	{
		Object id = JSONObject.NULL;
		try
		{
			JSONObject request = new JSONObject(requestJson);
			// JSON-RPC 2.0 treats a request without an id as a notification and sends no reply;
			// here it is answered with id null.
			id = request.opt("id") != null ? request.opt("id") : JSONObject.NULL;
			JSONObject params = request.optJSONObject("params");
			JSONObject result = call(request.optString("method"), params != null ? params : new JSONObject());
			return new JSONObject().put("jsonrpc", "2.0").put("id", id).put("result", result).toString();
		}
		catch (RpcError e)
		{
			return error(id, e.code, e.getMessage());
		}
		catch (JSONException | RuntimeException e)
		{
			// Text that is not JSON also ends here as -32600, where JSON-RPC 2.0 names -32700 for
			// a parse error.
			return error(id, -32600, "Invalid request: " + e.getMessage());
		}
	}

	private JSONObject call(String method, JSONObject params) throws JSONException
	{
		if (!method.equals("log") && !mTokenCheck.test(params.optString("accesstoken", null)))
		{
			throw new RpcError(401, "Invalid access token");
		}
		switch (method)
		{
			case "get_checkout_flow":
				return checkoutFlow();
			case "checkout":
				return checkout(params);
			case "start_ecom_checkout":
				return charge(params, cardData(params.optString("card_data")));
			case "manual_entry_checkout":
				return charge(params, new String[] {params.optString("encrypted_pan"), "MANUAL", "manual_entry"});
			case "confirm_checkout":
				return reply(find(params.optInt("transaction_id", -1)));
			case "cancel_checkout":
				Transaction open = find(params.optInt("transaction_id", -1));
				if (open.status == PENDING || open.status == CUSTOMER_ENTRY_PENDING)
				{
					open.status = CANCELLED;
				}
				return reply(open);
			case "get_transaction_status":
				for (Transaction transaction : mTransactions.values())
				{
					if (transaction.clientTransactionId.equals(params.optString("client_unique_transaction_id")))
					{
						return reply(transaction);
					}
				}
				throw new RpcError(404, "No such transaction");
			case "request_receipt":
				Transaction paid = byCode(params.optString("transaction_code"));
				String to = params.optString("customer_email_address", params.optString("customer_mobile_phone", ""));
				mMessagesSent.add("receipt " + paid.code + " to " + to);
				return new JSONObject().put("message", "Receipt sent");
			case "send_sms":
				Transaction linked = byCode(params.optString("transaction_code"));
				mMessagesSent.add("link " + linked.code + " to " + params.optString("customer_mobile_phone"));
				return new JSONObject().put("message", "SMS sent");
			case "log":
				mLogs.add(params);
				return new JSONObject();
			default:
				throw new RpcError(-32601, "Method not found: " + method);
		}
	}

	private JSONObject checkoutFlow() throws JSONException
	{
		JSONObject card = new JSONObject()
			.put("charge", button("triangle", new JSONObject().put("payment_type", 1)))
			.put("cancel", button("triangle", new JSONObject()));
		JSONObject mobile = new JSONObject()
			.put("send_sms_button", button("triangle", new JSONObject().put("payment_type", 2)))
			.put("check_sms_status_button", button("triangle", new JSONObject()))
			.put("cancel_sms_checkout_button", button("triangle", new JSONObject()))
			.put("send_sms_button_qr_code_payment", button("triangle", new JSONObject()));
		return new JSONObject().put("screens", new JSONObject()
			.put("card_payment", new JSONObject().put("buttons", card))
			.put("mobile_payment", new JSONObject().put("buttons", mobile)));
	}

	private static JSONObject button(String api, JSONObject params) throws JSONException
	{
		return new JSONObject().put("directive", new JSONObject().put("api", api).put("params", params));
	}

	private JSONObject checkout(JSONObject params) throws JSONException
	{
		BigDecimal amount = new BigDecimal(params.optString("amount", "0"));
		if (amount.signum() <= 0 || params.optString("currency").isEmpty())
		{
			throw new RpcError(400, "A checkout needs an amount above zero and a currency");
		}
		int id = mTransactions.size() + 1;
		String code = "TX" + UUID.randomUUID().toString().replace("-", "").substring(0, 8).toUpperCase();
		Transaction transaction = new Transaction(id, code, params.optString("client_unique_transaction_id"),
			params.optString("foreign_transaction_id", null), amount, params.getString("currency"),
			params.optInt("payment_type") == 2);
		mTransactions.put(id, transaction);
		return reply(transaction).put("checkout", new JSONObject().put("app", "card").put("id", String.valueOf(id))
			.put("public_key", "stand-in"));
	}

	private JSONObject charge(JSONObject params, String[] card) throws JSONException
	{
		Transaction transaction = find(Integer.parseInt(params.optString("checkout_id", "-1")));
		if (transaction.status != PENDING)
		{
			throw new RpcError(409, "The checkout is not open");
		}
		if (card[0] == null || card[0].length() < 12)
		{
			transaction.status = FAILED;
			return reply(transaction).put("message", "Card declined");
		}
		transaction.cardLast4Digits = card[0].substring(card[0].length() - 4);
		transaction.cardType = card[1];
		transaction.entryMode = card[2];
		transaction.status = SUCCESSFUL;
		if (mOnCardPayment != null)
		{
			mOnCardPayment.accept(transaction);
		}
		return reply(transaction);
	}

	/** Card number, scheme and entry mode from the reader's BER-TLV (5A, 50, 9F39). */
	private static String[] cardData(String base64)
	{
		byte[] data = Base64.decode(base64, Base64.DEFAULT);
		String[] card = new String[] {null, null, "chip"};
		for (int i = 0; i < data.length; )
		{
			int tag = data[i++] & 0xFF;
			// Only two-byte tags are joined; BER continues a tag while bit 8 of each following
			// byte is set.
			if ((tag & 0x1F) == 0x1F)
			{
				tag = (tag << 8) | (data[i++] & 0xFF);
			}
			// The length byte is taken as it stands, so the BER long form (81 or 82 and more
			// bytes) for values over 127 bytes is not understood.
			int length = data[i++] & 0xFF;
			byte[] value = java.util.Arrays.copyOfRange(data, i, i + length);
			i += length;
			if (tag == 0x5A)
			{
				StringBuilder digits = new StringBuilder();
				for (byte b : value)
				{
					digits.append(String.format("%02X", b));
				}
				card[0] = digits.toString().replace("F", "");
			}
			else if (tag == 0x50)
			{
				card[1] = new String(value, java.nio.charset.StandardCharsets.US_ASCII);
			}
			else if (tag == 0x9F39 && length == 1 && value[0] != 0x05)
			{
				card[2] = value[0] == 0x07 ? "contactless" : "magstripe";
			}
		}
		return card;
	}

	private Transaction find(int id)
	{
		Transaction transaction = mTransactions.get(id);
		if (transaction == null)
		{
			throw new RpcError(404, "No such transaction");
		}
		return transaction;
	}

	private Transaction byCode(String code)
	{
		for (Transaction transaction : mTransactions.values())
		{
			if (transaction.code.equals(code))
			{
				return transaction;
			}
		}
		throw new RpcError(404, "No such transaction");
	}

	/** The transaction as the SDK reads it: ids and status, and "transaction" as a JSON text. */
	private JSONObject reply(Transaction transaction) throws JSONException
	{
		JSONObject model = new JSONObject()
			.put("transaction_code", transaction.code)
			.put("merchant_code", mMerchantCode)
			.put("foreign_transaction_id", transaction.foreignTransactionId)
			.put("amount", transaction.amount.doubleValue())
			.put("currency", transaction.currency)
			.put("status", transaction.status)
			.put("card_last4_digits", transaction.cardLast4Digits)
			.put("card_type", transaction.cardType)
			.put("entry_mode", transaction.entryMode);
		if (transaction.mobile)
		{
			model.put("url", mLinkBaseUrl + transaction.code);
		}
		return new JSONObject()
			.put("transaction_id", transaction.id)
			.put("tx_id", String.valueOf(transaction.id))
			.put("server_transaction_id", transaction.clientTransactionId)
			.put("transaction_code", transaction.code)
			.put("merchant_code", mMerchantCode)
			.put("status", transaction.status)
			.put("transaction", model.toString());
	}

	private static String error(Object id, int code, String message)
	{
		try
		{
			return new JSONObject().put("jsonrpc", "2.0").put("id", id)
				.put("error", new JSONObject().put("code", code).put("message", message)).toString();
		}
		catch (JSONException e)
		{
			throw new IllegalStateException(e);
		}
	}

	private static final class RpcError extends RuntimeException
	{
		final int code;

		RpcError(int code, String message)
		{
			super(message);
			this.code = code;
		}
	}
}
