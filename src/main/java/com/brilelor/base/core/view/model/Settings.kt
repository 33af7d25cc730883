package com.brilelor.base.core.view.model

/**
 * The shop's settings. Every field has a default and is a var, so Firestore can create a Settings
 * without arguments and fill it in, and write it back field by field.
 */
data class Settings(
    var businessSettings: BusinessSettings = BusinessSettings(),
    var tableSettings: TableSettings = TableSettings(),
    var orderSettings: OrderSettings = OrderSettings(),
    var integrationSettings: IntegrationSettings = IntegrationSettings(),
    var printSettings: PrintSettings = PrintSettings(),
    var uiSettings: UiSettings = UiSettings(),
) {
    /**
     * Firestore stores enum fields by constant name, so renaming a constant in this or any enum
     * below leaves stored settings that no longer match it.
     */
    data class BusinessSettings(
        var currency: Currency = Currency.POUND,
        var businessTypes: List<String> = emptyList(),
        var paymentTypes: List<PaymentType> = PaymentType.values().toList(),
    ) {
        /**
         * iso is the ISO 4217 code of the currency.
         */
        enum class Currency(val iso: String) {
            POUND("GBP")
        }

        enum class PaymentType {
            CASH, CARD, OTHER
        }
    }

    data class TableSettings(
        var requireTableNumber: Boolean = false,
        var tables: List<Int> = emptyList(),
    )

    /**
     * Target times are in minutes.
     */
    data class OrderSettings(
        var makeTargetTime: Int = 10,
        var collectTargetTime: Int = 5,
        var soundOnMakeOrderFromSyncedDevices: Boolean = true,
        var showCollectTab: Boolean = true,
    )

    data class IntegrationSettings(
        var jalravoInstanceId: String? = null,
    )

    data class PrintSettings(
        var businessName: String? = null,
        var vatNumber: String? = null,
        var addressFirstLine: String? = null,
        var addressSecondLine: String? = null,
        var addressPostcode: String? = null,
        var contactNumber: String? = null,
        /** Paired printers by MAC address. */
        var printers: Map<String, Printer> = emptyMap(),
    ) {
        data class Printer(
            var name: String = "",
            var macAddress: String = "",
            var speed: PaperWidth = PaperWidth.ONE_HUNDRED,
            var maxCharactersPerLine: Int = 32,
            var maxDotsPerLine: Int = 384,
            var copiesToPrintOnPayment: Int = 1,
            var copiesToPrintOnMake: Int = 1,
            var printOnMakeOrderFromSyncedDevices: Boolean = false,
            var beepAfterPrint: Boolean = false,
        ) {
            /**
             * The print speed setting; value is what the settings screen's control shows.
             */
            enum class PaperWidth(val value: Int) {
                /**
                 * Firestore stores the constant's name, not value, so changing a value does not
                 * touch stored settings.
                 */
                ONE_HUNDRED(100), TWO_HUNDRED(200), THREE_HUNDRED(300)
            }
        }
    }

    /**
     * With the SYSTEM default, a new shop uses no fixed light or dark mode.
     */
    data class UiSettings(
        var modeNight: Mode = Mode.SYSTEM,
    ) {
        enum class Mode {
            SYSTEM, LIGHT, DARK
        }
    }
}
