/*
 * RecordInteractor funnels record, project, challenge, comment and feed queries through
 * BaseInteractor.execute, passing each call an errorValue (an empty list or null) and a
 * description. The upper methods call RecordRepository directly. The lower ones build a request
 * object per call, hand it this interactor and run it inside execute. getOnboardingSteps also
 * checks the shape of its result, and getGetStartedChallenges is the one method that bypasses
 * execute. The interactor keeps no mutable state of its own beyond the repository reference, so
 * calls do not depend on each other's order.
 */
package com.melmenex.android.domain.usecase

import com.melmenex.android.domain.FlagIssueType
import com.melmenex.android.domain.FlagType
import com.melmenex.android.domain.ProjectFeedSortType
import com.melmenex.android.domain.ProjectFeedType
import com.melmenex.android.domain.entity.Comment
import com.melmenex.android.domain.entity.CommentHeartResult
import com.melmenex.android.domain.entity.ForYouFeedItem
import com.melmenex.android.domain.entity.InterestType
import com.melmenex.android.domain.entity.ProjectTimelineSubfeedItem
import com.melmenex.android.domain.entity.Record
import com.melmenex.android.domain.entity.RecordChallenge
import com.melmenex.android.domain.entity.RecordProject
import com.melmenex.android.domain.entity.RequestComment
import com.melmenex.android.domain.entity.Step
import com.melmenex.android.domain.repository.RecordRepository
import kotlinx.coroutines.coroutineScope

/**
 * repo is public, so any code holding the interactor can reach it, including the request objects
 * built below from this interactor.
 */
class RecordInteractor(val repo: RecordRepository) : BaseInteractor(RecordInteractor::class.java) {
    /**
     * challengeId and per default to null and are forwarded unchanged. An empty list is the
     * fallback value handed to execute.
     */
    suspend fun getChallengeResources(projectId: Int, challengeId: Int? = null, per: Int? = null) = execute({
        repo.getChallengeResources(projectId, challengeId, per)
    }, errorValue = listOf(), description = "get challenge resources")

    /**
     * Unlike some neighbours, the return type is declared explicitly, so a change in the
     * repository signature surfaces here as a type error.
     */
    suspend fun getProjectChallenges(id: Int,
                                     pageNum: Int? = null,
                                     per: Int? = null,
                                     status: String? = null,
                                     interestId: Int? = null): List<RecordChallenge> {
        return execute({ repo.getProjectChallenges(id, pageNum, per, status, interestId) },
                errorValue = listOf(), description = "get project challenges")
    }

    /**
     * The result type is inferred from the repository call. page and sort are forwarded as given.
     */
    suspend fun getProjectContributions(projectId: Int,
                                        page: Int? = null,
                                        sort: String? = null,
                                        type: String? = null,
                                        interest: String? = null) = execute({
        // A null type or interest is left out of the request.
        repo.getProjectContributions(projectId, page, sort, type, interest)
    }, errorValue = listOf(), description = "get project contributions")

    /**
     * All three filters are nullable but have no defaults, so every caller must pass each one
     * explicitly, null included.
     */
    suspend fun getBookmarkedProjects(pageNum: Int?,
                                      type: String?,
                                      projectType: Int?): List<Record> = execute({
        repo.getBookmarkedProjects(pageNum, type, projectType)
    }, errorValue = listOf(), description = "get bookmarked projects")

    suspend fun getChallengeContributions(challengeId: Int, pageNum: Int?, sort: String?): List<Record> = execute({
        repo.getChallengeContributions(challengeId, pageNum, sort)
    }, errorValue = listOf(), description = "get challenge contributions")

    /**
     * The third repository argument is always null here. The declared result can be null as a
     * whole, and the list inside the pair can also be null, so callers must handle both.
     */
    suspend fun getChallengeResourcesPair(challengeId: Int,
                                          pageNum: Int?): Pair<RecordChallenge, List<Record>?>? = execute({
        repo.getRecordChallengeWithResources(challengeId, pageNum, null)
    }, errorValue = null, description = "get challenge with resources")

    /**
     * The declared type allows null, but the fallback given to execute is an empty list, not null.
     */
    suspend fun getComments(recordId: Int,
                            pageNum: Int?,
                            includeReplies: Boolean?,
                            parentId: Int?): List<Comment>? = execute({
        repo.getComments(recordId, pageNum, includeReplies, parentId)
    }, errorValue = listOf(), description = "get comment")

    suspend fun getOnboardingSteps(): List<Step> {
        val steps = execute({ repo.getOnboardingSteps() },
                errorValue = listOf(),
                description = "get onboarding steps")

        // Only the three expected steps, in this exact order, are accepted
        if (steps.size != 3 || !(steps[0].interest == "Writing" && steps[1].interest == "Photography" &&
                        steps[2].interest == "Voice Acting")) {
            // For example, a reply with Photography first, or with a fourth step, returns an empty
            // list, the same value as the error fallback, so callers cannot tell a rejected reply
            // from a failed request.
            return listOf()
        }
        return steps
    }


    /**
     * null is the fallback, so a null project can mean either not found or a failed call.
     */
    suspend fun getProject(id: Int): RecordProject? {
        return execute({ repo.getProject(id) },
                errorValue = null, description = "get project")
    }

