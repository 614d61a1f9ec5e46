/*
 * Gives dialog fragments a view binding and a ViewModel. The ViewModel is fetched from the host
 * activity through the injected factory, and the binding lives only between onCreateView and
 * onDestroyView.
 */
package com.melmenex.android.melmenex.common.baseclass

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import com.melmenex.android.melmenex.di.ViewModelFactory
import javax.inject.Inject
import kotlin.reflect.KClass

abstract class DaggerVmVbBaseDialogFragment<VM: ViewModel, VB: ViewBinding>(private val viewModelClass: KClass<VM>)
    : DaggerBaseDialogFragment() {

    @Inject
    lateinit var viewModelFactory: ViewModelFactory<VM>
    lateinit var mViewModel: VM

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        activity?.run {
            // The ViewModel is scoped to the host activity, so other screens that ask for the same
            // class share this instance. If activity is null, mViewModel stays uninitialized.
            mViewModel = ViewModelProvider(this, viewModelFactory).get(viewModelClass.java)
        }
    }

    /**
     * Non-null only from onCreateView until onDestroyView.
     */
    var mBinding: VB? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mBinding = getViewBinding(inflater, container)
        return mBinding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Drops the reference so the destroyed view hierarchy is not held past the view's
        // lifetime.
        mBinding = null
    }


    abstract fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): VB

}
