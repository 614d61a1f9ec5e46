/*
 * Base for profile tabs bound to ProfileViewModel. After the activity is created, it takes
 * HeartViewModel and InlinePlayerViewModel from a provider scoped to the host activity, using the
 * injected factories. This lets every tab under that activity share the same instances.
 */
package com.melmenex.android.melmenex.profile

import android.os.Bundle

import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding

import com.melmenex.android.melmenex.common.baseclass.TabFragment
import com.melmenex.android.melmenex.common.recyclerview.InlinePlayerViewModel
import com.melmenex.android.melmenex.common.viewmodel.HeartViewModel
import com.melmenex.android.melmenex.di.ViewModelFactory

import javax.inject.Inject

abstract class ProfileTabFragment<VB : ViewBinding> : TabFragment<ProfileViewModel, VB>(ProfileViewModel::class) {

    /**
     * The factories must be injected before onActivityCreated runs, because both lookups use them.
     */
    @Inject lateinit var heartViewModelFactory: ViewModelFactory<HeartViewModel>
    lateinit var mHeartViewModel: HeartViewModel
    @Inject lateinit var inlinePlayerViewModelFactory: ViewModelFactory<InlinePlayerViewModel>
    lateinit var mInlinePlayerViewModel: InlinePlayerViewModel

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // If the fragment is not attached, it returns early. Both view models then stay
        // unassigned, and reading them later throws.
        val activity = activity ?: return

        mHeartViewModel = ViewModelProvider(activity, heartViewModelFactory).get(HeartViewModel::class.java)
        mInlinePlayerViewModel = ViewModelProvider(activity, inlinePlayerViewModelFactory).get(InlinePlayerViewModel::class.java)

    }

}//ProfileTabFragment
