package com.melmenex.android.domain.repository

import com.melmenex.android.domain.FlagIssueType
import com.melmenex.android.domain.FlagType
import com.melmenex.android.domain.ProjectFeedSortType
import com.melmenex.android.domain.ProjectFeedType
import com.melmenex.android.domain.entity.Comment
import com.melmenex.android.domain.entity.CommentHeartResult
import com.melmenex.android.domain.entity.ForYouFeedItem
import com.melmenex.android.domain.entity.InterestType
import com.melmenex.android.domain.entity.ProjectTimelineItem
import com.melmenex.android.domain.entity.ProjectTimelineSubfeedItem
import com.melmenex.android.domain.entity.ProjectType
import com.melmenex.android.domain.entity.Record
import com.melmenex.android.domain.entity.RecordChallenge
import com.melmenex.android.domain.entity.RecordHeartResult
import com.melmenex.android.domain.entity.RecordProject
import com.melmenex.android.domain.entity.RecordsResult
import com.melmenex.android.domain.entity.RequestChallenge
import com.melmenex.android.domain.entity.RequestCollection
import com.melmenex.android.domain.entity.RequestComment
import com.melmenex.android.domain.entity.RequestProject
import com.melmenex.android.domain.entity.ShowcaseResult
import com.melmenex.android.domain.entity.Step

/**
 * Repository interface for record content.
 */
interface RecordRepository {

    /**
     * Fetch records from the feed. Callers pass the first arguments by position, in this order.
     *
     * @param page       Page number
     * @param sort       Sort order
     * @param type       Content type filter
     * @param search     Free-text search string
     * @param userId     Only the records of this user
     * @param interest   Interest filter
     * @param tags       Only records with these tags
     * @param per        Page size
     */
    @Throws(Exception::class)
    suspend fun getRecords(
        page: Int? = null,
        sort: String? = null,
        type: String? = null,
        search: String? = null,
        orphanedChallenges: Boolean? = null,
        byInterestUsers: Boolean? = null,
        excludeFollowedRecords: Boolean? = null,
        projectType: Int? = null,
        userId: Int? = null,
        interest: String? = null,
        tags: List<String>? = null,
        hideOpen: Boolean? = null,
        hideClosed: Boolean? = null,
        per: Int? = null,
    ): RecordsResult

    /** Fetch onboarding setup steps. */
    @Throws(Exception::class)
    suspend fun getOnboardingSteps(): List<Step>

    /** Fetch interest types. */
    @Throws(Exception::class)
    suspend fun getInterestTypes(): List<InterestType>

    @Throws(Exception::class)
    suspend fun getFeaturedRecords(limit: Int?): List<Record>

    @Throws(Exception::class)
    suspend fun getUserHeartedRecords(userId: Int, page: Int?): List<Record>

    /**
     * Unlike getUserHeartedRecords, userId, query and page may all be null here.
     */
    @Throws(Exception::class)
    suspend fun getBookmarkedProjects(userId: Int?, query: String?, page: Int?): List<Record>

    /**
     * Fetch a single record by [recordId].
     *
     * @param recordId Record ID
     */
    @Throws(Exception::class)
    suspend fun getRecord(recordId: Int): Record

    /**
     * Takes the same recordId as getRecord but returns a RecordProject instead of a Record.
     */
    @Throws(Exception::class)
    suspend fun getProject(recordId: Int): RecordProject

    /**
     * Fetch challenges from the 'Get Started' feed.
     */
    @Throws(Exception::class)
    suspend fun getGetStartedChallenges(
        query: String,
        page: Int?,
        limit: Int?,
        tags: List<String>,
        sort: String
    ): List<RecordChallenge>

    /**
     * The query is required and non-null. There are no paging arguments, so each call yields a
     * single list.
     */
    @Throws(Exception::class)
    suspend fun getWarmupChallenges(query: String): List<RecordChallenge>

    @Throws(Exception::class)
    suspend fun getProjectTypes(): List<ProjectType>

    @Throws(Exception::class)
    suspend fun getProjectContributions(
        projectId: Int,
        page: Int?,
        sort: String?,
        filter: String?,
        type: String?
    ): List<Record>

    /**
     * Here filter is an Int?, whereas getProjectContributions takes a String filter. Values are
     * not interchangeable between the two.
     */
    @Throws(Exception::class)
    suspend fun getProjectChallenges(
        projectId: Int,
        limit: Int?,
        page: Int?,
        sort: String?,
        filter: Int?,
    ): List<RecordChallenge>

