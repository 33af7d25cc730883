/*
 * Data classes model an order event payload: the event type, acknowledgement and cancellation
 * times, the order itself and optional remake details, with nested types for prices, items,
 * modifiers, discount and delivery. Every field has a default, so each class builds with no
 * arguments and absent fields become empty strings, zero, false or null. @Keep stops code
 * shrinking from removing them.
 */
package com.brilelor.library.integrations.model

import androidx.annotation.Keep

@Keep
data class OrderJalravoDto(
    val event: String = "",
    val restaurant_acknowledged_at: String = "",
    val cancelled_at: String? = null,
    val order: Order = Order(),
    val remake_details: RemakeDetails? = null
) {
    /**
     * event and fulfillment_type are plain strings, and nothing here limits them to these values.
     */
    companion object {
        const val EVENT_CANCEL_ORDER = "cancel_order"
        const val FULFILLMENT_TYPE_JALRAVO = "jalravo"
        const val FULFILLMENT_TYPE_RESTAURANT = "restaurant"
        const val FULFILLMENT_TYPE_CUSTOMER = "customer"
    }

    @Keep
    data class Order(
        val id: String = "",
        val display_id: String = "",
        val total_price: Price = Price(),
        val surcharge: Price = Price(),
        val cash_due: Price = Price(),
        val items: List<Item> = emptyList(),
        val asap: Boolean = false,
        val notes: String = "",
        val fulfillment_type: String = "",
        val offer_discount: OfferDiscount = OfferDiscount(),
        val delivery: Delivery? = null,
        val pickup_at: String? = null
    ) {
        /**
         * A missing price reads as 0 with a null currency, so it cannot be told apart from a real
         * zero.
         */
        @Keep
        data class Price(
            val fractional: Long = 0L,
            val currency_code: String? = null
        )

        /**
         * No line total is stored, only a unit price and a quantity that defaults to 0.
         */
        @Keep
        data class Item(
            val pos_item_id: String = "",
            val unit_price: Price = Price(),
            val quantity: Int = 0,
            val modifiers: List<Modifier> = emptyList()
        )

        @Keep
        data class Modifier(
            val pos_item_id: String = "",
            val unit_price: Price = Price(),
            val quantity: Int = 0,
        )

        @Keep
        data class OfferDiscount(
            val amount: Price = Price(),
        )

        @Keep
        data class Delivery(
            val line1: String = "",
            val line2: String? = null,
            val city: String? = null,
            val postcode: String = "",
            val contact_number: String? = null,
            val contact_access_code: String? = null,
            val deliver_by: String = "",
            val customer_name: String = "",
            val delivery_fee: Price = Price(),
            val location: Location = Location(),
            val note: String? = null
        ) {
            /**
             * The 0.0, 0.0 default matches a real coordinate, so an absent location is not
             * detectable.
             */
            @Keep
            data class Location(
                val latitude: Double = 0.0,
                val longitude: Double = 0.0
            )
        }
    }

    /**
     * order_cost is a plain Int, not a Price, so it carries no currency.
     */
    @Keep
    data class RemakeDetails(
        val parent_order_id: String = "",
        val fault: String = "",
        val order_cost: Int = 0
    )
}
