/*
 * Stand-in for the card-reader SDK's transaction info (com/fenvevo is not in the build yet; the
 * SDK part, issue 12, writes the real one and this file goes then): what a checkout reports back
 * in its "tx-info" result extra.
 */
package com.fenvevo.merchant.Models

import android.os.Parcel
import android.os.Parcelable

class TransactionInfo(
    val transactionCode: String?,
    val merchantCode: String?,
    val currency: String,
    val entryMode: String?,
    val card: Card,
) : Parcelable {

    class Card(val last4Digits: String?, val type: String?)

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        listOf(transactionCode, merchantCode, currency, entryMode, card.last4Digits, card.type).forEach(dest::writeString)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<TransactionInfo> {
            override fun createFromParcel(parcel: Parcel) = parcel.run {
                TransactionInfo(readString(), readString(), readString()!!, readString(), Card(readString(), readString()))
            }

            override fun newArray(size: Int) = arrayOfNulls<TransactionInfo>(size)
        }
    }
}
