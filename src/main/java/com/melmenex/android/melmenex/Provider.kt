/*
 * Holds login provider details and can be sent through a Parcel using hand-written writeToParcel
 * and CREATOR code. Fields are written and read back in the same order, so adding or reordering a
 * field needs both sides changed together.
 */
package com.melmenex.android.melmenex

import android.os.Parcel
import android.os.Parcelable

data class Provider(
        val name: String = "",
        val id: String = "",
        var token: String = "",
        val secret: String = "",
        var email: String? = ""
) : Parcelable {

    /**
     * An empty name means classic login; google_oauth2 becomes google, and any other name passes
     * through unchanged.
     */
    val type: String
        get() = when (name) {
            "" -> "classic"
            "google_oauth2" -> "google"
            else -> name
        }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(name)
        writeString(id)
        writeString(token)
        writeString(secret)
        writeString(email)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Provider> = object : Parcelable.Creator<Provider> {
            // The first four reads use !! because those fields are non-null when written; only
            // email may come back null.
            override fun createFromParcel(source: Parcel): Provider =
                    Provider(
                            source.readString()!!,
                            source.readString()!!,
                            source.readString()!!,
                            source.readString()!!,
                            source.readString()
                    )

            override fun newArray(size: Int): Array<Provider?> =
                    arrayOfNulls(size)
        }
    }
}
