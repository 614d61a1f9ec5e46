/*
 * Gives a DaggerVmVbBaseFragment the title that TabAdapter shows as its page title.
 */
package com.melmenex.android.melmenex.common.baseclass

import androidx.lifecycle.ViewModel
import androidx.viewbinding.ViewBinding
import kotlin.reflect.KClass

abstract class TabFragment<VM : ViewModel, VB : ViewBinding>(viewModel : KClass<VM>)
    : DaggerVmVbBaseFragment<VM,VB>(viewModel) {
    abstract val title: String
}
