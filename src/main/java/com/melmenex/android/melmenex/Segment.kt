/*
 * Turns user actions in the app into named analytics events and user traits, sent through the
 * Segment Analytics client. Each event method builds a string-keyed map from domain entities and
 * passes it through shared helpers. Those helpers add project, challenge, production, tag or
 * screen keys only when an id is positive or an argument is non-null. trackEvent or screenEvent
 * then copies the map into Properties and calls Analytics inside a try/catch. identify works on
 * its own path and pushes user traits instead of events. The object keeps no state, and every call
 * hands its Context straight to Analytics.with.
 */
package com.melmenex.android.melmenex

import android.content.Context
import android.preference.PreferenceManager
import com.melmenex.android.data.RecordType
import com.melmenex.android.domain.entity.Challenge
import com.melmenex.android.domain.entity.ForYouFeedItem
import com.melmenex.android.domain.entity.Production
import com.melmenex.android.domain.entity.Project
import com.melmenex.android.domain.entity.ProjectType
import com.melmenex.android.domain.entity.Record
import com.melmenex.android.domain.entity.RecordAudio
import com.melmenex.android.domain.entity.RecordChallenge
import com.melmenex.android.domain.entity.RecordContribution
import com.melmenex.android.domain.entity.RecordDocument
import com.melmenex.android.domain.entity.RecordImage
import com.melmenex.android.domain.entity.RecordProduction
import com.melmenex.android.domain.entity.RecordProject
import com.melmenex.android.domain.entity.RecordVideo
import com.melmenex.android.domain.entity.Tag
import com.melmenex.android.domain.entity.User
import com.melmenex.android.melmenex.getstarted.PromptInterstitialUiModel
import com.segment.analytics.Analytics
import com.segment.analytics.Properties
import com.segment.analytics.Traits
import timber.log.Timber
import java.util.Locale

/**
 * Stateless holder; callers reach every method through the object, and the extension helpers are
 * only usable inside it or via the static forms near the end.
 */
object Segment {

    /**
     * Sends the user's traits with the user id as the identity. Each push setting is passed
     * through one of the two normalizers below before it is stored under a dotted
     * notification_settings key.
     */
    fun identify(
        context: Context,
        user: User,
        extraProperties: Map<String, Any?> = emptyMap(),
        isAndroidRegistration: Boolean = false
    ) {
        // Any Exception raised while building the traits or calling identify is caught and dropped
        // without logging, so the caller never sees a failure. That includes a non-numeric entry
        // in the stored following set.
        try {
            // total_number_following is the size of the "subscribed_users" string set from default
            // shared preferences, with each entry parsed by toInt first. A missing set becomes an
            // empty list, so the count is 0. The options argument is null.
            Analytics.with(context).identify(
                user.id.toString(),
                Traits()
                    .putValue("user_id", user.id)
                    .putValue("username", user.username)
                    .putValue("email", user.email)
                    .putValue("created_at", user.created_at)
                    .putValue("interests", user.interests)
                    .putValue(
                        "total_number_following",
                        PreferenceManager.getDefaultSharedPreferences(context)
                            .getStringSet("subscribed_users", null).orEmpty().map { it.toInt() }.size
                    )
                    .putValue("android_app_installed", true)
                    .putValue(
                        "notification_settings.notification_hearts",
                        getPushNotificationSettingType(user.push_hearts)
                    )
                    .putValue(
                        "notification_settings.notification_comments",
                        getPushNotificationSettingType(user.push_messages)
                    )
                    .putValue(
                        "notification_settings.notification_remixes",
                        getPushNotificationSettingType(user.push_remixes)
                    )
                    .putValue(
                        "notification_settings.notification_messages",
                        getPushNotificationSettingType(user.push_message_board)
                    )
                    .putValue(
                        "notification_settings.notification_featured",
                        getPushNotificationSettingTypeBinary(user.push_featured)
                    )
                    .putValue(
                        "notification_settings.notifications_screening_room",
                        getPushNotificationSettingTypeBinary(user.push_screening_room_releases)
                    )
                    .putValue(
                        "notification_settings.notification_new_contributions",
                        getPushNotificationSettingTypeBinary(user.push_contributions)
                    )
                    .putValue(
                        "notification_settings.notification_deadlines",
                        getPushNotificationSettingTypeBinary(user.push_challenge_deadlines)
                    )
                    .putValue(
                        "notification_settings.notification_featured_interest",
                        getPushNotificationSettingTypeBinary(user.push_featured_challenges)
                    )
                    .apply {
                        // Extra properties are written after the fixed traits, so an extra key
                        // with the same name as a fixed one, such as "email", replaces the value
                        // set above.
                        extraProperties.forEach { (key, value) ->
                            putValue(key, value)
                        }
                        // This key is written last, so when isAndroidRegistration is true it wins
                        // over an extraProperties entry with the same key.
                        if(isAndroidRegistration) putValue("registration_platform","android")
                    },
                null
            )
        } catch (exception: Exception) {
        }
    }

