/*
 * Declares the Retrofit service for the main server. Each suspend method maps to one HTTP route,
 * and Retrofit builds the implementation: @Path and @Query arguments go into the URL, and @Body
 * objects are serialized by the configured converter. Methods that return Response<ResponseBody>
 * give back the raw status and body for the caller to check. Methods that return a DTO or entity
 * convert the body and throw on a non-success status. Query and header arguments left null are
 * dropped from the request, and relative paths resolve against the base URL the Retrofit instance
 * is built with.
 */
package com.melmenex.android.data.api

import com.melmenex.android.data.api.dto.BookmarkToggleResponse
import com.melmenex.android.data.api.dto.ChallengeRequest
import com.melmenex.android.data.api.dto.CollectionRequest
import com.melmenex.android.data.api.dto.CommentRequest
import com.melmenex.android.data.api.dto.CommentResponse
import com.melmenex.android.data.api.dto.ForYouFeedResponse
import com.melmenex.android.data.api.dto.HeartRequest
import com.melmenex.android.data.api.dto.HeartToggleResponse
import com.melmenex.android.data.api.dto.HitplayReleaseResponse
import com.melmenex.android.data.api.dto.InterestTypesResponse
import com.melmenex.android.data.api.dto.LoginRequest
import com.melmenex.android.data.api.dto.MentionResponse
import com.melmenex.android.data.api.dto.NotificationRequest
import com.melmenex.android.data.api.dto.NotificationResponse
import com.melmenex.android.data.api.dto.ProjectManagersResponse
import com.melmenex.android.data.api.dto.ProjectRequest
import com.melmenex.android.data.api.dto.ProjectTimelineResponse
import com.melmenex.android.data.api.dto.ProjectTimelineSubfeedResponse
import com.melmenex.android.data.api.dto.ProjectTypesResponse
import com.melmenex.android.data.api.dto.RecordDownloadResponse
import com.melmenex.android.data.api.dto.RecordResponse
import com.melmenex.android.data.api.dto.RegistrationResponseMessage
import com.melmenex.android.data.api.dto.ReleaseRecordResponse
import com.melmenex.android.data.api.dto.ShowcaseToggleResponse
import com.melmenex.android.data.api.dto.StepResponse
import com.melmenex.android.data.api.dto.TagsFeedResponse
import com.melmenex.android.data.api.dto.UserBoardMessageRequest
import com.melmenex.android.data.api.dto.UserBoardMessagesResponse
import com.melmenex.android.data.api.dto.UserFollowToggleResponse
import com.melmenex.android.data.api.dto.UserListResponse
import com.melmenex.android.domain.entity.HitplayCategoryResponse
import com.melmenex.android.domain.entity.HitplayRelease
import com.melmenex.android.domain.entity.Record
import com.melmenex.android.domain.entity.RequestFlag
import com.melmenex.android.domain.entity.Tag
import com.melmenex.android.domain.entity.TagPreview
import com.melmenex.android.domain.entity.TagSearchResult
import com.melmenex.android.domain.entity.User
import com.melmenex.android.domain.entity.UserSearchResult
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap

interface MelmenexApi {

    // Auth
    @Headers("Content-Type: application/json")
    @POST("users/login")
    suspend fun postLogin(
        @Body body: LoginRequest,
        @Header("Authorization") authToken: String?
    ): Response<ResponseBody>

    /**
     * Uses the same users/login route as postLogin but never sends an Authorization header, and
     * returns the raw Response so the caller reads the status itself.
     */
    @Headers("Content-Type: application/json")
    @POST("users/login")
    suspend fun postOauthLogin(
        @Body body: LoginRequest
    ): Response<ResponseBody>

    /**
     * Declares no result type, so nothing from the body reaches the caller, and a non-success
     * status surfaces as an exception from the suspend call.
     */
    @Headers("Content-Type: application/json")
    @POST("users/logout")
    suspend fun logout(@Body body: LoginRequest)

