/*
 * Supplies a new, empty MutableLiveData for a nullable RecordChallenge on each call, so callers
 * never share an instance through it.
 */
package com.melmenex.android.melmenex.main_new

import androidx.lifecycle.MutableLiveData
import com.melmenex.android.domain.entity.RecordChallenge


object ProjectOpenChallengeByInterestLiveData : Function0<MutableLiveData<RecordChallenge?>> {
    override fun invoke() = MutableLiveData<RecordChallenge?>()
}