    /**
     * Maps only the empty string to "on" and returns every other value unchanged, null included:
     * "" gives "on", "off" gives "off", null gives null.
     */
    fun getPushNotificationSettingTypeBinary(rawSetting: String?) =
        if (rawSetting == "") "on" else rawSetting

    /**
     * Same shape as the binary form, but the empty string stands for "everyone": "" gives
     * "everyone", while any other text or null passes through as is.
     */
    fun getPushNotificationSettingType(rawSetting: String?) =
        if (rawSetting == "") "everyone" else rawSetting

    // Project
    fun projectTapped(context: Context, project: RecordProject, screen: Screen? = null, tag: Tag? = null, projectType: ProjectType? = null, label: String = "") {
        // Base keys come from the project itself; tag, screen and production keys are layered on
        // afterwards.
        val eventProperties = mutableMapOf<String, Any?>(
            "project_id" to project.id,
            "project_title" to project.title,
            "project_type" to project.project_type
        )
        // Inside run, text and production_id resolve to the tag's fields. production_id is added
        // only when positive, and production_name only when the tag's production title is not
        // blank.
        tag?.run {
            eventProperties["tag_name"] = text
            eventProperties.addTagType(tag)
            if (production_id > 0) eventProperties["production_id"] = production_id
            if(tag.production.title.isNotBlank()) eventProperties["production_name"] = tag.production.title
        }
        eventProperties.addScreenProperty(screen)
        // Runs after the tag block, so a project production with a positive id replaces any
        // production_id and production_name taken from the tag. For example, a tag whose
        // production_id is 5 and a project production whose id is 9 end up reporting 9.
        eventProperties.addProductionProperties(project.production)
        context.trackEvent(
            "Project Tapped",
            eventProperties
        )
    }

    /**
     * Reports a contribute tap from a project area, naming both the project and the challenge.
     * challenge_type carries the challenge's interest value.
     */
    fun projectContributeTapped(
        context: Context,
        projectArea: ProjectArea,
        project: RecordProject,
        challenge: RecordChallenge
    ) {
        val eventProperties = mutableMapOf<String, Any?>(
            "project_area" to projectArea.value,
            "project_id" to project.id,
            "project_title" to project.title,
            "project_type" to project.project_type,
            "challenge_id" to challenge.id,
            "challenge_type" to challenge.interest
        )
        eventProperties.addProductionProperties(project.production)
        context.trackEvent("Contribute Tapped", eventProperties)
    }

    /**
     * The type computed from the challenge is the lowercase form from the RecordChallenge
     * overload. It is sent under both contribution_type and record_type.
     */
    fun onboardingBackButton(context: Context, challenge: RecordChallenge) {
        val type = getContributionType(challenge)
        context.trackEvent(
            "Onboarding Back Button",
            mapOf(
                "contribution_type" to type,
                "challenge_id" to challenge.id,
                "challenge_type" to challenge.interest,
                "record_type" to type
            )
        )
    }

    fun onboardingStepViewed(
        context: Context,
        record: Record?,
        project: RecordProject,
        challenge: RecordChallenge
    ) {
        // A null record gives a null type, which orEmpty turns into an empty resource_type rather
        // than leaving the key out.
        context.trackEvent(
            "Onboarding Step Viewed",
            mapOf(
                "resource_type" to (record?.type.orEmpty()),
                "project_id" to project.id,
                "project_title" to project.title,
                "challenge_id" to challenge.id,
                "challenge_type" to challenge.interest
            )
        )
    }

    /**
     * Sends screen events, not track events. Indices 0 to 2 map to slides 1 to 3, so index 1 sends
     * "Preboarding Slide 2 Viewed". Any other index sends nothing.
     */
    fun preboardingSlideViewed(
        context: Context,
        slideIndex: Int
    ) = when(slideIndex) {
        0 -> context.screenEvent("Preboarding Slide 1 Viewed", null)
        1 -> context.screenEvent("Preboarding Slide 2 Viewed", null)
        2 -> context.screenEvent("Preboarding Slide 3 Viewed", null)
        else -> {}
    }

    fun onboardingStepSelected(
        context: Context,
        project: RecordProject,
        challenge: RecordChallenge
    ) {
        // Same project and challenge keys as onboardingStepViewed, but without a resource type.
        context.trackEvent(
            "Onboarding Step Selected",
            mapOf(
                "project_id" to project.id,
                "project_title" to project.title,
                "challenge_id" to challenge.id,
                "challenge_type" to challenge.interest
            )
        )
    }

    /**
     * Overload for the Project entity: it adds only the screen, with no tag or production keys,
     * and shares the "Project Tapped" event name with the RecordProject form.
     */
    fun projectTapped(
        context: Context,
        project: Project,
        screen: Screen?
    ) {
        val eventProperties = mutableMapOf<String, Any?>(
            "project_id" to project.id,
            "project_title" to project.title,
            "project_type" to project.project_type
        )
        eventProperties.addScreenProperty(screen)
        context.trackEvent("Project Tapped", eventProperties)
    }

    // User
    fun memberTapped(
        context: Context,
        creatorId: Int,
        screen: Screen?
    ) {
        // creator_id is the tapped member's id as given; from_screen is added only when screen is
        // non-null.
        val eventProperties = mutableMapOf<String, Any?>("creator_id" to creatorId)
        eventProperties.addScreenProperty(screen)
        context.trackEvent("Member Tapped", eventProperties)
    }

