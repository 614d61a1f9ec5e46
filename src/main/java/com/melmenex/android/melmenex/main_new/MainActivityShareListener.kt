package com.melmenex.android.melmenex.main_new

import android.view.View
import com.melmenex.android.melmenex.tagshow.TagShowActivity

/**
 * Share button of the tag screen: shares the tag as its hashtag text.
 */
class MainActivityShareListener(private val activity: TagShowActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.shareTag("#${activity.intent.getStringExtra("EXTRA_TAG_NAME").orEmpty()}")
    }
}
