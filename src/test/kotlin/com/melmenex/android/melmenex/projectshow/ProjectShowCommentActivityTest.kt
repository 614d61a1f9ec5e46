/*
 * Exercises the project comment screen under Robolectric, with StandInServer started before and
 * stopped after every test. Each test logs in, gets its launch intent by tapping the comments chip
 * through fromProjectPage, then builds the activity and polls with waitFor until the adapter or
 * the server reaches the expected state. Server state is read back through the record interactor,
 * so a tap counts only once the server reports it, not just when the view changes.
 */
package com.melmenex.android.melmenex.projectshow

import android.view.View
import android.view.inputmethod.EditorInfo
import com.melmenex.android.melmenex.AppTestSupport
import com.melmenex.android.melmenex.AppTestSupport.waitFor
import com.melmenex.android.melmenex.common.recyclerview.viewholder.CommentViewHolder
import com.melmenex.android.melmenex.main_new.MainActivity
import com.melmenex.android.melmenex.getPreferences
import com.melmenex.android.domain.entity.RequestComment
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stub.server.StandInServer

@RunWith(RobolectricTestRunner::class)
class ProjectShowCommentActivityTest {
    /**
     * A getter, so every use asks the app component's provider again rather than keeping one
     * interactor from before logIn.
     */
    private val records get() = AppTestSupport.app.appComponent.recordInteractorProvider.get()
    /**
     * Reads the comments of record 10 from the server; orEmpty turns a null reply into an empty
     * list so callers can use single or any.
     */
    private fun serverComments() = runBlocking { records.getComments(10, null, null, null) }.orEmpty()

    @Before
    fun setUp() = StandInServer.start()

    @After
    fun tearDown() = StandInServer.stop()

    @Test
    fun commentsAreHeartedAndAMentionIsPosted() {
        AppTestSupport.logIn("theo", "theo-pass-2")
        val intent = fromProjectPage { it.binding.chipComments.performClick() }
        val activity = Robolectric.buildActivity(ProjectShowCommentActivity::class.java, intent).setup().get()
        val list = activity.binding.rvComments
        // Both conditions are needed: the count says the one comment arrived, and the holder check
        // makes sure the row is laid out before the cast below.
        waitFor { activity.rvAdapter.itemCount == 1 && list.findViewHolderForAdapterPosition(0) != null }
        val comment = list.findViewHolderForAdapterPosition(0) as CommentViewHolder
        (comment.binding.chipHeart as View).performClick()
        // single() also demands that the server still holds exactly one comment.
        waitFor { serverComments().single().hearted }

        activity.binding.editPostComment.setText("@maya count me in")
        activity.binding.editPostComment.onEditorAction(EditorInfo.IME_ACTION_SEND)
        // The posted comment shows up as a second row.
        waitFor { activity.rvAdapter.itemCount == 2 }
        assertTrue(serverComments().any { "@maya count me in" in it.body })

        runBlocking { records.postComment(10, RequestComment(body = "A third voice")) }
        // No pull gesture is simulated; the private listener is read by reflection and called
        // directly, as a swipe would.
        val pull = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
        (pull.get(activity.binding.refreshLayout) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        // The comment posted straight to the server on record 10 appears only after the refresh
        // reloads the list.
        waitFor { activity.rvAdapter.itemCount == 3 }
    }

    @Test
    fun loggedOutTheScreenRestartsFromTheMainScreen() {
        AppTestSupport.logIn("theo", "theo-pass-2")
        val intent = fromProjectPage { it.binding.chipComments.performClick() }
        // Preferences are cleared after the intent is made but before launch, so the screen starts
        // with no saved login.
        AppTestSupport.app.getPreferences().edit().clear().commit()
        val activity = Robolectric.buildActivity(ProjectShowCommentActivity::class.java, intent).setup().get()
        assertEquals(MainActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        assertTrue(activity.isFinishing)
    }
}
