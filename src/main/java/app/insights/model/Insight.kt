/*
 * Models order insights, holding the order count, sales and refund totals and best sellers, and
 * makes them Parcelable by hand. Each Parcelable type writes its fields in a fixed order, and its
 * creator reads them back in that same order. An Insight writes its best-seller count before the
 * items, so the reader knows how many to consume. Period nests yearly, monthly, daily and hourly
 * maps of insights but is not Parcelable itself; only its Scale enum is.
 */
package app.insights.model

import android.os.Parcel
import android.os.Parcelable
import com.brilelor.base.core.view.model.Menu2 as Menu
import java.math.BigDecimal

/**
 * The defaults make Insight() an empty insight with zero orders, zero totals and no best sellers.
 */
data class Insight(
    val numberOfOrders: Int = 0,
    val salesTotal: BigDecimal = BigDecimal.ZERO,
    val refundTotal: BigDecimal = BigDecimal.ZERO,
    val bestSellers: List<BestSeller> = listOf(),
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with (dest) {
            // The write order must match the reads in InsightCreator: orders, sales, refunds,
            // seller count, then each seller.
            writeInt(numberOfOrders)
            // BigDecimal goes through Java serialization and comes back through readSerializable
            // plus a cast.
            writeSerializable(salesTotal)
            writeSerializable(refundTotal)
            writeInt(bestSellers.size)
            bestSellers.forEach {
                // Each seller is written inline with no class marker, which is why the reader
                // calls BestSeller.CREATOR directly instead of readParcelable.
                it.writeToParcel(dest, 0)
            }
        }
    }

    data class BestSeller(
        val item: Menu.Item,
        val quantity: Int,
    ) : Parcelable {
        override fun describeContents() = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            // writeParcelable records the item's class name, so readParcelable can find its
            // creator through the class loader.
            dest.writeParcelable(item, flags)
            dest.writeInt(quantity)
        }

        companion object {
            @JvmField val CREATOR: Parcelable.Creator<BestSeller> = BestSellerCreator()
        }

        class BestSellerCreator: Parcelable.Creator<BestSeller> {
            override fun createFromParcel(parcel: Parcel): BestSeller =
                with (parcel) {
                    // The !! throws if the parcel held a null item.
                    BestSeller(
                        readParcelable(BestSeller::class.java.classLoader)!!,
                        readInt(),
                    )
                }

            override fun newArray(size: Int): Array<BestSeller?> =
                arrayOfNulls(size)
        }
    }

    data class Date(
        val year: Int = 0,
        val month: Int = 0,
        val day: Int = 0,
    ) : Parcelable {
        override fun describeContents() = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            // Written and read in year, month, day order.
            dest.writeInt(year)
            dest.writeInt(month)
            dest.writeInt(day)
        }

        companion object {
            @JvmField val CREATOR: Parcelable.Creator<Date> = DateCreator()
        }

        class DateCreator : Parcelable.Creator<Date> {
            override fun createFromParcel(parcel: Parcel): Date =
                with (parcel) {
                    Date(
                        readInt(),
                        readInt(),
                        readInt(),
                    )
                }

            override fun newArray(size: Int): Array<Date?> =
                arrayOfNulls(size)
        }
    }

    /**
     * Each level pairs a map of finer-grained entries keyed by Int with the Insight for that
     * level, from years down to hours.
     */
    data class Period(
        val years: Map<Int, Year> = mapOf(),
        val insight: Insight = Insight(),
    ) {
        enum class Scale: Parcelable {
            YEARLY,
            MONTHLY,
            DAILY;

            override fun describeContents() = 0

            override fun writeToParcel(dest: Parcel, flags: Int) {
                // Scale is parcelled by its constant name, so renaming a constant breaks reading
                // parcels written before the rename.
                dest.writeString(name)
            }

            companion object {
                @JvmField val CREATOR: Parcelable.Creator<Scale> = ScaleCreator()
            }

            class ScaleCreator : Parcelable.Creator<Scale> {
                override fun createFromParcel(parcel: Parcel): Scale =
                    with (parcel) {
                        // Throws if the string is null, and valueOf throws for a name that matches
                        // no constant.
                        valueOf(readString()!!)
                    }

                override fun newArray(size: Int): Array<Scale?> =
                    arrayOfNulls(size)
            }
        }

        data class Year(
            val months: Map<Int, Month> = mapOf(),
            val insight: Insight,
        )

        data class Month(
            val days: Map<Int, Day> = mapOf(),
            val insight: Insight,
        )

        data class Day(
            val hours: Map<Int, Hour> = mapOf(),
            val insight: Insight,
        )

        data class Hour(
            val insight: Insight,
        )
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<Insight> = InsightCreator()
    }

    class InsightCreator(): Parcelable.Creator<Insight> {
        override fun createFromParcel(parcel: Parcel): Insight =
            with (parcel) {
                val numOfOrders = readInt()
                // The cast throws if the reads are out of step with the write order and this value
                // is not a BigDecimal.
                val salesTotal = readSerializable() as BigDecimal
                val refundTotal = readSerializable() as BigDecimal
                val bestSellers = mutableListOf<BestSeller>()
                // Reads the count written before the items; a count of zero leaves the list empty.
                repeat(readInt()) {
                    bestSellers.add(BestSeller.CREATOR.createFromParcel(parcel))
                }

                Insight(
                    numOfOrders,
                    salesTotal,
                    refundTotal,
                    bestSellers,
                )
            }

        override fun newArray(size: Int): Array<Insight?> =
            arrayOfNulls(size)
    }
}