    /**
     * The subfeed kind is fixed to "contribution". The date string is forwarded without parsing or
     * validation.
     */
    suspend fun getProjectTimelineContributionSubfeed(projectId: Int,
                                                      pageNum: Int?,
                                                      date: String,
                                                      challengeId: Int): List<ProjectTimelineSubfeedItem> {
        return execute({ repo.getProjectTimelineSubfeed(projectId, pageNum, "contribution", date, challengeId) },
                errorValue = listOf(),
                description = "get project timeline contribution subfeed")
    }

    /**
     * Same nullable fallback pattern as getProject.
     */
    suspend fun getRecord(id: Int): Record? {
        return execute({ repo.getRecord(id) },
                errorValue = null,
                description = "get record")
    }

    /**
     * pageNum comes before id here, and the repository call keeps that same order.
     */
    suspend fun getRecordResources(pageNum: Int?,
                                   id: Int,
                                   filter: String?): List<Record> = execute(
            { repo.getRecordResources(pageNum, id, filter) },
            errorValue = listOf(),
            description = "get record")


    /**
     * Both ids are required, and an empty list is the fallback.
     */
    suspend fun getUserChallengeContribution(userId: Int,
                                             latestChallengeId: Int): List<Record> = execute(
            { repo.getUserChallengeContributions(userId, latestChallengeId) },
            errorValue = listOf(), description = "get user challenge contributions")

    // The calls below run the use cases of this package.

    suspend fun getFeaturedRecords(limit: Int?): List<Record> = execute(
            { FeaturedRecordsRequest(this, limit)() },
            errorValue = listOf(), description = "get featured records")

    /**
     * All six feed parameters are forwarded to the request constructor in the same order they are
     * declared here.
     */
    suspend fun getForYouFeed(pageNum: Int?,
                              per: Int?,
                              projectFeedType: ProjectFeedType,
                              sortType: ProjectFeedSortType,
                              interestType: String?,
                              projectType: String?): List<ForYouFeedItem> = execute(
            { ForYouFeedRequest(this, pageNum, per, projectFeedType, sortType, interestType, projectType)() },
            errorValue = listOf(), description = "get for-you feed")

    /**
     * Nothing here passes a fallback value, so anything the request throws reaches the caller.
     * coroutineScope waits for every child coroutine started in it and cancels the rest if one
     * fails.
     */
    suspend fun getGetStartedChallenges(pageNum: Int? = null,
                                        per: Int? = null,
                                        interests: List<String>): List<RecordChallenge> = coroutineScope {
        // Inside the coroutineScope lambda, this is the CoroutineScope, so the interactor must be
        // named as this@RecordInteractor. The scope itself is passed on when the request is
        // invoked.
        GetStartedChallengesRequest(this@RecordInteractor, pageNum, per, interests)(this)
    }

    /**
     * Same pattern as getFeaturedRecords: a new request per call, invoked and wrapped in execute.
     */
    suspend fun getInterestTypes(): List<InterestType> = execute(
            { InterestTypesRequest(this)() },
            errorValue = listOf(), description = "get interest types")

    /**
     * The constructor takes isOpen before pageNum, which is the reverse of this method's parameter
     * order, so keep the two in step when editing.
     */
    suspend fun getTagProjects(tagName: String, pageNum: Int?, isOpen: Boolean, interest: String?): List<Record> = execute(
            { GetTagProjects(this, tagName, isOpen, pageNum, interest).load() },
            errorValue = listOf(), description = "get tag projects")

    /**
     * The request is built with the interactor, then load() produces the list.
     */
    suspend fun getUserHeartedRecords(userId: Int, pageNum: Int?): List<Record> = execute(
            { GetUserHeartedRecords(this, userId, pageNum).load() },
            errorValue = listOf(), description = "get user hearted records")

    /**
     * pageNum comes before userId in both this method and the constructor.
     */
    suspend fun getUserProjects(pageNum: Int?, userId: Int): List<Record> = execute(
            { GetUserProjects(this, pageNum, userId).load() },
            errorValue = listOf(), description = "get user projects")

    /**
     * interest may be null and is passed through unchanged.
     */
    suspend fun getUserRecords(pageNum: Int?, userId: Int, interest: String?): List<Record> = execute(
            { GetUserRecords(this, pageNum, userId, interest).load() },
            errorValue = listOf(), description = "get user records")

    /**
     * The date is passed on as a string, and an empty list is the fallback.
     */
    suspend fun getWarmupChallenges(date: String): List<RecordChallenge> = execute(
            { GetWarmupChallenges(this, date).load() },
            errorValue = listOf(), description = "get warm-up challenges")

    /**
     * The result is the Comment returned by post(), or null as the fallback value.
     */
    suspend fun postComment(recordId: Int, comment: RequestComment): Comment? = execute(
            { PostComment(this, recordId, comment).post() },
            errorValue = null, description = "post comment")

    /**
     * The result comes from post(), with null as the fallback value.
     */
    suspend fun postFlag(flagType: FlagType, id: Int, body: String, issueType: FlagIssueType): Int? = execute(
            { PostFlag(this, flagType, id, body, issueType).post() },
            errorValue = null, description = "post flag")

    /**
     * null is the fallback, so callers must not read a null result as false.
     */
    suspend fun toggleChallengeBookmark(id: Int): Boolean? = execute(
            { ToggleChallengeBookmark(this, id).toggle() },
            errorValue = null, description = "toggle challenge bookmark")

    /**
     * As with toggleChallengeBookmark, a null result is the fallback value, not a heart state.
     */
    suspend fun toggleCommentHeart(commentId: Int): CommentHeartResult? = execute(
            { ToggleCommentHeart(this, commentId).toggle() },
            errorValue = null, description = "toggle comment heart")
}
