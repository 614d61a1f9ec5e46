/*
 * Pages one user's records for profile tabs. Each request passes the cursor to the
 * RecordInteractor call chosen by classId.
 */
package com.melmenex.android.melmenex.profile

import com.melmenex.android.domain.usecase.RecordInteractor
import com.melmenex.android.melmenex.common.paging.RecordDataSource
import com.melmenex.android.domain.usecase.getProjectResources

class ProfileHeartsDataSource(
    val recordInteractor: RecordInteractor,
    val userId: Int,
    val classId: Int
) : RecordDataSource() {

    // classId selects which records of the user are paged
    override suspend fun getResult(cursor: Int?) =
        when (classId) {
            // A null cursor is passed through unchanged.
            0 -> recordInteractor.getUserHeartedRecords(userId, cursor)
            1 -> recordInteractor.getChallengeResources(userId, cursor)
            2 -> recordInteractor.getUserProjects(cursor, userId)
            else ->  recordInteractor.getProjectResources(userId, cursor)
        }

}
