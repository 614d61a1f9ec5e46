/*
 * Replies are queued on a MockWebServer in the exact order the repository makes its calls, and
 * each recorded path is URL-decoded so its query string can be compared as text. The tests cover
 * the for-you feed's two calls and how it labels interests, the database cache of interest types,
 * how postFlag turns HTTP statuses into results or exceptions, and how record filters map to query
 * names.
 */
package com.melmenex.android.data.repository

import androidx.room.Room
import com.melmenex.android.data.RetrofitFactory
import com.melmenex.android.data.db.MelmenexDatabase
import com.melmenex.android.domain.FlagIssueType
import com.melmenex.android.domain.FlagType
import com.melmenex.android.domain.ProjectFeedSortType
import com.melmenex.android.domain.ProjectFeedType
import com.melmenex.android.domain.entity.InterestType
import com.melmenex.android.domain.usecase.GetUserRecords
import com.melmenex.android.domain.usecase.RecordInteractor
import java.net.URLDecoder
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class RecordRepositoryImpTest {
    /**
     * apply starts the server as the instance is built, before the API below reads its URL.
     */
    private val server = MockWebServer().apply { start() }
    private val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), MelmenexDatabase::class.java)
        .build()
    private val repo = RecordRepositoryImp(
        RetrofitFactory.getMelmenexApi(server.url("/api/mobile/v1/").toString(), null), db)

    @After
    fun tearDown() {
        server.shutdown()
        db.close()
    }

    /**
     * The status defaults to 200; the flag test passes 422 and 500.
     */
    private fun answer(json: String, code: Int = 200) = server.enqueue(MockResponse().setResponseCode(code).setBody(json))
    /**
     * Decoding makes brackets and spaces readable, so "filter%5Btrending%5D" reads as
     * "filter[trending]".
     */
    private fun path() = URLDecoder.decode(server.takeRequest().path!!, "UTF-8")

    private val interests = """{"items":[{"id":1,"description":"Writing"},{"id":2,"description":"Filming"}]}"""

    @Test
    fun forYouFeedSendsTheFeedFiltersAndLabelsEachItemWithItsInterests() = runBlocking {
        // The interests reply is queued first because the feed fetches interests before the feed
        // itself, as the two path checks show.
        answer(interests)
        answer("""{"items":[{"challenge":{"id":5,"type":"Challenge","interest":"Filming"},
            "project":{"id":9,"cover_url":"","title":"Film","challenge_interest_types":["Writing","Writing"],
            "challenges_count":2,"project_type":"project","contributions_count":0,"hearts_count":0,"comments_count":0}}]}""")
        val items = repo.getForYouFeed(2, 10, ProjectFeedType.FOR_YOU, ProjectFeedSortType.NEW, "2", null)

        assertEquals("/api/mobile/v1/interests", path())
        // FOR_YOU adds the contributions and trending minimums, the interest "2" becomes
        // interest_type eq 2, and NEW becomes created_at DESC.
        assertEquals("/api/mobile/v1/challenges/suggested?page=2&per=10&filter[contributions][min]=1" +
            "&filter[trending][min]=1&filter[interest_type][eq]=2&sort[base]=created_at DESC", path())
        // The challenge's interest first, then the project's; a repeated project interest adds "See All".
        assertEquals(listOf(InterestType(2, "Filming"), InterestType(1, "Writing"), InterestType(0, "See All")),
            items.single().all_distinct_interests)
    }

    @Test
    fun interestTypesAreFetchedOnceAndThenReadFromTheDatabase() = runBlocking {
        answer(interests)
        assertEquals(listOf("Writing", "Filming"), repo.getInterestTypes().map { it.description })
        assertEquals(listOf("Writing", "Filming"), repo.getInterestTypes().map { it.description })
        // The second getInterestTypes is served from Room, so the server sees a single request.
        assertEquals(1, server.requestCount)
    }

    @Test
    fun flagsAnswerTheirStatusOnlyFor200And422() = runBlocking {
        answer("{}")
        assertEquals(200, repo.postFlag(FlagType.USER, 3, "spam links", FlagIssueType.SPAM))
        // The body starts with the flaggable type and id, and the flag object it holds begins with
        // a "guid" member.
        assertEquals("""{"flaggable_type":"User","flaggable_id":3,"flag":""",
            server.takeRequest().body.readUtf8().substringBefore("{\"guid\""))
        answer("{}", 422)
        // A 422 is returned as its status value rather than thrown, even with an empty
        // description.
        assertEquals(422, repo.postFlag(FlagType.USER, 3, "", FlagIssueType.SPAM))
        answer("{}", 500)
        // assertThrows takes a plain lambda, so the suspend call is wrapped in its own
        // runBlocking.
        assertThrows(Exception::class.java) { runBlocking { repo.postFlag(FlagType.USER, 3, "x", FlagIssueType.TOS) } }
        // Unit makes the outer runBlocking return Unit rather than the thrown exception, so the
        // test method stays void, as JUnit requires.
        Unit
    }

    @Test
    fun recordQueriesPutEachFilterUnderItsApiName() = runBlocking {
        answer("""{"total":0,"items":[]}""")
        GetUserRecords(RecordInteractor(repo), 2, 8, "Writing").load()
        // The interactor's page 2, user 8 and "Writing" arrive as page, user_id and
        // challenge_filter.
        assertEquals("/api/mobile/v1/records?page=2&user_id=8&challenge_filter=Writing", path())

        answer("""{"total":0,"items":[]}""")
        repo.getUserChallengeContributions(8, 5)
        // This query sends no page, only user_id and latest_challenge_id.
        assertEquals("/api/mobile/v1/records?user_id=8&latest_challenge_id=5", path())
    }
}