    /**
     * Returns the raw Response, so a rejected registration arrives as a non-success status the
     * caller must check rather than as an exception.
     */
    @Headers("Content-Type: application/json")
    @POST("users")
    suspend fun registerUser(@Body body: LoginRequest): Response<ResponseBody>

    /**
     * Unlike its neighbours, this converts the body straight into RegistrationResponseMessage, so
     * a failing status throws instead of returning.
     */
    @Headers("Content-Type: application/json")
    @POST("users/password")
    suspend fun postForgotPassword(@Body body: LoginRequest): RegistrationResponseMessage

    /**
     * Posts a LoginRequest to users/confirmations and returns the raw Response, handled like
     * registerUser.
     */
    @Headers("Content-Type: application/json")
    @POST("users/confirmations")
    suspend fun postResendConfirmation(@Body body: LoginRequest): Response<ResponseBody>

    /**
     * Takes no arguments, and the request carries no page parameter.
     */
    @GET("interests")
    suspend fun getInterestTypes(): InterestTypesResponse

    // Records
    @GET("records")
    suspend fun getRecords(
        @Query("page") page: Int? = null,
        @Query("sort") sort: String? = null,
        @Query("type") type: String? = null,
        @Query("search") search: String? = null,
        @Query("user_id") user_id: Int? = null,
        @Query("challenge_filter") challenge_filter: String? = null,
        @Query("orphaned_challenges") orphaned_challenges: Boolean? = null,
        @Query("by_interest_users") by_interest_users: Boolean? = null,
        @Query("exclude_followed_records") exclude_followed_records: Boolean? = null,
        @Query("project_type") project_type: Int? = null,
        @Query("tags[]") tags: List<String>? = null,
        @Query("hide_open") hide_open: Boolean? = null,
        @Query("hide_closed") hide_closed: Boolean? = null,
        @Query("per") per: Int? = null,
        @Query("latest_challenge_id") latest_challange_id: Int? = null
    ): RecordResponse

    /**
     * A null page removes the parameter entirely rather than sending an empty value.
     */
    @GET("dashboard")
    suspend fun getDashboardRecords(@Query("page") page: Int?): RecordResponse

    /**
     * Has the same shape as getDashboardRecords but uses the landing route.
     */
    @GET("landing")
    suspend fun getFeaturedRecords(@Query("page") page: Int?): RecordResponse

    /**
     * Pages through subscriptions and returns a UserListResponse rather than records.
     */
    @GET("subscriptions")
    suspend fun getFollowedUsers(@Query("page") page: Int?): UserListResponse

    /**
     * The id goes into the path, so id 42 requests records/42, and the body converts directly into
     * the Record entity.
     */
    @GET("records/{id}")
    suspend fun getRecord(@Path("id") id: Int): Record

    /**
     * For example, getRecordResources(7, 2, null, "audio") requests
     * records/7/resources?page=2&filter=audio, and the null per is left out.
     */
    @GET("records/{id}/resources")
    suspend fun getRecordResources(
        @Path("id") id: Int,
        @Query("page") page: Int?,
        @Query("per") per: Int?,
        @Query("filter") filter: String?
    ): RecordResponse

    /**
     * The download response is converted from the body, so a failing status throws.
     */
    @GET("records/{id}/download")
    suspend fun getRecordDownload(@Path("id") id: Int): RecordDownloadResponse

    /**
     * Hearts on records and on comments share HeartRequest and HeartToggleResponse and differ only
     * in the path prefix.
     */
    @Headers("Content-Type: application/json")
    @POST("records/{id}/hearts")
    suspend fun toggleRecordHeart(
        @Path("id") id: Int,
        @Body body: HeartRequest
    ): HeartToggleResponse

    /**
     * The path id fills albums/{id}/toggle_record, so it addresses an album, and CollectionRequest
     * is the only other input.
     */
    @Headers("Content-Type: application/json")
    @POST("albums/{id}/toggle_record")
    suspend fun toggleShowcaseRecord(
        @Path("id") id: Int,
        @Body body: CollectionRequest
    ): ShowcaseToggleResponse

