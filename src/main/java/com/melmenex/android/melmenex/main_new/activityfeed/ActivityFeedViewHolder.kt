/*
 * Binds one Notification into a feed row. It loads the creator's avatar, builds a styled
 * description from an action phrase chosen by notification subtype plus a compact elapsed-time
 * label, and shows or hides a cover image taken from the notification's record. bindView drives
 * the whole row. setRecordCoverImage picks either a static drawable or a Glide load according to
 * the record subtype. navigateToRecordShow maps a record subtype to a screen intent and, once that
 * screen is launched, reports a matching tap event. Click handling is handed to listener objects
 * that receive the notification; the row listener also receives this holder.
 */
package com.melmenex.android.melmenex.main_new.activityfeed

import android.content.Context
import android.content.Intent
import android.os.Build
import android.text.Html
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.TypefaceSpan
import android.view.View
import android.widget.ImageView
import androidx.core.content.ContextCompat
import com.melmenex.android.domain.entity.Notification
import com.melmenex.android.domain.entity.NotificationComment
import com.melmenex.android.domain.entity.NotificationContribution
import com.melmenex.android.domain.entity.NotificationFeature
import com.melmenex.android.domain.entity.NotificationHeart
import com.melmenex.android.domain.entity.NotificationMention
import com.melmenex.android.domain.entity.NotificationMessage
import com.melmenex.android.domain.entity.NotificationRemix
import com.melmenex.android.domain.entity.Record
import com.melmenex.android.domain.entity.RecordAudio
import com.melmenex.android.domain.entity.RecordChallenge
import com.melmenex.android.domain.entity.RecordContribution
import com.melmenex.android.domain.entity.RecordDocument
import com.melmenex.android.domain.entity.RecordImage
import com.melmenex.android.domain.entity.RecordProject
import com.melmenex.android.domain.entity.RecordVideo
import com.melmenex.android.melmenex.R
import com.melmenex.android.melmenex.Segment
import com.melmenex.android.melmenex.common.recyclerview.SimpleViewBindingHolder
import com.melmenex.android.melmenex.databinding.ListItemActivityFeedBinding
import com.melmenex.android.melmenex.login.LoginActivityOnClickListener
import com.melmenex.android.melmenex.projectshow.ProjectShowActivity
import com.melmenex.android.melmenex.recordquickviewer.RecordQuickViewerSingleRecordActivity
import com.melmenex.android.melmenex.recordshow.ChallengeShowActivity
import com.melmenex.android.melmenex.recordshow.ChallengeShowClickListener
import com.melmenex.android.melmenex.util.AppUtilityFuns
import java.time.LocalDateTime
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import java.time.temporal.ChronoUnit
import timber.log.Timber

