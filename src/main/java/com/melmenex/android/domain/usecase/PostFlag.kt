/*
 * Submits a flag against the item with the given id, passing the flag type, free-text body and
 * issue type to the repository unchanged.
 */
package com.melmenex.android.domain.usecase

import com.melmenex.android.domain.FlagIssueType
import com.melmenex.android.domain.FlagType

class PostFlag(private val interactor: RecordInteractor,
               private val flagType: FlagType,
               private val id: Int,
               private val body: String,
               private val issueType: FlagIssueType) {
    suspend fun post() = interactor.repo.postFlag(flagType, id, body, issueType)
}
