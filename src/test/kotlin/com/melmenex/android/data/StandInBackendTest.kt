/*
 * The app's interactors and repositories call StandInServer over real HTTP at
 * BuildConfig.SERVER_URL; the server is started before each test and stopped after it. logIn
 * stores the returned auth token in the TokenInterceptor that was given to the API factory, so
 * every later call in a test runs as the last user logged in, and switching users means calling
 * logIn again. Repositories that take a database share one in-memory Room instance. The upload
 * test skips the interactors: it sends the file PUT and the JSON records POST through a plain
 * OkHttpClient, with the body built by _Platform.toJsonString.
 */
package com.melmenex.android.data

import androidx.room.Room
import com.melmenex.android.data.api.dto.LoginResponseErrorMessage
import com.melmenex.android.data.api.dto.LoginResponseUser
import com.melmenex.android.data.api.dto.RegistrationResponseErrorMessage
import com.melmenex.android.data.api.dto.RegistrationResponseUser
import com.melmenex.android.data.db.MelmenexDatabase
import com.melmenex.android.data.repository.HitplayReleaseRepositoryImp
import com.melmenex.android.data.repository.RecordRepositoryImp
import com.melmenex.android.data.repository.ShrineRepositoryImp
import com.melmenex.android.data.repository.TagsRepositoryImp
import com.melmenex.android.data.repository.UserRepositoryImp
import com.melmenex.android.data.util.TokenInterceptor
import com.melmenex.android.domain.entity.LoginUser
import com.melmenex.android.domain.entity.NotificationHeart
import com.melmenex.android.domain.entity.ProjectTimelineItemComment
import com.melmenex.android.domain.entity.ProjectTimelineItemContribution
import com.melmenex.android.domain.entity.ProjectTimelineItemFinalRecord
import com.melmenex.android.domain.entity.ProjectTimelineItemManager
import com.melmenex.android.domain.entity.ProjectTimelineItemNewRecord
import com.melmenex.android.domain.entity.RecordHeartResult
import com.melmenex.android.domain.entity.RecordImage
import com.melmenex.android.domain.entity.RequestComment
import com.melmenex.android.domain.usecase.HitplayReleaseInteractor
import com.melmenex.android.domain.usecase.RecordInteractor
import com.melmenex.android.domain.usecase.ShrineInteractor
import com.melmenex.android.domain.usecase.TagsInteractor
import com.melmenex.android.domain.usecase.UserInteractor
import com.melmenex.android.domain.usecase.clearNotifications
import com.melmenex.android.domain.usecase.getFollowedUsers
import com.melmenex.android.domain.usecase.getNotifications
import com.melmenex.android.domain.usecase.getProjectTimeline
import com.melmenex.android.domain.usecase.getUploadS3Key
import com.melmenex.android.domain.usecase.postLogin
import com.melmenex.android.domain.usecase.registerUser
import com.melmenex.android.domain.usecase.searchUsers
import com.melmenex.android.domain.usecase.toggleProjectBookmark
import com.melmenex.android.domain.usecase.toggleRecordHeart
import com.melmenex.android.domain.usecase.toggleUserFollow
import com.melmenex.android.domain.usecase.updateInterests
import com.melmenex.android.melmenex.BuildConfig
import java.util.Base64
import java.util.UUID
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okio._Platform
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stub.server.StandInServer

