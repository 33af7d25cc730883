/*
 * Turns a purchase response into the view-layer subscription, keeping its sku and auto-renew flag
 * and mapping each payment state to the state of the same name.
 */
package app.billing.mapping

import com.brilelor.base.core.view.model.Subscription
import com.brilelor.base.core.view.model.Subscription.SubscriptionState
import com.brilelor.base.core.view.model.toSku
import com.brilelor.library.billing.datasource.network.purchase.PurchaseResponse

fun PurchaseResponse.toSubscription(): Subscription {
    return Subscription(
        sku.toSku(),
        autoRenewing,
        when (paymentState) {
            // A response with no payment state counts as pending, so it is never shown as paid.
            null -> SubscriptionState.PENDING
            PurchaseResponse.PaymentState.PENDING -> SubscriptionState.PENDING
            PurchaseResponse.PaymentState.PAID -> SubscriptionState.PAID
            PurchaseResponse.PaymentState.TRIAL -> SubscriptionState.TRIAL
            PurchaseResponse.PaymentState.DEFERRED -> SubscriptionState.DEFERRED
        }
    )
}
