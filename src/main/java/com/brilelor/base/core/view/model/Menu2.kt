/*
 * Holds a menu as a tree of immutable data classes: a Menu2 has categories, each category has
 * items, each item has options, and each option has option items. Every level is made Parcelable
 * by hand. Each writeToParcel writes its scalar fields, then a count followed by its children,
 * calling each child's own writeToParcel. Each creator reads the same fields back in the same
 * order and calls the child creator once per counted element. Nullable order positions use an int
 * presence flag, prices and the timestamp go through Java serialization, and dietary labels are
 * written as enum names.
 */
package com.brilelor.base.core.view.model

import android.os.Parcel
import android.os.Parcelable
import app.settings.AppState
import java.math.BigDecimal
import org.threeten.bp.ZonedDateTime

/**
 * Every constructor parameter has a default, so Menu2() gives an empty menu with id 1 and a
 * timestamp taken from AppState.now() when the object is built.
 */
data class Menu2(
    val id: Long = 1,
    val lastModified: ZonedDateTime = AppState.now(),
    val categories: List<Category> = emptyList()
) : Parcelable {
    data class Category(
        val id: Long,
        val menuId: Long,
        val name: String,
        val orderPosition: Int?,
        val items: List<Item>
    ) : Parcelable {
        override fun describeContents() = 0

        /**
         * Field order here is the wire format that CategoryCreator reads back. For example,
         * orderPosition = 5 with two items writes id, menuId, name, 1, 5, 2, then two Item
         * records; with a null orderPosition it writes id, menuId, name, 0, 2, then the two
         * records.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.run {
                writeLong(id)
                writeLong(menuId)
                writeString(name)

                // presence flag first, then the value when there is one
                if (orderPosition != null) {
                    writeInt(1)
                    writeInt(orderPosition)

                } else {
                    writeInt(0)
                }

                writeInt(items.size)
                // Items are written inline into the same parcel, so the reader has to consume
                // exactly that many Item records before it can reach whatever follows this
                // category.
                items.forEach { it.writeToParcel(this, 0) }
            }
        }

        class CategoryCreator : Parcelable.Creator<Menu2.Category> {
            override fun createFromParcel(parcel: Parcel) = parcel.run {
                // Kotlin evaluates constructor arguments left to right, so the reads happen in the
                // order they were written. The presence flag is read before the value, and a flag
                // of 0 consumes no further int. readString()!! throws NullPointerException if the
                // parcel holds a null string in that slot.
                Menu2.Category(readLong(), readLong(), readString()!!, if (readInt() != 0) readInt() else null,
                    readInt().let { size -> ArrayList<Menu2.Item>(size).apply { repeat(size) { add(Menu2.Item.CREATOR.createFromParcel(this@run)) } } })
            }

            override fun newArray(size: Int) = arrayOfNulls<Menu2.Category?>(size)
        }

        companion object {
            @JvmField
            val CREATOR = CategoryCreator()
        }
    }

    data class Item(
        val isDeleted: Boolean = false,
        val id: Long,
        val categoryId: Long,
        val name: String,
        val description: String,
        val price: BigDecimal,
        val stock: Int,
        val orderPosition: Int?,
        val labels: List<DietaryLabel>,
        val options: List<Option>
    ) : Parcelable {
        override fun describeContents() = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.run {
                // The Boolean is stored as an int, and on read any nonzero value becomes true.
                writeInt(if (isDeleted) 1 else 0)
                writeLong(id)
                writeLong(categoryId)
                writeString(name)
                writeString(description)
                // BigDecimal is Serializable, so both its digits and its scale survive the round
                // trip; the creator casts the deserialized object back to BigDecimal.
                writeSerializable(price)
                writeInt(stock)

                if (orderPosition != null) {
                    writeInt(1)
                    writeInt(orderPosition)

                } else {
                    writeInt(0)
                }

                writeInt(labels.size)
                // Labels are written by enum constant name. Renaming or removing a DietaryLabel
                // constant makes valueOf throw IllegalArgumentException when it reads a parcel
                // that holds the old name.
                labels.forEach { label ->
                    writeString(label.name)
                }

                writeInt(options.size)
                options.forEach { it.writeToParcel(this, 0) }
            }
        }

        class ItemCreator : Parcelable.Creator<Menu2.Item> {
            override fun createFromParcel(parcel: Parcel) = parcel.run {
                // Reads mirror writeToParcel: deleted flag, ids, name, description, price, stock,
                // order position, then labels. Each option is handed to Option.CREATOR, which
                // reads its own nested option items before the next option begins.
                Menu2.Item(readInt() != 0, readLong(), readLong(), readString()!!, readString()!!,
                    readSerializable() as BigDecimal, readInt(), if (readInt() != 0) readInt() else null,
                    readInt().let { size ->
                        ArrayList<Menu2.DietaryLabel>(size).apply { repeat(size) { add(Menu2.DietaryLabel.valueOf(readString()!!)) } }
                    },
                    readInt().let { size -> ArrayList<Menu2.Option>(size).apply { repeat(size) { add(Menu2.Option.CREATOR.createFromParcel(this@run)) } } }
                )
            }

            override fun newArray(size: Int) = arrayOfNulls<Menu2.Item?>(size)
        }

        companion object {
            @JvmField
            val CREATOR = ItemCreator()
        }
    }

    data class Option(
        val id: Long,
        val itemId: Long,
        val name: String,
        val minChoices: Int,
        val maxChoices: Int,
        val orderPosition: Int?,
        val items: List<OptionItem>
    ) : Parcelable {
        data class OptionItem(
            val id: Long,
            val optionId: Long,
            val name: String,
            val price: BigDecimal,
            val orderPosition: Int?,
            val labels: List<DietaryLabel>
        ) : Parcelable {
            override fun describeContents() = 0

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.run {
                    writeLong(id)
                    writeLong(optionId)
                    writeString(name)
                    writeSerializable(price)

                    if (orderPosition != null) {
                        writeInt(1)
                        writeInt(orderPosition)

                    } else {
                        writeInt(0)
                    }

                    writeInt(labels.size)
                    labels.forEach { label ->
                        writeString(label.name)
                    }
                }
            }

            class OptionItemCreator : Parcelable.Creator<Menu2.Option.OptionItem> {
                override fun createFromParcel(parcel: Parcel) = parcel.run {
                    // Option items carry no deleted flag or stock, so this read order differs from
                    // Menu2.Item's, and the two creators are not interchangeable.
                    Menu2.Option.OptionItem(readLong(), readLong(), readString()!!,
                        readSerializable() as BigDecimal, if (readInt() != 0) readInt() else null, readInt().let {size
                        ->
                            ArrayList<Menu2.DietaryLabel>(size).apply { repeat(size) { add(Menu2.DietaryLabel.valueOf(readString()!!)) } }
                        }
                    )
                }

                override fun newArray(size: Int) = arrayOfNulls<Menu2.Option.OptionItem?>(size)
            }

            companion object {
                @JvmField
                val CREATOR = OptionItemCreator()
            }
        }

        override fun describeContents() = 0

        /**
         * Option writes minChoices and maxChoices as two plain ints between name and the
         * order-position flag, and OptionCreator reads them from that same position.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.run {
                writeLong(id)
                writeLong(itemId)
                writeString(name)
                writeInt(minChoices)
                writeInt(maxChoices)

                if (orderPosition != null) {
                    writeInt(1)
                    writeInt(orderPosition)

                } else {
                    writeInt(0)
                }

                writeInt(items.size)
                items.forEach { it.writeToParcel(this, 0) }
            }
        }

        class OptionCreator : Parcelable.Creator<Menu2.Option> {
            override fun createFromParcel(parcel: Parcel) = parcel.run {
                Menu2.Option(readLong(), readLong(), readString()!!, readInt(), readInt(),
                    if (readInt() != 0) readInt() else null, readInt().let { size ->
                        ArrayList<Menu2.Option.OptionItem>(size).apply { repeat(size) { add(Menu2.Option.OptionItem.CREATOR.createFromParcel(this@run)) } }
                    })
            }

            override fun newArray(size: Int) = arrayOfNulls<Menu2.Option?>(size)
        }

        companion object {
            @JvmField
            val CREATOR = OptionCreator()
        }
    }

    /**
     * The constant names are the parcel encoding used for the labels of both Item and OptionItem,
     * so their spelling is part of the serialized format.
     */
    enum class DietaryLabel {
        VEGAN, VEGETARIAN, SPICY, HALAL, KOSHER,
        CONTAINS_CELERY, CONTAINS_GLUTEN, CONTAINS_CRUSTACEANS,
        CONTAINS_EGGS, CONTAINS_FISH, CONTAINS_LUPIN, CONTAINS_MILK,
        CONTAINS_MOLLUSCS, CONTAINS_MUSTARD, CONTAINS_NUTS,
        CONTAINS_SESAME_SEEDS, CONTAINS_SOYA, CONTAINS_SULPHUR_DIOXIDE
    }

    override fun describeContents() = 0

    /**
     * Writes id, then the timestamp, then the category count and each category in list order.
     * MenuCreator reads them back the same way, so categories keep their order after the round
     * trip.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.run {
        writeLong(id)
        // The ZonedDateTime value is written with writeSerializable and cast back on read, so ZonedDateTime has to stay
        // Serializable.
        writeSerializable(lastModified)

        writeInt(categories.size)
        categories.forEach { category ->
            category.writeToParcel(this, 0);
        }
    }

    class MenuCreator : Parcelable.Creator<Menu2> {
        override fun createFromParcel(parcel: Parcel) = parcel.run {
            Menu2(
                readLong(),
                readSerializable() as ZonedDateTime,
                readInt().let { size -> ArrayList<Category>(size).apply { repeat(size) { add(Category.CREATOR.createFromParcel(this@run)) } } }
            )

        }

        /**
         * Only allocates a null-filled array of the requested size, which the framework then
         * fills.
         */
        override fun newArray(size: Int) = arrayOfNulls<Menu2?>(size)
    }

    companion object {
        @JvmField
        val CREATOR = MenuCreator()
    }

}
