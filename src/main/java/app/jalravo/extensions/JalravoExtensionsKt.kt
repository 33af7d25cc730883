package app.jalravo.extensions

import com.brilelor.base.core.view.model.Settings
import com.brilelor.library.integrations.model.OrderJalravoDto
import java.math.BigDecimal
import java.math.RoundingMode
import java.util.Currency

/**
 * True only when remake details exist and name the restaurant as at fault.
 */
fun OrderJalravoDto.remakeRestaurantFault() =
    remake_details?.fault == "restaurant"

/**
 * Amounts arrive in minor units: 1250 becomes 12.50, then is scaled to the currency's fraction
 * digits, defaulting to pounds when no code is given.
 */
fun OrderJalravoDto.Order.Price.toBigDecimal(): BigDecimal =
    BigDecimal(fractional)
        .movePointLeft(2)
        .setScale(
            Currency
                .getInstance(
                    currency_code ?: Settings.BusinessSettings.Currency.POUND.iso
                )
                .defaultFractionDigits,
            RoundingMode.HALF_EVEN
        )