    fun memberFollowed(context: Context, followedUserId: Int, userId: Int) {
        // Both ids are sent as given, with no screen or positivity check.
        context.trackEvent("Member Followed", mapOf("user_id" to userId, "followed_user_id" to followedUserId))
    }

    // Tag
    fun tagFollowed(context: Context, tag: Tag) {
        // tag_type is "company" when the tag's production_id is positive and "UGC" otherwise.
        // Production keys follow only if tag.production has a positive id.
        val eventProperties = mutableMapOf<String, Any?>("tag_name" to tag.text)
        eventProperties.addTagType(tag)
        eventProperties.addProductionProperties(tag.production)
        context.trackEvent("Tag Followed", eventProperties)
    }

    // Comment
    fun replyTapped(
        context: Context,
        project: RecordProject,
        screen: Screen?
    ) {
        // comment_type is fixed to "project" for this overload; production keys come from the
        // project's production when its id is positive.
        val eventProperties = mutableMapOf<String, Any?>(
            "project_id" to project.id,
            "project_type" to project.project_type,
            "comment_type" to CommentType.PROJECT.value
        )
        eventProperties.addScreenProperty(screen)
        eventProperties.addProductionProperties(project.production)
        context.trackEvent("Reply Tapped", eventProperties)
    }

    fun replyTapped(
        context: Context,
        record: RecordContribution,
        screen: Screen?
    ) {
        // record_type comes from the Record overload of getContributionType, so it is capitalised,
        // for example "Image", or the record's own type for other subclasses.
        val eventProperties = mutableMapOf<String, Any?>(
            "record_id" to record.id,
            "record_type" to getContributionType(record),
            "challenge_id" to record.latest_challenge.id,
            "challenge_type" to record.latest_challenge.interest,
            "comment_type" to CommentType.RECORD.value
        )
        val project = record.latest_challenge.project
        // Project keys are included only when the latest challenge belongs to a project with a
        // positive id; a standalone challenge with project id 0 leaves them out.
        if (project.id > 0) {
            eventProperties["project_id"] = project.id
            eventProperties["project_type"] = project.project_type
            eventProperties["project_title"] = project.title
        }
        eventProperties.addScreenProperty(screen)
        context.trackEvent("Reply Tapped", eventProperties)
    }

    fun replyTapped(
        context: Context,
        challenge: RecordChallenge,
        screen: Screen?
    ) {
        // comment_type is "step" here; project keys are added below only for a positive project
        // id, and project_title is not sent in this overload.
        val eventProperties = mutableMapOf<String, Any?>(
            "challenge_id" to challenge.id,
            "challenge_type" to challenge.interest,
            "comment_type" to CommentType.STEP.value
        )
        if (challenge.project.id > 0) {
            eventProperties["project_id"] = challenge.project.id
            eventProperties["project_type"] = challenge.project.project_type
        }
        eventProperties.addScreenProperty(screen)
        context.trackEvent("Reply Tapped", eventProperties)
    }

    fun commentHearted(
        context: Context,
        record: Record,
        screen: Screen?
    ) {
        // Record keys first, then the latest challenge and project keys when the record is a
        // RecordContribution, then the screen.
        val eventProperties = mutableMapOf<String, Any?>(
            "record_id" to record.id,
            "record_type" to getContributionType(record)
        )
        eventProperties.addRecordContributionProperties(record)
        eventProperties.addScreenProperty(screen)
        context.trackEvent("Comment Hearted", eventProperties)
    }

    fun challengeCommented(
        context: Context,
        challenge: RecordChallenge,
        messageType: MessageType
    ) {
        val eventProperties = mutableMapOf<String, Any?>(
            "challenge_type" to challenge.interest,
            "challenge_id" to challenge.id,
            "message_type" to messageType.value
        )
        // The screen is derived rather than passed in. A challenge with project id 7 reports "Step
        // Show" plus project keys, and one with project id 0 reports "Creative Prompt Show" with
        // no project keys.
        if (challenge.project.id > 0) {
            eventProperties["project_id"] = challenge.project.id
            eventProperties["project_type"] = challenge.project.project_type
            eventProperties["from_screen"] = Screen.STEP_SHOW.value
        } else eventProperties["from_screen"] = Screen.CREATIVE_PROMPT_SHOW.value
        context.trackEvent("Challenge Commented", eventProperties)
    }

    fun projectCommented(
        context: Context,
        project: RecordProject
    ) {
        // creator_id is the project owner's id, taken from project.user.
        context.trackEvent(
            "Project Commented",
            mapOf(
                "creator_id" to project.user.id,
                "project_id" to project.id,
                "project_type" to project.project_type
            )
        )
    }

