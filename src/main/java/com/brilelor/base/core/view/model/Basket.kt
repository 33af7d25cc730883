/*
 * Immutable basket model with Parcelable support and computed price totals. Basket writes its id,
 * the item count, each item, and then discount and tip as Serializable values; each creator reads
 * the same fields in the same order, so a change to any writeToParcel must be mirrored in its
 * creator. Prices are recomputed on every access: an item's total is its base price plus the price
 * of every selected option item, times the quantity. The basket's subtotal sums those item totals,
 * and its total subtracts the discount and adds the tip.
 */
package com.brilelor.base.core.view.model

import android.os.Parcel
import android.os.Parcelable
import app.format.generateId
import com.brilelor.base.core.view.model.Menu2.Option
import java.math.BigDecimal

/**
 * Data-class equality includes the id, so two baskets with identical items but different ids are
 * not equal.
 */
data class Basket(val id: Long = generateId(),
                  val items: List<BasketItem> = emptyList(),
                  val discount: BigDecimal = BigDecimal.ZERO,
                  val tip: BigDecimal = BigDecimal.ZERO) : Parcelable {

    class BasketCreator : Parcelable.Creator<Basket> {
        override fun createFromParcel(parcel: Parcel): Basket {
            val id = parcel.readLong()
            val itemsCount = parcel.readInt()
            // A count of zero yields an empty list, and the loop reads exactly as many items as
            // were written.
            val items = ArrayList<BasketItem>(itemsCount).apply {
                repeat(itemsCount) {
                    add(BasketItem.CREATOR.createFromParcel(parcel))
                }
            }
            // Discount and tip follow the items, matching the order in writeToParcel.
            val discount = parcel.readSerializable() as BigDecimal
            val tip = parcel.readSerializable() as BigDecimal
            return Basket(id, items, discount, tip)
        }

        override fun newArray(size: Int): Array<Basket?> {
            return arrayOfNulls(size)
        }
    }

    data class BasketItem(val id: Long = generateId(),
                    val menuItem: Menu2.Item,
                    val quantity: Int = 1,
                    val freeText: String = "",
                    val selectedOptions: SelectedOptions = SelectedOptions()) : Parcelable {

        class BasketItemCreator : Parcelable.Creator<BasketItem> {
            override fun createFromParcel(parcel: Parcel): BasketItem {
                // Read order must match BasketItem.writeToParcel: id, menu item, quantity, free text,
                // options.
                val id = parcel.readLong()
                val menuItem = Menu2.Item.CREATOR.createFromParcel(parcel)
                val quantity = parcel.readInt()
                // The non-null assertion throws if the parcel holds a null string at this
                // position.
                val freeText = parcel.readString()!!
                val options = SelectedOptions.CREATOR.createFromParcel(parcel)
                return BasketItem(id, menuItem, quantity, freeText, options)
            }

            override fun newArray(size: Int): Array<BasketItem?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * For a 5.00 item with options size [1.00] and extras [0.50, 0.75] at quantity 2, the
         * total is (5.00 + 1.00 + 1.25) × 2 = 14.50; a quantity of 0 gives zero.
         */
        val totalPrice: BigDecimal
            get() {
                var price = menuItem.price
                selectedOptions.selected.values.forEach { options ->
                    var optionsPrice = BigDecimal.ZERO
                    options.forEach { option ->
                        optionsPrice += option.price
                    }
                    price += optionsPrice
                }
                return price * BigDecimal(quantity)
            }

        override fun describeContents() = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeLong(id)
            menuItem.writeToParcel(dest, 0)
            dest.writeInt(quantity)
            dest.writeString(freeText)
            selectedOptions.writeToParcel(dest, 0)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<BasketItem> = BasketItemCreator()
        }
    }

    /**
     * Maps each option to the items chosen for it; the parcel holds the entry count, then for each
     * entry the option, its item count and the items.
     */
    data class SelectedOptions(val selected: Map<Option, List<Option.OptionItem>> = emptyMap()) : Parcelable {

        /** The same map, as the order screens name it. */
        val options: Map<Option, List<Option.OptionItem>> get() = selected

        class SelectedOptionsCreator : Parcelable.Creator<SelectedOptions> {
            override fun createFromParcel(parcel: Parcel): SelectedOptions {
                val count = parcel.readInt()
                // A LinkedHashMap keeps entries in the order they were written, which is the
                // iteration order of the source map.
                val selected = LinkedHashMap<Option, List<Option.OptionItem>>(count).apply {
                    repeat(count) {
                        val option = Option.CREATOR.createFromParcel(parcel)
                        val itemCount = parcel.readInt()
                        val items = ArrayList<Option.OptionItem>(itemCount).apply {
                            repeat(itemCount) {
                                add(Option.OptionItem.CREATOR.createFromParcel(parcel))
                            }
                        }
                        put(option, items)
                    }
                }
                return SelectedOptions(selected)
            }

            override fun newArray(size: Int): Array<SelectedOptions?> {
                return arrayOfNulls(size)
            }
        }

        override fun describeContents() = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(selected.size)
            selected.forEach { entry ->
                entry.key.writeToParcel(dest, 0)
                dest.writeInt(entry.value.size)
                entry.value.forEach {
                    it.writeToParcel(dest, 0)
                }
            }
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<SelectedOptions> = SelectedOptionsCreator()
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(id)
        // The count goes first so that the creator knows how many items to read.
        dest.writeInt(items.count())
        items.forEach {
            it.writeToParcel(dest, 0)
        }
        dest.writeSerializable(discount)
        dest.writeSerializable(tip)
    }

    /**
     * An empty basket sums to BigDecimal.ZERO.
     */
    val subtotal: BigDecimal
        get() {
            var subtotal = BigDecimal.ZERO
            items.forEach { item ->
                subtotal += item.totalPrice
            }
            return subtotal
        }

    /**
     * Nothing clamps the result: a subtotal of 14.50 with a discount of 2.00 and a tip of 1.50
     * gives 14.00, and a discount above subtotal plus tip gives a negative total.
     */
    val total: BigDecimal
        get() = subtotal - discount + tip

    /**
     * Sums quantities rather than entries, so items with quantities 2 and 3 count as 5.
     */
    val itemCount: Int
        get() {
            var count = 0
            items.forEach { item ->
                count += item.quantity
            }
            return count
        }

    /** The same count, as the order history names it. */
    val totalQuantity: Int get() = itemCount

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Basket> = BasketCreator()
    }
}
