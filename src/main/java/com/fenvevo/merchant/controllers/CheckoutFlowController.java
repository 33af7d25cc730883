/*
 * Receives checkout-related events from the CoreState bus on the main thread, builds the matching
 * rpc action from the event data and from the OrderModel singleton, and posts it through
 * rpcManager. Most handlers go through sendRpcRequest, which points the action at the event's
 * directive, when there is one, and passes along the event's progress handler. getCheckoutScreens
 * checks location services first and only then posts the checkout-flow request. Otherwise it
 * records a tracking event and may show a location dialog, with an affiliate variant that offers
 * retry or denial. setApi picks the API used for checkout directives that this class creates.
 */
package com.fenvevo.merchant.controllers;

import com.fenvevo.merchant.CoreState;
import com.fenvevo.merchant.Models.OrderModel;
import com.fenvevo.merchant.Models.UserModel;
import com.fenvevo.merchant.Network.rpcActions.rpcAction;
import com.fenvevo.merchant.Network.rpcActions.rpcActionCancelCheckout;
import com.fenvevo.merchant.Network.rpcActions.rpcActionCheckout;
import com.fenvevo.merchant.Network.rpcActions.rpcActionCheckoutFlow;
import com.fenvevo.merchant.Network.rpcActions.rpcActionConfirmCheckout;
import com.fenvevo.merchant.Network.rpcActions.rpcActionGetTransactionStatus;
import com.fenvevo.merchant.Network.rpcActions.rpcActionManualEntryCheckout;
import com.fenvevo.merchant.Network.rpcActions.rpcActionRequestReceipt;
import com.fenvevo.merchant.Network.rpcActions.rpcActionSendSms;
import com.fenvevo.merchant.Network.rpcActions.rpcActionTxGwCancelStoneCheckoutRequest;
import com.fenvevo.merchant.Network.rpcActions.rpcActionTxGwStartEcomCheckout;
import com.fenvevo.merchant.Network.rpcActions.rpcActionTxGwStartStoneCheckout;
import com.fenvevo.merchant.Network.rpcActions.rpcActionUpdateMerchantTutorial;
import com.fenvevo.merchant.Network.rpcManager;
import com.fenvevo.merchant.R;
import com.fenvevo.merchant.api.LoadSumUpPaymentsActivity;
import com.fenvevo.merchant.api.SumUpAPI;
import com.fenvevo.merchant.events.ConfirmCheckoutRequestEvent;
import com.fenvevo.merchant.events.DynamicCheckoutEvent;
import com.fenvevo.merchant.events.SendCancelCheckoutRequest;
import com.fenvevo.merchant.events.SendCheckoutFlowRequestEvent;
import com.fenvevo.merchant.events.SendCheckoutRequestEvent;
import com.fenvevo.merchant.events.SendEcomTxGwStartRequestEvent;
import com.fenvevo.merchant.events.SendGetTransactionStatusRequest;
import com.fenvevo.merchant.events.SendManualEntryRequestEvent;
import com.fenvevo.merchant.events.SendMerchantTutorialUpdateEvent;
import com.fenvevo.merchant.events.SendRequestReceiptEvent;
import com.fenvevo.merchant.events.SendSmsRequestEvent;
import com.fenvevo.merchant.events.SendTxGwStoneCancelCheckoutRequestEvent;
import com.fenvevo.merchant.events.SendTxGwStoneStartRequestEvent;
import com.fenvevo.merchant.helpers.EndpointResolver;
import com.fenvevo.merchant.helpers.LocationHelper;
import com.fenvevo.merchant.helpers.RpcEventProgressHelper;
import com.fenvevo.merchant.location.LocationManager;
import com.fenvevo.merchant.serverdriven.model.Directive;
import com.fenvevo.merchant.serverdriven.model.Params;
import com.fenvevo.merchant.tracking.EventTracker;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * Controller that orchestrates the flow of payment, based on interactions with the UI.
 * It receives a request for interacting with the transaction workflow (server).
 * <p/>
 * Checkout events do not carry the entire set of data required for the server's JSON-RPC
 * API, so this controller adds data from the order model before sending the request.
 */
public class CheckoutFlowController
{
    @Inject
    LocationManager mLocationManager;
    @Inject
    EventTracker mTracker;
    @Inject
    UserModel mUserModel;

    /**
     * Null until setApi is called. sendCheckoutRequest passes it to Directive.createForApiCall
     * when an event arrives without a directive.
     */
    private Directive.Api mApi;

    public CheckoutFlowController()
    {
        // Handlers read the @Inject fields below, so they depend on the injection on the next line
        // having run.
        CoreState.getBus().register(this);
        CoreState.Instance().inject(this);
    }