    fun recordCommentedNew(
        context: Context,
        record: Record,
        messageType: MessageType,
        screen: Screen?
    ) {
        // feature_type comes from getFeatureType, so a record whose type matches the challenge
        // value reports "Prompt", the project value "Project", and anything else "Record".
        val eventProperties = mutableMapOf<String, Any?>(
            "record_id" to record.id,
            "record_type" to getContributionType(record),
            "record_title" to record.title,
            "record_create_date" to record.created_at,
            "creator_id" to record.user.id,
            "message_type" to messageType.value,
            "feature_type" to getFeatureType(record)
        )
        eventProperties.addRecordContributionProperties(record)
        eventProperties.addScreenProperty(screen)
        context.trackEvent("Record Commented", eventProperties)
    }

    // Prompt
    fun contributionOpenedResource(
        context: Context,
        challenge: RecordChallenge,
        record: Record
    ) {
        // The contribution type is computed from the challenge's interest, not from the record,
        // and sent under both contribution_type and record_type in lowercase.
        val type = getContributionType(challenge)
        val eventProperties = mutableMapOf<String, Any?>(
            "challenge_id" to challenge.id,
            "challenge_title" to challenge.title,
            "challenge_type" to challenge.interest,
            "contribution_type" to type,
            "record_id" to record.id,
            "record_type" to type
        )
        if (challenge.project.id > 0) {
            eventProperties["project_id"] = challenge.project.id
            eventProperties["project_title"] = challenge.project.title
            eventProperties["project_type"] = challenge.project.project_type
        }
        context.trackEvent("Opened Resource", eventProperties)
    }

    fun contributionClosedResource(
        context: Context,
        challenge: RecordChallenge,
        record: Record
    ) {
        // Mirrors contributionOpenedResource key for key; only the event name differs, so changes
        // to one usually belong in both.
        val type = getContributionType(challenge)
        val eventProperties = mutableMapOf<String, Any?>(
            "challenge_id" to challenge.id,
            "challenge_title" to challenge.title,
            "challenge_type" to challenge.interest,
            "contribution_type" to type,
            "record_id" to record.id,
            "record_type" to type
        )
        if (challenge.project.id > 0) {
            eventProperties["project_id"] = challenge.project.id
            eventProperties["project_title"] = challenge.project.title
            eventProperties["project_type"] = challenge.project.project_type
        }
        context.trackEvent("Closed Resource", eventProperties)
    }

    fun contributionFlowBackTapped(
        context: Context,
        challenge: RecordChallenge
    ) {
        // project_id is read from challenge.project_id rather than challenge.project.id. All
        // project keys are sent even when the challenge has no project.
        context.trackEvent(
            "Back Tapped on Contribution Flow",
            mapOf(
                "challenge_id" to challenge.id,
                "challenge_title" to challenge.title,
                "challenge_type" to challenge.interest,
                "project_id" to challenge.project_id,
                "project_type" to challenge.project.project_type,
                "project_title" to challenge.project.title,
                "contribution_type" to getContributionType(challenge)
            )
        )
    }

    fun challengeTapped(
        context: Context,
        challenge: RecordChallenge,
        screen: Screen?
    ) {
        // Reported as "Step Tapped". Project keys are always included here, unlike the reply and
        // comment methods, which check the project id first.
        val eventProperties = mutableMapOf<String, Any?>(
            "project_id" to challenge.project.id,
            "project_title" to challenge.project.title,
            "project_type" to challenge.project.project_type,
            "challenge_id" to challenge.id,
            "challenge_type" to challenge.interest
        )
        eventProperties.addScreenProperty(screen)
        context.trackEvent("Step Tapped", eventProperties)
    }

    // Record
    fun recordTapped(
        context: Context,
        contribution: RecordContribution,
        screen: Screen? = null,
        projectArea: ProjectArea? = null,
        tag: Tag? = null,
        contributionMethodType: Release.Companion.ContributionMethodType? = null
    ) {
        // record_type comes from the Record overload, so it is capitalised for document, image,
        // audio and video subclasses.
        val eventProperties = mutableMapOf<String, Any?>(
            "record_id" to contribution.id,
            "record_type" to getContributionType(contribution)
        )
        // Challenge and project keys are checked separately: a challenge with a positive id but
        // project id 0 adds challenge keys only.
        if (contribution.latest_challenge.id > 0) {
            eventProperties["challenge_id"] = contribution.latest_challenge.id
            eventProperties["challenge_type"] = contribution.latest_challenge.interest
        }
        if (contribution.latest_challenge.project.id > 0) {
            eventProperties["project_id"] = contribution.latest_challenge.project.id
            eventProperties["project_title"] = contribution.latest_challenge.project.title
            eventProperties["project_type"] = contribution.latest_challenge.project.project_type
        }
        eventProperties.addScreenProperty(screen)
        // When a tag is given, tag name, tag type and the tag production's keys are added after
        // the screen.
        tag?.run {
            eventProperties["tag_name"] = text
            eventProperties.addTagType(tag)
            eventProperties.addProductionProperties(tag.production)
        }
        // The contribution method's value is sent under the generic "type" key only when a method
        // type is given.
        contributionMethodType?.let { eventProperties["type"] = it.value }
        context.trackEvent("Record Tapped", eventProperties)
    }

