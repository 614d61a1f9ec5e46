/*
 * Clickable text span that runs its supplied action on tap, then redraws the tapped view.
 */
package com.melmenex.android.melmenex.signup

import android.text.style.ClickableSpan
import android.view.View

class ActionClickableSpan(private val action: () -> Unit) : ClickableSpan() {
    override fun onClick(widget: View) {
        action()
        widget.invalidate()
    }

}