    @Throws(Exception::class)
    suspend fun getChallengeContributions(challengeId: Int, page: Int?, sort: String?): List<Record>

    @Throws(Exception::class)
    suspend fun getProjectResources(projectId: Int, page: Int?): List<Record>

    /**
     * Both offset and page are accepted. Each may be null independently.
     */
    @Throws(Exception::class)
    suspend fun getChallengeResources(challengeId: Int, offset: Int?, page: Int?): List<Record>

    @Throws(Exception::class)
    suspend fun getProjectTimeline(
        projectId: Int,
        page: Int?
    ): List<ProjectTimelineItem>

    /**
     * parentId has a default but sort does not. To omit parentId, callers must pass sort, filter
     * and limit by name. Implementations cannot redeclare these defaults, because Kotlin only
     * allows default values on the interface declaration.
     */
    @Throws(Exception::class)
    suspend fun getProjectTimelineSubfeed(
        projectId: Int,
        parentId: Int? = null,
        sort: String?,
        filter: String?,
        limit: Int,
        type: String? = null
    ): List<ProjectTimelineSubfeedItem>

    /**
     * The request body travels alongside the id. The Boolean result is the only outcome reported
     * to the caller.
     */
    @Throws(Exception::class)
    suspend fun toggleProjectBookmark(id: Int, request: RequestProject): Boolean

    @Throws(Exception::class)
    suspend fun toggleChallengeBookmark(id: Int, request: RequestChallenge): Boolean

    /**
     * The result is a plain String, not a parsed entity.
     */
    @Throws(Exception::class)
    suspend fun getRecordDownload(id: Int): String

    /**
     * Fetch a single challenge with its resources.
     *
     * @param challengeId ID of the challenge
     * @param limit Max resources
     * @param offset Pagination offset
     */
    @Throws(Exception::class)
    suspend fun getRecordChallengeWithResources(
        challengeId: Int,
        offset: Int?,
        limit: Int?
    ): Pair<RecordChallenge, List<Record>>

    /**
     * Both the user id and the challenge id are required. Neither is nullable.
     */
    @Throws(Exception::class)
    suspend fun getUserChallengeContributions(userId: Int, challengeId: Int): List<Record>

    /**
     * Fetch a single collection and its included records.
     *
     * @param collectionId ID of the collection
     * @param offset Pagination offset
     */
    @Throws(Exception::class)
    suspend fun getCollectionRecords(
        collectionId: Int,
        offset: Int?
    ): Pair<Record, List<Record>>

    /**
     * Fetch resources of a record.
     *
     * @param offset     Pagination offset
     * @param type       Resource type
     */
    @Throws(Exception::class)
    suspend fun getRecordResources(
        offset: Int?,
        id: Int,
        type: String?
    ): List<Record>

    @Throws(Exception::class)
    suspend fun toggleRecordHeart(id: Int): RecordHeartResult

    /**
     * Only recordId is mandatory. Offset, the hearted filter and limit may each be null.
     */
    @Throws(Exception::class)
    suspend fun getComments(
        recordId: Int,
        offset: Int?,
        isHearted: Boolean?,
        limit: Int?
    ): List<Comment>

    @Throws(Exception::class)
    suspend fun postComment(recordId: Int, request: RequestComment): Comment

    /**
     * This takes modelId, not the recordId used by getComments and postComment.
     */
    @Throws(Exception::class)
    suspend fun toggleCommentHeart(modelId: Int): CommentHeartResult

    /**
     * Fetch records from the For You feed.
     *
     * @param limit  Page size
     * @param cursor Cursor string
     */
    @Throws(Exception::class)
    suspend fun getForYouFeed(
        limit: Int?,
        page: Int?,
        feedType: ProjectFeedType?,
        sortType: ProjectFeedSortType?,
        filters: String?,
        cursor: String?,
    ): List<ForYouFeedItem>

    @Throws(Exception::class)
    suspend fun toggleShowcaseRecord(id: Int, request: RequestCollection): ShowcaseResult

    /**
     * All four arguments are required, and the result is reduced to an Int.
     */
    @Throws(Exception::class)
    suspend fun postFlag(
        type: FlagType,
        id: Int,
        reason: String,
        flagIssue: FlagIssueType
    ): Int

}
