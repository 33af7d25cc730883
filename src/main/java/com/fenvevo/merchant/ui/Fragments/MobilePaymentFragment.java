/*
 * Runs a mobile checkout for the current order and lets the merchant pass its payment link to a
 * customer by SMS, share sheet or QR code. onCreate reads button directives from the screen data
 * and registers with the event bus and a share broadcast receiver. onCreateView then either
 * requests a checkout or, when a link survived recreation, only enables cancelling. A successful
 * checkout stores the link and its last path segment as transaction code, runs any option tapped
 * while waiting, and starts polling the status every 3000 ms on the main thread. Polling stops on
 * pause or on a final status, which is posted as a CompleteTransactionEvent, as is a confirmed
 * cancel. Layout and navigation choices depend on a feature flag and on whether the app runs as
 * the SDK.
 */
package com.fenvevo.merchant.ui.Fragments;

import android.app.Activity;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvevo.merchant.CoreState;
import com.fenvevo.merchant.Models.LogType;
import com.fenvevo.merchant.Models.MobilePaymentOption;
import com.fenvevo.merchant.Models.OrderModel;
import com.fenvevo.merchant.Models.TransactionStatus;
import com.fenvevo.merchant.Models.UserModel;
import com.fenvevo.merchant.Network.rpcEvents.rpcEvent;
import com.fenvevo.merchant.Network.rpcEvents.rpcEventCancelCheckout;
import com.fenvevo.merchant.Network.rpcEvents.rpcEventCheckout;
import com.fenvevo.merchant.Network.rpcEvents.rpcEventGetTransactionStatus;
import com.fenvevo.merchant.Network.rpcEvents.rpcEventTransactionInfo;
import com.fenvevo.merchant.R;
import com.fenvevo.merchant.events.ClearShoppingBagEvent;
import com.fenvevo.merchant.events.CompleteTransactionEvent;
import com.fenvevo.merchant.events.ConfirmCheckoutRequestEvent;
import com.fenvevo.merchant.events.PythiaLogEvent;
import com.fenvevo.merchant.events.SendCancelCheckoutRequest;
import com.fenvevo.merchant.events.SendCheckoutRequestEvent;
import com.fenvevo.merchant.events.SendGetTransactionStatusRequest;
import com.fenvevo.merchant.events.SendSmsResponseEvent;
import com.fenvevo.merchant.events.ShowSendSmsScreenEvent;
import com.fenvevo.merchant.helpers.ProgressDialogHelper;
import com.fenvevo.merchant.helpers.PythiaHelper;
import com.fenvevo.merchant.helpers.RpcEventProgressHelper;
import com.fenvevo.merchant.helpers.TransactionHelper;
import com.fenvevo.merchant.referral.AppShareReceiver;
import com.fenvevo.merchant.referral.AppSharedEvent;
import com.fenvevo.merchant.serverdriven.model.ButtonData;
import com.fenvevo.merchant.serverdriven.model.Directive;
import com.fenvevo.merchant.serverdriven.model.Params;
import com.fenvevo.merchant.serverdriven.model.Screen;
import com.fenvevo.merchant.tracking.EventTracker;
import com.fenvevo.merchant.ui.Adapters.MobilePaymentOptionAdapter;
import com.fenvevo.merchant.util.DrawableUtils;
import com.fenvevo.merchant.util.FeatureUtils;
import com.fenvevo.merchant.util.KeyboardUtils;
import com.fenvevo.merchant.util.OSUtils;

import icepick.Icepick;
import icepick.State;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.Subscribe;

