/*
 * Funnels LiveData emissions from many screens into one Observer implementation. Each constructor
 * stores a target object with a fixed integer kind, and onChanged switches on that kind, casts the
 * target back to its concrete type and casts the emitted value to what that screen expects. Most
 * kinds make one small UI update, a navigation or an adapter submission. Kind 0 builds the whole
 * record detail screen: it swaps in a content view for the record subtype, fills the parent bar,
 * counters, user card, tags and description, then wires the media and logs the view. For audio
 * records it also registers further observers, one of them a kind-16 instance of this class. A
 * value of the wrong type is only detected when onChanged runs, as a ClassCastException.
 */
package com.melmenex.android.melmenex.recordshow

import com.melmenex.android.melmenex.projectshow.loadComments
import android.widget.EditText
import android.os.Build
import android.text.Html
import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.Space
import android.widget.TextView
import android.widget.Toast
import android.widget.VideoView

import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import androidx.viewbinding.ViewBindings

import com.google.android.material.chip.ChipGroup
import com.melmenex.android.domain.entity.Record
import com.melmenex.android.domain.entity.RecordAudio
import com.melmenex.android.domain.entity.RecordContribution
import com.melmenex.android.domain.entity.RecordDocument
import com.melmenex.android.domain.entity.RecordImage
import com.melmenex.android.domain.entity.RecordVideo
import com.melmenex.android.melmenex.AppPreferences
import com.melmenex.android.melmenex.Interest
import com.melmenex.android.melmenex.R
import com.melmenex.android.melmenex.Segment
import com.melmenex.android.melmenex.databinding.ActivityRecordShowBinding
import com.melmenex.android.melmenex.databinding.ListItemProjectCardBinding
import com.melmenex.android.melmenex.databinding.ViewRecordShowContentTextBinding
import com.melmenex.android.melmenex.databinding.ViewRecordShowContentVideoBinding
import com.melmenex.android.melmenex.databinding.ViewSeekbarAudioplayerBinding
import com.melmenex.android.melmenex.databinding.ViewTagShowBodyBinding
import com.melmenex.android.melmenex.databinding.ViewTrendingTagsBinding
import com.melmenex.android.melmenex.databinding.ViewUserCardBinding
import com.melmenex.android.melmenex.login.LoginActivityClickListener
import com.melmenex.android.melmenex.tagshow.TagShowClickListener
import com.melmenex.android.melmenex.util.AppUtilityFuns
import com.melmenex.android.melmenex.util.AppUtilityFunsClickListener
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.NavHostFragment
import com.segment.analytics.Analytics
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * One observer type serves fifteen screens. Each public constructor pairs a target type with a
 * fixed kind, so the target cast in onChanged always matches. Only the value cast depends on what
 * the observed data holds. On RecordShowActivity, kind 0 means the value is a Record, which fills
 * the whole screen, kind 15 a time-left String and kind 16 an Int audio buffer progress.
 */
