/*
 * Describes a subscription by product SKU, auto-renew flag and payment state, with each SKU tied
 * to a fixed string code.
 */
package com.brilelor.base.core.view.model

data class Subscription(
    val sku: Sku, val isAutoRenewing: Boolean, val state: SubscriptionState
) {
    enum class Sku(val sku: String) {
        ZERO("orderun_sku_0"), ONE("orderun_sku_1"), TWO("orderun_sku_2")
    }

    enum class SubscriptionState {
        PENDING, PAID, TRIAL, DEFERRED
    }
}
