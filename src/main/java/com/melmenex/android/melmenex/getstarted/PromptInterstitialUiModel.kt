/*
 * Carries one prompt's screen state: its id, title, interest, counts, warmup flags, the user's own
 * contribution, and an optional LiveData stream of paged Records.
 */
package com.melmenex.android.melmenex.getstarted

import androidx.lifecycle.LiveData
import androidx.paging.PagingData

import com.melmenex.android.domain.entity.Record

class PromptInterstitialUiModel(
    var id: Int = 0,
    type: String = "",
    var title: String = "",
    var interest: String = "",
    val contributions_count: Int = 0,
    val warmup_completed: Boolean = false,
    val warmup_contribution_id: Int = 0,
    var userContribution: Record? = null,
    var challengeResourceLiveData: LiveData<PagingData<Record>>? = null
)