    /**
     * getProjectTimelineSubfeed takes the same id and page and adds feed_type, date, record_id and
     * type.
     */
    @GET("projects/{id}/timeline")
    suspend fun getProjectTimeline(
        @Path("id") id: Int,
        @Query("page") page: Int?
    ): ProjectTimelineResponse

    /**
     * record_id is a non-null Int, so it is sent on every call, while a null feed_type, date or
     * type is omitted.
     */
    @GET("projects/{id}/timeline_subfeed")
    suspend fun getProjectTimelineSubfeed(
        @Path("id") id: Int,
        @Query("page") page: Int?,
        @Query("feed_type") feed_type: String?,
        @Query("date") date: String?,
        @Query("record_id") record_id: Int,
        @Query("type") type: String?
    ): ProjectTimelineSubfeedResponse

    /**
     * Posting and listing comments share records/{id}/comments and both yield CommentResponse;
     * only the HTTP method differs.
     */
    @Headers("Content-Type: application/json")
    @POST("records/{id}/comments")
    suspend fun postComment(
        @Path("id") id: Int,
        @Body body: CommentRequest
    ): CommentResponse

    /**
     * Leaving include_replies or parent_id null drops that key from the query.
     */
    @GET("records/{id}/comments")
    suspend fun getComments(
        @Path("id") id: Int,
        @Query("page") page: Int?,
        @Query("include_replies") include_replies: Boolean?,
        @Query("parent_id") parent_id: Int?
    ): CommentResponse

    /**
     * Follows the same contract as toggleRecordHeart, but the path id is a comment id.
     */
    @Headers("Content-Type: application/json")
    @POST("comments/{id}/hearts")
    suspend fun toggleCommentHeart(
        @Path("id") id: Int,
        @Body body: HeartRequest
    ): HeartToggleResponse

    /**
     * query is non-null, so the parameter is present in every request.
     */
    @GET("mentions")
    suspend fun getMentions(@Query("query") query: String): MentionResponse

    // Users
    @GET("users/{id}")
    suspend fun getUserInfo(@Path("id") id: Int): User

    /**
     * Reads a user's board messages page by page; postUserBoardMessage writes to the same route.
     */
    @GET("users/{id}/messages")
    suspend fun getUserBoardMessages(
        @Path("id") id: Int,
        @Query("page") page: Int?
    ): UserBoardMessagesResponse

    /**
     * Records hearted by the user come back as the shared RecordResponse page type.
     */
    @GET("users/{id}/hearts")
    suspend fun getUserHeartedRecords(
        @Path("id") id: Int,
        @Query("page") page: Int?
    ): RecordResponse

    /**
     * Returns the converted messages response, unlike updateUserBoardMessage, which returns the
     * raw Response.
     */
    @Headers("Content-Type: application/json")
    @POST("users/{id}/messages")
    suspend fun postUserBoardMessage(
        @Path("id") id: Int,
        @Body body: UserBoardMessageRequest
    ): UserBoardMessagesResponse

    /**
     * Edits use PUT on messages/{id}, where id is the message id rather than the user id used by
     * the board routes.
     */
    @Headers("Content-Type: application/json")
    @PUT("messages/{id}")
    suspend fun updateUserBoardMessage(
        @Path("id") id: Int,
        @Body body: UserBoardMessageRequest
    ): Response<ResponseBody>

    /**
     * The Kotlin parameter interest is sent under the key challenge_filter and query under search,
     * and null values are dropped.
     */
    @GET("users")
    suspend fun searchUsers(
        @Query("search") query: String?,
        @Query("page") page: Int?,
        @Query("challenge_filter") interest: String?
    ): UserSearchResult

    /**
     * The profile update reuses LoginRequest as its PUT body and returns the raw Response for
     * status checks.
     */
    @Headers("Content-Type: application/json")
    @PUT("users/{id}")
    suspend fun updateUserInfo(
        @Path("id") id: Int,
        @Body body: LoginRequest
    ): Response<ResponseBody>

