package com.melmenex.android.melmenex.recordquickviewer

import android.view.View
import android.widget.ImageView

import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView

import com.melmenex.android.domain.entity.Production
import com.melmenex.android.domain.entity.Record
import com.melmenex.android.domain.entity.User
import com.melmenex.android.melmenex.AppPreferences
import com.melmenex.android.melmenex.R
import com.melmenex.android.melmenex.Segment
import com.melmenex.android.melmenex.common.recyclerview.InlinePlayerViewModel
import com.melmenex.android.melmenex.common.viewmodel.CommentViewModel
import com.melmenex.android.melmenex.common.viewmodel.HeartViewModel
import com.melmenex.android.melmenex.databinding.ListItemRecordQuickViewerBinding
import com.melmenex.android.melmenex.recordshow.RecordShowActivityClickListener2
import com.melmenex.android.melmenex.util.AppUtilityFuns
import com.melmenex.android.melmenex.util.AppUtilityFunsClickListener

/**
 * One full-screen record of the quick viewer. Subclasses add the record's content view to
 * lytContent in bindRecordContentView and then call bind(), which sets mRecord and fills the
 * shared views: user, title, hearts, comments, remixes, follow and share.
 */
abstract class RecordQuickViewerBaseViewHolder(
    val binding: ListItemRecordQuickViewerBinding,
    val parameters: Parameters
) : RecyclerView.ViewHolder(binding.root) {

    lateinit var mRecord: Record

    /** The top padding of audio and video content while it is not expanded to the whole page. */
    val nonExpandedAudioVideoContentPaddingInPixels: Int
        get() = binding.root.resources.getDimensionPixelSize(R.dimen.record_quick_viewer_content_padding)

    /** Whether the parent bar shows all its rows; a tap on the bar toggles it. */
    var parentBarExpanded = false

    abstract fun bindRecordContentView(record: Record)

    fun bind(record: Record) {
        mRecord = record

        AppUtilityFuns.glideLoad(binding.imgUserIcon, record.user.portrait_url, true)
        binding.tvUsername.text = record.user.username
        binding.tvContentTitle.text = record.title

        // Your own records can't be followed, so the follow icon shows only on others' records.
        // The icon's tag holds the followed state that a tap toggles.
        if (record.user.id == AppPreferences.getUser(itemView.context).id) {
            binding.imgFollowedIcon.visibility = View.GONE
        } else {
            binding.imgFollowedIcon.visibility = View.VISIBLE
            binding.imgFollowedIcon.tag = AppPreferences.isSubscribed(itemView.context, record.user.id)
            refreshFollowedIconState(binding.imgFollowedIcon)
            binding.imgFollowedIcon.setOnClickListener(AppUtilityFunsClickListener(this, parameters, record))
        }

        updateHeartStateAndCount(record.hearted, record.hearts_count)
        binding.imgHeart.setOnClickListener(RecordShowActivityClickListener2(this, record))

        binding.tvCommentsCount.text = AppUtilityFuns.getFormattedCount(record.comments_count)
        binding.imgComments.setOnClickListener { parameters.onCommentClicked(record) }

        binding.tvRemixCount.text = AppUtilityFuns.getFormattedCount(record.children_count)
        binding.imgRemix.setOnClickListener { parameters.onRemixClicked(record) }

        binding.imgShare.setOnClickListener {
            AppUtilityFuns.shareRecord(itemView.context, record, Segment.Screen.RECORD_QUICKVIEWER)
        }
    }

    /**
     * A hearted record shows the filled heart; the count is shown through getFormattedCount.
     */
    fun updateHeartStateAndCount(hearted: Boolean, hearts_count: Int) {
        binding.imgHeart.setImageResource(if (hearted) R.drawable.ic_heart_cinnabar_filled else R.drawable.ic_heart_white)
        binding.tvHeartCount.text = AppUtilityFuns.getFormattedCount(hearts_count)
    }

    /**
     * Any tag other than true, including null, shows the "off" icon.
     */
    fun refreshFollowedIconState(view: ImageView) {
        view.setImageResource(if (view.tag == true) R.drawable.drawable_btn_follow_on else R.drawable.drawable_btn_follow_off)
    }

    /**
     * Collapses the parent bar to its default rows: the daily warm-up, new-user and get-started
     * rows are hidden, whatever the project, and the caret points down again.
     */
    fun processDefaultParentBarVisibility(projectId: Int) {
        with(binding.vwParentBar) {
            groupDailyWarmUpsUi.visibility = View.GONE
            groupDailyWarmUpsCompleteUi.visibility = View.GONE
            groupNewUserUi.visibility = View.GONE
            (imgProfile as View).visibility = View.GONE
            (btnGetStarted as View).visibility = View.GONE
            imgDailyWarmUpIcon.setImageResource(R.drawable.ic_caret_down_small)
        }
    }

    /**
     * What every holder of one adapter shares: the view models, the lifecycle owner their
     * observers use, the production the records belong to and the adapter's click callbacks.
     */
    class Parameters(
        val recordQuickViewerViewModel: RecordQuickViewerViewModel,
        val inlinePlayerViewModel: InlinePlayerViewModel,
        val commentViewModel: CommentViewModel,
        val heartViewModel: HeartViewModel,
        val lifecycleOwner: LifecycleOwner,
        val production: Production,
        val onCommentClicked: (Record) -> Unit,
        val onRemixClicked: (Record) -> Unit,
        val onFollowToggled: (User) -> Unit
    )
}