/** The app's interactors and repositories against the stand-in backend (stubs/server), one test per group of calls. */
@RunWith(RobolectricTestRunner::class)
class StandInBackendTest {
    /**
     * This one mutable instance is shared by the API built below and by logIn, which overwrites
     * its token.
     */
    private val tokens = TokenInterceptor()
    /**
     * Building the Retrofit API opens no connection, so it can be created in a field initializer
     * before setUp starts the server.
     */
    private val api = RetrofitFactory.getMelmenexApi(BuildConfig.SERVER_URL + "/api/mobile/v1/", tokens)
    /**
     * The in-memory database lives only for this test instance and is closed in tearDown.
     */
    private val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), MelmenexDatabase::class.java)
        .build()
    private val users = UserInteractor(UserRepositoryImp(api))
    private val records = RecordInteractor(RecordRepositoryImp(api, db))
    /**
     * This client has no TokenInterceptor. The upload PUT therefore goes without a token, and the
     * records POST sets its Authorization header itself.
     */
    private val http = OkHttpClient()

    @Before
    fun setUp() = StandInServer.start()

    @After
    fun tearDown() {
        StandInServer.stop()
        db.close()
    }

    /**
     * The header is "Basic " followed by the Base64 encoding of "login:password" joined by a
     * colon, for example the encoding of "a:b" for login "a" and password "b".
     */
    private fun basic(login: String, password: String) =
        "Basic " + Base64.getEncoder().encodeToString("$login:$password".toByteArray())

    /**
     * The cast throws if the login answers an error type instead of a user. As a side effect, the
     * token is set, so calls after this one act as this user.
     */
    private suspend fun logIn(email: String, password: String) =
        (users.postLogin(LoginUser(), basic(email, password)) as LoginResponseUser).also { tokens.token = it.auth_token }

    @Test
    fun usersLogInRegisterAndFollow() = runBlocking {
        // A wrong password comes back as a LoginResponseErrorMessage value carrying the server's
        // text, not as an exception.
        assertEquals(LoginResponseErrorMessage("Invalid email or password."),
            users.postLogin(LoginUser(), basic("maya@example.com", "wrong-pass")))
        val maya = logIn("maya@example.com", "maya-pass-1")
        // joinToString turns the followed ids [1, 2] into "1, 2", so one equality check covers
        // both the name and the followed list.
        assertEquals(listOf("maya", "1, 2"), listOf(maya.username, maya.subscribed_users.joinToString())) // the user, then those followed

        val newcomer = LoginUser(username = "noor", email = "noor@example.com", password = "noor-pass-4")
        // Registering does not change the stored token, so the follow calls below still act as the
        // user who logged in first.
        assertTrue(users.registerUser(newcomer) is RegistrationResponseUser)
        // The second registration reuses the same email under another username; the rejection is
        // reported on the email field alone.
        val taken = users.registerUser(newcomer.copy(username = "noor2")) as RegistrationResponseErrorMessage
        assertEquals(RegistrationResponseErrorMessage.Message(email = "has already been taken"), taken.message)

        // single() fails unless the search finds exactly one user.
        val noor = users.searchUsers("noor", null, null).items.single()
        // The first toggle answers true, which means the user is now followed.
        assertTrue(users.toggleUserFollow(noor.id))
        assertEquals(listOf("theo", "noor"), users.getFollowedUsers(null).map { it.username })
        val updated = users.updateInterests(maya.id, listOf("Filming")) as RegistrationResponseUser
        // The interests are replaced by the given list, and the id just followed now appears at
        // the end of subscribed_users.
        assertEquals(listOf(listOf("Filming"), listOf(1, 2, noor.id)), listOf(updated.interests, updated.subscribed_users))
    }

    @Test
    fun recordsHeartTwiceAndCommentThenList() = runBlocking {
        logIn("theo@example.com", "theo-pass-2")
        // The first toggle gives (24, true, 1) and the second gives (24, false, 0), so a second
        // heart by the same user undoes the first.
        assertEquals(RecordHeartResult(24, true, 1), records.toggleRecordHeart(24))
        assertEquals(RecordHeartResult(24, false, 0), records.toggleRecordHeart(24))

        assertEquals("A rainy voice", records.postComment(24, RequestComment(body = "A rainy voice"))?.body)
        // Each comment is rendered as "username: body"; the list shows only the comment just
        // posted, attributed to the logged-in user.
        assertEquals(listOf("theo: A rainy voice"), records.getComments(24, null, null, null)!!.map { "${it.username}: ${it.body}" })
        // The arguments are a null page, user 2 and the interest filter "Voice Acting"; only
        // record 22 matches.
        assertEquals(listOf(22), records.getUserRecords(null, 2, "Voice Acting").map { it.id })
    }

    @Test
    fun projectsBookmarkAndTimeline() = runBlocking {
        logIn("theo@example.com", "theo-pass-2")
        // The first toggle answers true, which means the project is now bookmarked.
        assertTrue(records.toggleProjectBookmark(11))
        assertEquals(listOf(11), records.getBookmarkedProjects(null, null, null).map { it.id })

        // The check compares sets, so it ignores the order and repeats of timeline items and asks
        // only that all five subtypes appear.
        assertEquals(setOf(ProjectTimelineItemManager::class, ProjectTimelineItemNewRecord::class,
            ProjectTimelineItemContribution::class, ProjectTimelineItemComment::class, ProjectTimelineItemFinalRecord::class),
            records.getProjectTimeline(10, null).map { it::class }.toSet())
        assertEquals(listOf(13), records.getProjectChallenges(10, status = "closed").map { it.id })
    }

    @Test
    fun tagsNotificationsAndReleases() = runBlocking {
        logIn("ines@example.com", "ines-pass-3")
        // A heart by the user logged in here is what produces the notification that is read after
        // the next login.
        records.toggleRecordHeart(24)
        val maya = logIn("maya@example.com", "maya-pass-1")
        // The count arrives on the login reply itself, before any notification call is made.
        assertEquals(4, maya.notification_counts.total)
        // Filtering by "hearts" leaves exactly one notification, the heart made above.
        val heart = users.getNotifications(null, "hearts").single() as NotificationHeart
        assertEquals(listOf("ines", "24"), listOf(heart.creator.username, "${heart.hearted.id}"))
        assertTrue(users.clearNotifications())
        // After clearing, a fresh profile fetch reports a total of 0.
        assertEquals(0, (users.getLoggedInUserInfo(maya.id) as RegistrationResponseUser).notification_counts.total)

        val feed = TagsInteractor(TagsRepositoryImp(api)).getDiscoverFeed(null)
        // Each entry is rendered as "tag:contribution_count", in feed order.
        assertEquals(listOf("poem:1", "nightcity:2", "shortfilm:1"), feed.map { "${it.tag.text}:${it.tag_preview.contribution_count}" })
        val releases = HitplayReleaseInteractor(HitplayReleaseRepositoryImp(api, db))
        // The check looks at the melmenex_id of each release record, in the order they are
        // returned.
        assertEquals(listOf(20, 21, 22, 23), releases.getReleaseRecords(60, "stand-in", null).map { it.melmenex_id })
    }

    @Test
    fun anUploadThenTheRecordsPostMakesAnImageRecord() = runBlocking {
        val maya = logIn("maya@example.com", "maya-pass-1")
        // The Shrine API is built from the bare SERVER_URL, without the mobile API prefix; the key
        // it returns names the upload path.
        val key = ShrineInteractor(ShrineRepositoryImp(RetrofitFactory.getShrineApi(BuildConfig.SERVER_URL))).getUploadS3Key("image/png")
        val png = byteArrayOf(0x89.toByte(), 'P'.code.toByte(), 'N'.code.toByte(), 'G'.code.toByte())
        // The PUT goes straight to the upload URL for the key, with no Authorization header.
        http.newCall(Request.Builder().url("${BuildConfig.SERVER_URL}/s3/upload/$key")
            .put(png.toRequestBody("image/png".toMediaType())).build()).execute().use { assertEquals(200, it.code) }

        // The records POST as the app's release queue sends it.
        val attachment = _Platform.toJsonString(mapOf("id" to key.split("cache/").last(), "storage" to "cache",
            "metadata" to mapOf("size" to png.size, "filename" to key.split("/").last(), "mime_type" to "image/png")))
        // The attachment is nested as a JSON string value rather than as an object, so the record
        // body ends up encoding it twice.
        val record = mapOf("created_from" to "android_app", "guid" to UUID.randomUUID().toString(), "type" to "images",
            "title" to "Harbour lights", "tag_array" to listOf(mapOf("text" to "harbour")),
            "shrine_attachment_attributes" to mapOf("attachment" to attachment), "attachment_width" to 4, "attachment_height" to 3)
        // The POST must answer 201, and the first "id": number found in its body is taken as the
        // new record's id.
        val id = http.newCall(Request.Builder().url("${BuildConfig.SERVER_URL}/api/mobile/v1/challenges/12/records")
            .header("Authorization", "Token token=${maya.auth_token}")
            .post(_Platform.toJsonString(mapOf("record" to record)).toRequestBody("application/json".toMediaType())).build())
            .execute().use { assertEquals(201, it.code); Regex("\"id\":(\\d+)").find(it.body!!.string())!!.groupValues[1].toInt() }

        // "latest" ordering puts the new contribution first, and the cast fails unless it parsed
        // as an image.
        val image = records.getChallengeContributions(12, null, "latest").first() as RecordImage
        // The id, width and height match the POST's id, attachment_width 4 and attachment_height
        // 3.
        assertEquals(listOf(id, 4, 3), listOf(image.id, image.width, image.height))
        // Downloading cover_url must return the exact bytes that were uploaded.
        http.newCall(Request.Builder().url(image.cover_url).build()).execute().use { assertEquals(png.toList(), it.body!!.bytes().toList()) }
    }
}