    fun projectCardRecordTapped(
        context: Context,
        item: ForYouFeedItem,
        screen: Screen?
    ) {
        // Starts empty and adds keys only for the parts of the feed item that are non-null. An
        // item with no project, challenge or contribution sends only from_screen, or no keys at
        // all when screen is null.
        val eventProperties = mutableMapOf<String, Any?>()
        item.project?.run {
            eventProperties["project_id"] = id
            eventProperties["project_type"] = project_type
        }
        item.challenge?.run {
            eventProperties["challenge_id"] = id
            eventProperties["challenge_type"] = interest
        }
        item.contribution?.run {
            eventProperties["record_id"] = id
            // this is the item's contribution here, so the Record overload of getContributionType
            // is used.
            eventProperties["record_type"] = getContributionType(this)
        }
        eventProperties.addScreenProperty(screen)
        context.trackEvent("Record Tapped", eventProperties)
    }

    fun projectTimelineRecordTapped(
        context: Context,
        projectArea: ProjectArea,
        project: RecordProject,
        challenge: RecordChallenge
    ) {
        // Shares the "Record Tapped" name with recordTapped, but identifies the tap by project
        // area, project and challenge, with no record id.
        val eventProperties = mutableMapOf<String, Any?>(
            "project_area" to projectArea.value,
            "project_id" to project.id,
            "project_title" to project.title,
            "project_type" to project.project_type,
            "challenge_id" to challenge.id,
            "challenge_type" to challenge.interest
        )
        eventProperties.addProductionProperties(project.production)
        context.trackEvent("Record Tapped", eventProperties)
    }

    fun projectTimelineRecordHearted(
        context: Context,
        projectArea: ProjectArea,
        project: RecordProject,
        challenge: RecordChallenge,
        record: Record
    ) {
        // Same keys as projectTimelineRecordTapped plus the hearted record's id; production keys
        // are added when the project's production id is positive.
        val eventProperties = mutableMapOf<String, Any?>(
            "project_area" to projectArea.value,
            "project_id" to project.id,
            "project_title" to project.title,
            "project_type" to project.project_type,
            "challenge_id" to challenge.id,
            "challenge_type" to challenge.interest,
            "record_id" to record.id
        )
        eventProperties.addProductionProperties(project.production)
        context.trackEvent("Record Hearted", eventProperties)
    }

    fun projectTimelineRecordCommentTapped(
        context: Context,
        projectArea: ProjectArea,
        project: RecordProject,
        challenge: RecordChallenge,
        record: Record
    ) {
        // Same key set as the hearted event; only the event name differs.
        val eventProperties = mutableMapOf<String, Any?>(
            "project_area" to projectArea.value,
            "project_id" to project.id,
            "project_title" to project.title,
            "project_type" to project.project_type,
            "challenge_id" to challenge.id,
            "challenge_type" to challenge.interest,
            "record_id" to record.id
        )
        eventProperties.addProductionProperties(project.production)
        context.trackEvent("Record Comment Tapped", eventProperties)
    }

    fun recordFullScreenTapped(
        context: Context,
        record: Record,
        screen: Screen?
    ) {
        // Same key-building order as commentHearted: record keys, then contribution keys, then the
        // screen.
        val eventProperties = mutableMapOf<String, Any?>(
            "record_id" to record.id,
            "record_type" to getContributionType(record)
        )
        eventProperties.addRecordContributionProperties(record)
        eventProperties.addScreenProperty(screen)
        context.trackEvent("Record Full Screen Tapped", eventProperties)
    }

    fun recordViewedNew(
        context: Context,
        record: Record,
        screen: Screen?
    ) {
        // is_featured is taken from record.featured as is; challenge and project keys are added
        // only for RecordContribution records with positive ids.
        val eventProperties = mutableMapOf<String, Any?>(
            "record_title" to record.title,
            "record_id" to record.id,
            "creator_id" to record.user.id,
            "is_featured" to record.featured,
            "record_type" to getContributionType(record)
        )
        eventProperties.addRecordContributionProperties(record)
        eventProperties.addScreenProperty(screen)
        context.trackEvent("Record Viewed", eventProperties)
    }

    fun recordInlineVideoTapped(
        context: Context,
        record: Record,
        percentilePlayed: Int,
        screen: Screen?
    ) {
        // The six inline player methods that follow build the same five keys plus from_screen and
        // differ only in the event name. percentile_played is passed through unchanged.
        val eventProperties = mutableMapOf<String, Any?>(
            "record_title" to record.title,
            "record_id" to record.id,
            "record_type" to getContributionType(record),
            "creator_id" to record.user.id,
            "percentile_played" to percentilePlayed
        )
        eventProperties.addScreenProperty(screen)
        context.trackEvent("Inline Video Player Tapped", eventProperties)
    }

    fun recordInlineVideoPaused(
        context: Context,
        record: Record,
        percentilePlayed: Int,
        screen: Screen?
    ) {
        val eventProperties = mutableMapOf<String, Any?>(
            "record_title" to record.title,
            "record_id" to record.id,
            "record_type" to getContributionType(record),
            "creator_id" to record.user.id,
            "percentile_played" to percentilePlayed
        )
        eventProperties.addScreenProperty(screen)
        context.trackEvent("Inline Video Player Paused", eventProperties)
    }

