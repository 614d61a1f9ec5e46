package com.melmenex.android.melmenex.projectshow

import android.os.Bundle
import com.melmenex.android.melmenex.search.SearchActivityObserver
import timber.log.Timber

/**
 * Quickview of one challenge's resources. It needs a non-zero EXTRA_CHALLENGE_ID.
 */
class QuickviewChallengeActivity : QuickviewActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // 0 is the default for a missing extra, so 0 counts as absent and the activity closes.
        val initChallengeId = intent.getIntExtra("EXTRA_CHALLENGE_ID", 0)
        if (initChallengeId == 0) {
            Timber.e("Missing initialization parameters")
            finish()
            return
        }

        // Once the challenge has loaded, its resources are observed.
        mViewModel.challengeId = initChallengeId
        mViewModel.challengeRecord.observe(this, onLoadChallengeObserver)
    }

    private val onLoadChallengeObserver = SearchActivityObserver(this)
}
