package com.melmenex.android.melmenex.recordshow

import android.os.Build
import android.text.Html
import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.Space
import android.widget.TextView
import android.widget.Toast

import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer

import com.google.android.material.chip.ChipGroup
import com.google.common.collect.Lists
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
import com.melmenex.android.melmenex.main_new.ParentBarProjectCaretListener
import com.melmenex.android.melmenex.tagshow.ParentBarCaretListener
import com.melmenex.android.melmenex.util.AppUtilityFuns
import com.melmenex.android.melmenex.util.ChallengeClickListener
import com.melmenex.android.melmenex.util.ProductionClickListener

/**
 * Observes two kinds of payload chosen by classId. A classId of 0 means the value is a Record,
 * which fills the whole screen. Any other classId means the value is an Int audio buffer progress.
 */
class RecordShowObserver (private val activity: RecordShowActivity,
                          private val classId : Int) : Observer<Any?> {
    override fun onChanged(recordTemp: Any?) {
        when (classId) {
            0 -> {
                // A null value returns before anything is drawn. A non-null value that is not a
                // Record throws a ClassCastException.
                val record = recordTemp as Record? ?: return
                val binding = activity.binding as ActivityRecordShowBinding

                //inflate the Record Content View matching the Record type (text/image/audio/video)
                when (record) {
                    is RecordDocument -> {
                        // Inflated with no parent and not attached; it joins lytContent only
                        // through addView below. Each required child is looked up, and a missing
                        // one throws with its resource name.
                        val view = activity.layoutInflater.inflate(R.layout.view_record_show_content_text, null, false)
                        val tvTextBody = Lists.findChildViewById(view, R.id.tvTextBody) as TextView?
                            ?: throw missingView(view, R.id.tvTextBody)
                        val tvTextTitle = Lists.findChildViewById(view, R.id.tvTextTitle) as TextView?
                            ?: throw missingView(view, R.id.tvTextTitle)
                        // Stored on the activity because the load step further down reads this
                        // binding back, so it must be set before that step runs.
                        activity.recordShowContentTextBinding = ViewRecordShowContentTextBinding(view as ConstraintLayout, tvTextBody, tvTextTitle, 0)
                        binding.lytContent.addView(activity.recordShowContentTextBinding.root)
                    }
                    is RecordImage -> {
                        val view = activity.layoutInflater.inflate(R.layout.view_record_show_content_image, null, false)
                        val imgImageThumbnail = Lists.findChildViewById(view, R.id.imgImageThumbnail) as ImageView?
                            ?: throw missingView(view, R.id.imgImageThumbnail)
                        val tvImageTitle = Lists.findChildViewById(view, R.id.tvImageTitle) as TextView?
                            ?: throw missingView(view, R.id.tvImageTitle)
                        activity.recordShowContentImageBinding = ViewTrendingTagsBinding(view as ConstraintLayout, imgImageThumbnail, tvImageTitle)
                        binding.lytContent.addView(activity.recordShowContentImageBinding.root)
                    }
                    is RecordAudio -> {
                        val view = activity.layoutInflater.inflate(R.layout.view_record_show_content_audio, null, false)
                        val cardAudioThumbnail = Lists.findChildViewById(view, R.id.cardAudioThumbnail) as CardView?
                            ?: throw missingView(view, R.id.cardAudioThumbnail)
                        val imgAudioMediaIcon = Lists.findChildViewById(view, R.id.imgAudioMediaIcon) as ImageView?
                            ?: throw missingView(view, R.id.imgAudioMediaIcon)
                        val imgAudioRecordIcon = Lists.findChildViewById(view, R.id.imgAudioRecordIcon) as ImageView?
                            ?: throw missingView(view, R.id.imgAudioRecordIcon)
                        val imgAudioThumbnail = Lists.findChildViewById(view, R.id.imgAudioThumbnail) as ImageView?
                            ?: throw missingView(view, R.id.imgAudioThumbnail)
                        val pbarLoading = Lists.findChildViewById(view, R.id.pbarLoading) as ProgressBar?
                            ?: throw missingView(view, R.id.pbarLoading)
                        val spcGradient = Lists.findChildViewById(view, R.id.spcGradient) as Space?
                            ?: throw missingView(view, R.id.spcGradient)
                        val tvAudioTitle = Lists.findChildViewById(view, R.id.tvAudioTitle) as TextView?
                            ?: throw missingView(view, R.id.tvAudioTitle)
                        val vwSeekbar = Lists.findChildViewById(view, R.id.vwSeekbar) as View?
                            ?: throw missingView(view, R.id.vwSeekbar)
                        activity.recordShowContentAudioBinding = ViewTagShowBodyBinding(view as ConstraintLayout,
                            cardAudioThumbnail, imgAudioMediaIcon, imgAudioRecordIcon, imgAudioThumbnail, pbarLoading, spcGradient, tvAudioTitle,
                            ViewSeekbarAudioplayerBinding.bind(vwSeekbar))
                        binding.lytContent.addView(activity.recordShowContentAudioBinding.root)
                    }
                    is RecordVideo -> {
                        val view = activity.layoutInflater.inflate(R.layout.view_record_show_content_video, null, false)
                        val imgVideoMediaIcon = Lists.findChildViewById(view, R.id.imgVideoMediaIcon) as ImageView?
                            ?: throw missingView(view, R.id.imgVideoMediaIcon)
                        val imgVideoThumbnail = Lists.findChildViewById(view, R.id.imgVideoThumbnail) as ImageView?
                            ?: throw missingView(view, R.id.imgVideoThumbnail)
                        val tvVideoTitle = Lists.findChildViewById(view, R.id.tvVideoTitle) as TextView?
                            ?: throw missingView(view, R.id.tvVideoTitle)
                        activity.recordShowContentVideoBinding = ViewRecordShowContentVideoBinding(view as ConstraintLayout, imgVideoMediaIcon, imgVideoThumbnail, tvVideoTitle, 0)
                        binding.lytContent.addView(activity.recordShowContentVideoBinding.root)
                    }
                    else -> {
                        //Show Toast if an unknown Record was received
                        Toast.makeText(activity, R.string.toast_something_went_wrong, Toast.LENGTH_SHORT).show()
                        // Returning here skips the parent bar, the counts, making lytParent
                        // visible and the viewed event, so an unknown record type leaves the
                        // screen as it was.
                        return
                    }
                }

                //set parent bar visibility and listeners in the record's onChange when Observer is set and parent can be assigned to a Production or Challenge
                if (record is RecordContribution) {
                    val latestChallenge = record.latest_challenge
                    when {
                        // The bar is shown when either the challenge id or the project id is
                        // non-zero. For example, challenge id 0 with project id 5 shows the bar,
                        // but the challenge row is hidden below.
                        latestChallenge.id != 0 || latestChallenge.project.id != 0 -> {

                            val project = latestChallenge.project
                            val viewModel = activity.mViewModel as RecordShowViewModel
                            val parentProduction = viewModel.parentProduction
                            val vwParentBar = binding.vwParentBar
                            when {
                                // A parent production takes precedence. The project-only layout is
                                // used only when no production exists and project.id is positive.
                                parentProduction != null -> {
                                    vwParentBar.tvProductionName.setText(parentProduction.tag_name)
                                    (vwParentBar.lytProduction as ConstraintLayout).setOnClickListener(ProductionClickListener(activity, parentProduction, latestChallenge))
                                    activity.initParentProject(record)
                                    vwParentBar.imgParentBarCaret.setOnClickListener(ParentBarCaretListener(vwParentBar))
                                }
                                project.id > 0 -> {
                                    (vwParentBar.lytProduction as ConstraintLayout).visibility = View.GONE
                                    activity.initParentProject(record)
                                    vwParentBar.imgParentBarCaret.setOnClickListener(ParentBarProjectCaretListener(vwParentBar))
                                }
                                else -> {
                                    (vwParentBar.lytProduction as ConstraintLayout).visibility = View.GONE
                                    (vwParentBar.lytProject as ConstraintLayout).visibility = View.GONE
                                    vwParentBar.imgParentBarCaret.visibility = View.GONE
                                }
                            }
                            // Ids below 0 pass the non-zero check above but fail here, so the
                            // challenge row is hidden for them.
                            if (latestChallenge.id > 0) {
                                val interest = Interest(latestChallenge.interest)
                                vwParentBar.imgChallengeIcon.setImageResource(interest.typeIcon)
                                vwParentBar.tvChallengeName.setText(latestChallenge.title)
                                vwParentBar.tvChallengeType.setText(latestChallenge.interest)
                                (vwParentBar.lytChallenge as ConstraintLayout).setOnClickListener(ChallengeClickListener(activity, latestChallenge, record))
                                // The challenge row is forced visible only when there is no
                                // project. Otherwise its visibility is left as the layout sets it.
                                if (project.id == 0) (vwParentBar.lytChallenge as ConstraintLayout).visibility = View.VISIBLE
                            } else (vwParentBar.lytChallenge as ConstraintLayout).visibility = View.GONE
                        }
                        else -> binding.vwParentBar.root.visibility = View.GONE
                    }
                } else {
                    binding.vwParentBar.root.visibility = View.GONE
                }

                //Set divider text
                activity.mCommentViewModel.record = (record)
                val vw = binding.vwBody.vwDivider as ListItemProjectCardBinding
                // The resources, remixes and comments counts are each formatted into their own
                // string resource.
                vw.tvLabelInterestAdjective.setText(activity.getString(R.string.resources_title, record.parents_count))
                vw.tvHeartCount.setText(activity.getString(R.string.remixes_title, record.children_count))
                vw.tvBy.setText(activity.getString(R.string.comments_title, record.comments_count))

                //set user card and action buttons
                val lytTeamMember = binding.vwBody.lytTeamMember as ViewTagShowBodyBinding
                (lytTeamMember.grpOpenProjects as ImageButton).setOnClickListener(RecordShowOpenProjectsListener(activity, record))
                // The Screen value tells the user card which screen it is shown on.
                AppUtilityFuns.initUserCardView(lytTeamMember.tvViewAll as ViewUserCardBinding, record.user, screen = Segment.Screen.RECORD_SHOW)
                (lytTeamMember.imgViewAllCaret as ImageButton).setOnClickListener(RecordShowViewAllListener(activity, record))
                // Compared by id against the user saved in preferences. Heart state is only
                // applied for other users' records, since the hearts button is hidden for your
                // own.
                val isMine = record.user.id == AppPreferences.getUser(activity).id
                if (isMine) {
                    (lytTeamMember.grpOpenProjects as ImageButton).visibility = View.GONE //hide the Hearts button if this is your own Record
                } else {
                    activity.setHeartState(record.hearted)
                }

                //Add Hashtag Chips
                val chipGroupFlow = lytTeamMember.rvOpenProjects as ChipGroup
                // Tag chips are drawn with a white color resource.
                AppUtilityFuns.initHashTagChipGroup(activity, chipGroupFlow, record.tags, R.color.white)

                //set Record description and show more or less button (documents show their body in the content view)
                if (record.body.isNotBlank() && record !is RecordDocument) {
                    lytTeamMember.tvContributionCount.visibility = View.VISIBLE
                    (lytTeamMember.tvLabelOpenProjects as TextView).visibility = View.VISIBLE
                    // On API 24 and above the legacy HTML mode is passed. Older versions use the
                    // single-argument call. toString drops all spans, and trim removes the leading
                    // and trailing whitespace that block tags leave behind.
                    lytTeamMember.tvContributionCount.setText((if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) Html.fromHtml(record.body, Html.FROM_HTML_MODE_LEGACY) else Html.fromHtml(record.body)).toString().trim())
                    AppUtilityFuns.initShowMoreButton(lytTeamMember.tvLabelOpenProjects as TextView, lytTeamMember.tvContributionCount)
                } else {
                    lytTeamMember.tvContributionCount.visibility = View.GONE
                    (lytTeamMember.tvLabelOpenProjects as TextView).visibility = View.GONE
                    // The old text is cleared so a later emission with a blank body does not leave
                    // a previous description behind.
                    lytTeamMember.tvContributionCount.setText(null)
                    (lytTeamMember.tvLabelOpenProjects as TextView).visibility = View.GONE
                }

                //hide this view if downloads are blocked for the Record
                (lytTeamMember.tvOpenProjectCount as ViewUserCardBinding).root.visibility = if (record.block_download) View.GONE else View.VISIBLE

                //load Record Content View (text/image/audio/video)
                when {
                    record is RecordDocument -> {
                        //Load text section if this is a DocumentRecord
                        activity.recordShowContentTextBinding.tvTextTitle.setText(record.title)
                        activity.recordShowContentTextBinding.tvTextBody.setText((if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) Html.fromHtml(record.body, Html.FROM_HTML_MODE_LEGACY) else Html.fromHtml(record.body)).toString().trim())
                        binding.lytContent.visibility = View.VISIBLE
                    }
                    record is RecordImage -> {
                        //Load image section if this is an ImageRecord
                        (activity.recordShowContentImageBinding.horizontalScrollView as TextView).setText(record.title)
                        AppUtilityFuns.glideLoad(activity.recordShowContentImageBinding.chgrpTrendingTags as ImageView, record.cover_url_best)
                        (activity.recordShowContentImageBinding.chgrpTrendingTags as ImageView).setOnClickListener(activity.onClickImageThumbnailListener)
                    }
                    record is RecordAudio -> {
                        //Load audio section if this is an AudioRecord

                        val viewModel = activity.mViewModel as RecordShowViewModel
                        /**
                         * These observers are tied to the activity's lifecycle. LiveData ignores
                         * re-adding the same observer with the same owner, so repeated audio
                         * emissions do not duplicate callbacks.
                         */
                        viewModel.audioProgress.observe(activity, activity.onProgressObserver)
                        viewModel.audioElapsedTime.observe(activity, activity.onElapsedTimeObserver)
                        viewModel.audioTimeLeft.observe(activity, activity.onTimeLeftObserver)

                        val recordShowContentAudioBinding = activity.recordShowContentAudioBinding
                        recordShowContentAudioBinding.tvContributionCount.setText(record.title)
                        /**
                         * Default cover art is replaced by a gradient chosen from the record id.
                         */
                        if (AppUtilityFuns.isDefaultAsset(record.cover_url_best)) {
                            (recordShowContentAudioBinding.tvLabelContributions as ImageView).setImageResource(AppUtilityFuns.getGradient(record.id))
                            (recordShowContentAudioBinding.imgViewAllCaret as ImageView).visibility = View.VISIBLE
                        } else {
                            AppUtilityFuns.glideLoad(recordShowContentAudioBinding.tvLabelContributions as ImageView, record.cover_url_best)
                            (recordShowContentAudioBinding.rvOpenProjects as ImageView).visibility = View.GONE
                        }
                        (recordShowContentAudioBinding.imgViewAllCaret as ImageView).setOnClickListener(activity.onClickAudioMediaIconListener)

                        if (!record.source_url.isBlank()) {
                            // Any exception from player setup is swallowed so the screen still
                            // becomes visible and the view is still logged.
                            try {
                                activity.initAudioPlayer(record.source_url)
                            }catch (ignored: Exception){}
                        } else {
                            (recordShowContentAudioBinding.tvLabelOpenProjects as ProgressBar).visibility = View.INVISIBLE
                            (recordShowContentAudioBinding.imgViewAllCaret as ImageView).visibility = View.VISIBLE
                            (recordShowContentAudioBinding.imgViewAllCaret as ImageView).isClickable = false
                            // With no source URL, the spinner is hidden and the icon is shown but
                            // made unclickable, so there is nothing to play.
                            Toast.makeText(activity, R.string.toast_audio_not_available_yet, Toast.LENGTH_SHORT).show()
                        }
                    }
                    record is RecordVideo -> {
                        //Load video section if this is a VideoRecord
                        activity.recordShowContentVideoBinding.tvVideoTitle.setText(record.title)
                        AppUtilityFuns.glideLoad(activity.recordShowContentVideoBinding.imgVideoThumbnail, record.cover_url_best)
                        activity.recordShowContentVideoBinding.imgVideoThumbnail.setOnClickListener(activity.onClickVideoThumbnailListener)
                    }
                }

                //Set visibility of all prepared Views and log that a Record has been viewed
                binding.lytParent.visibility = View.VISIBLE
                // Logged once for each Record emission that reaches this point, which means only
                // for the four known content types.
                Segment.recordViewedNew(activity, record, null)
            }
            else -> {
                // Every classId other than 0 lands here, so the value must be a non-null Int or
                // the cast throws. It uses the audio content binding that an earlier Record
                // emission stored on the activity.
                val newBufferProgress = recordTemp as Int
                (activity.recordShowContentAudioBinding.tvViewAll as ViewSeekbarAudioplayerBinding).pbarProgress.progress = newBufferProgress
            }
        }
    }

    /**
     * Builds the exception rather than throwing it, so callers can use it after an elvis operator.
     * getResourceName puts the full package:type/name of the view id in the message.
     */
    private fun missingView(view: View, id: Int) =
        NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
}
