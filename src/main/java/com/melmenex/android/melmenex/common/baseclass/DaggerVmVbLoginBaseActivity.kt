/*
 * Sets up the binding and injected ViewModel for screens that must open without a login. Unlike
 * DaggerVbBaseActivity, it has no login check.
 */
package com.melmenex.android.melmenex.common.baseclass

import android.os.Bundle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import com.melmenex.android.melmenex.di.ViewModelFactory
import dagger.android.support.DaggerAppCompatActivity
import javax.inject.Inject
import kotlin.reflect.KClass

abstract class DaggerVmVbLoginBaseActivity<VM: ViewModel, VB: ViewBinding>(private val viewModelClass: KClass<VM>): DaggerAppCompatActivity() {

    @Inject
    lateinit var viewModelFactory: ViewModelFactory<VM>
    lateinit var mViewModel: VM

    lateinit var binding: VB

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = getViewBinding()
        setContentView(binding.root)

        // The content view is already set, so subclasses can bind views before observing this
        // ViewModel.
        mViewModel = ViewModelProvider(this, viewModelFactory).get(viewModelClass.java)


    }

    abstract fun getViewBinding(): VB
}
