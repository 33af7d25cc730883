package com.brilelor.base.core.view.model

fun OrderModel.SubscriptionState.isPending(): Boolean = this == OrderModel.SubscriptionState.PENDING

/**
 * Matching ignores case, and any string with no matching Sku, including an empty one, falls back
 * to ONE.
 */
fun String.toSku(): OrderModel.Sku = OrderModel.Sku.values().firstOrNull { s -> s.sku.equals(this, false) } ?: OrderModel.Sku.ONE
