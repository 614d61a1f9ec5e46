/*
 * Shows the current expanded record's title and HTML body from the shared view model, then watches
 * the scroll container and signals leaving or returning to the top through the view model's
 * hide-hint flag. mIsTop remembers the last side so that each crossing is signalled once. The
 * scroll listener is added in onActivityCreated and removed when the scroll view detaches from the
 * window.
 */
package com.melmenex.android.melmenex.projectshow

import android.os.Build
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.viewbinding.ViewBinding
import com.melmenex.android.melmenex.common.baseclass.DaggerVmVbBaseFragment
import com.melmenex.android.melmenex.databinding.FragmentQuickviewExpandedTextBinding

class QuickviewExpandedTextFragment : DaggerVmVbBaseFragment<QuickviewViewModel, FragmentQuickviewExpandedTextBinding>(QuickviewViewModel::class) {
    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentQuickviewExpandedTextBinding {
        return FragmentQuickviewExpandedTextBinding.inflate(inflater, container, false)
    }

    /**
     * Starts true because the scroll view begins at the top.
     */
    private var mIsTop = true

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        (mBinding!! as FragmentQuickviewExpandedTextBinding).run {
            val currentQuickviewExpandedRecord = mViewModel.currentQuickviewExpandedRecord
            // With no record set, nothing is bound and no scroll listener is added.
            if (null == currentQuickviewExpandedRecord) return
            tvTitle.text = currentQuickviewExpandedRecord.title
            // API 24 and later use the flags overload. Older versions only have the
            // single-argument form.
            tvBody.text = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                Html.fromHtml(currentQuickviewExpandedRecord.body, Html.FROM_HTML_MODE_LEGACY)
            } else {
                Html.fromHtml(currentQuickviewExpandedRecord.body)
            }

            lytScroll.viewTreeObserver.addOnScrollChangedListener(onScrollListener)
            lytScroll.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                override fun onViewAttachedToWindow(v: View) {
                    // NO OP
                }

                override fun onViewDetachedFromWindow(v: View) {
                    lytScroll.viewTreeObserver.removeOnScrollChangedListener(onScrollListener)
                }
            })
        }
    }

    // Hides the hint label once the text is scrolled away from the top and shows it again at the top
    private val onScrollListener = ViewTreeObserver.OnScrollChangedListener {
        (mBinding!! as FragmentQuickviewExpandedTextBinding).run {
            if (lytScroll.scrollY == 0) {
                if (!mIsTop) {
                    // Each crossing is sent as a pulse: the new value is set, and the flag is
                    // reset to null straight away.
                    mViewModel.mHideHintLabelFlag.value = false
                    mViewModel.mHideHintLabelFlag.value = null
                }
                mIsTop = true
            } else {
                if (mIsTop) {
                    mViewModel.mHideHintLabelFlag.value = true
                    mViewModel.mHideHintLabelFlag.value = null
                }
                mIsTop = false
            }
        }
    }


}
