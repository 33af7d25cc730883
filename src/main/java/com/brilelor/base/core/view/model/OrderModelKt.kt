/*
 * Checks for the pending subscription state, and maps a string case-insensitively to a Sku,
 * falling back to ONE.
 */
package com.brilelor.base.core.view.model

fun Subscription.SubscriptionState.isPending(): Boolean = this == Subscription.SubscriptionState.PENDING

fun String.toSku(): Subscription.Sku = Subscription.Sku.values().firstOrNull { s -> s.sku.equals(this, true) } ?: Subscription.Sku.ONE
