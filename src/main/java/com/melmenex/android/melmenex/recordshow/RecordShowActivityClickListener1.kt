/*
 * Handles taps on a shown record's media, and classId chooses between image and video. Id 0 reads
 * the record as a RecordImage and shows its best cover URL in an expanded image dialog. Any other
 * id reads it as a RecordVideo. If processing is not finished it shows a toast; otherwise it
 * starts the video player with the HLS URL. In both branches a null record means the tap does
 * nothing.
 */
package com.melmenex.android.melmenex.recordshow

import android.content.Intent
import android.view.View
import android.widget.Toast

import com.melmenex.android.domain.entity.RecordImage
import com.melmenex.android.domain.entity.RecordVideo
import com.melmenex.android.melmenex.R
import com.melmenex.android.melmenex.common.videoplayer.VideoPlayerActivity
import com.melmenex.android.melmenex.onboarding.ExpandedImageViewFragment

class RecordShowActivityClickListener1 : View.OnClickListener {

    private var activity: RecordShowActivity? = null

    constructor(activity: RecordShowActivity, classId: Int) {
        this.activity = activity
        this.classId = classId
    }

    // Selects which click action this listener runs
    private var classId: Int = -1

    override fun onClick(v: View) {
        when (classId) {
            0 -> {
                // The nullable cast lets a null value reach the check below, but a non-null record
                // of another type makes the cast throw.
                val record = (activity!!.mViewModel as RecordShowViewModel).record.value as RecordImage?
                if (record != null) {
                    val fragment = ExpandedImageViewFragment()
                    // Only the image source is given; media path and user details are passed as
                    // null.
                    fragment.arguments = ExpandedImageViewFragment.newArgumentsInstance(source = record.cover_url_best, mediaPath = null, username = null, userProfileUrl = null)
                    fragment.show(activity!!.supportFragmentManager, "ExpandedImageViewDialog")
                }
            }
            else -> {
                val record = (activity!!.mViewModel as RecordShowViewModel).record.value as RecordVideo?
                if (record != null) {
                    // A video that is still processing only gets a short toast and no player is
                    // started.
                    if (!record.processing_finished) {
                        Toast.makeText(activity, R.string.toast_video_still_being_processed, Toast.LENGTH_SHORT).show()
                    } else {
                        val videoUrl = record.source_url.hls_url
                        val intent = Intent(activity, VideoPlayerActivity::class.java)
                        intent.putExtra("EXTRA_VIDEO_URL", videoUrl)
                        activity!!.startActivity(intent)
                    }
                }
            }
        }
    }
}
