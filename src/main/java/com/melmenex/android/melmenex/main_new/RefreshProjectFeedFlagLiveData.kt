/*
 * Returns a new MutableLiveData of Boolean, holding no value yet, on each call.
 */
package com.melmenex.android.melmenex.main_new

import androidx.lifecycle.MutableLiveData


object RefreshProjectFeedFlagLiveData : Function0<MutableLiveData<Boolean>> {
    override fun invoke() = MutableLiveData<Boolean>()
}