    fun recordInlineVideoCompleted(
        context: Context,
        record: Record,
        percentilePlayed: Int,
        screen: Screen?
    ) {
        val eventProperties = mutableMapOf<String, Any?>(
            "record_title" to record.title,
            "record_id" to record.id,
            "record_type" to getContributionType(record),
            "creator_id" to record.user.id,
            "percentile_played" to percentilePlayed
        )
        eventProperties.addScreenProperty(screen)
        context.trackEvent("Inline Video Player Complete", eventProperties)
    }

    fun recordInlineAudioTapped(
        context: Context,
        record: Record,
        percentilePlayed: Int,
        screen: Screen?
    ) {
        val eventProperties = mutableMapOf<String, Any?>(
            "record_title" to record.title,
            "record_id" to record.id,
            "record_type" to getContributionType(record),
            "creator_id" to record.user.id,
            "percentile_played" to percentilePlayed
        )
        eventProperties.addScreenProperty(screen)
        context.trackEvent("Inline Audio Player Tapped", eventProperties)
    }

    fun recordInlineAudioPaused(
        context: Context,
        record: Record,
        percentilePlayed: Int,
        screen: Screen?
    ) {
        val eventProperties = mutableMapOf<String, Any?>(
            "record_title" to record.title,
            "record_id" to record.id,
            "record_type" to getContributionType(record),
            "creator_id" to record.user.id,
            "percentile_played" to percentilePlayed
        )
        eventProperties.addScreenProperty(screen)
        context.trackEvent("Inline Audio Player Paused", eventProperties)
    }

    fun recordInlineAudioCompleted(
        context: Context,
        record: Record,
        percentilePlayed: Int,
        screen: Screen?
    ) {
        val eventProperties = mutableMapOf<String, Any?>(
            "record_title" to record.title,
            "record_id" to record.id,
            "record_type" to getContributionType(record),
            "creator_id" to record.user.id,
            "percentile_played" to percentilePlayed
        )
        eventProperties.addScreenProperty(screen)
        context.trackEvent("Inline Audio Player Complete", eventProperties)
    }

    // Prompt Interstitial

    fun warmUpTapped(context: Context, model: PromptInterstitialUiModel, screen: Screen?) {
        // Uses the interstitial model's id and interest as the challenge keys.
        val eventProperties = mutableMapOf<String, Any?>(
            "challenge_id" to model.id,
            "challenge_type" to model.interest
        )
        eventProperties.addScreenProperty(screen)
        context.trackEvent("Warm Up Tapped", eventProperties)
    }

    // App
    fun appFirstOpened(context: Context, user: User) {
        // Sends only the user id; there is no guard, so each call sends another "First Open"
        // event.
        context.trackEvent("First Open", mapOf("user_id" to user.id))
    }

    /**
     * The when covers the four release types and needs no else branch. The result is lowercased
     * with a fixed US locale, so IMAGE gives "image" whatever the device language is. A
     * RecordChallenge argument binds to this overload.
     */
    fun getContributionType(challenge: RecordChallenge): String {
        return when (Interest(challenge.interest).releaseType) {
            Release.Companion.Type.TEXT -> "Text"
            Release.Companion.Type.IMAGE -> "Image"
            Release.Companion.Type.AUDIO -> "Audio"
            Release.Companion.Type.VIDEO -> "Video"
        }.lowercase(Locale.US)
    }

    /**
     * Unlike the challenge overload, this returns capitalised names for the four media subclasses.
     * Any other record falls back to its own type field, which may be null.
     */
    fun getContributionType(contribution: Record): String? {
        return when (contribution) {
            is RecordDocument -> "Text"
            is RecordImage -> "Image"
            is RecordAudio -> "Audio"
            is RecordVideo -> "Video"
            else -> contribution.type
        }
    }

    fun getFeatureType(record: Record): String {
        // Compares the record's raw type string with the RecordType enum values; any unmatched or
        // null type becomes "Record".
        return when (record.type) {
            RecordType.CHALLENGE.value -> "Prompt"
            RecordType.PROJECT.value -> "Project"
            else -> "Record"
        }
    }

    fun discoverViewAllTapped(context: Context, production: Production) {
        // Uses the production's tag_name; tag_type is "company" only when the production id is
        // positive, and the same check gates the production keys.
        val eventProperties = mutableMapOf<String, Any?>("tag_name" to production.tag_name)
        eventProperties.addTagType(production)
        eventProperties.addProductionProperties(production)
        context.trackEvent("Discover View All Tapped", eventProperties)
    }

    fun breadcrumbTappedProject(
        context: Context,
        challenge: Challenge,
        record: Record?
    ) {
        // Project keys are sent here without a positivity check, unlike breadcrumbTappedChallenge.
        val eventProperties = mutableMapOf<String, Any?>(
            "challenge_type" to challenge.interest,
            "challenge_id" to challenge.id,
            "challenge_title" to challenge.title,
            "project_id" to challenge.project.id,
            "project_type" to challenge.project.project_type,
            "project_title" to challenge.project.title
        )
        // Record keys are added only when a record is given; record_type uses the capitalised
        // Record overload.
        record?.let {
            eventProperties["record_id"] = it.id
            eventProperties["record_type"] = getContributionType(it)
        }
        context.trackEvent("Project Breadcrumb Tapped", eventProperties)
    }

