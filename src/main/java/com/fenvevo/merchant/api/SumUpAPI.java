package com.fenvevo.merchant.api;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.Nullable;

import com.fenvevo.android.logging.Log;
import com.fenvevo.merchant.CoreState;
import com.fenvevo.merchant.Models.Merchant;
import com.fenvevo.merchant.Models.UserModel;
import com.fenvevo.merchant.cardreader.ReaderLibManager;
import com.fenvevo.merchant.ui.Activities.LoginActivity;

/**
 * Entry class for SumUp public API. All public methods are static.
 */
public final class SumUpAPI
{
    /**
     * Keys and values returned in the result of the API activities.
     */
    public static final class Response {
        /**
         * The message returned from the checkout process
         */
        public static final String MESSAGE = "smp-message";

        /**
         * Older name of the key above.
         */
        @Deprecated
        public static final String MESSAGE_OLD = "Response"; // old value

        /**
         * The result code of the request
         */
        public static final String RESULT_CODE = "smp-result-code";

        /**
         * Older name of the key above.
         */
        @Deprecated
        public static final String RESULT_CODE_OLD = "Result"; // old value

        /**
         * The transaction code of the payment
         */
        public static final String TX_CODE = "smp-tx-code";

        /**
         * Older name of the key above.
         */
        @Deprecated
        public static final String TX_CODE_OLD = "transactionCode";
        // old value

        /**
         * Older name of the key above.
         */
        @Deprecated
        static final String TX_CODE_OLD_WEB = "tx-code";
        // old value

        /**
         * Transaction info bundle
         */
        public static final String TX_INFO = "tx-info";

        /**
         * Whether a receipt is sent to the customer
         */
        public static final String RECEIPT_SENT = "smp-receipt-sent";
        /**
         * Older name of the key above.
         */
        @Deprecated
        public static final String RECEIPT_SENT_OLD = "ReceiptSend";

        /**
         * Result codes that can be returned to the app as the value for RESULT_CODE key in the
         * response
         */
        public static final class ResultCode {
            /**
             * Purchase successful.
             */
            public static final int SUCCESSFUL = 1;

            /**
             * Transaction failed.
             */
            public static final int ERROR_TRANSACTION_FAILED = 2;

            /**
             * Geolocation required.
             */
            public static final int ERROR_GEOLOCATION_REQUIRED = 3;

            /**
             * Invalid parameter.
             */
            public static final int ERROR_INVALID_PARAM = 4;

            /**
             * Invalid token.
             */
            public static final int ERROR_INVALID_TOKEN = 5;

            /**
             * No connectivity.
             */
            public static final int ERROR_NO_CONNECTIVITY = 6;

            /**
             * Permission denied.
             */
            public static final int ERROR_PERMISSION_DENIED = 7;

            /**
             * User not logged in.
             */
            public static final int ERROR_NOT_LOGGED_IN = 8;

            /**
             * Duplicate foreign transaction id.
             */
            public static final int ERROR_DUPLICATE_FOREIGN_TX_ID = 9;

            /**
             * Invalid affiliate key.
             */
            public static final int ERROR_INVALID_AFFILIATE_KEY = 10;

            /**
             * A user is already logged in.
             */
            public static final int ERROR_ALREADY_LOGGED_IN = 11;
        }

        /**
         * Status codes that can be returned to client for the STATUS key in response parameters.
         */
        public static final class Status {
            /**
             * Payment was successful.
             */
            public static final String STATUS_SUCCESS = "success";

            /**
             * Payment has failed.
             */
            public static final String STATUS_FAILURE = "failed";
        }

        /**
         * failure cause returned if an error occurred
         */
        static final String FAILURE_CAUSE = "smp-failure-cause";

        /**
         * status returned for any response
         */
        static final String STATUS = "smp-status";

        /**
         * Failure cause messages provided to client
         */
        static final class FailureCauseMessage {
            /**
             * Invalid access token provided to backend.
             */
            public static final String INVALID_TOKEN = "invalid-token";

            /**
             * Parameters passed were not sufficient
             */
            public static final String INVALID_PARAM = "invalid-param";

            /**
             * Device position not available.
             */
            public static final String GEOLOCATION_REQUIRED = "geolocation-required";

            /**
             * Transaction failed
             */
            public static final String TRANSACTION_FAILED = "transaction-failed";
        }
    }

