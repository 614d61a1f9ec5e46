/*
 * Maps each RecordRepository call onto one remote API request, mostly forwarding the arguments and
 * unwrapping the response's items, item or comments field. Many of those fields are asserted
 * non-null, so a response without them throws a NullPointerException rather than giving an empty
 * result. Interest types are kept in a local table through the DAO. getInterestTypes and
 * getForYouFeed read that table and call refreshInterestTypes once when it is empty, then read it
 * again. getForYouFeed turns its arguments into filter and sort maps and attaches the matched
 * interest types to each feed item it returns. Several methods cast the API's records to challenge
 * or project subtypes, and postFlag reports the HTTP status it gets back.
 */
package com.melmenex.android.data.repository

import com.melmenex.android.data.api.MelmenexApi
import com.melmenex.android.data.api.dto.ChallengeRequest
import com.melmenex.android.data.api.dto.CollectionRequest
import com.melmenex.android.data.api.dto.CommentRequest
import com.melmenex.android.data.api.dto.HeartRequest
import com.melmenex.android.data.api.dto.ProjectRequest
import com.melmenex.android.data.db.MelmenexDatabase
import com.melmenex.android.data.db.dao.InterestTypeDao
import com.melmenex.android.data.db.entity.InterestTypeEntity
import com.melmenex.android.domain.FlagIssueType
import com.melmenex.android.domain.FlagType
import com.melmenex.android.domain.ProjectFeedSortType
import com.melmenex.android.domain.ProjectFeedType
import com.melmenex.android.domain.entity.Comment
import com.melmenex.android.domain.entity.CommentHeartResult
import com.melmenex.android.domain.entity.Flag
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
import com.melmenex.android.domain.entity.RequestFlag
import com.melmenex.android.domain.entity.RequestHeart
import com.melmenex.android.domain.entity.RequestProject
import com.melmenex.android.domain.entity.ShowcaseResult
import com.melmenex.android.domain.entity.Step
import com.melmenex.android.domain.repository.RecordRepository

/**
 * Repository over MelmenexApi that unwraps list responses into domain lists, and caches interest
 * types in the local database for label lookups.
 */