    /**
     * Sends a LoginRequest body, while the target user is identified by the path id.
     */
    @Headers("Content-Type: application/json")
    @POST("users/{id}/subscribe")
    suspend fun toggleUserFollow(@Path("id") id: Int, @Body body: LoginRequest): UserFollowToggleResponse

    // Projects
    @GET("projects/{id}/contributions")
    suspend fun getProjectContributions(
        @Path("id") id: Int,
        @Query("page") page: Int?,
        @Query("sort") sort: String?,
        @Query("type") type: String?,
        @Query("interest") interest: String?
    ): RecordResponse

    /**
     * Returns the managers in one response, and there is no page parameter.
     */
    @GET("projects/{id}/project_managers")
    suspend fun getProjectManagers(@Path("id") id: Int): ProjectManagersResponse

    @GET("project_types")
    suspend fun getProjectTypes(): ProjectTypesResponse

    /**
     * Sends the RequestFlag as the body and returns the raw Response.
     */
    @Headers("Content-Type: application/json")
    @POST("flags")
    suspend fun postFlag(@Body flag: RequestFlag): Response<ResponseBody>

    /**
     * project_type is an Int here, as in getRecords, while type is a string.
     */
    @GET("projects/followed_projects")
    suspend fun getBookmarkedProjects(
        @Query("page") page: Int?,
        @Query("type") type: String?,
        @Query("project_type") project_type: Int?
    ): RecordResponse

    /**
     * Project bookmarks use projects/{id}/accept_toggle with ProjectRequest;
     * toggleChallengeBookmark mirrors this for challenges with ChallengeRequest.
     */
    @Headers("Content-Type: application/json")
    @POST("projects/{id}/accept_toggle")
    suspend fun toggleProjectBookmark(
        @Path("id") id: Int,
        @Body body: ProjectRequest
    ): BookmarkToggleResponse

    /**
     * Despite its name, this method reads the project's favorites route.
     */
    @GET("projects/{id}/favorites")
    suspend fun getProjectResources(
        @Path("id") id: Int,
        @Query("page") page: Int?
    ): RecordResponse

    /**
     * The Kotlin parameter status is sent as challenge_status, and interest_id is numeric, unlike
     * the string interest used by getChallenges.
     */
    @GET("projects/{id}/challenges")
    suspend fun getProjectChallenges(
        @Path("id") id: Int,
        @Query("page") page: Int?,
        @Query("per") per: Int?,
        @Query("challenge_status") status: String?,
        @Query("interest_id") interest_id: Int?
    ): RecordResponse

    // Challenges
    @GET("challenges/{id}")
    suspend fun getChallengeContributions(
        @Path("id") id: Int,
        @Query("page") page: Int?,
        @Query("sort") sort: String?
    ): RecordResponse

    /**
     * date is an optional string passed through as given, so its format is whatever the caller
     * builds.
     */
    @GET("onboarding_steps/warmups")
    suspend fun getWarmups(@Query("date") date: String?): RecordResponse

    /**
     * Uses the same page and per pair as getRecordResources but is scoped to a challenge id.
     */
    @GET("challenges/{id}/resources")
    suspend fun getChallengeResources(
        @Path("id") id: Int,
        @Query("page") page: Int?,
        @Query("per") per: Int?
    ): RecordResponse

    @GET("onboarding_steps")
    suspend fun getOnboardingSteps(): StepResponse

    /**
     * Returns the same BookmarkToggleResponse as toggleProjectBookmark.
     */
    @Headers("Content-Type: application/json")
    @POST("challenges/{id}/accept_toggle")
    suspend fun toggleChallengeBookmark(
        @Path("id") id: Int,
        @Body body: ChallengeRequest
    ): BookmarkToggleResponse

