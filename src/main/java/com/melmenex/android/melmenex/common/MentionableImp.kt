/*
 * Wraps a mention label as a spyglass Mentionable, so MentionManager can insert it into a
 * MentionsEditText as "@label". It is Parcelable by writing only the label.
 */
package com.melmenex.android.melmenex.common

import android.os.Parcel
import android.os.Parcelable

import com.linkedin.android.spyglass.mentions.Mentionable

internal class MentionableImp(
    var label: String
) : Mentionable {
    override fun getTextForDisplayMode(mode: Mentionable.MentionDisplayMode): String {
        return "@$label"
    }

    override fun getDeleteStyle(): Mentionable.MentionDeleteStyle {
        // Backspace removes the whole mention at once rather than one character at a time.
        return Mentionable.MentionDeleteStyle.FULL_DELETE
    }

    override fun getSuggestibleId(): Int {
        // The id comes from the label's hash, so two mentions with the same label share an id.
        return label.hashCode()
    }

    override fun getSuggestiblePrimaryText(): String {
        return label
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Only the label is stored, and createFromParcel reads it back as the single field.
        dest.writeString(label)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<MentionableImp> =
            object : Parcelable.Creator<MentionableImp> {
                override fun createFromParcel(source: Parcel): MentionableImp {
                    return MentionableImp(source.readString()!!)
                }

                override fun newArray(size: Int): Array<MentionableImp?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
