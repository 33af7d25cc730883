/*
 * Stand-in for the card-reader SDK's transaction info (com/fenvevo is not in the build yet; the
 * SDK part, issue 12, writes the real one and this file goes then): what a checkout reports back
 * in its "tx-info" result extra, read in the SDK's parcel layout (transaction code, merchant code,
 * foreign id, amount, currency, status, entry mode, card's last four digits, card type).
 */
package com.fenvevo.merchant.Models

import android.os.Parcel
import android.os.Parcelable

class TransactionInfo private constructor(private val fields: List<String?>) : Parcelable {

    class Card(val last4Digits: String?, val type: String?)

    val transactionCode get() = fields[0]
    val merchantCode get() = fields[1]
    val currency get() = fields[4]!!
    val entryMode get() = fields[6]
    val card get() = Card(fields[7], fields[8])

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = fields.forEach(dest::writeString)

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<TransactionInfo> {
            override fun createFromParcel(parcel: Parcel) = TransactionInfo(List(9) { parcel.readString() })

            override fun newArray(size: Int) = arrayOfNulls<TransactionInfo>(size)
        }
    }
}