    /**
     * Keys of the parameters passed in the payment and login intents.
     */
    public static final class Param {
        /**
         * Total amount of the payment
         */
        public static final String TOTAL = "total";

        /**
         * ISO 4217 representation of a currency
         */
        public static final String CURRENCY = "currency";

        /**
         * Title for the transaction
         */
        public static final String TITLE = "title";

        /**
         * An additional info field that could be used to store any string.
         */
        public static final String ADDITIONAL_INFO = "addition-info";

        /**
         * Receipt contact keys; prepareIntent writes each only when the payment holds a non-null
         * value, so an absent key means no receipt target was given.
         */
        public static final String RECEIPT_PHONE = "receipt-mobilephone";
        public static final String RECEIPT_EMAIL = "receipt-email";
        /**
         * Key for the caller's own transaction id; the result code ERROR_DUPLICATE_FOREIGN_TX_ID
         * refers to this value being reused.
         */
        public static final String FOREIGN_TRANSACTION_ID = "foreign-tx-id";
        public static final String APP_ID = "app-id";
        public static final String AFFILIATE_KEY = "affiliate-key";
        public static final String ACCESS_TOKEN = "access-token";
        public static final String CALLBACK_ACTIVITY_URI = "callback-activity";

        /**
         * Older names of the keys above.
         */
        @Deprecated
        public static final String AMOUNT = "amount";
        /**
         * The deprecated keys below are not written by prepareIntent here; they only name older
         * spellings of the current keys.
         */
        @Deprecated
        static final String AMOUNT_OLD_1 = "productAmount";
        @Deprecated
        static final String AMOUNT_OLD_2 = "productTotal";
        @Deprecated
        static final String TITLE_OLD = "productTitle";
        @Deprecated
        static final String APP_ID_OLD = "appId";
        @Deprecated
        static final String AFFILIATE_KEY_OLD = "affiliateKey";
        @Deprecated
        static final String ACCESS_TOKEN_OLD = "accessToken";
        @Deprecated
        static final String CALLBACK_ACTIVITY_URI_OLD = "responseActivity";
        @Deprecated
        static final String CALLBACK_URL_FAILURE_OLD = "callbackFail";
        @Deprecated
        static final String CALLBACK_URL_SUCCESS_OLD = "callbackSuccess";
        @Deprecated
        static final String ADDITIONAL_INFO_OLD_1 = "additionalInfo";
        @Deprecated
        static final String ADDITIONAL_INFO_OLD_2 = "additionInfo";
        @Deprecated
        static final String RECEIPT_PHONE_OLD_1 = "receiptSms";
        @Deprecated
        static final String RECEIPT_PHONE_OLD_2 = "receiptPhoneNumber";
        @Deprecated
        static final String RECEIPT_EMAIL_OLD_1 = "receiptEmail";
        @Deprecated
        static final String RECEIPT_EMAIL_OLD_2 = "receiptEmailAddress";
        @Deprecated
        static final String FOREIGN_TRANSACTION_ID_OLD = "ForeignTransactionId";

        /**
         * Package-private keys, not part of the public intent contract; SKIP_SUCCESS_SCREEN and
         * TIP_AMOUNT are written by prepareIntent only when set.
         */
        static final String CALLBACK_URL = "callback";
        static final String CALLBACK_URL_FAILURE = "callbackfail";
        static final String CALLBACK_URL_SUCCESS = "callbacksuccess";
        static final String SKIP_SUCCESS_SCREEN = "skip-screen-success";
        static final String TIP_AMOUNT = "tip-amount";
        static final String GENERIC_BROWSER_APP_ID = "android-browser";
    }

    /**
     * Starts the payment screen for a result; the outcome comes back to the activity's
     * onActivityResult under requestId, with values under the Response keys.
     */
    public static void checkout(
        Activity activity,
        SumUpPayment payment,
        int requestId) {
        activity.startActivityForResult(prepareIntent(activity, payment), requestId);
    }

    public static void clearCardTerminalSettings() {
        CoreState.clearCardTerminalSettings();
    }

