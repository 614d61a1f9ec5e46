/*
 * A Dispatcher answers each request from a mutable map keyed by path, so a test can replace a
 * route partway through, and any path without a route gets a 404. Each test checks a rule the
 * interactors apply on top of the repositories: the required order of onboarding steps, falling
 * back to a default value when a call fails, and the paging of the discover feed.
 */
package com.melmenex.android.domain.usecase

import androidx.room.Room
import com.melmenex.android.data.RetrofitFactory
import com.melmenex.android.data.db.MelmenexDatabase
import com.melmenex.android.data.repository.RecordRepositoryImp
import com.melmenex.android.data.repository.TagsRepositoryImp
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The rules the interactors add on top of the repositories. */
@RunWith(RobolectricTestRunner::class)
class InteractorRulesTest {
    private val server = MockWebServer()
    private val routes = mutableMapOf<String, MockResponse>()
    private val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), MelmenexDatabase::class.java)
        .build()

    /**
     * The init block runs in textual order, before the initializer of api below, so the dispatcher
     * is set and the server started before server.url is read.
     */
    init {
        server.dispatcher = object : Dispatcher() {
            // The key is the path without the API prefix but with any query string. For example,
            // "/api/mobile/v1/tags/3/preview" looks up "tags/3/preview".
            override fun dispatch(request: RecordedRequest) =
                routes[request.path!!.removePrefix("/api/mobile/v1/")] ?: MockResponse().setResponseCode(404)
        }
        server.start()
    }

    private val api = RetrofitFactory.getMelmenexApi(server.url("/api/mobile/v1/").toString(), null)
    private val records = RecordInteractor(RecordRepositoryImp(api, db))

    @After
    fun tearDown() {
        server.shutdown()
        db.close()
    }

    private fun route(path: String, json: String, code: Int = 200) {
        routes[path] = MockResponse().setResponseCode(code).setBody(json)
    }

    @Test
    fun onboardingStepsAreKeptOnlyAsWritingPhotographyAndVoiceActingInThatOrder() = runBlocking {
        route("onboarding_steps", """{"items":[{"step_id":1,"interest":"Writing"},{"step_id":2,"interest":"Photography"},
            {"step_id":3,"interest":"Voice Acting"}]}""")
        // The steps come back in Writing, Photography, Voice Acting order, so all three are kept.
        assertEquals(listOf(1, 2, 3), records.getOnboardingSteps().map { it.step_id })
        route("onboarding_steps", """{"items":[{"step_id":2,"interest":"Photography"},{"step_id":1,"interest":"Writing"},
            {"step_id":3,"interest":"Voice Acting"}]}""")
        // The same three steps in a different order produce an empty list, not a reordered one.
        assertEquals(0, records.getOnboardingSteps().size)
    }

    @Test
    fun aFailedCallFallsBackToTheInteractorsErrorValue() = runBlocking {
        route("records/4", "{}", 500)
        // A 500 reply makes getRecord return null instead of throwing.
        assertNull(records.getRecord(4))
        // A failed contributions call likewise produces an empty list.
        assertEquals(0, records.getChallengeContributions(4, 1, null).size)
    }

    @Test
    fun theDiscoverFeedShowsFiveTagsAPageAndDropsATagWhosePreviewFails() = runBlocking {
        // There are twelve tags, and each preview's open_project_count equals its tag id, so the
        // counts show which preview came back with which tag.
        route("tags/feed", """{"tags":[${(1..12).joinToString(",") { """{"id":$it,"name":"tag$it"}""" }}]}""")
        (1..12).forEach { route("tags/$it/preview", """{"open_project_count":$it}""") }
        // This overrides tag 8's preview with a 500 reply.
        route("tags/8/preview", "{}", 500)
        val tags = TagsInteractor(TagsRepositoryImp(api))

        val page2 = tags.getDiscoverFeed(2)
        // With five tags a page, page 2 covers ids 6 to 10. Tag 8 is dropped because its preview
        // failed, which leaves four entries.
        assertEquals(listOf(6, 7, 9, 10), page2.map { it.tag.id })
        assertEquals(listOf(6, 7, 9, 10), page2.map { it.tag_preview.open_project_count })
        assertEquals(listOf(11, 12), tags.getDiscoverFeed(3).map { it.tag.id })
        // Page 3 holds the last two tags, so page 4 starts beyond the twelve and comes back empty.
        assertEquals(0, tags.getDiscoverFeed(4).size)
    }
}