    fun breadcrumbTappedTag(
        context: Context,
        challenge: Challenge,
        production: Production
    ) {
        // The tag name and tag type both come from the production, so a production with id 0
        // reports "UGC" and adds no production keys.
        val eventProperties = mutableMapOf<String, Any?>(
            "challenge_type" to challenge.interest,
            "challenge_id" to challenge.id,
            "project_id" to challenge.project.id,
            "project_type" to challenge.project.project_type,
            "project_title" to challenge.project.title,
            "tag_name" to production.tag_name
        )
        eventProperties.addTagType(production)
        eventProperties.addProductionProperties(production)
        context.trackEvent("Tag Breadcrumb Tapped", eventProperties)
    }

    fun breadcrumbTappedChallenge(
        context: Context,
        challenge: Challenge,
        record: Record
    ) {
        val eventProperties = mutableMapOf<String, Any?>(
            "challenge_type" to challenge.interest,
            "challenge_id" to challenge.id,
            "challenge_title" to challenge.title
        )
        // Project keys need a positive project id.
        if (challenge.project.id > 0) {
            eventProperties["project_id"] = challenge.project.id
            eventProperties["project_type"] = challenge.project.project_type
            eventProperties["project_title"] = challenge.project.title
        }
        eventProperties["record_id"] = record.id
        eventProperties["record_type"] = getContributionType(record)
        // The event name is chosen by id equal to 0: project id 0 sends "Prompt Breadcrumb Tapped"
        // and any other id sends "Step Breadcrumb Tapped".
        context.trackEvent(if (challenge.project.id == 0) "Prompt Breadcrumb Tapped" else "Step Breadcrumb Tapped", eventProperties)
    }

    fun projectQuickviewResourceTapped(
        context: Context,
        record: Record
    ) {
        // A RecordProject reports itself as the project. A RecordChallenge reports its parent
        // project and itself as the challenge. Any other record still sends "Details Expanded",
        // but with an empty map.
        val eventProperties: Map<String, Any?> = when (record) {
            is RecordProject -> mapOf(
                "project_id" to record.id,
                "project_title" to record.title,
                "project_type" to record.project_type
            )
            is RecordChallenge -> mapOf(
                "project_id" to record.project.id,
                "project_title" to record.project.title,
                "project_type" to record.project.project_type,
                "challenge_id" to record.id,
                "challenge_type" to record.interest
            )
            else -> emptyMap()
        }
        context.trackEvent("Details Expanded", eventProperties)
    }

    /**
     * Adds production id and name only for a positive id; id 0 leaves the map untouched, and
     * existing production keys stay as they were.
     */
    fun MutableMap<String, Any?>.addProductionProperties(production: RecordProduction) {
        if (production.id > 0) {
            this["production_id"] = production.id
            this["production_name"] = production.title
        }
    }

    /**
     * Same rule as the RecordProduction overload, applied to the Production entity.
     */
    fun MutableMap<String, Any?>.addProductionProperties(production: Production) {
        if (production.id > 0) {
            this["production_id"] = production.id
            this["production_name"] = production.title
        }
    }

    /**
     * Only RecordContribution records gain keys. Project and challenge keys are each added only
     * when their own id is positive, and existing keys with the same names are overwritten.
     */
    fun MutableMap<String, Any?>.addRecordContributionProperties(record: Record) {
        if (record is RecordContribution) {
            val project = record.latest_challenge.project
            if (project.id > 0) {
                this["project_id"] = project.id
                this["project_title"] = project.title
                this["project_type"] = project.project_type
            }
            if (record.latest_challenge.id > 0) {
                this["challenge_id"] = record.latest_challenge.id
                this["challenge_type"] = record.latest_challenge.interest
            }
        }
    }

    fun MutableMap<String, Any?>.addScreenProperty(screen: Screen?) {
        // Inside run, this is the Screen, so the labelled this@addScreenProperty is needed to
        // write into the map. A null screen adds no from_screen key.
        screen?.run { this@addScreenProperty["from_screen"] = value }
    }

    fun MutableMap<String, Any?>.addTagType(production: Production) {
        // Overwrites any earlier tag_type; the choice depends only on whether the production id is
        // positive.
        this["tag_type"] = if (production.id > 0) "company" else "UGC"
    }

    fun MutableMap<String, Any?>.addTagType(tag: Tag) {
        // Same company or UGC rule, but keyed on the tag's production_id, not on a production
        // object.
        this["tag_type"] = if (tag.production_id > 0) "company" else "UGC"
    }

    /**
     * Converts the map to Properties and sends a track call with null options. A null map is sent
     * as null properties.
     */
    fun Context.trackEvent(name: String, eventData: Map<String, Any?>?) {
        try {
            Analytics.with(this).track(
                name,
                eventData?.mapToProperties(),
                null
            )
        } catch (exception: Exception) {
            // Failures are logged at warning level with the event name only. The exception and the
            // properties are not logged, and nothing is thrown to the caller.
            Timber.w("Segment failed for event: $name")
        }
    }

