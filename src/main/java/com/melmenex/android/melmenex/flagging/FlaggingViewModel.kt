/*
 * Holds the state of one flagging flow. It posts the flag through RecordInteractor on
 * viewModelScope and publishes the returned Int as a one-off LiveEvent.
 */
package com.melmenex.android.melmenex.flagging

import android.content.Context
import androidx.lifecycle.viewModelScope
import com.melmenex.android.domain.FlagIssueType
import com.melmenex.android.domain.FlagType
import com.melmenex.android.domain.usecase.RecordInteractor
import com.melmenex.android.melmenex.common.LiveEvent
import com.melmenex.android.melmenex.common.baseclass.BaseViewModel
import kotlinx.coroutines.launch

class FlaggingViewModel(
    context: Context,
    private val recordInteractor: RecordInteractor
) : BaseViewModel() {
    /**
     * Both properties are lazy, so mFlaggingResult is created on the first read of flaggingResult
     * regardless of declaration order.
     */
    val flaggingResult by lazy { mFlaggingResult }

    var flaggableId = 0
    lateinit var flagType: FlagType
    lateinit var issueType: FlagIssueType
    var savedBody = ""

    private val mFlaggingResult by lazy { LiveEvent<Int>() }

    fun postFlag(body: String) {
        viewModelScope.launch {
            // flagType and issueType must be set before this runs; otherwise the lateinit read
            // throws inside the coroutine.
            mFlaggingResult.value = recordInteractor.postFlag(flagType, flaggableId, body, issueType)
        }
    }
}
