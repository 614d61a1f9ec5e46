/*
 * Shows the title and body of the current tag's production as rendered HTML in the overview
 * dialog's expanded area. Both strings are parsed the same way, with the API level choosing
 * between the flagged and the one-argument fromHtml forms. The view model value is read once when
 * the activity is created, so nothing is shown if the tag or its production is null then.
 */
package com.melmenex.android.melmenex.tagshow

import android.os.Build
import android.os.Bundle
import android.text.Html
import android.text.Spanned
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.viewbinding.ViewBinding

import com.melmenex.android.melmenex.common.baseclass.DaggerVmVbBaseFragment
import com.melmenex.android.melmenex.databinding.FragmentQuickviewExpandedTextBinding

class ProductionTagOverviewResourceFragmentText : DaggerVmVbBaseFragment<TagShowViewModel, FragmentQuickviewExpandedTextBinding>(
    TagShowViewModel::class
){

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentQuickviewExpandedTextBinding {
        return FragmentQuickviewExpandedTextBinding.inflate(inflater, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val tag =  mViewModel.tag.value
        tag?.let { it ->
            it.production?.let { production ->
                with(mBinding!!) {
                    // Example: a title "Tom &amp; Jerry" is shown as "Tom & Jerry", and markup
                    // such as <b> becomes styled spans rather than literal text.
                    val titleText: Spanned = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        Html.fromHtml(production.title, Html.FROM_HTML_MODE_LEGACY)
                    } else {
                        Html.fromHtml(production.title)
                    }
                    tvTitle.text = titleText
                    // The body goes through the same API-level branch as the title.
                    val bodyText: Spanned = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        Html.fromHtml(production.body, Html.FROM_HTML_MODE_LEGACY)
                    } else {
                        Html.fromHtml(production.body)
                    }
                    tvBody.text = bodyText
                }
            }
        }
    }

}
