/*
 * onCreate checks the login, amount and currency, stores the order on the shared OrderModel and
 * requests the checkout flow. That reply decides which ways to pay are offered. The card path
 * chains three requests: open a checkout, read the card, then start the gateway charge, whose
 * outcome is posted as a CompleteTransactionEvent to onTransactionComplete. A successful payment
 * may then ask for a receipt before the success screen. Back, cancel and reader errors all go
 * through cancelPayment, and server errors through FailingHandler. Every exit sets the result
 * through sendAffiliateResponse before finishing.
 */
package com.fenvevo.merchant.api;

import android.app.Activity;
import android.content.Intent;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.fenvevo.merchant.CoreState;
import com.fenvevo.merchant.Models.OrderModel;
import com.fenvevo.merchant.Models.TransactionInfo;
import com.fenvevo.merchant.Models.TransactionStatus;
import com.fenvevo.merchant.Models.UserModel;
import com.fenvevo.merchant.Network.rpcEvents.rpcEvent;
import com.fenvevo.merchant.Network.rpcEvents.rpcEventCheckout;
import com.fenvevo.merchant.Network.rpcEvents.rpcEventCheckoutFlow;
import com.fenvevo.merchant.R;
import com.fenvevo.merchant.cardreader.ReaderLibManager;
import com.fenvevo.merchant.cardreader.events.CardReaderErrorEvent;
import com.fenvevo.merchant.events.CompleteTransactionEvent;
import com.fenvevo.merchant.events.SendCancelCheckoutRequest;
import com.fenvevo.merchant.events.SendCheckoutFlowRequestEvent;
import com.fenvevo.merchant.events.SendCheckoutRequestEvent;
import com.fenvevo.merchant.events.SendEcomTxGwStartRequestEvent;
import com.fenvevo.merchant.events.SendRequestReceiptEvent;
import com.fenvevo.merchant.events.SendSmsRequestEvent;
import com.fenvevo.merchant.events.SendSmsResponseEvent;
import com.fenvevo.merchant.events.ShowSendSmsScreenEvent;
import com.fenvevo.merchant.helpers.ProgressDialogHelper;
import com.fenvevo.merchant.helpers.RpcEventProgressHelper;
import com.fenvevo.merchant.helpers.TransactionHelper;
import com.fenvevo.merchant.serverdriven.model.Directive;
import com.fenvevo.merchant.serverdriven.model.Params;
import com.fenvevo.merchant.serverdriven.model.Screen;
import com.fenvevo.merchant.ui.Fragments.CheckoutFragment;
import com.fenvevo.merchant.ui.Fragments.MobilePaymentFragment;
import com.fenvevo.merchant.ui.Activities.PinPlusSetupActivity;
import com.fenvevo.readerlib.model.ReaderResponse;