class RecordRepositoryImp(
    private val api: MelmenexApi,
    database: MelmenexDatabase
) : RecordRepository {

    /**
     * Taken from the database once, at construction. getInterestTypes, getForYouFeed and
     * refreshInterestTypes all share this DAO.
     */
    private val mDaoInterestType: InterestTypeDao = database.interestTypeDao


    /**
     * The !! means a response whose items field is null throws here instead of returning an empty
     * list. The same holds for every other items!! below.
     */
    override suspend fun getBookmarkedProjects(
        page: Int?,
        sort: String?,
        perPage: Int?
    ): List<Record> = api.getBookmarkedProjects(page, sort, perPage).items!!
    override suspend fun getChallengeContributions(
        id: Int,
        page: Int?,
        sort: String?
    ): List<Record> = api.getChallengeContributions(id, page, sort).items!!
    override suspend fun getChallengeResources(
        id: Int,
        page: Int?,
        perPage: Int?
    ): List<Record> = api.getChallengeResources(id, page, perPage).items!!
    /**
     * perPage is always passed as null here. The first value of the pair is the response's single
     * item and the second is its item list.
     */
    override suspend fun getCollectionRecords(
        id: Int,
        page: Int?
    ): Pair<Record, List<Record>> {
        val response = api.getCollectionRecords(id, page, null)
        return response.item!! to response.items!!
    }
    override suspend fun getComments(
        id: Int,
        page: Int?,
        asc: Boolean?,
        perPage: Int?
    ): List<Comment> = api.getComments(id, page, asc, perPage).comments!!
    override suspend fun getFeaturedRecords(page: Int?): List<Record> =
        api.getFeaturedRecords(page).items!!

    /**
     * The result is the API's own item list. Each item is changed in place by setting
     * all_distinct_interests, so callers get the same objects the API returned.
     */
    override suspend fun getForYouFeed(
        page: Int?,
        perPage: Int?,
        feedType: ProjectFeedType?,
        sortType: ProjectFeedSortType?,
        interestTypeId: String?,
        projectTypeId: String?
    ) :List<ForYouFeedItem> {
        val filterParams = mutableMapOf<String, String>()
        val sortParams = mutableMapOf<String, String>()
        // The cached interest types are loaded before the feed request so labels can be matched to
        // ids. If the server also returns none, the list stays empty and no item gets any labels.
        var allInterestTypes = mDaoInterestType.getInterestTypes()
        if (allInterestTypes.isEmpty()) {
            refreshInterestTypes()
            allInterestTypes = mDaoInterestType.getInterestTypes()
        }

        // 1. Always apply the filter
        filterParams["filter[contributions][min]"] = "1"

        // 2. Map FeedType -> Server Filters
        when (feedType) {
            // A null feedType adds no trending or project-type filter, so only the contributions
            // filter is sent.
            null -> {}

            ProjectFeedType.FOR_YOU -> {
                filterParams["filter[trending][min]"] = "1"
            }

            ProjectFeedType.ALL -> {
                filterParams["filter[trending][min]"] = "0"
            }

            ProjectFeedType.PROMPTS -> {
                // Forces strict filtering for Prompts
                filterParams["filter[project_type][eq]"] = "prompt"
            }

            // With a null projectTypeId this branch adds nothing, so it sends the same filters as
            // a null feedType.
            ProjectFeedType.PROJECTS -> {
                if(projectTypeId!=null)
                    filterParams["filter[project_type][eq]"] = projectTypeId
            }

            else -> {
                // Reached by any ProjectFeedType value not listed above. It gets the same trending
                // filter as FOR_YOU.
                filterParams["filter[trending][min]"] = "1"
            }
        }

        // 3. Map InterestType -> Server Filter
        if (interestTypeId != null) {
            // This filter is added on top of the feed-type filters. For example, PROMPTS with
            // interestTypeId "x" sends contributions min 1, project_type eq prompt and
            // interest_type eq x.
            filterParams["filter[interest_type][eq]"] = interestTypeId
        }


        if(sortType!=null){
            // With a null sortType the sort map stays empty.
            sortParams["sort[base]"] = sortType.value
        }


        val result = api.getForYouFeedNew(page, perPage,filterParams,sortParams).items!!
        val modifiedItems = result.map { originalItem ->

            // Collect interest type names (like "Video", "Writing")
            val labelStrings = ArrayList<String>()
            val entityTypes = ArrayList<InterestType>()

            // Extract from Challenge
            originalItem.challenge?.let {
                // The list is still empty at this point, so index 0 only means the challenge's
                // interest comes before the project's interest types.
                labelStrings.add(0, it.interest)
            }

            // Extract from Project
            originalItem.project?.let {
                labelStrings.addAll(it.challenge_interest_types)
            }
            for (desc in labelStrings) {
                // Find the matching row in the DB list
                val match = allInterestTypes.singleOrNull { it.description == desc }
                if (match != null) {
                    entityTypes.add(
                        InterestType(id = match.id, description = match.description)
                    )
                }
            }
            // Compares the raw size with the distinct size. For ["Video", "Video", "Writing"], 3
            // differs from 2, so a "See All" entry with id 0 is appended. With no project both
            // sides are null, so they are equal and nothing is added.
            val hasDuplicates =
                originalItem.project?.challenge_interest_types?.size !=
                        originalItem.project?.challenge_interest_types?.distinct()?.size
            if (hasDuplicates) {
                entityTypes.add(
                    InterestType(id = 0, description = "See All")
                )
            }
            // Attach the extra list to the item
            originalItem.all_distinct_interests = entityTypes.distinct()
            originalItem
        }
        return modifiedItems
    }

    /**
     * containsId is sent as type, contentType as challenge_filter and ids as tags. The list cast
     * is unchecked, so a non-challenge element fails only when it is used as a RecordChallenge.
     */
    override suspend fun getGetStartedChallenges(
        containsId: String,
        page: Int?,
        perPage: Int?,
        ids: List<String>,
        contentType: String
    ): List<RecordChallenge> = api.getRecords(
        page=page,
        type= containsId,
        challenge_filter=contentType ,
        tags=ids,
        per = perPage
    ).items!! as List<RecordChallenge>

    /**
     * Reads from the cache, refreshes it once if empty, then copies every entity field into the
     * domain model, including order, updated_at and record_type.
     */
    override suspend fun getInterestTypes(): List<com.melmenex.android.domain.entity.InterestType> {

        var dbList = mDaoInterestType.getInterestTypes()
        if (dbList.isEmpty()) {
            // Call the private function below
            refreshInterestTypes()
            dbList = mDaoInterestType.getInterestTypes()
        }
        // Return data (mapped to the domain model)
        return dbList.map { entity ->
            InterestType(
                id = entity.id,
                description = entity.description,
                order = entity.order,
                updated_at = entity.updated_at,
                record_type = entity.record_type
            )
        }
    }
    /**
     * Unlike most list methods, items is returned here without a null assertion. The same is true
     * of the timeline, subfeed and project-type calls.
     */
    override suspend fun getOnboardingSteps(): List<Step> = api.getOnboardingSteps().items
    /**
     * Throws ClassCastException if the record returned for this id is not a RecordProject.
     */
    override suspend fun getProject(id: Int): RecordProject =
        api.getRecord(id) as RecordProject
    override suspend fun getProjectChallenges(
        id: Int,
        page: Int?,
        perPage: Int?,
        sort: String?,
        limit: Int?
    ): List<RecordChallenge> =
        api.getProjectChallenges(id, page, perPage, sort, limit).items!! as List<RecordChallenge>
    override suspend fun getProjectContributions(
        id: Int,
        page: Int?,
        sort: String?,
        schema: String?,
        filter: String?
    ): List<Record> = api.getProjectContributions(id, page, sort, schema, filter).items!!
    override suspend fun getProjectResources(
        id: Int,
        page: Int?
    ): List<Record> = api.getProjectResources(id, page).items!!
    override suspend fun getProjectTimeline(
        id: Int,
        page: Int?
    ): List<ProjectTimelineItem> = api.getProjectTimeline(id, page).items
    override suspend fun getProjectTimelineSubfeed(
        id: Int,
        page: Int?,
        type: String?,
        sort: String?,
        perPage: Int,
        filter: String?
    ): List<ProjectTimelineSubfeedItem> =
        api.getProjectTimelineSubfeed(id, page, type, sort, perPage, filter).items
    override suspend fun getProjectTypes(): List<ProjectType> =
        api.getProjectTypes().items
    override suspend fun getRecord(id: Int): Record =
        api.getRecord(id)
    /**
     * Uses the same endpoint as getCollectionRecords but passes perPage. It casts the single item
     * to RecordChallenge, which throws if the item is some other record type.
     */
    override suspend fun getRecordChallengeWithResources(
        id: Int, page: Int?, perPage: Int?
    ): Pair<RecordChallenge, List<Record>> {
        val response = api.getCollectionRecords(id, page, perPage)
        val challenge = response.item!! as RecordChallenge
        val resources = response.items!!
        return challenge to resources
    }
    /**
     * Only the url field of the download response is kept.
     */
    override suspend fun getRecordDownload(id: Int): String =
        api.getRecordDownload(id).url
    /**
     * The signature takes perPage before id, but the API call takes id first. The third API
     * argument is always null.
     */
    override suspend fun getRecordResources(
        perPage: Int?, id: Int,
        contentType: String?
    ): List<Record> =
        api.getRecordResources(id, perPage, null, contentType).items!!

    /**
     * Arguments are passed by position, and parentRecordId and contentType sit earlier in this
     * call than in the method's own parameter list. Any change to either parameter order must keep
     * them aligned.
     */
    override suspend fun getRecords(
        page: Int?, containsId: String?, containsName: String?, containsMarkdownContent: String?,
        hasLabelId: Boolean?, isFollowed: Boolean?, hasResources: Boolean?,
        userContributionId: Int?, parentRecordId: Int?, contentType: String?, ids: List<String>?,
        withCreator: Boolean?, withParticipants: Boolean?, perPage: Int?
    ): RecordsResult {

        val response = api.getRecords(
            page, containsId, containsName, containsMarkdownContent, parentRecordId, contentType,
            hasLabelId, isFollowed, hasResources, userContributionId, ids, withCreator,
            withParticipants, perPage
        )
        // The total from the response is kept next to the items so callers can page.
        return RecordsResult(response.total, response.items!!)
    }

    /**
     * Only the user and challenge filters are set, and every other query parameter keeps the
     * API's default.
     */
    override suspend fun getUserChallengeContributions(
        userId: Int,
        challengeId: Int
    ): List<Record> =
        api.getRecords(
            user_id = userId,
            latest_challange_id = challengeId
        ).items!!

    override suspend fun getUserHeartedRecords(
        id: Int,
        page: Int?
    ): List<Record> = api.getUserHeartedRecords(id, page).items!!
    /**
     * The warmup list is cast to RecordChallenge without a per-element check.
     */
    override suspend fun getWarmupChallenges(
        containsMarkdownContent: String
    ): List<RecordChallenge> {
        val response = api.getWarmups(containsMarkdownContent)
        return response.items!! as List<RecordChallenge>
    }
    /**
     * The request body wraps the comment. A response without a comment throws.
     */
    override suspend fun postComment(
        id: Int,
        comment: RequestComment
    ): Comment =
        api.postComment(id, CommentRequest(comment)).comment!!
    /**
     * Builds the flag from the enum values and the message. Status 200 or 422 is returned as a
     * value so the caller can tell them apart, and any other status throws a generic Exception
     * carrying the code.
     */
    override suspend fun postFlag(
        collectionableType: FlagType,
        collectionableId: Int,
        message: String,
        reason: FlagIssueType
    ): Int {
        val response = api.postFlag(RequestFlag(
            collectionableType.value,
            collectionableId,
            Flag(issue = reason.value, body = message)
        ))
        val code = response.raw().code
        if (code == 200 || code == 422) {
            return code
        } else {
            throw Exception("HTTP $code is not handled")
        }
    }

    /**
     * The network request comes before deleteAll, so a failing request leaves the old rows in
     * place. A failure partway through the inserts leaves only some rows.
     */
    private suspend fun refreshInterestTypes() {
        val apiResponse = api.getInterestTypes()
        val entities = apiResponse.items
        mDaoInterestType.deleteAll()
        for (item in entities) {
            mDaoInterestType.insert(
                InterestTypeEntity(
                    id = item.id,
                    description = item.description,
                    order = item.order,
                    updated_at = item.updated_at,
                    record_type = item.record_type
                )
            )
        }
    }

    /**
     * Returns the follow flag from the response as the new bookmark state.
     */
    override suspend fun toggleChallengeBookmark(
        id: Int,
        challengeBookmark: RequestChallenge
    ): Boolean =
        api.toggleChallengeBookmark(id, ChallengeRequest(challengeBookmark)).follow
    /**
     * The comment id passed in is echoed into the result together with the server's hearted flag
     * and count.
     */
    override suspend fun toggleCommentHeart(id: Int): CommentHeartResult =
        api.toggleCommentHeart(id, HeartRequest(RequestHeart())).let {
            CommentHeartResult(id, it.hearted, it.hearts_count)
        }
    override suspend fun toggleProjectBookmark(
        id: Int,
        projectBookmark: RequestProject
    ): Boolean =
        api.toggleProjectBookmark(id, ProjectRequest(projectBookmark)).follow
    override suspend fun toggleRecordHeart(id: Int): RecordHeartResult =
        api.toggleRecordHeart(id, HeartRequest(RequestHeart())).let {
            RecordHeartResult(id, it.hearted, it.hearts_count)
        }
    /**
     * The result's id comes from the request's record_id, which is asserted non-null, not from the
     * id argument.
     */
    override suspend fun toggleShowcaseRecord(
        id: Int,
        showcaseRecord: RequestCollection
    ): ShowcaseResult =
        api.toggleShowcaseRecord(id, CollectionRequest(showcaseRecord)).let {
            ShowcaseResult(
                showcaseRecord.record_id!!, it.has, it.items_count
            )
        }
}
