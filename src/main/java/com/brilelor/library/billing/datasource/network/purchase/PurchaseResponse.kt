/*
 * Holds one purchase record as an immutable value: its identifiers, renewal flag, payment and
 * acknowledgement states, and two zoned timestamps. The nested enums fix the states a record can
 * hold, and data-class equality compares every field.
 */
package com.brilelor.library.billing.datasource.network.purchase

import org.threeten.bp.ZonedDateTime

data class PurchaseResponse(
    val sku: String,
    val orderId: String,
    val purchaseToken: String,
    val autoRenewing: Boolean,
    val paymentState: PaymentState?,
    val acknowledgementState: AcknowledgementState,
    val currentDateTime: ZonedDateTime,
    val expiryDateTime: ZonedDateTime
) {

    /**
     * The record's payment state is nullable, so a purchase may carry none of these values.
     */
    enum class PaymentState {
        /*
        * 待付款
        * */
        PENDING,

        /*
        * 付款完毕
        * */
        PAID,

        /*
        * 試用
        * */
        TRIAL,

        /*
        * 付款未完成
        * */
        DEFERRED
    }

    enum class AcknowledgementState {
        /*
        * 未確認
        * */
        NOT_ACKNOWLEDGED,

        /*
        * 已確認
        * */
        ACKNOWLEDGED
    }

}