class RecordShowObserver private constructor(
    private val kind: Int,
    private val target: Any
) : androidx.lifecycle.Observer<Any?> {
    // kind selects which target and handler this observer serves
    constructor(fragment: com.melmenex.android.melmenex.common.CommentReplyDialogFragment) : this(
        1,
        fragment
    )
    constructor(activity: com.melmenex.android.melmenex.contribution.AudioContributionActivity) : this(
        2,
        activity
    )
    constructor(holder: com.melmenex.android.melmenex.contribution.ContributionResourceAudioViewHolder) : this(
        3,
        holder
    )
    constructor(fragment: com.melmenex.android.melmenex.main_new.discover.NavDiscoverFragment) : this(
        4,
        fragment
    )
    constructor(fragment: com.melmenex.android.melmenex.onboarding.OnboardingUploadingFragment) : this(
        5,
        fragment
    )
    constructor(fragment: com.melmenex.android.melmenex.profile.ProfileProjectsFragment) : this(
        6,
        fragment
    )
    constructor(activity: com.melmenex.android.melmenex.profile.messageboard.MessageBoardActivity) : this(
        7,
        activity
    )
    constructor(activity: com.melmenex.android.melmenex.projectshow.ProjectShowCommentActivity) : this(
        8,
        activity
    )
    constructor(fragment: com.melmenex.android.melmenex.projectshow.ProjectShowTeamMemberBottomDialogFragment) : this(
        9,
        fragment
    )
    constructor(holder: com.melmenex.android.melmenex.recordquickviewer.RecordQuickViewerCommentsViewHolder) : this(
        10,
        holder
    )
    constructor(fragment: com.melmenex.android.melmenex.recordquickviewer.RecordQuickViewerRemixesBottomDialogFragment) : this(
        11,
        fragment
    )
    /**
     * The one-argument RecordShowActivity constructor always yields kind 15, the time-left
     * handler. The two-argument overload below yields kind 0 or 16, so the argument count alone
     * picks between the three RecordShowActivity handlers.
     */
    constructor(activity: com.melmenex.android.melmenex.recordshow.RecordShowActivity) : this(
        15,
        activity
    )
    /** A classId of 0 gives kind 0 (Record); any other classId gives kind 16 (buffer progress). */
    constructor(activity: RecordShowActivity, classId: Int) : this(
        if (classId == 0) 0 else 16,
        activity
    )
    constructor(activity: com.melmenex.android.melmenex.screeningroom.ScreeningRoomShowActivity) : this(
        12,
        activity
    )
    constructor(fragment: com.melmenex.android.melmenex.signup.SignUpRegistrationFragment) : this(
        13,
        fragment
    )
    constructor(activity: com.melmenex.android.melmenex.tagshow.TagProjectListActivity) : this(
        14,
        activity
    )

    /**
     * Kinds 2, 3, 7, 8, 10, 12, 13, 15 and 16 cast the value to a non-null type, so a null value
     * throws for them. The remaining kinds skip null quietly.
     */
    override fun onChanged(o: Any?) {
        // Each branch first casts target to the type its constructor accepted, so a branch can
        // only run with the target it was built for. The only cast that can fail is the one on o.
        when (kind) {
            0 -> {
                val activity = target as RecordShowActivity
                // A null Record ends the update before any view is touched, so the previously
                // shown record stays on screen.
                val record = o as Record? ?: return
                // The cast is needed because the activity's binding property is declared with a
                // more general type than this screen's binding.
                val binding = activity.binding as ActivityRecordShowBinding

                //inflate the Record Content View matching the Record type (text/image/audio/video)
                if (record is RecordDocument || record is RecordImage || record is RecordAudio || record is RecordVideo) binding.lytContent.removeAllViews()
                when (record) {
                    is RecordDocument -> {
                        // Inflating without a parent means the root's layout attributes are not
                        // turned into LayoutParams; addView below then gives the root the
                        // container's default params.
                        val view = activity.layoutInflater.inflate(R.layout.view_record_show_content_text, null, false)
                        // This mirrors a generated binding's bind(). Each required child is looked
                        // up by id, and a missing one throws the NullPointerException built by
                        // missingView instead of leaving a null field.
                        val tvTextBody = ViewBindings.findChildViewById(view, R.id.tvTextBody) as TextView?
                            ?: throw missingView(view, R.id.tvTextBody)
                        val tvTextTitle = ViewBindings.findChildViewById(view, R.id.tvTextTitle) as TextView?
                            ?: throw missingView(view, R.id.tvTextTitle)
                        // The binding is stored on the activity because the later "load Record
                        // Content View" step reads it back from there to set the title and body.
                        activity.recordShowContentTextBinding = ViewRecordShowContentTextBinding(view as ConstraintLayout, tvTextBody, tvTextTitle, 0)
                        binding.lytContent.addView(activity.recordShowContentTextBinding.root)
                    }
                    is RecordImage -> {
                        // Same inflate-lookup-store pattern as the document branch. The resulting
                        // binding is kept in recordShowContentImageBinding and read again when the
                        // image and its click listener are set.
                        val view = activity.layoutInflater.inflate(R.layout.view_record_show_content_image, null, false)
                        val imgImageThumbnail = ViewBindings.findChildViewById(view, R.id.imgImageThumbnail) as ImageView?
                            ?: throw missingView(view, R.id.imgImageThumbnail)
                        val tvImageTitle = ViewBindings.findChildViewById(view, R.id.tvImageTitle) as TextView?
                            ?: throw missingView(view, R.id.tvImageTitle)
                        activity.recordShowContentImageBinding = ViewTrendingTagsBinding(view as ConstraintLayout, imgImageThumbnail, tvImageTitle)
                        binding.lytContent.addView(activity.recordShowContentImageBinding.root)
                    }
                    is RecordAudio -> {
                        // The audio layout has eight required children. vwSeekbar is bound with
                        // ViewSeekbarAudioplayerBinding.bind, and kinds 15 and 16 later reach that
                        // nested binding through recordShowContentAudioBinding.
                        val view = activity.layoutInflater.inflate(R.layout.view_record_show_content_audio, null, false)
                        val cardAudioThumbnail = ViewBindings.findChildViewById(view, R.id.cardAudioThumbnail) as CardView?
                            ?: throw missingView(view, R.id.cardAudioThumbnail)
                        val imgAudioMediaIcon = ViewBindings.findChildViewById(view, R.id.imgAudioMediaIcon) as ImageView?
                            ?: throw missingView(view, R.id.imgAudioMediaIcon)
                        val imgAudioRecordIcon = ViewBindings.findChildViewById(view, R.id.imgAudioRecordIcon) as ImageView?
                            ?: throw missingView(view, R.id.imgAudioRecordIcon)
                        val imgAudioThumbnail = ViewBindings.findChildViewById(view, R.id.imgAudioThumbnail) as ImageView?
                            ?: throw missingView(view, R.id.imgAudioThumbnail)
                        val pbarLoading = ViewBindings.findChildViewById(view, R.id.pbarLoading) as ProgressBar?
                            ?: throw missingView(view, R.id.pbarLoading)
                        val spcGradient = ViewBindings.findChildViewById(view, R.id.spcGradient) as Space?
                            ?: throw missingView(view, R.id.spcGradient)
                        val tvAudioTitle = ViewBindings.findChildViewById(view, R.id.tvAudioTitle) as TextView?
                            ?: throw missingView(view, R.id.tvAudioTitle)
                        val vwSeekbar = ViewBindings.findChildViewById(view, R.id.vwSeekbar) as View?
                            ?: throw missingView(view, R.id.vwSeekbar)
                        activity.recordShowContentAudioBinding = ViewTagShowBodyBinding(view as ConstraintLayout,
                            cardAudioThumbnail, imgAudioMediaIcon, imgAudioRecordIcon, imgAudioThumbnail, pbarLoading, spcGradient, tvAudioTitle,
                            ViewSeekbarAudioplayerBinding.bind(vwSeekbar))
                        binding.lytContent.addView(activity.recordShowContentAudioBinding.root)
                    }
                    is RecordVideo -> {
                        // Video content includes a VideoView. The later video step only sets the
                        // title, thumbnail and click listeners, so nothing plays until a listener
                        // does it.
                        val view = activity.layoutInflater.inflate(R.layout.view_record_show_content_video, null, false)
                        val imgVideoMediaIcon = ViewBindings.findChildViewById(view, R.id.imgVideoMediaIcon) as ImageView?
                            ?: throw missingView(view, R.id.imgVideoMediaIcon)
                        val imgVideoThumbnail = ViewBindings.findChildViewById(view, R.id.imgVideoThumbnail) as ImageView?
                            ?: throw missingView(view, R.id.imgVideoThumbnail)
                        val tvVideoTitle = ViewBindings.findChildViewById(view, R.id.tvVideoTitle) as TextView?
                            ?: throw missingView(view, R.id.tvVideoTitle)
                        val vvMediaViewer = ViewBindings.findChildViewById(view, R.id.vvMediaViewer) as VideoView?
                            ?: throw missingView(view, R.id.vvMediaViewer)
                        activity.recordShowContentVideoBinding = ViewRecordShowContentVideoBinding(view as ConstraintLayout, imgVideoMediaIcon, imgVideoThumbnail, tvVideoTitle, vvMediaViewer, 0)
                        binding.lytContent.addView(activity.recordShowContentVideoBinding.root)
                    }
                    else -> {
                        //Show Toast if an unknown Record was received
                        Toast.makeText(activity, R.string.toast_something_went_wrong, Toast.LENGTH_SHORT).show()
                        // Returning here skips the parent bar, counters, user card, screen
                        // visibility and the analytics call, so an unknown Record type leaves
                        // lytParent as it was.
                        return
                    }
                }

                //set parent bar visibility and listeners in the record's onChange when Observer is set and parent can be assigned to a Production or Challenge
                if (record is RecordContribution) {
                    // latest_challenge is dereferenced without a null check, so a
                    // RecordContribution is expected to always carry a challenge object, with id 0
                    // meaning no challenge.
                    val latestChallenge = record.latest_challenge
                    when {
                        // The parent bar is kept when either the challenge or its project has a
                        // nonzero id. For example, challenge id 0 with project id 12 enters this
                        // block: with no parentProduction it hides the production row and
                        // initialises the project, and because the challenge id is not above 0 it
                        // hides the challenge row.
                        latestChallenge.id != 0 || latestChallenge.project.id != 0 -> {

                            val project = latestChallenge.project
                            val viewModel = activity.mViewModel as RecordShowViewModel
                            // parentProduction is read from the view model at the moment the
                            // record arrives. A production loaded after this emission is not
                            // picked up until the next Record emission.
                            val parentProduction = viewModel.parentProduction
                            val vwParentBar = binding.vwParentBar
                            when {
                                // With a production present, the production row gets its name and
                                // a click listener built from the production and the challenge.
                                // The caret gets a TagShowClickListener, whereas the project-only
                                // case below uses LoginActivityClickListener.
                                parentProduction != null -> {
                                    vwParentBar.tvProductionName.setText(parentProduction.tag_name)
                                    (vwParentBar.lytProduction as ConstraintLayout).setOnClickListener(AppUtilityFunsClickListener(activity, parentProduction, latestChallenge))
                                    activity.initParentProject(record)
                                    vwParentBar.imgParentBarCaret.setOnClickListener(TagShowClickListener(vwParentBar))
                                }
                                // Only a positive project id counts as a parent project here. A
                                // negative id that passed the outer check falls through to the
                                // else branch, which hides both rows and the caret.
                                project.id > 0 -> {
                                    (vwParentBar.lytProduction as ConstraintLayout).visibility = View.GONE
                                    activity.initParentProject(record)
                                    vwParentBar.imgParentBarCaret.setOnClickListener(LoginActivityClickListener(vwParentBar))
                                }
                                else -> {
                                    (vwParentBar.lytProduction as ConstraintLayout).visibility = View.GONE
                                    (vwParentBar.lytProject as ConstraintLayout).visibility = View.GONE
                                    vwParentBar.imgParentBarCaret.visibility = View.GONE
                                }
                            }
                            // The challenge row is filled only for a positive challenge id.
                            // Interest maps the challenge's interest value to the icon resource,
                            // and the raw interest value is also shown as the type label.
                            if (latestChallenge.id > 0) {
                                val interest = Interest(latestChallenge.interest)
                                vwParentBar.imgChallengeIcon.setImageResource(interest.typeIcon)
                                vwParentBar.tvChallengeName.setText(latestChallenge.title)
                                vwParentBar.tvChallengeType.setText(latestChallenge.interest)
                                (vwParentBar.lytChallenge as ConstraintLayout).setOnClickListener(AppUtilityFunsClickListener(activity, latestChallenge, record))
                                // The challenge row is forced visible only when there is no parent
                                // project. With a project present, its visibility is left as the
                                // layout or an earlier emission set it.
                                if (project.id == 0) (vwParentBar.lytChallenge as ConstraintLayout).visibility = View.VISIBLE
                            } else (vwParentBar.lytChallenge as ConstraintLayout).visibility = View.GONE
                        }
                        else -> binding.vwParentBar.root.visibility = View.GONE
                    }
                } else {
                    // Records that are not contributions never have a parent, so the whole bar is
                    // hidden.
                    binding.vwParentBar.root.visibility = View.GONE
                }

                //Set divider text
                activity.mCommentViewModel.record = (record)
                // The three divider labels are format strings filled with the record's counters.
                // For example, children_count 3 is substituted into remixes_title.
                val vw = binding.vwBody.vwDivider as ListItemProjectCardBinding
                vw.tvLabelInterestAdjective.setText(activity.getString(R.string.resources_title, record.parents_count))
                vw.tvHeartCount.setText(activity.getString(R.string.remixes_title, record.children_count))
                vw.tvBy.setText(activity.getString(R.string.comments_title, record.comments_count))

                //set user card and action buttons
                val lytTeamMember = binding.vwBody.lytTeamMember as ViewTagShowBodyBinding
                (lytTeamMember.grpOpenProjects as ImageButton).setOnClickListener(RecordShowActivityClickListener3(activity, record))
                // The user card gets no follow callback and is tagged with the RECORD_SHOW screen
                // for analytics.
                AppUtilityFuns.initUserCardView(lytTeamMember.tvViewAll as ViewUserCardBinding, record.user, followCallback = null, screen = Segment.Screen.RECORD_SHOW)
                (lytTeamMember.imgViewAllCaret as ImageButton).setOnClickListener(RecordShowActivityClickListener2(activity, record))
                // Ownership is decided by comparing the record author's id with the user stored in
                // AppPreferences. For your own record the heart button is hidden and setHeartState
                // is never called.
                val isMine = record.user.id == AppPreferences.getUser(activity).id
                if (isMine) {
                    (lytTeamMember.grpOpenProjects as ImageButton).visibility = View.GONE //hide the Hearts button if this is your own Record
                } else {
                    activity.setHeartState(record.hearted)
                }

                //Add Hashtag Chips
                val chipGroupFlow = lytTeamMember.rvOpenProjects as ChipGroup
                // Tag chips are rebuilt from record.tags on each emission, using white as the chip
                // colour resource.
                AppUtilityFuns.initHashTagChipGroup(activity, chipGroupFlow, record.tags, R.color.white)

                //set Record description and show more or less button (documents show their body in the content view)
                if (record.body.isNotBlank() && record !is RecordDocument) {
                    lytTeamMember.tvContributionCount.visibility = View.VISIBLE
                    (lytTeamMember.tvLabelOpenProjects as TextView).visibility = View.VISIBLE
                    // On API 24 and above the legacy HTML mode flag is passed; older versions use
                    // the one-argument overload. toString drops the formatting spans, so only
                    // plain text with surrounding whitespace trimmed reaches the view.
                    lytTeamMember.tvContributionCount.setText((if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) Html.fromHtml(record.body, Html.FROM_HTML_MODE_LEGACY) else Html.fromHtml(record.body)).toString().trim())
                    // The show more or less control is set up only after the text is in place,
                    // since it works on the filled TextView.
                    AppUtilityFuns.initShowMoreButton(lytTeamMember.tvLabelOpenProjects as TextView, lytTeamMember.tvContributionCount)
                } else {
                    lytTeamMember.tvContributionCount.visibility = View.GONE
                    (lytTeamMember.tvLabelOpenProjects as TextView).visibility = View.GONE
                    // Clearing the text means a blank body does not leave the previous record's
                    // description in the hidden view.
                    lytTeamMember.tvContributionCount.setText(null)
                    (lytTeamMember.tvLabelOpenProjects as TextView).visibility = View.GONE
                }

                //hide this view if downloads are blocked for the Record
                (lytTeamMember.tvOpenProjectCount as ViewUserCardBinding).root.visibility = if (record.block_download) View.GONE else View.VISIBLE

                //load Record Content View (text/image/audio/video)
                when {
                    // This second when relies on the bindings stored in the first one. Its cases
                    // match the same four subtypes, so every binding read here was created earlier
                    // in this call.
                    record is RecordDocument -> {
                        //Load text section if this is a DocumentRecord
                        activity.recordShowContentTextBinding.tvTextTitle.setText(record.title)
                        activity.recordShowContentTextBinding.tvTextBody.setText((if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) Html.fromHtml(record.body, Html.FROM_HTML_MODE_LEGACY) else Html.fromHtml(record.body)).toString().trim())
                        binding.lytContent.visibility = View.VISIBLE
                    }
                    record is RecordImage -> {
                        //Load image section if this is an ImageRecord
                        (activity.recordShowContentImageBinding.horizontalScrollView as TextView).setText(record.title)
                        /**
                         * The cover is loaded with the best-available cover URL, and tapping it
                         * invokes the activity's image thumbnail listener.
                         */
                        AppUtilityFuns.glideLoad(activity.recordShowContentImageBinding.chgrpTrendingTags as ImageView, record.cover_url_best)
                        (activity.recordShowContentImageBinding.chgrpTrendingTags as ImageView).setOnClickListener(activity.onClickImageThumbnailListener)
                    }
                    record is RecordAudio -> {
                        //Load audio section if this is an AudioRecord

                        val viewModel = activity.mViewModel as RecordShowViewModel
                        /**
                         * Audio progress drives two observers: the activity's own progress
                         * observer and, through the classId 1 constructor, a kind-16 instance that
                         * sets pbarProgress.
                         */
                        viewModel.audioProgress.observe(activity, activity.onProgressObserver)
                        viewModel.audioProgress.observe(activity, RecordShowObserver(activity, 1))
                        viewModel.audioElapsedTime.observe(activity, activity.onElapsedTimeObserver)
                        /**
                         * Elapsed time and time left get separate activity observers. Kind 15 of
                         * this class also writes a time-left string into the seekbar binding.
                         */
                        viewModel.audioTimeLeft.observe(activity, activity.onTimeLeftObserver)

                        val recordShowContentAudioBinding = activity.recordShowContentAudioBinding
                        recordShowContentAudioBinding.tvContributionCount.setText(record.title)
                        /**
                         * For a default cover asset, a gradient chosen from record.id is shown in
                         * place of an image, and the view cast from imgViewAllCaret is made
                         * visible. A real cover is loaded with Glide, and the view cast from
                         * rvOpenProjects is hidden.
                         */
                        if (AppUtilityFuns.isDefaultAsset(record.cover_url_best)) {
                            (recordShowContentAudioBinding.tvLabelContributions as ImageView).setImageResource(AppUtilityFuns.getGradient(record.id))
                            (recordShowContentAudioBinding.imgViewAllCaret as ImageView).visibility = View.VISIBLE
                        } else {
                            AppUtilityFuns.glideLoad(recordShowContentAudioBinding.tvLabelContributions as ImageView, record.cover_url_best)
                            (recordShowContentAudioBinding.rvOpenProjects as ImageView).visibility = View.GONE
                        }
                        (recordShowContentAudioBinding.imgViewAllCaret as ImageView).setOnClickListener(activity.onClickAudioMediaIconListener)

                        /**
                         * isBlank treats both an empty URL and one of only whitespace as "no audio
                         * yet". That path stops the loading indicator, shows the icon as not
                         * clickable and tells the user by toast.
                         */
                        if (!record.source_url.isBlank()) {
                            // Any exception from player setup (initPlayer has shown a toast) is
                            // caught so the screen still becomes visible and the view is still logged.
                            try {
                                activity.initAudioPlayer(record.source_url)
                            }catch (e: Exception){
                                // After a failed setup, the loading indicator is made invisible
                                // (not gone, so the layout keeps its space), and the media icon is
                                // shown but made unclickable.
                                Timber.w(e)
                                (recordShowContentAudioBinding.tvLabelOpenProjects as ProgressBar).visibility = View.INVISIBLE
                                (recordShowContentAudioBinding.imgViewAllCaret as ImageView).visibility = View.VISIBLE
                                (recordShowContentAudioBinding.imgViewAllCaret as ImageView).isClickable = false
                            }
                        } else {
                            (recordShowContentAudioBinding.tvLabelOpenProjects as ProgressBar).visibility = View.INVISIBLE
                            (recordShowContentAudioBinding.imgViewAllCaret as ImageView).visibility = View.VISIBLE
                            (recordShowContentAudioBinding.imgViewAllCaret as ImageView).isClickable = false
                            // The toast text says the audio is not available yet, which fits a
                            // record whose source URL is still blank.
                            Toast.makeText(activity, R.string.toast_audio_not_available_yet, Toast.LENGTH_SHORT).show()
                        }
                    }
                    record is RecordVideo -> {
                        //Load video section if this is a VideoRecord
                        activity.recordShowContentVideoBinding.tvVideoTitle.setText(record.title)
                        /**
                         * The video branch loads only the thumbnail and title. Playback is left to
                         * the thumbnail listener and to the click listener on the VideoView.
                         */
                        AppUtilityFuns.glideLoad(activity.recordShowContentVideoBinding.imgVideoThumbnail, record.cover_url_best)
                        activity.recordShowContentVideoBinding.imgVideoThumbnail.setOnClickListener(activity.onClickVideoThumbnailListener)
                        activity.recordShowContentVideoBinding.vvMediaViewer.setOnClickListener(RecordShowActivityClickListener1(activity, 1))
                    }
                }

                //Set visibility of all prepared Views and log that a Record has been viewed
                binding.lytParent.visibility = View.VISIBLE
                // The viewed event is sent only after lytParent is visible, and only for the four
                // handled subtypes, since unknown types returned earlier.
                Segment.recordViewedNew(activity, record, null)
            }
            // Kind 15 writes the time-left text into the seekbar binding nested in the audio
            // content binding. A time-left value that arrives before any audio Record has set that
            // binding fails when the property is read.
            15 -> {
                val activity = target as com.melmenex.android.melmenex.recordshow.RecordShowActivity
                val s = o as String
                (activity.recordShowContentAudioBinding.tvViewAll as ViewSeekbarAudioplayerBinding).tvTimeLeft.text = s
            }
            // Kind 1 forwards mention suggestions. Generics are erased at runtime, so the cast
            // only checks that the value is a List; element types are not verified here.
            1 -> {
                val fragment = target as com.melmenex.android.melmenex.common.CommentReplyDialogFragment
                @Suppress("unchecked_cast")
                val list = o as List<Nothing>
                fragment.mMentionManager.showMentions(list)
            }
            // Kind 2 copies the emitted elapsed-time string straight into the contribution
            // screen's label.
            2 -> {
                val activity = target as com.melmenex.android.melmenex.contribution.AudioContributionActivity
                val s = o as String
                activity.binding.tvElapsedTime.text = s
            }
            // Kind 3 sets the time-left label of the seekbar binding reached through the holder's
            // tvType field.
            3 -> {
                val holder = target as com.melmenex.android.melmenex.contribution.ContributionResourceAudioViewHolder
                val s = o as String
                (holder.binding.tvType as ViewSeekbarAudioplayerBinding).tvTimeLeft.text = s
            }
            // Kind 4 ignores a null list and otherwise hands the list to the featured adapter,
            // which compares it with the current one.
            4 -> {
                val fragment = target as com.melmenex.android.melmenex.main_new.discover.NavDiscoverFragment
                @Suppress("unchecked_cast")
                val list = o as List<Nothing>?
                list?.let { fragment.mFeaturedRecordAdapter.submitList(it) }
            }
            // Kind 5 reacts to the record produced by onboarding upload. Analytics is sent only
            // when the record, the challenge resources pair's second value and the project are all
            // non-null.
            5 -> {
                val fragment = target as com.melmenex.android.melmenex.onboarding.OnboardingUploadingFragment
                val record = o as com.melmenex.android.domain.entity.Record?
                fragment.activity?.let { activity ->
                    if (record != null) {
                        (fragment.mViewModel as com.melmenex.android.melmenex.onboarding.OnboardingViewModel)
                            .challengeResources.value?.second?.let { challengeMedias ->
                                (fragment.mViewModel as com.melmenex.android.melmenex.onboarding.OnboardingViewModel)
                                    .project.value?.let { project ->
                                        val challengeMedia =
                                            if (challengeMedias.isNotEmpty()) challengeMedias[0] as com.melmenex.android.domain.entity.Record
                                            else null
                                        Segment.trackEvent(
                                            activity,
                                            "Onboarding Record Contributed",
                                            mapOf(
                                                "record_id" to record.id,
                                                "record_title" to record.title,
                                                "record_type" to Segment.getContributionType(record),
                                                "record_description" to record.body,
                                                "resource_type" to (challengeMedia?.type ?: ""),
                                                "project_id" to project.id,
                                                "project_type" to project.project_type,
                                                "project_title" to project.title,
                                                "challenge_id" to record.challenge_id,
                                                "challenge_type" to record.interest
                                            )
                                        )
                                    }
                            }
                    }
                    // Navigation to the congrats screen happens whenever the fragment is attached,
                    // even if the record was null or the tracking conditions were not met. With no
                    // activity, nothing happens at all.
                    NavHostFragment.findNavController(fragment)
                        .navigate(R.id.action_onboardingUploadingFragment_to_onboardingCongratsFragment)
                }
            }
            // Kind 6 uses the record only as a signal. Any non-null value triggers a full adapter
            // refresh, and a null value is ignored.
            6 -> {
                val fragment = target as com.melmenex.android.melmenex.profile.ProfileProjectsFragment
                val record = o as com.melmenex.android.domain.entity.Record?
                record?.let {
                    fragment.rvAdapter.notifyDataSetChanged()
                }
            }
            // Kind 7 acts only on true. After collapsing the panel and clearing the editor, it
            // invalidates the paging data source so the message list reloads and shows the sent
            // message; false leaves everything unchanged.
            7 -> {
                val activity = target as com.melmenex.android.melmenex.profile.messageboard.MessageBoardActivity
                val isSent = o as Boolean
                if (isSent) {
                    activity.collapsePanel()
                    (activity.binding.vwNewMessage.editEditor as EditText).text.clear()
                    (activity.mViewModel as com.melmenex.android.melmenex.profile.messageboard.MessageBoardViewModel)
                        .mUserBoardMessageDataSource?.invalidate()
                }
            }
            // Kind 8 cancels the previous comment collection before launching a new one, so only
            // one loadComments runs per screen. Launching in lifecycleScope ties the job to the
            // activity's lifecycle.
            8 -> {
                val activity = target as com.melmenex.android.melmenex.projectshow.ProjectShowCommentActivity
                val pagingData = o as androidx.paging.PagingData<*>
                activity.apply {
                    mCommentJob?.cancel()
                    mCommentJob = lifecycleScope.launch {
                        loadComments(activity, pagingData)
                    }
                }
            }
            // Kind 9 skips both a null list and a missing adapter, since mTeamMemberAdapter is
            // nullable.
            9 -> {
                val fragment = target as com.melmenex.android.melmenex.projectshow.ProjectShowTeamMemberBottomDialogFragment
                @Suppress("unchecked_cast")
                val list = o as List<Nothing>?
                list?.let { fragment.mTeamMemberAdapter?.submitList(it) }
            }
            // Kind 10 applies the same cancel-then-launch pattern per view holder, using the scope
            // of the holder's lifecycleOwner. The paging data is cast to Comment pages without a
            // runtime check before being passed to the submitter, which is then invoked.
            10 -> {
                val holder = target as com.melmenex.android.melmenex.recordquickviewer.RecordQuickViewerCommentsViewHolder
                val pagingData = o as androidx.paging.PagingData<*>
                holder.apply {
                    mReplyJob?.cancel()
                    mReplyJob = lifecycleOwner.lifecycleScope.launch {
                        @Suppress("unchecked_cast")
                        com.melmenex.android.melmenex.recordquickviewer.RecordQuickViewerRepliesSubmitter(
                            holder, pagingData as androidx.paging.PagingData<com.melmenex.android.domain.entity.Comment>)()
                    }
                }
            }
            // Kind 11 handles the result of downloading a record for remixing. Both a null
            // resource and a detached fragment skip all handling.
            11 -> {
                val fragment = target as com.melmenex.android.melmenex.recordquickviewer.RecordQuickViewerRemixesBottomDialogFragment
                val resource = o as com.melmenex.android.melmenex.common.Resource<*>?
                resource?.let {
                    fragment.activity?.let { a ->
                        when (it.status) {
                            com.melmenex.android.melmenex.common.Status.SUCCESS -> {
                                // On success the data must be a Pair of Record and Uri. A null
                                // data value throws at the double-bang, and other types throw at
                                // the casts.
                                val pair = resource.data!! as kotlin.Pair<*,*>
                                val record = pair.first as com.melmenex.android.domain.entity.Record
                                val fileUri = pair.second as android.net.Uri
                                android.content.Intent(android.content.Intent.ACTION_SEND).apply {
                                    // The MIME type is picked from the record subtype. Records
                                    // that are not image, audio or video get a null type on the
                                    // intent.
                                    type = when (record) {
                                        is com.melmenex.android.domain.entity.RecordImage -> "image/*"
                                        is com.melmenex.android.domain.entity.RecordAudio -> "audio/*"
                                        is com.melmenex.android.domain.entity.RecordVideo -> "video/*"
                                        else -> null
                                    }
                                    putExtra(android.content.Intent.EXTRA_STREAM, fileUri)
                                    // The read-grant flag lets the app the user picks read the
                                    // file behind the content URI given in EXTRA_STREAM.
                                    addFlags(android.content.Intent.FLAG_GRANT_READ_URI_PERMISSION)
                                }.also { intent ->
                                    fragment.startActivity(
                                        android.content.Intent.createChooser(
                                            intent,
                                            fragment.getString(R.string.label_remix_record_with)
                                        )
                                    )
                                }
                            }
                            com.melmenex.android.melmenex.common.Status.ERROR -> {
                                android.widget.Toast.makeText(
                                    a,
                                    it.message,
                                    Toast.LENGTH_SHORT
                                ).show()
                                // After an error toast, the stored downloaded file path is
                                // cleared. Any status other than success and error, such as a
                                // loading state, is ignored.
                                fragment.mDownloadViewModel.clearDownloadedRecordFilePath()
                            }
                            else -> {}
                        }
                    }
                }
            }
            // Kind 12 treats the first item in the queue as the now-playing video. An empty list
            // hides the whole queue group.
            12 -> {
                val activity = target as com.melmenex.android.melmenex.screeningroom.ScreeningRoomShowActivity
                val list = o as List<*>
                activity.binding.apply {
                    if (list.isEmpty()) {
                        groupVideoQueue.visibility = View.GONE
                    } else {
                        val nowPlayingVideo = list[0] as com.melmenex.android.domain.entity.HitplayRelease
                        vwInterstitial.apply {
                            AppUtilityFuns.glideLoad(
                                imgMenu,
                                nowPlayingVideo.thumbnail_url
                            )
                            (tvDate as TextView).text = nowPlayingVideo.title
                        }
                        groupVideoQueue.visibility = View.VISIBLE
                        activity.apply {
                            // The full list, including the now-playing first item, goes to the
                            // adapter, which is refreshed in full. The layout manager then scrolls
                            // back to the top so the start of the new queue is in view.
                            mVideoQueueAdapter.apply {
                                @Suppress("unchecked_cast")
                                setDataList(list as List<com.melmenex.android.domain.entity.HitplayRelease>)
                                notifyDataSetChanged()
                            }
                            mVideoQueueLayoutManager.scrollToPosition(0)
                        }
                    }
                }
            }
            // Kind 13 handles the date-of-birth registration result. A null resource throws at the
            // non-null cast.
            13 -> {
                val fragment = target as com.melmenex.android.melmenex.signup.SignUpRegistrationFragment
                val resource = o as com.melmenex.android.melmenex.common.Resource<*>
                when (resource.status) {
                    com.melmenex.android.melmenex.common.Status.SUCCESS -> {
                        // Navigation happens before tracking. The analytics call sits in its own
                        // try/catch, so a failure there only logs a warning and cannot undo or
                        // block the move to the username step.
                        NavHostFragment.findNavController(fragment)
                            .navigate(R.id.action_signUpRegistrationFragment_to_signUpUsernameFragment)
                        fragment.activity?.let { a ->
                            try {
                                Analytics.with(a).track("DOB Entered", null, null)
                            } catch (e: Exception) {
                                Timber.w("Segment failed for event: DOB Entered")
                            }
                        }
                    }
                    // High-priority errors get a dialog and low-priority ones a toast. Either is
                    // shown only when a message is present, and other statuses do nothing.
                    com.melmenex.android.melmenex.common.Status.ERROR_HIGH_PRIORITY -> {
                        resource.message?.let {
                            fragment.showMessageDialog(it)
                        }
                    }
                    com.melmenex.android.melmenex.common.Status.ERROR_LOW_PRIORITY -> {
                        resource.message?.let {
                            Toast.makeText(fragment.activity, it, Toast.LENGTH_SHORT).show()
                        }
                    }
                    else -> {}
                }
            }
            // Kind 14 copies the tag's open and closed project counts into the labels of the two
            // tab fragments, identified by their classes. A null tag leaves both labels unchanged.
            14 -> {
                val activity = target as com.melmenex.android.melmenex.tagshow.TagProjectListActivity
                val tag = o as com.melmenex.android.domain.entity.Tag?
                tag?.let {
                    activity.setTabCountLabel(
                        com.melmenex.android.melmenex.tagshow.TagProjectsTabFragmentOpen::class,
                        it.open_project_count
                    )
                    activity.setTabCountLabel(
                        com.melmenex.android.melmenex.tagshow.TagProjectsTabFragmentCompleted::class,
                        it.closed_project_count
                    )
                }
            }
            else -> { // 16
                val activity = target as RecordShowActivity
                // The value must be a non-null Int or the cast throws. It uses the audio content
                // binding that an earlier Record emission stored on the activity.
                val newBufferProgress = o as Int
                (activity.recordShowContentAudioBinding.tvViewAll as ViewSeekbarAudioplayerBinding).pbarProgress.progress = newBufferProgress
            }
        }
    }

    /**
     * Builds the exception thrown when an inflated content layout lacks a required child. The
     * message uses the full resource name of the id, which getResourceName resolves, throwing
     * Resources.NotFoundException for an unknown id.
     */
    private fun missingView(view: View, id: Int) =
        NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
}
