package com.melmenex.android.melmenex.projectshow

import android.content.Intent
import com.melmenex.android.melmenex.AppTestSupport
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** Night City's project page, opened as the app opens it. */
fun projectPage(): ProjectShowActivity =
    Robolectric.buildActivity(ProjectShowActivity::class.java, ProjectShowActivity.getNewIntent(AppTestSupport.app, 10))
        .setup().get()

/** The intent a tap on Night City's project page starts, as the page builds it. */
fun fromProjectPage(tap: (ProjectShowActivity) -> Unit): Intent {
    val page = projectPage()
    tap(page)
    return shadowOf(page).nextStartedActivity
}

/** Scrolls [list] to [position], lays it out large and gives the holder there. */
fun holderAt(list: androidx.recyclerview.widget.RecyclerView, position: Int): androidx.recyclerview.widget.RecyclerView.ViewHolder? {
    val exactly = android.view.View.MeasureSpec.EXACTLY
    list.scrollToPosition(position)
    list.measure(android.view.View.MeasureSpec.makeMeasureSpec(20000, exactly), android.view.View.MeasureSpec.makeMeasureSpec(20000, exactly))
    list.layout(0, 0, 20000, 20000)
    return list.findViewHolderForAdapterPosition(position)
}
