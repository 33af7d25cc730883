/*
 * Holds app settings with an optional default subscription SKU, null when unset.
 */
package com.brilelor.base.core.view.model

data class Configuration(val defaultSku: Subscription.Sku? = null)
