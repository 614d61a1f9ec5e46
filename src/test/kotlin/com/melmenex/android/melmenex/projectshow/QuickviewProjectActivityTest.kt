/*
 * Walks the project quick view: its resource list, the fragment shown in the expanded area for
 * each resource type, and downloading an image into a folder picked through the system
 * document-tree picker. The picker's result is fed back with receiveResult, and the test waits
 * until bytes land in the file it handed over.
 */
package com.melmenex.android.melmenex.projectshow

import android.app.Activity
import android.content.Intent
import android.net.Uri
import com.melmenex.android.melmenex.AppTestSupport
import com.melmenex.android.melmenex.AppTestSupport.waitFor
import com.melmenex.android.melmenex.R
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowActivity
import stub.server.StandInServer

@RunWith(RobolectricTestRunner::class)
class QuickviewProjectActivityTest {
    @Before
    fun setUp() {
        StandInServer.start()
        AppTestSupport.logIn("maya", "maya-pass-1")
    }

    @After
    fun tearDown() = StandInServer.stop()

    @Test
    fun resourcesExpandAndAnImageIsDownloadedToThePickedFolder() {
        val intent = fromProjectPage { it.binding.vwCover.chipDetails.performClick() }
        val activity = Robolectric.buildActivity(QuickviewProjectActivity::class.java, intent).setup().get()
        // A lambda so each call looks up whichever fragment currently fills the expanded area.
        val expanded = { activity.supportFragmentManager.findFragmentById(R.id.lytExpandedView) }
        // Three resources are listed and the first, a video, is shown expanded on launch.
        waitFor { activity.mRvAdapter.itemCount == 3 && expanded() is QuickviewExpandedVideoFragment }

        holderAt(activity.binding.rvResources, 1)!!.itemView.performClick()
        waitFor { expanded() is QuickviewExpandedTextFragment }
        val image = holderAt(activity.binding.rvResources, 2) as QuickviewResourceViewHolderImage
        image.itemView.performClick()
        waitFor { expanded() is QuickviewExpandedImageFragment }
        assertEquals("Neon street", activity.binding.tvResourceTitle.text.toString())

        image.itemView.findViewById<android.view.View>(R.id.imgDownload)!!.performClick()
        var picker: ShadowActivity.IntentForResult? = null
        waitFor {
            // Each pass takes the next started-for-result intent; a non-matching or null one
            // leaves an earlier match in place, so the picker is kept once seen.
            picker = shadowOf(activity).nextStartedActivityForResult?.takeIf { it.intent.action == Intent.ACTION_OPEN_DOCUMENT_TREE } ?: picker
            picker != null
        }
        // An empty file in the cache dir serves as the picked target; its Uri is returned as the
        // picker's data.
        val target = File(AppTestSupport.app.cacheDir, "street.png").apply { createNewFile() }
        shadowOf(activity).receiveResult(picker!!.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(target)))
        waitFor { target.length() > 0 }
        // A PNG file starts with one non-text byte followed by the letters PNG, so bytes 1 to 3
        // are compared.
        assertEquals("PNG", String(target.readBytes().copyOfRange(1, 4))) // the seed's street.png
    }
}
