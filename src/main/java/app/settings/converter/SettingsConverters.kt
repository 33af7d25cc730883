package app.settings.converter

import com.brilelor.base.core.view.model.Settings.BusinessSettings.PaymentType

/**
 * The business and payment types as stored in preferences: comma-joined names, e.g. "CASH,CARD".
 * Unknown payment type names are dropped.
 */
fun encodeBusinessTypes(types: List<String>) = types.joinToString(",")

/**
 * Empty text gives an empty list: its single blank split entry is dropped.
 */
fun parseBusinessTypes(text: String) = text.split(",").filter { it.isNotBlank() }

fun encodePaymentTypes(types: List<PaymentType>) = types.joinToString(",") { it.name }

/**
 * Names must match exactly, case included; blank and unknown entries are dropped.
 */
fun parsePaymentTypes(text: String) = text.split(",").mapNotNull { name -> PaymentType.values().firstOrNull { it.name == name } }