public class MobilePaymentFragment extends CheckoutFragment implements MobilePaymentOptionAdapter.Listener,
        ShowQrCodeDialogFragment.ShowQrCodeDialogListener {
    /**
     * Request codes: 5 marks this fragment as the QR dialog's target, and 6 is the request code of
     * the share PendingIntent.
     */
    private static final int REQUEST_QR_CODE = 5;
    private static final int REQUEST_SHARE = 6;
    /**
     * Milliseconds between status polls, and also the wait before the first poll after a checkout
     * is created.
     */
    private static final int STATUS_POLLING_INTERVAL = 3000;

    /**
     * Tag under which every PythiaLogEvent from this fragment is posted.
     */
    private static final String TAG_PYTHIA_SMS_LOG = "Mobile payment monitoring";
    /**
     * Used both to show the QR dialog and to find it again when dismissing it.
     */
    private static final String TAG_SHOW_QR_CODE_DIALOG = "showQRdialog";

    /**
     * Passed to showStatus to reveal the status area without replacing its text.
     */
    private static final int EMPTY_STRING_RES = -1;

    private Button mDoneActionButton;
    private LinearLayout mStatusContainer;
    private TextView mStatusTextView;

    private RecyclerView mMobilePaymentOptionRecyclerView;

    /**
     * Bound to the main looper, so polls and their rescheduling run on the UI thread alongside the
     * lifecycle callbacks that add and remove them.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * A single shared instance, so one removeCallbacks call, in onPause or in
     * handleTransactionStatus, cancels every pending poll.
     */
    private Runnable mUpdateTransactionStatusRunnable = new UpdateTransactionStatusRunnable();
    private LinearLayout mButtonContainer;
    private TextView mMobilePaymentHintTextView;

    /**
     * Looked up by key from mScreenData in onCreate. Each supplies the directive for one request:
     * create checkout, open the SMS screen, poll status, or cancel.
     */
    private ButtonData mCreateCheckoutButtonData;
    private ButtonData mSendSmsButtonData;
    private ButtonData mCheckStatusButtonData;
    private ButtonData mCancelButtonData;

    @State String mLastTransactionStatus;
    /**
     * The link and its code are set together from the checkout reply and stay null until then.
     * While either is empty, option taps wait in showLoadingDialog.
     */
    @State String mTransactionUrl;
    @State String mTransactionCode;
    /**
     * Comes from newInstance arguments or restored state. onCreate reads four buttons from it, so
     * it must be set by then.
     */
    @State Screen mScreenData;

    /**
     * Both are set by showLoadingDialog and consumed by notifyCheckoutSuccessfullyCreated once the
     * link arrives.
     */
    private Dialog mLoadingDialog;
    private MobilePaymentOption mLastMobilePaymentOptionSelected;
    /**
     * Registered for this filter's single action in onCreate and unregistered in onDestroy.
     */
    private AppShareReceiver mShareChosenAppReceiver = new AppShareReceiver();
    private IntentFilter mShareMobilePaymentIntentFilter = new IntentFilter("MOBILE_PAYMENT_SHARE");
    /**
     * Bound only when the flag is off or in the SDK, which matches the only path in onCreateView
     * that uses it.
     */
    private ImageView mSmsStateImage;
    @Inject UserModel mUserModel;
    @Inject EventTracker mTracker;

    public MobilePaymentFragment() {
        // Runs at construction, so the @Inject fields are filled before any lifecycle callback can
        // read them.
        CoreState.Instance().inject(this);
    }

    /**
     * Needs mCreateCheckoutButtonData, so it may only run after onCreate. The reply arrives in
     * CheckoutResponseHandler.
     */
    private void createCheckout() {
        Directive directive = mCreateCheckoutButtonData.getDirective();
        Params params = gatherInput(directive);
        CoreState.getBus().post(new SendCheckoutRequestEvent(directive, new CheckoutResponseHandler(), params));
    }

    /**
     * Clears the shopping bag through the bus and the order pad directly, then closes the host
     * activity. Used by the Done button and by back when the flag is off.
     */
    private void dismiss() {
        CoreState.getBus().post(new ClearShoppingBagEvent());
        OrderModel.Instance().clearOrderPad();
        getActivity().finish();
    }

    /**
     * Returns early when the activity is gone or finishing, so no transaction is started on a
     * FragmentManager that is going away.
     */
    private void dismissQrCodeDialog() {
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        FragmentManager fm = this.getActivity().getSupportFragmentManager();
        // dismissAllowingStateLoss lets this run from onDestroy, after the state may already have
        // been saved.
        DialogFragment fragment = (DialogFragment) fm.findFragmentByTag(TAG_SHOW_QR_CODE_DIALOG);
        if (fragment != null)
            fragment.dismissAllowingStateLoss();
    }

    /**
     * Shows the up button when the flag is on and turns on the options menu that setComponents
     * switched off. The cast requires the host to be an AppCompatActivity.
     */
    private void enableCancelAction() {
        if (FeatureUtils.isFeatureEnabled("sumup_feature_sumup_2_0")) {
            ActionBar supportActionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
            supportActionBar.setDisplayHomeAsUpEnabled(true);
        }

        setHasOptionsMenu(true);
    }

    /**
     * Wraps the directive's params in a new Params instance, which is what the checkout request
     * carries.
     */
    private Params gatherInput(Directive directive) {
        Params inputParams = new Params();
        inputParams.put(directive.getParams());
        return inputParams;
    }

    /**
     * Builds the tags for every log call. transaction_code is null until a checkout succeeds, and
     * the merchant code comes from the UserModel held by CoreState.
     */
    private Map<String, String> getPythiaTags(String eventName) {
        UserModel userModel = CoreState.Instance().get(UserModel.class);
        Map<String, String> tags = new HashMap<>();
        tags.put("merchant_code", userModel.getMerchantCode());
        tags.put("transaction_code", mTransactionCode);
        tags.put("mobile_payment_event", eventName);

        return tags;
    }

    /**
     * Disables Done after a failed request; showStatus is the only place that enables it again.
     */
    private void handleAsError() {
        mDoneActionButton.setEnabled(false);
    }

    /**
     * Shared by the bus response and the activity result, so both ways of finishing the SMS screen
     * log and show the same status.
     */
    private void handleSendSmsResult() {
        logToPythia("SMS sent");
        showStatus(R.string.sumup_mobile_payments_sms_sent);
    }

    /**
     * An error reply counts as CUSTOMER_ENTRY_PENDING. A failed poll therefore leaves the runnable
     * scheduled, posts no completion and only records the pending code.
     */
    private void handleTransactionStatus(rpcEvent event) {
        rpcEventGetTransactionStatus transactionStatusResponse = (rpcEventGetTransactionStatus) event;
        TransactionStatus transactionStatus = transactionStatusResponse.isError()
                ? TransactionStatus.CUSTOMER_ENTRY_PENDING : transactionStatusResponse.getTransactionStatus();

        if (!TransactionStatus.isTransactionPending(transactionStatus)) {
            // A final status ends the polling, so the completion is posted once.
            mHandler.removeCallbacks(mUpdateTransactionStatusRunnable);
            rpcEventTransactionInfo rpcEventTransactionInfoReceived = (rpcEventTransactionInfo) event;
            TransactionHelper.storeTransactionInfo(rpcEventTransactionInfoReceived);
            // Closes any open QR dialog before the completion event is posted.
            dismissQrCodeDialog();
            String reason = rpcEventTransactionInfoReceived.getResultString();

            CompleteTransactionEvent completeTransactionEvent = new CompleteTransactionEvent(
                    transactionStatusResponse.getCheckoutTransactionId(), transactionStatus, reason);
            CoreState.getBus().post(completeTransactionEvent);
        }

        // Recorded for every reply, pending or final, so onDestroy logs the latest status seen.
        mLastTransactionStatus = String.valueOf(transactionStatus.getCode());
    }

    /**
     * In the SDK only SHARE and SMS are offered, in that order. Otherwise every
     * MobilePaymentOption value appears in declaration order.
     */
    private void initRecyclerView() {
        List<MobilePaymentOption> mobilePaymentOptionList = Arrays.asList(MobilePaymentOption.values());
        List<MobilePaymentOption> sdkMobilePaymentOptionList = Arrays.asList(new MobilePaymentOption[] {
                MobilePaymentOption.SHARE, MobilePaymentOption.SMS});
        List<MobilePaymentOption> addedMobilePaymentOptionList = CoreState.isSDK() ? sdkMobilePaymentOptionList :
                mobilePaymentOptionList;
        MobilePaymentOptionAdapter recyclerViewAdapter = new MobilePaymentOptionAdapter(addedMobilePaymentOptionList, this);
        mMobilePaymentOptionRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mMobilePaymentOptionRecyclerView.setAdapter(recyclerViewAdapter);
    }

    /**
     * Logs at INFO with the event name "mobile checkout creation success", or at WARN with "mobile
     * checkout creation failure", and attaches a metric built from the same flag.
     */
    private void logMobileCheckoutCreationToPythia(Boolean isSuccess) {
        CoreState.getBus().post(new PythiaLogEvent(isSuccess ? LogType.INFO
                : LogType.WARN, TAG_PYTHIA_SMS_LOG,
                getPythiaTags(new StringBuilder().append("mobile checkout creation ").append(
                        isSuccess ? "success" : "failure").toString()),
                PythiaHelper.createMobileCheckoutCreationMetric(isSuccess))
        );
    }

    private void logToPythia(String eventName) {
        CoreState.getBus().post(new PythiaLogEvent(LogType.INFO, TAG_PYTHIA_SMS_LOG, getPythiaTags(eventName)));
    }

    /**
     * Called from onDestroy. If no reply has come yet, mLastTransactionStatus may be null and the
     * event name becomes "final transaction status: null".
     */
    private void logTransactionStatusToPythia() {
        CoreState.getBus().post(new PythiaLogEvent(LogType.INFO, TAG_PYTHIA_SMS_LOG,
                getPythiaTags("final transaction status: " + mLastTransactionStatus),
                PythiaHelper.createMobilePaymentStatusMetric(mLastTransactionStatus)));
    }

    /**
     * Packs screenData into arguments through MobilePaymentFragmentBuilder; onCreate reads them
     * back with injectArguments.
     */
    public static Fragment newInstance(Screen screenData) {
        return MobilePaymentFragmentBuilder.newMobilePaymentFragment(screenData);
    }

    /**
     * Runs the option the user tapped while the link was missing, then clears it so it runs only
     * once. With no pending option it does nothing, not even dismiss the loading dialog.
     */
    private void notifyCheckoutSuccessfullyCreated() {
        if (mLastMobilePaymentOptionSelected != null) {
            switch (mLastMobilePaymentOptionSelected) {
                case SMS:
                    postShowSendSmsScreenEvent(mSendSmsButtonData.getDirective());
                    break;
                case SHARE:
                    openShareAction();
                    break;
                case QR_CODE:
                    showQrCodeDialog();
                    break;
                default:
                    break;
            }
            mLoadingDialog.dismiss();
            mLastMobilePaymentOptionSelected = null;
        }
    }

    /**
     * Skips when detached, since getContext and getString need an attached fragment.
     */
    private void openShareAction() {
        if (!isAdded()) {
            return;
        }

        // mTransactionUrl is non-empty on both paths that reach here: after the emptiness check in
        // onMobilePaymentOptionSelected, and after the checkout reply sets it.
        Intent shareViaIntent = OSUtils.getActionShareIntent(mTransactionUrl);

        // The first action of the filter is reused so the broadcast matches the registered
        // receiver. The chooser fills in the chosen app, so the PendingIntent must be mutable
        // (Android 12 requires the flag) and explicit (Android 14 refuses mutable implicit ones).
        Intent intent = new Intent(mShareMobilePaymentIntentFilter.getAction(0))
                .setPackage(getContext().getPackageName());
        PendingIntent pendingIntent = PendingIntent.getBroadcast(getContext(), REQUEST_SHARE, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE);

        // The three-argument createChooser that reports the chosen app exists only from API 22.
        // Older devices share without the IntentSender callback, so the receiver gets nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
            startActivity(Intent.createChooser(
                    shareViaIntent,
                    getString(R.string.sumup_mobile_payments_share_link_button),
                    pendingIntent.getIntentSender()
            ));
        } else {
            startActivity(Intent.createChooser(
                    shareViaIntent,
                    getString(R.string.sumup_mobile_payments_share_link_button)
            ));
        }
    }

    /**
     * The SMS screen receives the send directive and the transaction code that identifies the
     * checkout.
     */
    private void postShowSendSmsScreenEvent(Directive directive) {
        new StringBuilder().append("postShowSendSmsScreenEvent() called with: directive = [").
                append(directive).append("]");
        CoreState.getBus().post(new ShowSendSmsScreenEvent(directive, mTransactionCode));
    }

    /**
     * Hides the keyboard before the confirmation dialog. Only the confirming click sends the
     * cancel request, using the cancel button's directive.
     */
    private void revokeTransaction() {
        KeyboardUtils.hideKeyboard(getActivity());
        showConfirmCancelPayment(new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                sendCancelCheckoutRequest(mCancelButtonData.getDirective());
            }
        }, null);
    }

    /**
     * Order details are reset as soon as the request is posted, before its reply reaches
     * CancelCheckoutResponseHandler.
     */
    private void sendCancelCheckoutRequest(Directive directive) {
        new StringBuilder().append("sendCancelCheckoutRequest() called with: directive = [").
                append(directive).append("]");
        CoreState.getBus().post(new SendCancelCheckoutRequest(directive, new CancelCheckoutResponseHandler()));
        OrderModel.Instance().resetTransactionDetails();
    }

    /**
     * Binds views from whichever layout onCreateView inflated. In the SDK the Done button is
     * hidden; elsewhere it dismisses the checkout. The options menu stays off until
     * enableCancelAction.
     */
    private void setComponents(View view) {
        if(!FeatureUtils.isFeatureEnabled("sumup_feature_sumup_2_0") || CoreState.isSDK()) {
            mSmsStateImage = (ImageView) view.findViewById(R.id.sms_state_images);
        }
        mButtonContainer = (LinearLayout) view.findViewById(R.id.button_container);
        mDoneActionButton = (Button) view.findViewById(R.id.done_action_button);
        mMobilePaymentHintTextView = (TextView) view.findViewById(R.id.mobile_payment_hint);
        mMobilePaymentOptionRecyclerView  = (RecyclerView) view.findViewById(R.id.mobile_payment_options);
        mStatusContainer = (LinearLayout) view.findViewById(R.id.status_container);
        mStatusTextView = (TextView) view.findViewById(R.id.status_text);

        if(CoreState.isSDK()) {
            mDoneActionButton.setVisibility(View.GONE);
        } else {
            mDoneActionButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dismiss();
                }
            });
        }
        setHasOptionsMenu(false);
    }

    /**
     * Under the flag, a tinted close icon becomes the up indicator, but the up button stays hidden
     * until enableCancelAction shows it once a checkout exists.
     */
    private void setupActionBar() {
        ActionBar supportActionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
        if (FeatureUtils.isFeatureEnabled("sumup_feature_sumup_2_0")) {
            supportActionBar.setHomeAsUpIndicator(DrawableUtils.getColoredDrawable(getContext(),
                    R.drawable.ic_action_remove, R.attr.colorPrimary));
        }
        supportActionBar.setDisplayHomeAsUpEnabled(false);
    }

    /**
     * Remembers the tapped option so notifyCheckoutSuccessfullyCreated can run it when the
     * checkout reply brings the link.
     */
    private void showLoadingDialog(MobilePaymentOption mobilePaymentOption) {
        mLoadingDialog = ProgressDialogHelper.getDialog(getActivity(),
                R.string.sumup_mobile_payments_fetching_link);
        mLastMobilePaymentOptionSelected = mobilePaymentOption;
    }

    private void showMobilePaymentOptions() {
        mButtonContainer.setVisibility(View.VISIBLE);
        mMobilePaymentHintTextView.setVisibility(View.VISIBLE);
        mMobilePaymentOptionRecyclerView.setVisibility(View.VISIBLE);
    }

    /**
     * The dialog gets this fragment as target with request code 5, and is shown under the tag that
     * dismissQrCodeDialog looks up.
     */
    private void showQrCodeDialog() {
        if (!isAdded() || getActivity().isFinishing()) {
            return;
        }

        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
        ShowQrCodeDialogFragment fragment = ShowQrCodeDialogFragment.newInstance(mTransactionUrl);
        fragment.setTargetFragment(this, REQUEST_QR_CODE);
        fragment.show(fragmentManager, TAG_SHOW_QR_CODE_DIALOG);
    }

    /**
     * Given a resource id, the text becomes two lines: the waiting message, then that status. With
     * EMPTY_STRING_RES the text is left as it was. Either way the status area is shown and Done is
     * enabled.
     */
    private void showStatus(int statusResourceId) {
        if (statusResourceId != EMPTY_STRING_RES) {
            mStatusTextView.setText(String.format("%s\n%s",
                    getString(R.string.sumup_mobile_payments_waiting),
                    getString(statusResourceId)));
        }
        mStatusContainer.setVisibility(View.VISIBLE);

        mDoneActionButton.setEnabled(true);
    }

    /**
     * Prefixes the event name, so "x" is tracked as "mobile_payment_x".
     */
    private void trackEvent(String event) {
        mTracker.checkoutEvent("mobile_payment_" + event);
    }

    @Override
    public String getTitle() {
        return getString(R.string.sumup_payment_option_mobile_payments);
    }

    /**
     * Runs on the main thread because it touches views. It reveals the status area and keeps its
     * current text.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleMobilePaymentShareTransactionLink(AppSharedEvent event) {
        new StringBuilder().append("handleMobilePaymentShareTransactionLink ").append(event.getAppName());
        showStatus(EMPTY_STRING_RES);
    }

    /**
     * Always consumes back. With the flag on it asks to cancel the checkout; otherwise it clears
     * the order and finishes the activity.
     */
    @Override
    public boolean handleOnBackPressed() {
        if (FeatureUtils.isFeatureEnabled("sumup_feature_sumup_2_0")) {
            revokeTransaction();
        } else {
            dismiss();
        }
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleSendSmsResponse(SendSmsResponseEvent event) {
        handleSendSmsResult();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // request code 4 is the send-SMS screen
        if (requestCode == 4 && resultCode == Activity.RESULT_OK && data != null) {
            handleSendSmsResult();
        }
    }

    /**
     * State is restored first, then the builder arguments are injected. The four button lookups
     * that follow throw if mScreenData is still null.
     */
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Icepick.restoreInstanceState(this, bundle);
        MobilePaymentFragmentBuilder.injectArguments(this);

        mCreateCheckoutButtonData = mScreenData.getButton("send_sms_button");
        mCheckStatusButtonData = mScreenData.getButton("check_sms_status_button");
        mCancelButtonData = mScreenData.getButton("cancel_sms_checkout_button");
        mSendSmsButtonData = mScreenData.getButton("send_sms_button_qr_code_payment");

        // The receiver is registered on the application context, so the unregister in onDestroy
        // must use that same context. Only this app sends its broadcast: not exported (Android 14
        // requires the flag).
        CoreState.getBus().register(this);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            getActivity().getApplicationContext().registerReceiver(mShareChosenAppReceiver,
                    mShareMobilePaymentIntentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            getActivity().getApplicationContext().registerReceiver(mShareChosenAppReceiver,
                    mShareMobilePaymentIntentFilter);
        }
    }

    /**
     * Under the flag no menu is added. Otherwise qr_payment_menu supplies the action_cancel item
     * handled in onOptionsItemSelected.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        super.onCreateOptionsMenu(menu, menuInflater);
        if(FeatureUtils.isFeatureEnabled("sumup_feature_sumup_2_0")) {
            return;
        }

        menuInflater.inflate(R.menu.qr_payment_menu, menu);
    }

    /**
     * The flag picks the layout, legacy when off. A restored link means the checkout already
     * exists, so only cancelling is enabled; otherwise a new checkout is requested.
     */
    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewContainer, Bundle bundle) {
        int resLayout = R.layout.fragment_sms_entry;
        if(!FeatureUtils.isFeatureEnabled("sumup_feature_sumup_2_0")) {
            resLayout = R.layout.fragment_sms_entry_legacy;
        }
        View view = layoutInflater.inflate(resLayout, viewContainer, false);

        setComponents(view);
        setupActionBar();

        initRecyclerView();
        if (mTransactionUrl != null) {
            enableCancelAction();
        } else {
            createCheckout();
        }

        // With the flag on outside the SDK, the views stay as the layout declares them. In every
        // other case the SMS state image is hidden and the option list shown.
        if(FeatureUtils.isFeatureEnabled("sumup_feature_sumup_2_0") && !CoreState.isSDK()) {
            return view;
        }

        mSmsStateImage.setVisibility(View.GONE);
        showMobilePaymentOptions();

        return view;
    }

    /**
     * Logs the last recorded status, then undoes onCreate's registrations on the same bus and the
     * same application context.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        logTransactionStatusToPythia();
        CoreState.getBus().unregister(this);
        getActivity().getApplicationContext().unregisterReceiver(mShareChosenAppReceiver);
        dismissQrCodeDialog();
    }

    /**
     * Each option logs its tap first. SMS needs the transaction code, while QR code and share need
     * the link. If that value is still empty, the option is parked by showLoadingDialog and run
     * when the checkout reply arrives.
     */
    @Override
    public void onMobilePaymentOptionSelected(MobilePaymentOption mobilePaymentOption) {
        switch (mobilePaymentOption) {
            case SMS:
                /* Send SMS UI */
                logToPythia("send SMS button tapped");
                if (TextUtils.isEmpty(mTransactionCode)) {
                    showLoadingDialog(mobilePaymentOption);
                    return;
                }
                postShowSendSmsScreenEvent(mSendSmsButtonData.getDirective());
                return;
            case QR_CODE:
                logToPythia("show QR code button tapped");
                if (TextUtils.isEmpty(mTransactionUrl)) {
                    showLoadingDialog(mobilePaymentOption);
                    return;
                }
                showQrCodeDialog();
                return;
            case SHARE:
                logToPythia("share button tapped");
                if (TextUtils.isEmpty(mTransactionUrl)) {
                    showLoadingDialog(mobilePaymentOption);
                    return;
                }
                openShareAction();
                return;
            default:
                return;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_cancel) {
            revokeTransaction();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops polling while the fragment is not in the foreground.
        mHandler.removeCallbacks(mUpdateTransactionStatusRunnable);
    }

    @Override
    public void onResume() {
        super.onResume();
        KeyboardUtils.hideKeyboard(getActivity());
        // Restarts polling on resume once a checkout exists. A delay of 0 queues the first poll on
        // the main looper rather than running it inline.
        if (!TextUtils.isEmpty(mTransactionUrl)) {
            mHandler.postDelayed(mUpdateTransactionStatusRunnable, 0);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Icepick.saveInstanceState(this, outState);
    }

    @Override
    public void onShowQrCodeDialogDismissed() {
        showStatus(EMPTY_STRING_RES);
    }

    /**
     * Handles the reply to a confirmed cancel. On success the completion is always posted as
     * CANCELLED_IN_APP, while mLastTransactionStatus records the status the server returned.
     */
    private class CancelCheckoutResponseHandler extends RpcEventProgressHelper.ResponseProgressHandler {
        @Override
        public void onError(rpcEvent event) {
            handleAsError();
        }

        @Override
        public void onSuccess(rpcEvent event) {
            rpcEventCancelCheckout rpcEventCancelCheckoutReceived = (rpcEventCancelCheckout) event;
            TransactionHelper.storeTransactionIdsForOrder(rpcEventCancelCheckoutReceived);
            TransactionHelper.storeTransactionInfo(rpcEventCancelCheckoutReceived);
            mLastTransactionStatus = String.valueOf(rpcEventCancelCheckoutReceived.getTransactionStatus().getCode());
            CoreState.getBus().post(new CompleteTransactionEvent(
                    rpcEventCancelCheckoutReceived.getCheckoutTransactionId(),
                    TransactionStatus.CANCELLED_IN_APP, event.getResultString()));
        }

        /**
         * Builds its processing dialog from getActivity at construction, which happens inside the
         * confirmation click while the fragment is attached.
         */
        private CancelCheckoutResponseHandler() {
            super(ProgressDialogHelper.getProcessingDialog(getActivity()));
        }
    }

    private class CheckoutResponseHandler extends RpcEventProgressHelper.ResponseProgressHandler {
        @Override
        public void onError(rpcEvent event) {
            handleAsError();
            // The loading dialog exists only if an option was tapped before the reply.
            if (mLoadingDialog != null) mLoadingDialog.dismiss();
            logMobileCheckoutCreationToPythia(false);
        }

        @Override
        public void onSuccess(rpcEvent event) {
            // A reply that arrives after the fragment was removed is dropped, without storing ids
            // or starting polling.
            if (!isAdded()) {
                return;
            }

            rpcEventCheckout rpcEvent = (rpcEventCheckout) event;
            TransactionHelper.storeTransactionIdsForOrder(rpcEvent);

            int checkoutTransactionId = rpcEvent.getCheckoutTransactionIdAsInt();
            TransactionStatus transactionStatus = rpcEvent.getTransactionStatus();

            // Confirmation is always requested. A status that is already final is also posted as a
            // completion right away.
            CoreState.getBus().post(new ConfirmCheckoutRequestEvent(checkoutTransactionId, transactionStatus,
                    new ConfirmCheckoutResponseHandler()));

            if (!TransactionStatus.isTransactionPending(rpcEvent.getTransactionStatus())) {
                CoreState.getBus().post(new CompleteTransactionEvent(rpcEvent.getCheckoutTransactionId(),
                        transactionStatus));
            }

            mTransactionUrl = rpcEvent.getTransaction().getUrl();
            // The code is the text after the last "/": "a/b/XYZ" gives "XYZ". With no "/",
            // lastIndexOf returns -1, so the whole string is used.
            mTransactionCode = mTransactionUrl.substring(mTransactionUrl.lastIndexOf("/") + 1);
            notifyCheckoutSuccessfullyCreated();

            mLastTransactionStatus = String.valueOf(transactionStatus.getCode());
            // Counts as success only when the checkout is awaiting customer entry.
            logMobileCheckoutCreationToPythia(
                    transactionStatus.equals(TransactionStatus.CUSTOMER_ENTRY_PENDING));

            enableCancelAction();

            // Starts the polling loop for a fresh checkout, with the first poll 3000 ms from now.
            mHandler.postDelayed(mUpdateTransactionStatusRunnable, STATUS_POLLING_INTERVAL);
        }
    }

    /**
     * Only failures have an effect here: they disable Done.
     */
    private class ConfirmCheckoutResponseHandler extends RpcEventProgressHelper.ResponseProgressHandler {
        @Override
        public void onError(rpcEvent event) {
            handleAsError();
        }

        @Override
        public void onSuccess(rpcEvent event) {}
    }

    /**
     * Failed polls are ignored. The runnable has already queued the next poll, so polling
     * continues.
     */
    private class UpdateTransactionStatusResponseHandler extends RpcEventProgressHelper.ResponseProgressHandler {
        @Override
        public void onError(rpcEvent event) {}

        @Override
        public void onSuccess(rpcEvent event) {
            handleTransactionStatus(event);
        }
    }

    /**
     * Sends one status request, then reschedules itself every 3000 ms until onPause removes it or
     * a final status arrives.
     */
    private class UpdateTransactionStatusRunnable implements Runnable {
        @Override
        public void run() {
            // Each poll uses the status button's directive and a new response handler.
            CoreState.getBus().post(new SendGetTransactionStatusRequest(mCheckStatusButtonData.getDirective(),
                    new UpdateTransactionStatusResponseHandler()));
            mHandler.postDelayed(this, STATUS_POLLING_INTERVAL);
        }
    }
}
