/*
 * Each call yields a separate MutableLiveData of Boolean with no initial value.
 */
package com.melmenex.android.melmenex.main_new

import androidx.lifecycle.MutableLiveData


object UserInfoUpdatedLiveData : Function0<MutableLiveData<Boolean>> {
    override fun invoke(): MutableLiveData<Boolean> = MutableLiveData()
}
