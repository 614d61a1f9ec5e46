/*
 * Adds an injected ViewModel on top of the login check and view binding of DaggerVbBaseActivity.
 */
package com.melmenex.android.melmenex.common.baseclass

import android.os.Bundle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import com.melmenex.android.melmenex.di.ViewModelFactory
import javax.inject.Inject
import kotlin.reflect.KClass

abstract class DaggerVmVbBaseActivity<VM: ViewModel, VB: ViewBinding>(private val viewModelClass: KClass<VM>): DaggerVbBaseActivity<VB>() {

    @Inject
    lateinit var viewModelFactory: ViewModelFactory<VM>
    lateinit var mViewModel: VM

    override fun onCreate(savedInstanceState: Bundle?) {
        // The binding is already set when this returns; mViewModel is only usable after the next
        // line.
        super.onCreate(savedInstanceState)

        mViewModel = ViewModelProvider(this, viewModelFactory).get(viewModelClass.java)

    }
}