class ActivityFeedViewHolder(val binding: ListItemActivityFeedBinding) :
    SimpleViewBindingHolder<Notification>(binding) {

    /**
     * Called for each bound item. Every call sets the avatar, the description text and the cover
     * card visibility again, because the row may be reused for a different notification.
     */
    override fun bindView(item: Notification) {
        with(binding) {
            val notification = item
            AppUtilityFuns.glideLoad(imgUser, notification.creator.cover_url, true)
            imgUser.setOnClickListener(LoginActivityOnClickListener(notification))

            // The phrase depends on the runtime subtype. Comment, mention and message bodies are
            // HTML, so each is parsed, flattened to plain text and trimmed before being quoted.
            // From API 24 (N) on, the two-argument fromHtml with legacy mode is used; older
            // devices use the single-argument overload.
            val descriptionAction: String =
                when (notification) {
                    is NotificationComment -> {
                        // A positive parent_id selects the reply wording. Zero or a negative value
                        // gives the plain comment wording, but both quote the record title and the
                        // flattened body.
                        if (notification.comment.parent_id > 0) {
                            "replied to you in \"${notification.record.title}\": ${
                                (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) Html.fromHtml(
                                    notification.comment.body,
                                    Html.FROM_HTML_MODE_LEGACY
                                ) else Html.fromHtml(notification.comment.body)).toString().trim()
                            }"
                        } else {
                            "commented on \"${notification.record.title}\": ${
                                (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) Html.fromHtml(
                                    notification.comment.body,
                                    Html.FROM_HTML_MODE_LEGACY
                                ) else Html.fromHtml(notification.comment.body)).toString().trim()
                            }"
                        }
                    }
                    is NotificationContribution -> {
                        "contributed to \"${notification.challenge.title}\""
                    }
                    is NotificationFeature -> {
                        "featured \"${notification.record.title}\""
                    }
                    is NotificationHeart -> {
                        "hearted your record \"${notification.hearted.title}\""
                    }
                    is NotificationMention -> {
                        // A positive board id means the mention was on a message board, so the
                        // board owner's username is shown instead of the mention text. Otherwise
                        // the flattened mention body is quoted.
                        if (notification.user_board.id > 0) {
                            "mentioned you on ${notification.user_board.username}'s Message Board"
                        } else {
                            "mentioned you in a comment \"${
                                (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) Html.fromHtml(
                                    notification.mention.body,
                                    Html.FROM_HTML_MODE_LEGACY
                                ) else Html.fromHtml(notification.mention.body)).toString().trim()
                            }\""
                        }
                    }
                    is NotificationMessage -> {
                        "messaged you \"${
                            (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) Html.fromHtml(
                                notification.comment.body,
                                Html.FROM_HTML_MODE_LEGACY
                            ) else Html.fromHtml(notification.comment.body)).toString().trim()
                        }\""
                    }
                    is NotificationRemix -> {
                        "remixed your record \"${notification.resource.title}\""
                    }
                    // empty action and subject, still separated by a space
                    else -> " "
                }

            // Three appended parts make up the description: the @username with a medium sans-serif
            // span, then the action phrase followed by two spaces, then the elapsed-time label in
            // the quicksilver colour. For example, a heart notification might read @ana hearted
            // your record "Song"  3d.
            val descriptionText = SpannableStringBuilder()
                .append(
                    "@${notification.creator.username} ",
                    TypefaceSpan("sans-serif-medium"),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                .append("$descriptionAction  ")
                .append(
                    DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
                        .let { dateFormat ->
                            try {
                                // The pattern requires milliseconds and a literal trailing Z. The
                                // timestamp is read as a zone-less LocalDateTime and compared with
                                // the current UTC wall-clock time, so it is treated as UTC. Any
                                // other shape throws and ends up in the catch below.
                                val dateTime = LocalDateTime.parse(notification.created_at, dateFormat)
                                val now = LocalDateTime.now(ZoneOffset.UTC)

                                // The units run from largest to smallest, so the first one with a
                                // positive count wins.
                                val dateTimeUnits = listOf(
                                    ChronoUnit.YEARS to "y",
                                    ChronoUnit.MONTHS to "mo",
                                    ChronoUnit.WEEKS to "w",
                                    ChronoUnit.DAYS to "d",
                                    ChronoUnit.HOURS to "h",
                                    ChronoUnit.MINUTES to "m",
                                    ChronoUnit.SECONDS to "s",
                                )

                                // Use the largest unit with a positive elapsed amount
                                var createdAt = notification.created_at
                                for (pair in dateTimeUnits) {
                                    val chronoUnit = pair.first
                                    val text = pair.second

                                    // until counts only whole units and truncates the rest. With
                                    // 26 hours elapsed, the loop gets 0 for years, months and
                                    // weeks, then 1 for days, and the label becomes 1d. If every
                                    // count is zero or negative, which happens under one second or
                                    // for a future timestamp, the label stays as the raw
                                    // created_at string.
                                    val diff = dateTime.until(now, chronoUnit)
                                    if (diff > 0) {
                                        createdAt = "$diff$text"
                                        break
                                    }
                                }
                                // The labelled return leaves only the let lambda and hands the
                                // label to append. It does not leave bindView.
                                return@let createdAt
                            } catch (exception: Exception) {
                                // A parse failure is logged as a warning, and the code falls
                                // through to show the raw timestamp.
                                Timber.w(exception)
                            }
                            return@let notification.created_at
                        },
                    ForegroundColorSpan(ContextCompat.getColor(binding.root.context, R.color.quicksilver)),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )

            tvDescription.text = descriptionText

            // Mentions and messages have no record to show, so the whole cover card is hidden.
            // Every other subtype shows the card.
            if (notification is NotificationMention || notification is NotificationMessage) {
                cardCover.visibility = View.GONE
            } else {
                cardCover.visibility = View.VISIBLE
                val imageLoadUrl: ImageView = imgCover
                if (notification is NotificationMention || notification is NotificationMessage) {
                    imageLoadUrl.setImageResource(R.color.transparent)
                }else when (notification) {
                    is NotificationComment -> {
                        setRecordCoverImage(imageLoadUrl, notification.record)
                    }
                    is NotificationContribution -> {
                        setRecordCoverImage(imageLoadUrl, notification.record)
                    }
                    is NotificationFeature -> {
                        setRecordCoverImage(imageLoadUrl, notification.record)
                    }
                    is NotificationHeart -> {
                        setRecordCoverImage(imageLoadUrl, notification.hearted)
                    }
                    is NotificationRemix -> {
                        setRecordCoverImage(imageLoadUrl, notification.record)
                    }
                }
            }

            // Tapping the row opens what the notification is about: the record, or the message
            // board for messages and board mentions.
            lytParent.setOnClickListener(ChallengeShowClickListener(this@ActivityFeedViewHolder, notification))
        }
    }

    /**
     * A record id of 0 is treated as "no record" and nothing happens. Only contribution, challenge
     * and project records produce an intent. Any other subtype opens no screen and sends no
     * analytics event.
     */
    fun navigateToRecordShow(context: Context, record: Record, autoplay: Boolean) {
        if (record.id ==0 ){
            return
        }
        // Contributions open the single-record quick viewer, which is the only target that
        // receives the autoplay flag. Challenges and projects open their own show screens using
        // just the id.
        var intent: Intent? = null
        if (record is RecordContribution) {
            intent = RecordQuickViewerSingleRecordActivity.getNewIntent(context, record.id, autoplay)
        } else if (record is RecordChallenge) {
            intent = ChallengeShowActivity.getNewIntent(context, record.id)
        } else if (record is RecordProject) {
            intent = ProjectShowActivity.getNewIntent(context, record.id)
        }

        if (intent != null) {
            context.startActivity(intent)
            // The tap event is sent after startActivity, only when an intent was built. Its kind
            // matches the record subtype, and it is always tagged with the activity-list screen.
            if (record is RecordChallenge) {
                Segment.challengeTapped(context, record, Segment.Screen.ACTIVITY_LIST)
            } else if (record is RecordProject) {
                Segment.projectTapped(context, record, Segment.Screen.ACTIVITY_LIST)
            } else if (record is RecordContribution){
                Segment.recordTapped(context, record, Segment.Screen.ACTIVITY_LIST)
            }
        }
    }

    /**
     * Documents and audio have no cover artwork, so each gets a fixed square drawable. Image,
     * video, project and challenge records load their cover_url through Glide. Any other subtype
     * shows a transparent fill.
     */
    fun setRecordCoverImage(view: ImageView, record: Record) {
        when (record) {
            is RecordDocument -> {
                view.setImageResource(R.drawable.drawable_paris_blue_square_document)
            }
            is RecordAudio -> {
                view.setImageResource(R.drawable.drawable_paris_blue_square_audio)
            }
            is RecordImage, is RecordVideo, is RecordProject, is RecordChallenge -> {
                AppUtilityFuns.glideLoad(view, record.cover_url)
            }
            else -> {
                view.setImageResource(R.color.transparent)
            }
        }
    }
}
