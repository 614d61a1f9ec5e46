/*
 * Each test queues one canned JSON reply on a local MockWebServer, makes one call through the API
 * that RetrofitFactory builds against that server, and checks the class of each parsed element.
 * Records and notifications pick their subtype from "type", and timeline items pick theirs from
 * "feed_type". An element with an unknown tag becomes an instance of the base class holding its
 * default values, not the values in the JSON. One test sends the reply through
 * NotificationDataSource to check the page that paging receives.
 */
package com.melmenex.android.data

import androidx.paging.PagingSource
import com.melmenex.android.data.api.MelmenexApi
import com.melmenex.android.data.repository.UserRepositoryImp
import com.melmenex.android.domain.entity.NotificationComment
import com.melmenex.android.domain.entity.NotificationContribution
import com.melmenex.android.domain.entity.NotificationFeature
import com.melmenex.android.domain.entity.NotificationHeart
import com.melmenex.android.domain.entity.NotificationMention
import com.melmenex.android.domain.entity.NotificationMessage
import com.melmenex.android.domain.entity.NotificationRemix
import com.melmenex.android.domain.entity.ProjectTimelineItemComment
import com.melmenex.android.domain.entity.ProjectTimelineItemContribution
import com.melmenex.android.domain.entity.ProjectTimelineItemFinalRecord
import com.melmenex.android.domain.entity.ProjectTimelineItemManager
import com.melmenex.android.domain.entity.ProjectTimelineItemNewRecord
import com.melmenex.android.domain.entity.RecordAudio
import com.melmenex.android.domain.entity.RecordChallenge
import com.melmenex.android.domain.entity.RecordDocument
import com.melmenex.android.domain.entity.RecordImage
import com.melmenex.android.domain.entity.RecordProject
import com.melmenex.android.domain.entity.RecordVideo
import com.melmenex.android.domain.usecase.UserInteractor
import com.melmenex.android.melmenex.common.paging.NotificationDataSource
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The polymorphic JSON rules of RetrofitFactory's Moshi, through the API it builds and a list that pages it. */
@RunWith(RobolectricTestRunner::class)
class RetrofitFactoryTest {
    /**
     * JUnit makes a new instance for each test, so each test gets its own server; setUp starts it
     * and tearDown shuts it down.
     */
    private val server = MockWebServer()
    private lateinit var api: MelmenexApi

    @Before
    fun setUp() {
        server.start()
        // The base URL ends in "/", so relative endpoint paths resolve under it, giving
        // "/api/mobile/v1/records?page=1" for getRecords(page = 1). The second argument is null
        // here, where StandInBackendTest passes a TokenInterceptor.
        api = RetrofitFactory.getMelmenexApi(server.url("/api/mobile/v1/").toString(), null)
    }

    @After
    fun tearDown() = server.shutdown()

    /**
     * MockWebServer serves queued replies in order, with status 200 by default, so each test
     * queues its reply before the call that consumes it.
     */
    private fun answer(json: String) = server.enqueue(MockResponse().setBody(json))

    @Test
    fun recordsParseToTheSubtypeOfTheirTypeAndUnknownTypesToTheDefault() = runBlocking {
        // There is one element for each known record type, plus "Hologram", which matches none of
        // them. "body": null checks that a null member is removed before parsing.
        answer("""{"total":7,"items":[
            {"id":1,"type":"Document","title":"A poem","body":null},
            {"id":2,"type":"Image","width":640,"height":480},
            {"id":3,"type":"Audio"},
            {"id":4,"type":"Video"},
            {"id":5,"type":"Challenge","project_id":9},
            {"id":6,"type":"Project"},
            {"id":7,"type":"Hologram"}]}""")
        val items = api.getRecords(page = 1).items!!
        assertEquals(
            listOf(RecordDocument::class, RecordImage::class, RecordAudio::class, RecordVideo::class,
                RecordChallenge::class, RecordProject::class, com.melmenex.android.domain.entity.Record::class),
            items.map { it::class })
        // A null member is stripped, so the property keeps its default.
        assertEquals("", items[0].body)
        assertEquals(640, (items[1] as RecordImage).width)
        assertEquals(9, (items[4] as RecordChallenge).project_id)
        // The fallback element reads 0 here even though its JSON has "id":7, so none of the fields
        // of an unknown-typed element reach the result.
        assertEquals(0, items[6].id)
        // takeRequest returns the oldest recorded request, which is the only one here; its path
        // keeps the base path and the query string.
        assertEquals("/api/mobile/v1/records?page=1", server.takeRequest().path)
    }

