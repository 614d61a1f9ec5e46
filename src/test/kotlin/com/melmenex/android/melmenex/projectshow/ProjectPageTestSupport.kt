package com.melmenex.android.melmenex.projectshow

import android.content.Intent
import com.melmenex.android.melmenex.AppTestSupport
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** The intent a tap on Night City's project page starts, as the page builds it. */
fun fromProjectPage(tap: (ProjectShowActivity) -> Unit): Intent {
    val page = Robolectric.buildActivity(ProjectShowActivity::class.java, ProjectShowActivity.getNewIntent(AppTestSupport.app, 10))
        .setup().get()
    tap(page)
    return shadowOf(page).nextStartedActivity
}
