/*
 * Base for contribution screens: the base class supplies the ContributionViewModel, and once the
 * activity exists an InlinePlayerViewModel scoped to the host activity is fetched through an
 * injected factory, so fragments under the same activity share one player model.
 */
package com.melmenex.android.melmenex.contribution

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import com.melmenex.android.melmenex.common.baseclass.DaggerVmVbBaseFragment
import com.melmenex.android.melmenex.common.recyclerview.InlinePlayerViewModel
import com.melmenex.android.melmenex.di.ViewModelFactory
import javax.inject.Inject

abstract class ContributionFragment<VB : ViewBinding>(): DaggerVmVbBaseFragment<ContributionViewModel, VB>(ContributionViewModel::class) {
    @Inject
    lateinit var inlinePlayerViewModelFactory: ViewModelFactory<InlinePlayerViewModel>
    lateinit var mInlinePlayerViewModel: InlinePlayerViewModel

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // When the fragment has no activity the player model stays unset, and reading the lateinit
        // property then throws.
        activity?.let {
            mInlinePlayerViewModel = ViewModelProvider(it, inlinePlayerViewModelFactory)
                .get(InlinePlayerViewModel::class.java)
        }

    }
}