    /**
     * showDialog receives the hasPermission flag from getCheckoutScreens, so with location off and
     * no permission the method only tracks the event and cancels progress.
     */
    private void handleLocationStatus(
        SendCheckoutFlowRequestEvent event,
        boolean locationEnabled,
        boolean showDialog) {
        if (locationEnabled) {
            // Clears card and customer data before a new flow starts, so values from an earlier
            // checkout are not carried into this request.
            OrderModel.Instance().clearCardAndCustomerData();
            RpcEventProgressHelper.ResponseProgressHandler handler = event.getHandler();
            // Unlike sendRpcRequest, this applies no directive, so the action keeps its own
            // endpoint.
            rpcManager.Instance().postAction(new rpcActionCheckoutFlow(), false, null, handler);
        } else {
            mTracker.checkoutEvent(
                "positioning_unavailable",
                "location_error");
            // The progress dialog is cancelled in every location-off case, including the ones that
            // show no dialog afterwards.
            event.cancelProgressDialog();

            if (!showDialog) {
                return;
            }

            // When API information is populated, the checkout was started through the SumUp API,
            // so the caller gets an answer. Denial returns ERROR_GEOLOCATION_REQUIRED (3) with the
            // localized title and finishes the activity. Retry runs getCheckoutScreens again,
            // which checks location afresh.
            if (mUserModel.APIInformation().isApiInformationPopulated()) {
                final SendCheckoutFlowRequestEvent finalEvent = event;
                final Runnable denial = new Runnable() {
                    @Override
                    public void run() {
                        LoadSumUpPaymentsActivity.sendAffiliateResponse(
                            finalEvent.getActivity(),
                            SumUpAPI.Response.ResultCode.ERROR_GEOLOCATION_REQUIRED,
                            CoreState.Instance().getContext().getString(R.string.sumup_geolocation_unavailable_title),
                            false);
                        finalEvent.getActivity().finish();
                    }
                };

                final Runnable retry = new Runnable() {
                    @Override
                    public void run() {
                        getCheckoutScreens(finalEvent);
                    }
                };
                LocationHelper.showLocationDialogForAffiliate(event.getActivity(), denial, retry);
            } else {
                LocationHelper.showLocationDialog(event.getActivity());
            }
        }
    }

    /**
     * Returns null when params is null or lacks the key. The cast expects a String value.
     */
    private String prepareParamsWithKey(Params params, Params.Key key) {
        String value = null;
        if (params != null && params.hasKey(key)) {
            value = (String) params.get(key);
        }
        return value;
    }