    /**
     * Uses the same albums/{id} id space as toggleShowcaseRecord.
     */
    @GET("albums/{id}")
    suspend fun getCollectionRecords(
        @Path("id") id: Int,
        @Query("page") page: Int?,
        @Query("per") per: Int?
    ): RecordResponse

    @GET("challenges")
    suspend fun getChallenges(
        @Query("interest") interest: String?,
        @Query("page") page: Int?
    ): RecordResponse

    /**
     * This search is paged and returns TagSearchResult, while searchTagIndex takes the same
     * tag_query without a page.
     */
    @GET("tags/search")
    suspend fun searchTag(
        @Query("tag_query") tag_query: String?,
        @Query("page") page: Int?
    ): TagSearchResult

    /**
     * Converts the body into a plain List<Tag>, so the JSON must be a top-level array.
     */
    @GET("tags")
    suspend fun searchTagIndex(@Query("tag_query") tag_query: String?): List<Tag>

    @GET("tags/{id}")
    suspend fun getTag(@Path("id") id: Int): Tag

    /**
     * Takes the same tag id as getTag but converts into TagPreview.
     */
    @GET("tags/{id}/preview")
    suspend fun getTagPreview(@Path("id") id: Int): TagPreview

    @GET("tags/feed")
    suspend fun getTagsFeed(): TagsFeedResponse

    /**
     * Both maps are expanded into query parameters after page and per. For example, page 1, per
     * null, filterMap {a=1} and sortMap {b=2} give ?page=1&a=1&b=2.
     */
    @GET("challenges/suggested")
    @Headers("Content-Type: application/json")
    suspend fun getForYouFeedNew(
        @Query("page") page: Int?,
        @Query("per") per: Int?,
        @QueryMap filterMap: Map<String, String>,
        @QueryMap sortMap: Map<String, String>
    ): ForYouFeedResponse

    /**
     * The single sort value is sent under the literal key sort[base].
     */
    @GET("projects/suggested")
    suspend fun getForYouFeed(
        @Query("page") page: Int?,
        @Query("sort[base]") sort: String?
    ): RecordResponse

    /**
     * Reuses ChallengeRequest, the same body as toggleChallengeBookmark, and returns a
     * RecordResponse.
     */
    @Headers("Content-Type: application/json")
    @POST("challenges")
    suspend fun postChallenge(@Body body: ChallengeRequest): RecordResponse

    // Collections
    @GET("releases")
    suspend fun getReleases(
        @Query("api_key") api_key: String,
        @Query("page") page: Int?
    ): HitplayReleaseResponse

    /**
     * Every release and category call takes a non-null api_key query parameter, so the caller must
     * supply it on each request.
     */
    @GET("releases/{id}")
    suspend fun getRelease(
        @Path("id") id: Int,
        @Query("api_key") api_key: String
    ): HitplayRelease

    /**
     * Pages categories with the same required api_key.
     */
    @GET("categories")
    suspend fun getCategories(
        @Query("api_key") api_key: String,
        @Query("page") page: Int?
    ): HitplayCategoryResponse

    /**
     * Returns HitplayReleaseResponse, the same type as getReleases.
     */
    @GET("categories/{id}/releases")
    suspend fun getCategoryReleases(
        @Path("id") id: Int,
        @Query("api_key") api_key: String,
        @Query("page") page: Int?
    ): HitplayReleaseResponse

    /**
     * Pages through the records of a release, again with api_key.
     */
    @GET("releases/{id}/records")
    suspend fun getReleaseRecords(
        @Path("id") id: Int,
        @Query("api_key") api_key: String,
        @Query("page") page: Int?
    ): ReleaseRecordResponse

    // Notifications
    @GET("notifications")
    suspend fun getNotifications(
        @Query("page") page: Int?,
        @Query("type") type: String?
    ): NotificationResponse

    /**
     * Returns the raw Response, so the caller judges success from its status.
     */
    @Headers("Content-Type: application/json")
    @POST("notifications")
    suspend fun postNotifications(@Body notification: NotificationRequest): Response<ResponseBody>
}
