package com.melmenex.android.melmenex.common

import android.widget.TextView

/**
 * Text setters the content holders share.
 */
object AudioContentHelperTexts {
    /**
     * Shows text in the view. A null text is refused with nullMessage, as the holders ask.
     */
    @JvmStatic
    fun setSpannedText(text: CharSequence?, nullMessage: String, view: TextView) {
        view.text = text ?: throw NullPointerException(nullMessage)
    }
}
