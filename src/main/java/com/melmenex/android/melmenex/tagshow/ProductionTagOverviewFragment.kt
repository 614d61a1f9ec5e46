/*
 * Shows a full-screen dialog about the production attached to the view model's current tag: its
 * HTML body, its cover image, and a nested container whose content is swapped between child
 * fragments. onActivityCreated fills the views once from the tag's value at that moment. It then
 * wires the close, description and cover listeners. Last, it runs the description listener so the
 * text child fragment is shown first. setExpandedFragment is the one place that swaps the nested
 * content.
 */
package com.melmenex.android.melmenex.tagshow

import android.os.Build
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding

import com.melmenex.android.melmenex.R
import com.melmenex.android.melmenex.common.baseclass.DaggerVmVbBaseDialogFragment
import com.melmenex.android.melmenex.databinding.FragmentProductionTagOverviewBinding
import com.melmenex.android.melmenex.main_new.MainActivityClickListener
import com.melmenex.android.melmenex.util.glideLoad

class ProductionTagOverviewFragment : DaggerVmVbBaseDialogFragment<TagShowViewModel, FragmentProductionTagOverviewBinding>(TagShowViewModel::class){

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentProductionTagOverviewBinding {
        return FragmentProductionTagOverviewBinding.inflate(inflater, container, false)
    }

    /**
     * The tag is read once rather than observed, so a tag that arrives later does not fill these
     * views. If the tag or its production is null, no view is filled and no listener is set, but
     * the text child fragment is still added at the end.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val tag =  mViewModel.tag.value
        tag?.let { it ->
            it.production?.let { production ->
                with(mBinding!!) {
                    // Description
                    tvDescription.text = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        Html.fromHtml(production.body, Html.FROM_HTML_MODE_LEGACY)
                    } else {
                        Html.fromHtml(production.body)
                    }
                    // Cover Image
                    glideLoad(imgCover, production.cover_url_best)
                    // Close listener
                    imgClose.setOnClickListener(onClickCloseListener)
                    // Description Click listener
                    cardDescription.setOnClickListener(onClickDescriptionListener)
                    // Cover Image Click listener
                    cardCover.setOnClickListener(onClickCoverListener)
                }
            }
        }
        // Show the description in the expanded view
        onClickDescriptionListener.onClick(mBinding!!.cardCover)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set in onCreate so the style is in place before the dialog and its window are built.
        setStyle(STYLE_NORMAL, R.style.FullscreenDialogStyle)
    }

    /**
     * Expanded View OnClick Listeners
     */
    private val onClickCloseListener = TagShowClickListener(this)
    private val onClickDescriptionListener = View.OnClickListener{
        setExpandedFragment(ProductionTagOverviewResourceFragmentText())
    }
    private val onClickCoverListener = MainActivityClickListener(this)


    /**
     * Expanded View Replacement
     */
    fun setExpandedFragment( fragment: Fragment) {
        // The child fragment manager keeps the swapped fragment inside this dialog; commit
        // schedules the replace rather than running it at once.
        childFragmentManager.beginTransaction().apply {
            replace(R.id.lytExpandedView, fragment)
            commit()
        }
    }
}
