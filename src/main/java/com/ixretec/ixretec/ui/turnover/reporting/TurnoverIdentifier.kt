/*
 * Identifies a turnover report by its scheme id and period key and carries it between Android
 * components as a Parcelable. writeToParcel writes the two strings in order, and CREATOR reads
 * them back in that same order.
 */
package com.ixretec.ixretec.ui.turnover.reporting

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable

/**
 * Pointer to a Turnover Report: just the Scheme and Period identifiers.
 */
@SuppressLint("ParcelCreator")
data class TurnoverIdentifier(
    val schemeId: String,
    val periodKey: String
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(schemeId)
        dest.writeString(periodKey)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<TurnoverIdentifier> = ParcelCreator()

        private class ParcelCreator : Parcelable.Creator<TurnoverIdentifier> {
            // The read order must match the write order, and a null string here throws through !!.
            override fun createFromParcel(parcel: Parcel) = TurnoverIdentifier(
                parcel.readString()!!,
                parcel.readString()!!
            )

            override fun newArray(size: Int) = arrayOfNulls<TurnoverIdentifier>(size)
        }
    }
}