import java.io.Serializable;
import java.math.BigDecimal;
import java.text.NumberFormat;
import java.util.Currency;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The checkout an app starts (SumUpAPI.Param extras in, SumUpAPI.Response extras out). It asks
 * the server for the checkout screens, then takes the payment by card (the server opens a
 * checkout, the reader reads the card, the server charges it) or by a payment link (the mobile
 * payment screen, which it asks the customer's phone for when the link goes by SMS), and returns the result with the transaction's TransactionInfo.
 */
public class LoadSumUpPaymentsActivity extends AppCompatActivity
{
	/**
	 * Names under which the checkout flow reply lists its screens; getScreen returns null for one
	 * the server left out.
	 */
	static final String SCREEN_CARD_PAYMENT = "card_payment";
	static final String SCREEN_MOBILE_PAYMENT = "mobile_payment";
	/**
	 * A successful setup result resumes payByCard.
	 */
	private static final int REQUEST_READER_SETUP = 1;

	private TextView mStatusText;
	private Button mCardButton;
	private Button mMobilePaymentButton;
	private Button mCancelButton;
	/**
	 * Null until the flow reply arrives; getScreen copes with that by returning null.
	 */
	private rpcEventCheckoutFlow mCheckoutFlow;
	private boolean mSkipSuccessScreen;
	/**
	 * The listener of the current card read. cancelReadCard ends a read only for the same
	 * listener, so this field must hold the one given to readCard.
	 */
	private ReaderLibManager.CardReadListener mCardRead;
	/**
	 * Once set, back closes the screen with the result already set instead of cancelling.
	 */
	private boolean mPaymentDone;

	/**
	 * Sets the result the calling app gets: the result code and message, whether a receipt was
	 * sent, and the code and info of the transaction on the order, when there is one.
	 */
	public static void sendAffiliateResponse(Activity activity, int resultCode, String message, boolean receiptSent)
	{
		Intent data = new Intent();
		data.putExtra(SumUpAPI.Response.RESULT_CODE, resultCode);
		data.putExtra(SumUpAPI.Response.MESSAGE, message);
		data.putExtra(SumUpAPI.Response.RECEIPT_SENT, receiptSent);
		OrderModel order = OrderModel.Instance();
		TransactionInfo info = order.getTransactionInfo();
		if (info != null)
		{
			data.putExtra(SumUpAPI.Response.TX_INFO, info);
		}
		// Prefers the code from the transaction info and falls back to the order's code; a null or
		// empty code adds no TX_CODE extra.
		String transactionCode = info != null ? info.getTransactionCode() : order.getTransactionCode();
		if (transactionCode != null && !transactionCode.isEmpty())
		{
			data.putExtra(SumUpAPI.Response.TX_CODE, transactionCode);
		}
		// Only SUCCESSFUL maps to RESULT_OK; every other code gives RESULT_CANCELED, with the
		// detailed code still in the extras.
		activity.setResult(resultCode == SumUpAPI.Response.ResultCode.SUCCESSFUL ? Activity.RESULT_OK : Activity.RESULT_CANCELED,
			data);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_checkout);
		mStatusText = findViewById(R.id.tv_status);
		mCardButton = findViewById(R.id.checkout_action_button);
		mMobilePaymentButton = findViewById(R.id.mobile_payment_toggle);
		mCancelButton = findViewById(R.id.cancel_button);
		// Registered before any request is posted so onTransactionComplete and the other
		// subscribers receive events; onDestroy unregisters.
		CoreState.getBus().register(this);
		// Cleared before the checks below because finishWith reads OrderModel when it builds the
		// result.
		OrderModel.Instance().clearOrderPad();

		if (!CoreState.Instance().get(UserModel.class).isLoggedIn())
		{
			finishWith(SumUpAPI.Response.ResultCode.ERROR_NOT_LOGGED_IN, getString(R.string.sumup_not_logged_in));
			return;
		}
		Intent intent = getIntent();
		// Any Number is accepted; for example Double 10.5 becomes BigDecimal 10.5. Anything else,
		// or a missing extra, gives null.
		BigDecimal total = toBigDecimal(intent.getSerializableExtra(SumUpAPI.Param.TOTAL));
		String currency = intent.getStringExtra(SumUpAPI.Param.CURRENCY);
		// Rejects a missing, zero or negative total and a missing or unknown currency; for example
		// total 0, or currency "EURO", ends with ERROR_INVALID_PARAM.
		if (total == null || total.signum() <= 0 || currency == null || !isCurrencyCode(currency))
		{
			finishWith(SumUpAPI.Response.ResultCode.ERROR_INVALID_PARAM, getString(R.string.sumup_invalid_payment));
			return;
		}
		String title = intent.getStringExtra(SumUpAPI.Param.TITLE);
		// The tip may be null when absent or not a number.
		OrderModel.Instance().setOrder(total, toBigDecimal(intent.getSerializableExtra(SumUpAPI.Param.TIP_AMOUNT)),
			currency, title, intent.getStringExtra(SumUpAPI.Param.FOREIGN_TRANSACTION_ID),
			intent.getStringExtra(SumUpAPI.Param.RECEIPT_EMAIL), intent.getStringExtra(SumUpAPI.Param.RECEIPT_PHONE));
		mSkipSuccessScreen = intent.getBooleanExtra(SumUpAPI.Param.SKIP_SUCCESS_SCREEN, false);

		// The symbol comes from the order's currency, while grouping and decimal marks come from
		// the device's default locale.
		NumberFormat format = NumberFormat.getCurrencyInstance();
		format.setCurrency(Currency.getInstance(currency));
		((TextView) findViewById(R.id.checkout_title)).setText(title);
		((TextView) findViewById(R.id.checkout_total_amount)).setText(format.format(total));

		mCardButton.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View view)
			{
				payByCard();
			}
		});
		mMobilePaymentButton.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View view)
			{
				payByLink();
			}
		});
		mCancelButton.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View view)
			{
				cancelPayment();
			}
		});
		// Posted last, after the views and listeners exist, because the reply's handler enables
		// buttons.
		CoreState.getBus().post(new SendCheckoutFlowRequestEvent(this,
			new CheckoutFlowHandler(ProgressDialogHelper.getProcessingDialog(this))));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		// Only a successful setup retries; payByCard checks for a reader again.
		if (requestCode == REQUEST_READER_SETUP && resultCode == Activity.RESULT_OK)
		{
			payByCard();
		}
	}

	@Override
	protected void onDestroy()
	{
		CoreState.getBus().unregister(this);
		// Ends the read for destroys that do not pass through finish; calling it twice does
		// nothing more, since the first call clears the read's time limit.
		CoreState.Instance().get(ReaderLibManager.class).cancelReadCard(mCardRead);
		super.onDestroy();
	}

	/** The screen ends: its card read, if one is under way, ends with it. */
	@Override
	public void finish()
	{
		// Ends the read before the screen closes, so a card read afterwards cannot start a charge.
		CoreState.Instance().get(ReaderLibManager.class).cancelReadCard(mCardRead);
		super.finish();
	}

	@Override
	public void onBackPressed()
	{
		// The current fragment, such as the mobile payment screen, gets the back press first.
		Fragment screen = getSupportFragmentManager().findFragmentById(R.id.fragment_container);
		if (screen instanceof CheckoutFragment && ((CheckoutFragment) screen).handleOnBackPressed())
		{
			return;
		}
		if (mPaymentDone)
		{
			finish();
			return;
		}
		// Before payment, back counts as a cancel.
		cancelPayment();
	}

	private static boolean isCurrencyCode(String code)
	{
		try
		{
			// getInstance throws IllegalArgumentException for a code the platform does not know as
			// an ISO 4217 currency.
			Currency.getInstance(code);
			return true;
		}
		catch (IllegalArgumentException e)
		{
			return false;
		}
	}

	private static BigDecimal toBigDecimal(Serializable value)
	{
		if (value instanceof BigDecimal)
		{
			return (BigDecimal) value;
		}
		// Goes through the number's string form, so Double 0.1 becomes exactly 0.1 rather than its
		// binary expansion, and Integer 12 becomes 12.
		return value instanceof Number ? new BigDecimal(value.toString()) : null;
	}

	private Screen getScreen(String name)
	{
		return mCheckoutFlow != null ? mCheckoutFlow.getScreen(name) : null;
	}

	/** The server opens a card checkout for the reader in use; the reader then reads the card. */
	private void payByCard()
	{
		// With no reader connected the setup screen opens, and onActivityResult calls back here
		// when it succeeds.
		ReaderLibManager reader = CoreState.Instance().get(ReaderLibManager.class);
		reader.wakePinPlusDevice();
		if (reader.getDeviceInfo() == null)
		{
			startActivityForResult(new Intent(this, PinPlusSetupActivity.class), REQUEST_READER_SETUP);
			return;
		}
		// Locks the card button so a second checkout cannot be opened, and hides the link option
		// once the card is chosen.
		mCardButton.setEnabled(false);
		mMobilePaymentButton.setVisibility(View.GONE);
		// The charge button's directive supplies the parameters for opening the checkout and is
		// reused for the charge after the card is read. The card button is enabled only when the
		// flow offered this screen.
		final Directive directive = getScreen(SCREEN_CARD_PAYMENT).getButton("charge").getDirective();
		Params params = new Params();
		params.put(directive.getParams());
		ReaderLibManager readerManager = CoreState.Instance().get(ReaderLibManager.class);
		readerManager.wakePinPlusDevice();
		CoreState.getBus().post(new SendCheckoutRequestEvent(directive, new FailingHandler()
		{
			@Override
			public void onSuccess(rpcEvent event)
			{
				rpcEventCheckout checkout = (rpcEventCheckout) event;
				// Stored before the finishing check so the order holds this checkout's ids in
				// either case.
				TransactionHelper.storeTransactionIdsForOrder(checkout);
				// True when the screen was closed while the checkout was being opened.
				if (isFinishing())
				{
					// Cancelled before this answer: cancelled at the server, and its ids are left to no other checkout.
					CoreState.getBus().post(new SendCancelCheckoutRequest(getScreen(SCREEN_CARD_PAYMENT).getButton("cancel")
						.getDirective(), new FailingHandler()
					{
						@Override
						public void onSuccess(rpcEvent event)
						{
						}
					}));
					OrderModel.Instance().resetTransactionDetails();
					return;
				}
				readCard(directive, checkout);
			}
		}, params).setDeviceInfo(readerManager.getDeviceInfo()));
	}

	private void readCard(final Directive directive, final rpcEventCheckout checkout)
	{
		mStatusText.setText(R.string.sumup_insert_card);
		// Kept in the field before readCard so finish, onDestroy and cancelPayment can cancel
		// exactly this read.
		mCardRead = new ReaderLibManager.CardReadListener()
		{
			@Override
			public void onCardRead(ReaderResponse cardData)
			{
				// Sends the card data as Base64, with the checkout's response data and the reader
				// type, under the same charge directive.
				CoreState.getBus().post(new SendEcomTxGwStartRequestEvent(directive, new FailingHandler()
				{
					@Override
					public void onSuccess(rpcEvent event)
					{
						rpcEventCheckout payment = (rpcEventCheckout) event;
						// Storing the info lets sendAffiliateResponse add TX_INFO to the result.
						TransactionHelper.storeTransactionInfo(payment);
						// The outcome goes out on the bus, and onTransactionComplete receives it
						// on the main thread.
						CoreState.getBus().post(new CompleteTransactionEvent(payment.getCheckoutTransactionId(),
							payment.getTransactionStatus(), payment.getResultString()));
					}
				}, checkout.getCheckoutResponseData(), CoreState.getReaderType(), cardData.getBase64String()));
			}
		};
		CoreState.Instance().get(ReaderLibManager.class).readCard(mCardRead);
	}

	private void payByLink()
	{
		// All three buttons are hidden, leaving the link flow to the fragment, which also gets
		// back presses first.
		mCardButton.setVisibility(View.GONE);
		mMobilePaymentButton.setVisibility(View.GONE);
		mCancelButton.setVisibility(View.GONE);
		getSupportFragmentManager().beginTransaction()
			.replace(R.id.fragment_container, MobilePaymentFragment.newInstance(getScreen(SCREEN_MOBILE_PAYMENT)))
			.commit();
	}

	/**
	 * Stops this screen's card read and cancels the checkout the server opened, if any; the result
	 * then says the payment failed.
	 */
	private void cancelPayment()
	{
		// Stops the read first so a late card cannot start a charge while the cancel is in flight.
		CoreState.Instance().get(ReaderLibManager.class).cancelReadCard(mCardRead);
		String transactionId = OrderModel.Instance().getTransactionId();
		Screen cardScreen = getScreen(SCREEN_CARD_PAYMENT);
		// With no open checkout id, or no card screen to take the cancel directive from, there is
		// nothing to cancel at the server, so the screen ends at once as failed.
		if (transactionId == null || transactionId.isEmpty() || cardScreen == null)
		{
			finishWith(SumUpAPI.Response.ResultCode.ERROR_TRANSACTION_FAILED, getString(R.string.sumup_payment_cancelled));
			return;
		}
		CoreState.getBus().post(new SendCancelCheckoutRequest(cardScreen.getButton("cancel").getDirective(),
			new FailingHandler()
			{
				@Override
				public void onSuccess(rpcEvent event)
				{
					if (isFinishing())
					{
						// This screen ended before the answer (paid, or failed): the answer ends no other screen.
						return;
					}
					rpcEventCheckout cancelled = (rpcEventCheckout) event;
					TransactionHelper.storeTransactionInfo(cancelled);
					// Fed straight into onTransactionComplete with CANCELLED_IN_APP, so the screen
					// ends with ERROR_TRANSACTION_FAILED and the cancelled message.
					onTransactionComplete(new CompleteTransactionEvent(cancelled.getCheckoutTransactionId(),
						TransactionStatus.CANCELLED_IN_APP, getString(R.string.sumup_payment_cancelled)));
				}
			}));
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onTransactionComplete(CompleteTransactionEvent event)
	{
		// Any status other than SUCCESSFUL, cancelled included, ends the screen as failed with the
		// event's reason.
		if (event.getStatus() != TransactionStatus.SUCCESSFUL)
		{
			finishWith(SumUpAPI.Response.ResultCode.ERROR_TRANSACTION_FAILED, event.getReason());
			return;
		}
		// Set before the receipt request so back during it only closes the screen.
		mPaymentDone = true;
		// Set now with receiptSent false, so the app sees success even if the receipt request
		// fails or the screen closes first. A successful receipt request sets it again with true.
		sendAffiliateResponse(this, SumUpAPI.Response.ResultCode.SUCCESSFUL, getString(R.string.sumup_payment_successful),
			false);
		OrderModel order = OrderModel.Instance();
		// A receipt is requested only when an email or a phone number was given.
		if (order.getReceiptEmail() == null && order.getReceiptPhone() == null)
		{
			showSuccess();
			return;
		}
		Params params = new Params();
		params.put(Params.Key.TRANSACTION_CODE, order.getTransactionInfo() != null
			? order.getTransactionInfo().getTransactionCode() : order.getTransactionCode());
		params.put(Params.Key.CUSTOMER_EMAIL_ADDRESS, order.getReceiptEmail());
		params.put(Params.Key.CUSTOMER_MOBILE_PHONE, order.getReceiptPhone());
		// Both outcomes lead to showSuccess; only success marks the receipt as sent.
		CoreState.getBus().post(new SendRequestReceiptEvent(Directive.createForApiCall(Directive.Api.TRIANGLE, null),
			new RpcEventProgressHelper.ResponseProgressHandler()
			{
				@Override
				public void onSuccess(rpcEvent event)
				{
					sendAffiliateResponse(LoadSumUpPaymentsActivity.this, SumUpAPI.Response.ResultCode.SUCCESSFUL,
						getString(R.string.sumup_payment_successful), true);
					showSuccess();
				}

				@Override
				public void onError(rpcEvent event)
				{
					showSuccess();
				}
			}, params));
	}

	/** The payment went through (and its receipt was asked for): the success screen, unless the app skips it. */
	private void showSuccess()
	{
		if (mSkipSuccessScreen)
		{
			finish();
			return;
		}
		mStatusText.setText(R.string.sumup_payment_successful);
		// The cancel button is reused as Done, and its listener is replaced so it closes the
		// screen instead of cancelling.
		mCancelButton.setText(R.string.sumup_btn_done);
		mCancelButton.setVisibility(View.VISIBLE);
		mCancelButton.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View view)
			{
				finish();
			}
		});
	}

	/** The mobile payment screen's SMS option: asks the customer's phone; the server sends the link. */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onShowSendSmsScreen(final ShowSendSmsScreenEvent event)
	{
		final EditText phone = new EditText(this);
		phone.setInputType(InputType.TYPE_CLASS_PHONE);
		new AlertDialog.Builder(this)
			.setTitle(R.string.sumup_mobile_payments_option_sms)
			.setView(phone)
			.setPositiveButton(R.string.sumup_btn_send, new DialogInterface.OnClickListener()
			{
				@Override
				public void onClick(DialogInterface dialog, int which)
				{
					Params params = new Params();
					params.put(event.getDirective().getParams());
					// The directive's own params are added first, then the typed phone number and
					// the event's transaction code.
					params.put(Params.Key.CUSTOMER_MOBILE_PHONE, phone.getText().toString());
					params.put(Params.Key.TRANSACTION_CODE, event.getTransactionCode());
					CoreState.getBus().post(new SendSmsRequestEvent(event.getDirective(),
						new RpcEventProgressHelper.ResponseProgressHandler()
						{
							@Override
							public void onSuccess(rpcEvent reply)
							{
								// Success is announced on the bus for its subscribers; this screen
								// stays open.
								CoreState.getBus().post(new SendSmsResponseEvent());
							}

							@Override
							public void onError(rpcEvent reply)
							{
								// The dialog has already closed; the server's message shows in the
								// status line, and the customer can try again.
								mStatusText.setText(reply.getResultString());
							}
						}, params));
				}
			})
			.setNegativeButton(R.string.sumup_btn_cancel, null)
			.show();
	}

	/** A reader without a card, or no reader: the open checkout is cancelled. */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onCardReaderError(CardReaderErrorEvent event)
	{
		// Shows the reader error's name, then cancels the same way as the cancel button.
		mStatusText.setText(getString(R.string.sumup_card_reader_error, event.getReaderError().name()));
		cancelPayment();
	}

	private void finishWith(int resultCode, String message)
	{
		// The result is set before finish so the calling app receives it.
		sendAffiliateResponse(this, resultCode, message, false);
		finish();
	}

	/** The checkout flow's reply enables the ways to pay the server offers. */
	private class CheckoutFlowHandler extends RpcEventProgressHelper.ResponseProgressHandler
	{
		CheckoutFlowHandler(android.app.Dialog progress)
		{
			super(progress);
		}

		@Override
		public void onSuccess(rpcEvent event)
		{
			mCheckoutFlow = (rpcEventCheckoutFlow) event;
			// Each way to pay is available only when the server offered its screen.
			mCardButton.setEnabled(getScreen(SCREEN_CARD_PAYMENT) != null);
			mMobilePaymentButton.setVisibility(getScreen(SCREEN_MOBILE_PAYMENT) != null ? View.VISIBLE : View.GONE);
		}

		@Override
		public void onError(rpcEvent event)
		{
			// Without the flow nothing can be paid, so the screen ends as failed with the server's
			// message.
			finishWith(SumUpAPI.Response.ResultCode.ERROR_TRANSACTION_FAILED, event.getResultString());
		}
	}

	/** A server error ends the checkout: the result says the transaction failed, with the reason. */
	private abstract class FailingHandler extends RpcEventProgressHelper.ResponseProgressHandler
	{
		@Override
		public void onError(rpcEvent event)
		{
			finishWith(SumUpAPI.Response.ResultCode.ERROR_TRANSACTION_FAILED, event.getResultString());
		}
	}
}
