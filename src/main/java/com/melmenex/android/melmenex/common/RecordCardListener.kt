package com.melmenex.android.melmenex.common

import android.content.Context

import com.melmenex.android.domain.entity.Record
import com.melmenex.android.domain.entity.RecordContribution
import com.melmenex.android.melmenex.Segment
import com.melmenex.android.melmenex.recordshow.RecordShowActivity
import com.melmenex.android.melmenex.util.AppUtilityFuns

/**
 * Every callback has a default, so implementers override only what they handle.
 */
interface RecordCardListener {
    fun onClickBookmark(item: Record) {

    }

    fun onClickHeart(item: Record) {

    }

    fun onClickRecord(context: Context, item: Record, position: Int) {
        // Only a RecordContribution opens the record screen. Other Record types are ignored.
        when (item) {
            is RecordContribution -> context.startActivity(RecordShowActivity.getNewIntent(context, item.id))
        }
    }

    /**
     * Called by a user avatar whose context implements this interface; that context opens the
     * user's profile.
     */
    fun onRecordCardUserAvatarClicked(userId: Int, screen: Segment.Screen?, area: Segment.ProjectArea?, name: String) {
        (this as? Context)?.let { AppUtilityFuns.navigateToUserProfile(it, userId, screen) }
    }
}