    /**
     * With no directive, the action is posted without changing its endpoint.
     */
    private void sendRpcRequest(rpcAction rpcAction, DynamicCheckoutEvent event) {
        Directive directive = event.getDirective();
        RpcEventProgressHelper.RpcEventHandler handler = event.getHandler();
        if (directive != null) {
            EndpointResolver.setActionUrlForDirective(rpcAction, directive);
        }

        rpcManager.Instance().postAction(rpcAction, true, null, handler);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getCheckoutScreens(final SendCheckoutFlowRequestEvent event) {
        mTracker.startFullCheckoutTiming();
        mLocationManager.areLocationServicesEnabled(new LocationManager.LocationStatusListener() {
            @Override
            public void onStatus(boolean enabled, boolean hasPermission) {
                handleLocationStatus(event, enabled, hasPermission);
            }
        }, event.getActivity());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getTransactionStatus(SendGetTransactionStatusRequest ev) {
        String clientUniqueTransactionCode = OrderModel.Instance().getClientUniqueTransactionId();
        // Events without a directive default to the TRIANGLE GET_TRANSACTION_STATUS call. The
        // directive is stored on the event, so sendRpcRequest resolves the endpoint from it.
        if (ev.getDirective() == null) {
            ev.setDirective(Directive.createForApiCall(Directive.Api.TRIANGLE, Directive.Method
                .GET_TRANSACTION_STATUS));
        }
        rpcActionGetTransactionStatus rpcActionGetTransactionStatus =
            new rpcActionGetTransactionStatus(clientUniqueTransactionCode);
        sendRpcRequest(rpcActionGetTransactionStatus, ev);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void sendCancelCheckout(SendCancelCheckoutRequest ev) {
        // The stored transaction id is kept as text and parsed here, for example "42" becomes 42.
        // Text that is not an integer makes Integer.valueOf throw NumberFormatException.
        int txId = Integer.valueOf(OrderModel.Instance().getTransactionId());
        rpcActionCancelCheckout cancelRPC = new rpcActionCancelCheckout(txId);
        sendRpcRequest(cancelRPC, ev);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void sendCheckoutRequest(SendCheckoutRequestEvent ev) {
        OrderModel order = OrderModel.Instance();
        Params params = ev.getParams();
        rpcActionCheckout checkoutAction;
        // Read before the null check below, because prepareParamsWithKey already returns null for
        // null params.
        String phoneNumber = prepareParamsWithKey(params, Params.Key.CUSTOMER_MOBILE_PHONE);

        if (params != null) {
            if (params.hasKey(Params.Key.PAYMENT_TYPE)) {
                // Numeric params arrive as Double, so intValue truncates, for example 2.0 becomes
                // payment type 2.
                order.setPaymentType(((Double) params.get(Params.Key.PAYMENT_TYPE)).intValue());
            }

            if (params.hasKey(Params.Key.SIGNATURE)) {
                order.setSignature((JSONObject) params.get(Params.Key.SIGNATURE));
            }
        }

        // A directive created here targets whatever API setApi last chose.
        if (ev.getDirective() == null) {
            Directive directive = Directive.createForApiCall(
                mApi,
                Directive.Method.CHECKOUT);

            ev.setDirective(directive);
        }

        // With device info, the action is built from it with params and order. Without it, the
        // customer phone number from params is used instead.
        if (ev.hasDeviceInfo()) {
            checkoutAction = new rpcActionCheckout(ev.getDeviceInfo(), params, order);
        } else {
            checkoutAction = new rpcActionCheckout(params, order, phoneNumber);

        }

        sendRpcRequest(checkoutAction, ev);
    }

    /**
     * Send back confirm checkout request to server
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void sendConfirmCheckout(ConfirmCheckoutRequestEvent ev) {
        rpcActionConfirmCheckout action = new rpcActionConfirmCheckout(
            ev.getTransactionId(),
            ev.getStatus());

        sendRpcRequest(action, ev);
    }

    /**
     * Send ECOM chip start request to server
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void sendEcomChipStartRequest(SendEcomTxGwStartRequestEvent ev) {
        rpcActionTxGwStartEcomCheckout action = new rpcActionTxGwStartEcomCheckout(
            ev.getCheckoutResponseData(), ev.getReaderType(), ev.getCardData());

        sendRpcRequest(action, ev);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void sendManualEntryRequest(SendManualEntryRequestEvent ev) {
        rpcActionManualEntryCheckout action = new rpcActionManualEntryCheckout(
            ev.getEncryptedPan(),
            ev.getCheckoutResponseData());

        sendRpcRequest(action, ev);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void sendMerchantTutorialUpdate(SendMerchantTutorialUpdateEvent ev) {
        rpcActionUpdateMerchantTutorial rpc = new rpcActionUpdateMerchantTutorial(ev.getParams());

        sendRpcRequest(rpc, ev);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void sendReceiptRequest(SendRequestReceiptEvent ev) {
        Params params = ev.getParams();
        // Either value may be null when params lacks the key. Both are handed to the receipt
        // action as they are.
        String phoneNumber = prepareParamsWithKey(params, Params.Key.CUSTOMER_MOBILE_PHONE);
        String email = prepareParamsWithKey(params, Params.Key.CUSTOMER_EMAIL_ADDRESS);
        Directive directive = ev.getDirective();

        String transactionCode =
            (String) ev.getParams().get(Params.Key.TRANSACTION_CODE);

        rpcActionRequestReceipt rpc = new rpcActionRequestReceipt(
            directive.getParams(), transactionCode, email, phoneNumber);

        sendRpcRequest(rpc, ev);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void sendSmsRequest(SendSmsRequestEvent ev) {
        Params params = ev.getParams();
        String phoneNumber = prepareParamsWithKey(params, Params.Key.CUSTOMER_MOBILE_PHONE);
        // Phone number and transaction code are both null when params is null or lacks those keys.
        String txCode = prepareParamsWithKey(params, Params.Key.TRANSACTION_CODE);
        rpcActionSendSms rpc = new rpcActionSendSms(phoneNumber, txCode);

        sendRpcRequest(rpc, ev);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void sendStoneCancelRequest(SendTxGwStoneCancelCheckoutRequestEvent ev) {
        // Needs no event data; only the event's directive and handler are used by sendRpcRequest.
        rpcActionTxGwCancelStoneCheckoutRequest rpcAction = new rpcActionTxGwCancelStoneCheckoutRequest();
        sendRpcRequest(rpcAction, ev);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void sendStoneStartRequest(SendTxGwStoneStartRequestEvent ev) {
        rpcActionTxGwStartStoneCheckout tllRpc = new rpcActionTxGwStartStoneCheckout(
            ev.getCheckoutResponseData());
        sendRpcRequest(tllRpc, ev);
    }

    /**
     * For example, TRIANGLE keeps TRIANGLE, while TXGW, any other value or null stores TXGW,
     * because the comparison is with == against TRIANGLE only.
     */
    public void setApi(Directive.Api api) {
        // Anything other than TRIANGLE is sent to TXGW
        if (api == Directive.Api.TRIANGLE) {
            mApi = Directive.Api.TRIANGLE;
        } else {
            mApi = Directive.Api.TXGW;
        }
    }
}
