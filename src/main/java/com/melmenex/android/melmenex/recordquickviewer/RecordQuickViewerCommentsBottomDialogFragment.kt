/*
 * Provides the comments bottom sheet for the record quick viewer. It sets screen to
 * RECORD_QUICKVIEWER after the base setup in super has run, and its empty theme overrides apply no
 * colours.
 */
package com.melmenex.android.melmenex.recordquickviewer

import android.os.Bundle
import com.melmenex.android.melmenex.Segment
import com.melmenex.android.melmenex.common.baseclass.CommentsBottomDialogFragment

class RecordQuickViewerCommentsBottomDialogFragment: CommentsBottomDialogFragment() {
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        screen = Segment.Screen.RECORD_QUICKVIEWER
    }

    override fun initColorTheme() {
    }

    override fun initMentionEditTextColorTheme() {
    }
}
