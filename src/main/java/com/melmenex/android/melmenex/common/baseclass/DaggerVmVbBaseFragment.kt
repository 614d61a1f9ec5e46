/*
 * Gives plain fragments the same binding and ViewModel setup as the dialog base class, but it
 * fetches the ViewModel in onCreate. The ViewModel comes from the host activity's store through
 * the injected factory. The binding is created in onCreateView and cleared in onDestroyView.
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
import dagger.android.support.DaggerFragment
import javax.inject.Inject
import kotlin.reflect.KClass

abstract class DaggerVmVbBaseFragment<VM : ViewModel, VB : ViewBinding>(private val viewModelClass: KClass<VM>) : DaggerFragment() {

    @Inject
    lateinit var viewModelFactory: ViewModelFactory<VM>
    lateinit var mViewModel: VM

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        activity?.run {
            // Scoping to the activity shares one ViewModel with the activity and its other
            // fragments. A null activity leaves mViewModel uninitialized, so reading it would
            // throw.
            mViewModel = ViewModelProvider(this, viewModelFactory).get(viewModelClass.java)
        }
    }

    /**
     * Valid only while the fragment's view exists; reading it with !! outside that window throws.
     */
    var mBinding: VB? = null


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mBinding = getViewBinding(inflater, container)
        return mBinding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()

        mBinding = null
    }

    abstract fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): VB
}
