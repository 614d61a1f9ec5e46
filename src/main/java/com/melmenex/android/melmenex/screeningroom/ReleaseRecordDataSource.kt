/*
 * Pages through a release's contributions by passing the release id, the screening room token and
 * the requested page to the interactor.
 */
package com.melmenex.android.melmenex.screeningroom

import com.melmenex.android.domain.entity.ReleaseRecord
import com.melmenex.android.domain.usecase.HitplayReleaseInteractor
import com.melmenex.android.melmenex.common.paging.BaseDataSource

/**
 * Pages through the contributions a release was made from.
 */
class ReleaseRecordDataSource(
    private val releaseInteractor: HitplayReleaseInteractor,
    private val releaseId: Int
) : BaseDataSource<ReleaseRecord>() {

    /**
     * The page is passed through unchanged, null included.
     */
    override suspend fun getResult(page: Int?): List<ReleaseRecord> =
        releaseInteractor.getReleaseRecords(releaseId, ScreeningRoomShowViewModel.SCREENROOM_TOKEN, page)
}
