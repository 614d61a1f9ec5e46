/*
 * RecyclerView whose horizontal fading edges are drawn out to the view's bounds, over the left and
 * right padding, rather than inside it.
 */
package com.melmenex.android.melmenex.common.customview

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView

class RecyclerViewIgnorePadding(context: Context, attrs: AttributeSet?) :
    RecyclerView(context, attrs, 0) {

    override fun getLeftPaddingOffset() = -paddingLeft

    override fun getRightPaddingOffset() = paddingRight

    override fun isPaddingOffsetRequired() = true
}