    /**
     * Builds the payment intent. TOTAL and CURRENCY are always put, even when the currency is
     * null, so the key exists with a null value; every other extra is omitted when its getter
     * returns null.
     */
    private static Intent prepareIntent(Context context, SumUpPayment payment) {
        Intent intent = SumUpAPIHelper.getPaymentIntent(context);
        intent.putExtra(Param.TOTAL, payment.getTotal());
        intent.putExtra(
            Param.CURRENCY,
            payment.getCurrency() != null
                ? payment.getCurrency().getIsoCode()
                : null);
        if (payment.getForeignTransactionId() != null) {
            intent.putExtra(Param.FOREIGN_TRANSACTION_ID, payment.getForeignTransactionId());
        }
        if (payment.getTitle() != null) {
            intent.putExtra(Param.TITLE, payment.getTitle());
        }

        if (payment.getReceiptPhoneNumber() != null) {
            intent.putExtra(Param.RECEIPT_PHONE, payment.getReceiptPhoneNumber());
        }

        if (payment.getReceiptEmailAddress() != null) {
            intent.putExtra(Param.RECEIPT_EMAIL, payment.getReceiptEmailAddress());
        }

        if (payment.getAdditionalInfo() != null) {
            intent.putExtra(Param.ADDITIONAL_INFO, payment.getAdditionalInfo());
        }

        // isSkipSuccess returns a boxed value, so the null check separates "not set" from an
        // explicit false.
        if (payment.isSkipSuccess() != null) {
            intent.putExtra(Param.SKIP_SUCCESS_SCREEN, payment.isSkipSuccess());
        }

        if (payment.getTip() != null) {
            intent.putExtra(Param.TIP_AMOUNT, payment.getTip());
        }
        return intent;
    }

    /**
     * Returns null when no access token is held. Otherwise maps the server currency code to a
     * Currency constant by ISO code.
     */
    @Nullable
    public static Merchant getCurrentMerchant() {
        if (!isLoggedIn()) {
            return null;
        }

        UserModel userModel = getUserModel();
        String merchantCode = userModel.getMerchantCode();
        String currencyCode = userModel.getServerCurrencyCode();

        SumUpPayment.Currency currency = null;
        // Linear search by exact, case-sensitive match of getIsoCode against the stored code.
        for (SumUpPayment.Currency c : SumUpPayment.Currency.values()) {
            if (c.getIsoCode().equals(currencyCode)) {
                currency = c;
                break;
            }
        }
        // A logged-in user whose currency has no matching constant is treated as an impossible
        // state and fails hard with an AssertionError instead of returning null.
        if (currency == null) {
            throw new AssertionError(
                String.format("Encountered unknown currency %s", currencyCode));
        }
        return new Merchant(currency, merchantCode);
    }

    private static UserModel getUserModel() {
        return CoreState.Instance().get(UserModel.class);
    }

    /**
     * Login is judged only by a non-null access token on the UserModel in CoreState.
     */
    public static boolean isLoggedIn() {
        return getUserModel().getAccessToken() != null;
    }

    public static void logout() {
        CoreState.logout();
    }

    /**
     * The "isAffiliate" flag and both credentials are always put; a null affiliate key or token
     * from sumUpLogin is passed through as is.
     */
    public static void openLoginActivity(
        Activity activity,
        SumUpLogin sumUpLogin,
        int requestCode) {
        Intent loginIntent = new Intent(activity, LoginActivity.class);
        loginIntent.putExtra("isAffiliate", true);
        loginIntent.putExtra(Param.AFFILIATE_KEY, sumUpLogin.getAffiliateKey());
        loginIntent.putExtra(Param.ACCESS_TOKEN, sumUpLogin.getAccessToken());
        SumUpAPIHelper.startLoginIntentForResult(activity, loginIntent, requestCode);
    }

    public static void openPaymentSettingsActivity(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, LoadSumUpPaymentSettingsActivity.class);
        SumUpAPIHelper.startPaymentSettingIntentForResult(activity, intent, requestCode);
    }

    /**
     * Needs a logged-in user; otherwise it only logs an error and returns, without reporting
     * failure to the caller.
     */
    public static void prepareForCheckout() {
        UserModel userModel = CoreState.Instance().get(UserModel.class);
        if (!userModel.isLoggedIn()) {
            Log.e("Log in first before calling prepareForCheckout()");
            return;
        }

        ReaderLibManager readerManager = CoreState.Instance().get(ReaderLibManager.class);
        // Drops the link in use before waking, so the wake connects the stored reader afresh.
        readerManager.forgetDevice();
        readerManager.wakePinPlusDevice();
    }
}
