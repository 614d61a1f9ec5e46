/*
 * Fills one image view with the best cover URL of the current tag's production. The URL is read
 * once from the view model when the activity is created. If the tag or its production is null at
 * that point, the image is left empty.
 */
package com.melmenex.android.melmenex.tagshow

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.viewbinding.ViewBinding

import com.melmenex.android.melmenex.common.baseclass.DaggerVmVbBaseFragment
import com.melmenex.android.melmenex.databinding.FragmentQuickviewExpandedImageBinding
import com.melmenex.android.melmenex.util.glideLoad

class ProductionTagOverviewResourceFragmentImage : DaggerVmVbBaseFragment<TagShowViewModel, FragmentQuickviewExpandedImageBinding>(
        TagShowViewModel::class
){

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentQuickviewExpandedImageBinding {
        return FragmentQuickviewExpandedImageBinding.inflate(inflater, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val tag =  mViewModel.tag.value
        tag?.let { it ->
            it.production?.let { production ->
                with(mBinding!!) {
                    // mBinding!! throws a NullPointerException if the binding is null here.
                    glideLoad(imgContent, production.cover_url_best)
                }
            }
        }
    }
}