    @Test
    fun notificationsParseToTheSubtypeOfTheirType() = runBlocking {
        // There are seven known notification types plus "Poke". The Heart element nests a record,
        // which must be parsed with the record rules as well.
        answer("""{"items":[
            {"id":1,"type":"Comment"},
            {"id":2,"type":"Contribution"},
            {"id":3,"type":"Feature"},
            {"id":4,"type":"Heart","hearted":{"id":40,"type":"Audio"}},
            {"id":5,"type":"Mention"},
            {"id":6,"type":"Message"},
            {"id":7,"type":"Remix"},
            {"id":8,"type":"Poke"}]}""")
        val items = api.getNotifications(1, null).items
        assertEquals(
            listOf(NotificationComment::class, NotificationContribution::class, NotificationFeature::class,
                NotificationHeart::class, NotificationMention::class, NotificationMessage::class,
                NotificationRemix::class, com.melmenex.android.domain.entity.Notification::class),
            items.map { it::class })
        // The nested "hearted" object has "type":"Audio" and so becomes RecordAudio, which shows
        // that the polymorphic rules also apply below the top level.
        assertEquals(RecordAudio::class, (items[3] as NotificationHeart).hearted::class)
        assertEquals(0, items[7].id)
    }

    @Test
    fun aNotificationPageOfOnlyUnknownTypesDoesNotEndTheList() = runBlocking {
        // The page holds one element, and its type is unknown.
        answer("""{"items":[{"id":8,"type":"Poke"}]}""")
        // This uses the real interactor and repository chain over the mocked API, so the paging
        // source sees exactly what the parsing produces.
        val source = NotificationDataSource(UserInteractor(UserRepositoryImp(api)), null)
        // A Refresh with a null key asks for 20 items without placeholders. The cast fails the
        // test if load returns an error result instead of a page.
        val page = source.load(PagingSource.LoadParams.Refresh(null, 20, false)) as PagingSource.LoadResult.Page<*, *>
        // The data comes back empty, so the unknown element is filtered out, yet nextKey is 2. The
        // null key is loaded as page 1, and a page that was emptied by filtering still offers a
        // next page.
        assertEquals(emptyList<Any>() to 2, page.data to page.nextKey)
    }

    @Test
    fun timelineItemsParseToTheSubtypeOfTheirFeedType() = runBlocking {
        // Each feed_type carries its own nested objects: a comment, records, a list of
        // contributions or a manager. The last element, "rumour", matches no subtype.
        answer("""{"items":[
            {"feed_type":"comment","unique_key":"c","comment":{"id":11,"body":"Nice"}},
            {"feed_type":"contribution","items_count":2,"record":{"id":5,"type":"Challenge"},
             "contributions":[{"id":1,"type":"Image"},{"id":2,"type":"Audio"}]},
            {"feed_type":"finalRecord","final_record":{"id":3,"type":"Video"}},
            {"feed_type":"manager","manager":{"id":8,"username":"maya"}},
            {"feed_type":"newRecord","record":{"id":4,"type":"Document"}},
            {"feed_type":"rumour"}]}""")
        val items = api.getProjectTimeline(1, null).items
        assertEquals(
            listOf(ProjectTimelineItemComment::class, ProjectTimelineItemContribution::class,
                ProjectTimelineItemFinalRecord::class, ProjectTimelineItemManager::class,
                ProjectTimelineItemNewRecord::class, com.melmenex.android.domain.entity.ProjectTimelineItem::class),
            items.map { it::class })
        assertEquals(11, (items[0] as ProjectTimelineItemComment).comment.id)
        // unique_key is read on the base type, so it is available whichever subtype is chosen.
        assertEquals("c", items[0].unique_key)
        val contribution = items[1] as ProjectTimelineItemContribution
        // The elements of a nested list are parsed polymorphically too: Image, then Audio.
        assertEquals(listOf(RecordImage::class, RecordAudio::class), contribution.contributions.map { it::class })
        assertEquals(2, contribution.items_count)
        assertEquals(RecordVideo::class, (items[2] as ProjectTimelineItemFinalRecord).final_record::class)
        assertEquals("maya", (items[3] as ProjectTimelineItemManager).manager.username)
        // The unknown element keeps feed_type "" rather than "rumour", which is the same
        // default-instance fallback that records and notifications get.
        assertEquals("", items[5].feed_type)
    }
}
