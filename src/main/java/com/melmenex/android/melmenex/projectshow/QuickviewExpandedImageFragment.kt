/*
 * Loads the best cover of the quickview's expanded image record into the view once the activity is
 * created. A missing record, or a record of another type, leaves the image empty.
 */
package com.melmenex.android.melmenex.projectshow

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import com.melmenex.android.domain.entity.RecordImage
import com.melmenex.android.melmenex.common.baseclass.DaggerVmVbBaseFragment
import com.melmenex.android.melmenex.databinding.FragmentQuickviewExpandedImageBinding
import com.melmenex.android.melmenex.util.AppUtilityFuns
import timber.log.Timber

/**
 * Shows the expanded image record of the quickview.
 */
class QuickviewExpandedImageFragment : DaggerVmVbBaseFragment<QuickviewViewModel, FragmentQuickviewExpandedImageBinding>(QuickviewViewModel::class) {
    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentQuickviewExpandedImageBinding {
        return FragmentQuickviewExpandedImageBinding.inflate(inflater, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // The record comes from the shared view model, so this fragment shows whatever the
        // quickview expanded last.
        val record = mViewModel.currentQuickviewExpandedRecord ?: return
        if (record !is RecordImage) {
            Timber.e("Record not of type RecordImage")
            return
        }
        AppUtilityFuns.glideLoad(mBinding!!.imgContent, record.cover_url_best)
    }
}
