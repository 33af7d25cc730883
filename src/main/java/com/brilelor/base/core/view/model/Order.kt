package com.brilelor.base.core.view.model

import android.os.Parcel
import android.os.Parcelable
import app.format.generateId
import com.brilelor.base.core.view.model.Settings.BusinessSettings.PaymentType
import java.math.BigDecimal
import java.util.Currency
import org.threeten.bp.ZonedDateTime

/**
 * One order: what was ordered (basket), where it is on the board (status and the time it entered
 * each status) and how it was paid (transactions). Every parameter has a default, so Order() is an
 * empty CREATED order with a new id.
 *
 * modifiedByCloud is not stored in the database; it only travels with the order in memory and in
 * parcels, to tell a status change made on another device from one made here.
 */
data class Order(
    val id: Long = generateId(),
    val displayId: String = "",
    val externalId: String? = null,
    val type: OrderType = OrderType.EAT_IN_ORDER,
    val status: OrderStatus = OrderStatus.CREATED,
    val notes: String? = null,
    val timestamps: Timestamps = Timestamps(),
    val basket: Basket = Basket(),
    val transactions: Set<Transaction> = emptySet(),
    val modifiedByCloud: Boolean = false,
) : Parcelable {

    /**
     * Statuses are parcelled by name and read back with valueOf, so renaming a constant makes
     * older parcels throw on read.
     */
    enum class OrderStatus {
        CREATED, MAKE, COLLECT, DONE, DELETED
    }

    /**
     * Stored by name, so renaming a constant makes stored orders unreadable; reordering is safe.
     */
    enum class OrderType {
        EAT_IN_ORDER, EAT_IN_TABLE, TAKE_AWAY,
        JALRAVO_PICK_UP, JALRAVO_DELIVERY, JALRAVO_CANCEL,
        UBER_EATS_PICK_UP, UBER_EATS_DELIVERY,
        JUST_EAT_PICK_UP, JUST_EAT_DELIVERY
    }

    /**
     * The time the order was last changed, was created, and entered each status. Null until it
     * happens.
     */
    data class Timestamps(
        val updated: ZonedDateTime? = null,
        val created: ZonedDateTime? = null,
        val make: ZonedDateTime? = null,
        val collect: ZonedDateTime? = null,
        val done: ZonedDateTime? = null,
        val deleted: ZonedDateTime? = null,
    ) : Parcelable {

        /**
         * These return make, collect and done under the names the screens read.
         */
        val makeTime: ZonedDateTime? get() = make
        val collectTime: ZonedDateTime? get() = collect
        val doneTime: ZonedDateTime? get() = done

        override fun describeContents() = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            // writeSerializable writes null as null, so each value needs no presence flag.
            dest.writeSerializable(updated)
            dest.writeSerializable(created)
            dest.writeSerializable(make)
            dest.writeSerializable(collect)
            dest.writeSerializable(done)
            dest.writeSerializable(deleted)
        }

        class TimestampsCreator : Parcelable.Creator<Timestamps> {
            override fun createFromParcel(parcel: Parcel): Timestamps = parcel.run {
                // Same order as writeToParcel: updated, created, make, collect, done, deleted.
                Timestamps(
                    readSerializable() as ZonedDateTime?,
                    readSerializable() as ZonedDateTime?,
                    readSerializable() as ZonedDateTime?,
                    readSerializable() as ZonedDateTime?,
                    readSerializable() as ZonedDateTime?,
                    readSerializable() as ZonedDateTime?,
                )
            }

            override fun newArray(size: Int) = arrayOfNulls<Timestamps?>(size)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Timestamps> = TimestampsCreator()
        }
    }

    /**
     * One payment. paid is what was taken, refunded what has been given back of it so far
     * (timestampRefunded is the time of the last refund).
     */
    data class Transaction(
        val id: Long,
        val timestampPaid: ZonedDateTime,
        val timestampRefunded: ZonedDateTime? = null,
        val currency: Currency,
        val type: PaymentType,
        val paid: BigDecimal,
        val refunded: BigDecimal = BigDecimal.ZERO,
        val cardInfo: CardInfo? = null,
    ) : Parcelable {

        /**
         * What the card reader reported for a card payment. transactionCode is what a refund is
         * asked for with.
         */
        data class CardInfo(
            val transactionCode: String? = null,
            val merchantCode: String? = null,
            val cardLastFourDigits: String? = null,
            val cardType: String? = null,
            val entryMode: String? = null,
        ) : Parcelable {
            override fun describeContents() = 0

            override fun writeToParcel(dest: Parcel, flags: Int) {
                dest.writeString(transactionCode)
                dest.writeString(merchantCode)
                dest.writeString(cardLastFourDigits)
                dest.writeString(cardType)
                dest.writeString(entryMode)
            }

            class CardInfoCreator : Parcelable.Creator<CardInfo> {
                override fun createFromParcel(parcel: Parcel): CardInfo = parcel.run {
                    // The reads follow the write order. A string written as null reads back as
                    // null, so every field may be null.
                    CardInfo(readString(), readString(), readString(), readString(), readString())
                }

                override fun newArray(size: Int) = arrayOfNulls<CardInfo?>(size)
            }

            companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<CardInfo> = CardInfoCreator()
            }
        }

        /** One unit of a basket line that a payment is for, when items are paid for one by one. */
        data class Item(val lineId: Long, val text: String, val cost: BigDecimal)

        /** The entry mode the card reader names a tap payment with. */
        val contactless: Boolean get() = cardInfo?.entryMode.equals(CONTACTLESS_ENTRY_MODE, ignoreCase = true)

        /** True once everything paid has been given back. */
        val isRefunded: Boolean get() = refunded >= paid

        // The names the screens read these values by.
        val transactionPrimaryKey: Long get() = id
        val createdAt: ZonedDateTime get() = timestampPaid
        val updatedAt: ZonedDateTime? get() = timestampRefunded
        val paymentType: PaymentType get() = type
        val card: CardInfo? get() = cardInfo
        val paidAmount: BigDecimal get() = paid
        val amount: BigDecimal get() = paid
        val total: BigDecimal get() = paid
        val refundAmount: BigDecimal get() = refunded

        override fun describeContents() = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeLong(id)
            dest.writeSerializable(timestampPaid)
            dest.writeSerializable(timestampRefunded)
            // The currency goes by its ISO code, and Currency.getInstance on read throws for an
            // unknown code.
            dest.writeString(currency.currencyCode)
            // The payment type goes by name, so renaming a PaymentType constant makes older
            // parcels throw on read.
            dest.writeString(type.name)
            dest.writeSerializable(paid)
            dest.writeSerializable(refunded)
            // Presence flag first, then the card details when there are some.
            if (cardInfo != null) {
                dest.writeInt(1)
                // The card details are written inline with no length prefix, so the creator must
                // call the CardInfo creator at exactly this point.
                cardInfo.writeToParcel(dest, 0)
            } else {
                dest.writeInt(0)
            }
        }

        class TransactionCreator : Parcelable.Creator<Transaction> {
            override fun createFromParcel(parcel: Parcel): Transaction = parcel.run {
                // Arguments are evaluated left to right, in the order writeToParcel wrote them.
                Transaction(
                    readLong(),
                    readSerializable() as ZonedDateTime,
                    readSerializable() as ZonedDateTime?,
                    Currency.getInstance(readString()!!),
                    PaymentType.valueOf(readString()!!),
                    readSerializable() as BigDecimal,
                    readSerializable() as BigDecimal,
                    if (readInt() != 0) CardInfo.CREATOR.createFromParcel(this) else null,
                )
            }

            override fun newArray(size: Int) = arrayOfNulls<Transaction?>(size)
        }

        companion object {
            /**
             * The card reader's entry mode is compared with this value, ignoring case.
             */
            const val CONTACTLESS_ENTRY_MODE = "CONTACTLESS"

            @JvmField
            val CREATOR: Parcelable.Creator<Transaction> = TransactionCreator()
        }
    }

    /**
     * The basket's sums, as the totals row shows them. quantity counts units, not lines.
     */
    data class Totals(
        val subtotal: BigDecimal,
        val discount: BigDecimal,
        val tip: BigDecimal,
        val quantity: Int,
        val total: BigDecimal,
    )

    /**
     * The totals are rebuilt from the basket on every read and never stored.
     */
    val totals: Totals
        get() = Totals(basket.subtotal, basket.discount, basket.tip, basket.itemCount, basket.total)

    /** What the customer owes in all: the basket total after discount and tip. */
    val price: BigDecimal get() = basket.total

    /** What has been paid and not refunded, over all transactions. */
    val paidAmount: BigDecimal
        get() = transactions.fold(BigDecimal.ZERO) { sum, transaction -> sum + transaction.paid - transaction.refunded }

    /** What is still to pay; never below zero, so overpaying leaves nothing due. */
    val dueAmount: BigDecimal
        get() = (price - paidAmount).max(BigDecimal.ZERO)

    /**
     * An exact payment counts as paid, so a zero price with nothing paid is paid too. Example:
     * price 10.00, with one payment of 10.00 and a refund of 4.00, gives a paidAmount of 6.00, so
     * the order is not paid and dueAmount is 4.00. If 15.00 is paid against a price of 12.00,
     * dueAmount is 0.
     */
    val isPaid: Boolean get() = paidAmount >= price

    /**
     * This is true exactly when dueAmount is above zero.
     */
    val isUnpaid: Boolean get() = !isPaid

    /** True when something was paid and all of it has been refunded. */
    val isFullyRefunded: Boolean
        get() = transactions.isNotEmpty() &&
            transactions.all { it.isRefunded } &&
            transactions.any { it.paid.signum() > 0 }

    /** The refunded sum while the order is not fully refunded; zero once it is. */
    val partialRefundAmount: BigDecimal
        get() = if (isFullyRefunded) BigDecimal.ZERO else transactions.fold(BigDecimal.ZERO) { sum, it -> sum + it.refunded }

    /** The latest payment, or null when nothing was paid. */
    val transaction: Transaction? get() = transactions.maxByOrNull { it.timestampPaid }

    /**
     * Only DONE counts as completed. A DELETED order is not completed.
     */
    val isCompleted: Boolean get() = status == OrderStatus.DONE

    /**
     * An order entered without menu items (an amount only): the board shows it without item
     * details and without a running timer.
     */
    val isManual: Boolean get() = basket.items.isEmpty()

    // The names the screens read these values by.
    val orderType: OrderType get() = type
    val orderPrimaryKey: Long get() = id
    val amountToPay: BigDecimal get() = dueAmount
    val amountDue: BigDecimal get() = dueAmount
    val total: BigDecimal get() = price
    /** What was refunded over all transactions. */
    val refund: BigDecimal get() = transactions.fold(BigDecimal.ZERO) { sum, it -> sum + it.refunded }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(id)
        dest.writeString(displayId)
        // externalId and notes may be null. readString gives them back as null.
        dest.writeString(externalId)
        // Both enums go by name and are read back with valueOf, so renaming a constant makes older
        // parcels throw.
        dest.writeString(type.name)
        dest.writeString(status.name)
        dest.writeString(notes)
        // The timestamps and the basket are written inline with no length prefix, so each creator
        // must consume exactly what its writer produced, or every later field is misread.
        timestamps.writeToParcel(dest, 0)
        basket.writeToParcel(dest, 0)
        // The count comes first so the creator knows how many transactions to read.
        dest.writeInt(transactions.size)
        // Transactions are written in the set's iteration order. The creator collects them into a
        // LinkedHashSet, which keeps that order.
        transactions.forEach { it.writeToParcel(dest, 0) }
        // This is the last field, both written and read. A new field has to go in at the same
        // place in both the writer and the creator.
        dest.writeInt(if (modifiedByCloud) 1 else 0)
    }

    class OrderCreator : Parcelable.Creator<Order> {
        override fun createFromParcel(parcel: Parcel): Order = parcel.run {
            // Reads in the exact order writeToParcel writes.
            Order(
                id = readLong(),
                displayId = readString()!!,
                externalId = readString(),
                type = OrderType.valueOf(readString()!!),
                status = OrderStatus.valueOf(readString()!!),
                notes = readString(),
                timestamps = Timestamps.CREATOR.createFromParcel(this),
                basket = Basket.CREATOR.createFromParcel(this),
                transactions = readInt().let { size ->
                    LinkedHashSet<Transaction>(size).apply { repeat(size) { add(Transaction.CREATOR.createFromParcel(this@run)) } }
                },
                modifiedByCloud = readInt() != 0,
            )
        }

        override fun newArray(size: Int) = arrayOfNulls<Order?>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Order> = OrderCreator()
    }
}