    fun Context.screenEvent(name: String, eventData: Map<String, Any?>?) {
        try {
            // The category argument is null and the event name is used as the screen name;
            // failures are handled the same way as in trackEvent.
            Analytics.with(this).screen(
                null,
                name,
                eventData?.mapToProperties(),
                null
            )
        } catch (exception: Exception) {
            Timber.w("Segment failed for event: $name")
        }
    }

    // The static form of the extensions above, Segment.trackEvent(context, ...), that the callers
    // use.
    @JvmName("trackEventFor")
    fun trackEvent(context: Context, name: String, eventData: Map<String, Any?>?) = context.trackEvent(name, eventData)
    /**
     * The extension forms compile to JVM methods with the same parameters as these static forms,
     * so each static form needs a distinct JvmName to avoid a signature clash. Overloads may share
     * a JvmName when their parameter types differ.
     */
    @JvmName("screenEventFor")
    fun screenEvent(context: Context, name: String, eventData: Map<String, Any?>?) = context.screenEvent(name, eventData)
    @JvmName("addProductionPropertiesTo")
    fun addProductionProperties(map: MutableMap<String, Any?>, production: RecordProduction) = map.addProductionProperties(production)
    @JvmName("addProductionPropertiesTo")
    fun addProductionProperties(map: MutableMap<String, Any?>, production: Production) = map.addProductionProperties(production)
    @JvmName("addRecordContributionPropertiesTo")
    fun addRecordContributionProperties(map: MutableMap<String, Any?>, record: Record) = map.addRecordContributionProperties(record)
    @JvmName("addScreenPropertyTo")
    fun addScreenProperty(map: MutableMap<String, Any?>, screen: Screen?) = map.addScreenProperty(screen)
    @JvmName("addTagTypeTo")
    fun addTagType(map: MutableMap<String, Any?>, production: Production) = map.addTagType(production)
    @JvmName("addTagTypeTo")
    fun addTagType(map: MutableMap<String, Any?>, tag: Tag) = map.addTagType(tag)

    /**
     * Copies every entry into a new Properties with putValue, null values included; an empty map
     * gives empty Properties.
     */
    fun Map<String, Any?>.mapToProperties(): Properties {
        val properties = Properties()
        map { (key, value) -> properties.putValue(key, value) }
        return properties
    }

    /**
     * Each value is sent under the project_area key by the project timeline and contribute
     * methods.
     */
    enum class ProjectArea(val value: String) {
        STEP_SECTION("Step Section"),
        CONTRIBUTION_BATCH("Contribution Batch"),
        STEP_ADDED("Step Added"),
        CONTRIBUTION("Contribution"),
        TEAM_MEMBER_ADDED("Team Member Added"),
        PROJECT_UPDATE("Project Update"),
        PROJECT_COMMENT("Project Comment"),
        STEP_COMMENT("Step Comment"),
        STEP_COMPLETED("Step Completed")
    }

    /**
     * Sent as message_type by challengeCommented and recordCommentedNew.
     */
    enum class MessageType(val value: String) {
        COMMENT("comment"),
        REPLY("reply")
    }

    /**
     * Sent as comment_type; each replyTapped overload uses exactly one of these.
     */
    enum class CommentType(val value: String) {
        PROJECT("project"),
        STEP("step"),
        RECORD("record")
    }

    /** A kind of content shown inside a screen, as reported when it is tapped. */
    enum class Content(val value: String) {
        SNIPPET("Snippet")
    }

    /**
     * The value string is what addScreenProperty writes under from_screen. challengeCommented also
     * picks STEP_SHOW or CREATIVE_PROMPT_SHOW itself.
     */
    enum class Screen(val value: String) {
        ACTIVITY_LIST("Activity List"),
        CONTRIBUTION_SEARCH_RESOURCES("Contribution Search Resources"),
        CONTRIBUTION_TAGS_RESOURCES("Contribution Tags Resources"),
        BOOKMARKS("Bookmarks"),
        CREATIVE_PROMPT_SHOW("Creative Prompt Show"),
        DISCOVER("Discover"),
        HOME("Home"),
        PRODUCTION_SHOW_PAGE("Production Show Page"),
        PROFILE_FOLLOWING("Profile Following"),
        PROFILE_SHOW("Profile Show"),
        PROJECT_COMMENTS("Project Comments"),
        PROJECT_CONTRIBUTIONS("Project Contributions"),
        PROJECT_LIST("Project List"),
        PROJECT_SHOW("Project Show"),
        PROJECT_STEPS("Project Steps"),
        PROMPT_INTERSTITIAL("Prompt Interstitial"),
        RECORD_QUICKVIEWER("Record Quickviewer"),
        RECORD_SHOW("Record Show"),
        SEARCH("Search"),
        STEP_SHOW("Step Show"),
        UGC_SHOW_PAGE("UGC Show Page"),
        VIEW_ALL_COMMENTS("View All Comments")
    }
}
