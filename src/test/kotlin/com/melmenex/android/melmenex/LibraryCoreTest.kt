package com.melmenex.android.melmenex

import android.content.Context
import com.apptimize.Apptimize
import com.apptimize.`Apptimize$14`
import com.apptimize.`Apptimize$16`
import com.apptimize.ApptimizeOptions
import com.apptimize.ApptimizeVar
import com.mux.stats.sdk.core.MuxStats
import com.mux.stats.sdk.core.event.Event
import com.mux.stats.sdk.core.event.ListenerIdHolder
import com.mux.stats.sdk.core.event.ViewMetricEvent
import com.mux.stats.sdk.core.event.playback.PlaybackEvent
import com.mux.stats.sdk.core.model.CustomerPlayerData
import com.mux.stats.sdk.core.model.CustomerVideoData
import com.mux.stats.sdk.core.model.ErrorData
import com.mux.stats.sdk.core.model.EventData
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The first commit's Apptimize set-up classes and Mux event dispatch, run. */
@RunWith(RobolectricTestRunner::class)
class LibraryCoreTest {
    @Test
    fun apptimizeSetupRunsThroughItsClassesAndVariablesKeepTheirDefaults() {
        val context = RuntimeEnvironment.getApplication()
        Apptimize.setup(context, "test-app-key")

        // Apptimize$38$1 installed the running instance and stored the app key at its end;
        // its two listeners (Apptimize$38$1$1 and $2) reported set-up end and processed experiments.
        assertNotNull(Apptimize.f())
        assertEquals("test-app-key", context.getSharedPreferences("apptimize_storage", Context.MODE_PRIVATE)
            .getString("LocalAttribute/app_key", null))
        assertTrue(Apptimize.isReady())

        assertEquals(false, ApptimizeVar.createBoolean("enableDailyStreak", false).value())
        assertEquals(emptyList<String>(), ApptimizeVar.createListOfStrings("dailyStreakMessageList", listOf()).value())
        assertEquals("plain", `Apptimize$14`("plain", "headline", ApptimizeOptions()).a())
        assertEquals(3, `Apptimize$16`(3, "rows", ApptimizeOptions()).a())
    }

    @Test
    fun muxEventsGoThroughTheTrackersToTheListener() {
        val stats = MuxStats("test", CustomerPlayerData(), CustomerVideoData())
        val received = mutableListOf<Event>()
        stats.output.addListener(object : ListenerIdHolder() {
            override fun onEvent(event: Event) {
                received += event
            }
        })

        for ((type, time) in listOf("play" to 1000L, "playing" to 1500L)) {
            stats.dispatch(PlaybackEvent(type, ErrorData()).apply { setFlow(EventData().apply { setTimestamp(time) }) })
        }

        // HeartbeatDispatcher numbers each event; PlayTimeTracker reports 500 ms from play to
        // playing. Internal events stay inside; only these view metrics reach the listener.
        val flows = received.map { (it as ViewMetricEvent).viewData.flow.json }
        assertEquals(listOf("1", "2"), flows.filter { it.has("sequence_number") }.map { it.getString("sequence_number") })
        assertEquals("500", flows.single { it.has("xtitofifr") }.getString("xtitofifr"))
    }
}
