package com.melmenex.android.melmenex.main_new

import androidx.lifecycle.MutableLiveData

import kotlin.jvm.functions.Function0

/**
 * Each invoke makes a new holder with no initial value.
 */
object RefreshProjectFeedFlagLiveData : Function0<MutableLiveData<Boolean>> {
    override fun invoke() = MutableLiveData<Boolean>()
}
