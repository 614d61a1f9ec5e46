package com.melmenex.android.domain.usecase

import com.melmenex.android.domain.entity.Comment
import com.melmenex.android.domain.entity.ProjectTimelineSubfeedItem
import com.melmenex.android.domain.entity.Record
import com.melmenex.android.domain.entity.RecordChallenge
import com.melmenex.android.domain.entity.RecordProject
import com.melmenex.android.domain.entity.Step
import com.melmenex.android.domain.repository.RecordRepository

/**
 * Wraps each RecordRepository call in execute, giving a fallback value and a description for each
 * call. List queries fall back to an empty list, single-object queries to null.
 */
class RecordInteractor(val repo: RecordRepository) : BaseInteractor(RecordInteractor::class.java) {
    suspend fun getChallengeResources(projectId: Int, challengeId: Int? = null, per: Int? = null) = execute({
        repo.getChallengeResources(projectId, challengeId, per)
    }, errorValue = listOf(), description = "get challenge resources")

    suspend fun getProjectChallenges(id: Int,
                                     pageNum: Int? = null,
                                     per: Int? = null,
                                     status: String? = null,
                                     interestId: Int? = null): List<RecordChallenge> {
        return execute({ repo.getProjectChallenges(id, pageNum, per, status, interestId) },
                errorValue = listOf(), description = "get project challenges")
    }

    suspend fun getProjectContributions(projectId: Int,
                                        pageNum: Int? = null,
                                        sort: String? = null,
                                        filter: String? = null,
                                        date: String? = null) = execute({
        // A null filter selects the repository overload that takes no filter argument, instead of
        // forwarding null to the filtered one.
        if (filter == null) {
            repo.getProjectContributions(projectId, pageNum, sort, date)
        } else {
            repo.getProjectContributions(projectId, pageNum, sort, filter, date)
        }

    }, errorValue = listOf(), description = "get project contributions")

    suspend fun getBookmarkedProjects(pageNum: Int?,
                                      type: String?,
                                      projectType: Int?): List<Record> = execute({
        repo.getBookmarkedProjects(pageNum, type, projectType)
    }, errorValue = listOf(), description = "get bookmarked projects")

    suspend fun getChallengeContributions(challengeId: Int, pageNum: Int?, sort: String?): List<Record> = execute({
        repo.getChallengeContributions(challengeId, pageNum, sort)
    }, errorValue = listOf(), description = "get challenge contributions")

    suspend fun getChallengeResourcesPair(challengeId: Int,
                                          pageNum: Int?): Pair<RecordChallenge, List<Record>?>? = execute({
        // The third repository argument is always null; only challengeId and pageNum reach the
        // repository.
        repo.getRecordChallengeWithResources(challengeId, pageNum, null)
    }, errorValue = null, description = "get challenge with resources")

    /**
     * The return type allows null, but the error value here is an empty list.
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
            return listOf()
        }
        return steps
    }


    /**
     * Returns null both when execute falls back and when the repository itself yields null.
     */
    suspend fun getProject(id: Int): RecordProject? {
        return execute({ repo.getProject(id) },
                errorValue = null, description = "get project")
    }

    suspend fun getProjectTimelineContributionSubfeed(projectId: Int,
                                                      pageNum: Int?,
                                                      date: String,
                                                      challengeId: Int): List<ProjectTimelineSubfeedItem> {
        // The subfeed type is always "contribution" here; other timeline subfeeds need a different
        // call.
        return execute({ repo.getProjectTimelineSubfeed(projectId, pageNum, "contribution", date, challengeId) },
                errorValue = listOf(),
                description = "get project timeline contribution subfeed")
    }

    suspend fun getRecord(id: Int): Record? {
        return execute({ repo.getRecord(id) },
                errorValue = null,
                description = "get record")
    }

    suspend fun getRecordResources(pageNum: Int?,
                                   id: Int,
                                   filter: String?): List<Record> = execute(
            { repo.getRecordResources(pageNum, id, filter) },
            errorValue = listOf(),
            description = "get record")


    suspend fun getTagContributions(filter: String?,
                                    projectId: Int?,
                                    pageNum: Int?): List<Record> = execute(
            { repo.getTagContributions(filter, projectId, pageNum) },
            listOf(), "get tag contributions")

    suspend fun getUserChallengeContribution(userId: Int,
                                             latestChallengeId: Int): List<Record> = execute(
            { repo.getUserChallengeContributions(userId, latestChallengeId) },
            errorValue = listOf(), description = "get user challenge contributions")
}
