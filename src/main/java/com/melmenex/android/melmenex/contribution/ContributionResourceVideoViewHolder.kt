/*
 * Shows one video record in a list row: it rejects non-video records, clears any shared player
 * left on the recycled view, loads the cover and title, and sets one shared click listener on the
 * play control and the root. It registers an observer on inlinePlayerViewModel.activeRecord and,
 * when the bound id equals currentActiveRecord's id, moves the view model's shared videoPlayer
 * into this row. playerEventListener reads mRecord, so bindView must have bound a video record
 * before any playback callback arrives.
 */
package com.melmenex.android.melmenex.contribution

import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.Group
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ui.PlayerView
import com.melmenex.android.domain.entity.Record
import com.melmenex.android.domain.entity.RecordChallenge
import com.melmenex.android.domain.entity.RecordVideo
import com.melmenex.android.melmenex.Segment
import com.melmenex.android.melmenex.common.recyclerview.InlinePlayerViewModel
import com.melmenex.android.melmenex.common.recyclerview.SimpleViewBindingHolder
import com.melmenex.android.melmenex.databinding.ViewTagShowBodyBinding
import com.melmenex.android.melmenex.login.DispatchingClickListener
import com.melmenex.android.melmenex.search.SearchActivityObserver
import com.melmenex.android.melmenex.util.AppUtilityFuns
import timber.log.Timber

/**
 * ViewHolder for a [Record] of type [RecordVideo]
 */
class ContributionResourceVideoViewHolder(
    val binding: ViewTagShowBodyBinding,
    val challenge: RecordChallenge,
    val inlinePlayerViewModel: InlinePlayerViewModel,
    val lifecycleOwner: LifecycleOwner
) : SimpleViewBindingHolder<Record>(binding) {
    /**
     * Set only when bindView receives a RecordVideo, so it can still hold an earlier record after
     * a rejected bind, and reading it before any valid bind throws.
     */
    lateinit var mRecord: RecordVideo
    val onChangeActiveRecordObserver: Observer<Any?> = SearchActivityObserver(this)
    val onClickPlayListener: View.OnClickListener = DispatchingClickListener(this)

    override fun bindView(item: Record) {
        // Any other Record type hides the whole row and stops here, leaving the player and
        // listeners as the previous bind set them.
        if (item !is RecordVideo) {
            Timber.e("Record not of type RecordVideo")
            binding.root.visibility = View.GONE
            return
        }

        mRecord = item

        // Reset Player View
        (binding.tvViewAll as PlayerView).player = null
        (binding.grpOpenProjects as Group).visibility = View.VISIBLE
        // This runs on every bind with the same observer and owner; LiveData ignores a repeat
        // registration under the same owner.
        inlinePlayerViewModel.activeRecord.observe(lifecycleOwner, onChangeActiveRecordObserver)

        // Cover Image
        (binding.imgViewAllCaret as ImageView).let { imageView ->
            AppUtilityFuns.glideLoad(imageView, item.cover_url_best)
        }

        binding.tvContributionCount.text = item.title
        (binding.tvLabelOpenProjects as ImageView).setOnClickListener(onClickPlayListener)
        // The root starts out clickable on every bind, and the branch below removes that only for
        // the row that is playing.
        binding.root.setOnClickListener(onClickPlayListener)

        item.id.also { recordId ->
            val globallyPlayingRecord = inlinePlayerViewModel.currentActiveRecord
            // With currentActiveRecord id 7, a row bound to id 7 takes the player and hides the
            // group, while a row bound to id 8 keeps its cover, and a null active record leaves
            // every row on its cover.
            if (globallyPlayingRecord != null && recordId == globallyPlayingRecord.id) {
                (binding.tvViewAll as PlayerView).player = inlinePlayerViewModel.videoPlayer
                (binding.grpOpenProjects as Group).visibility = View.INVISIBLE
                (binding.grpOpenProjects as Group).requestLayout()
                // Only the root's listener is removed, so the play control still dispatches clicks
                // while this row holds the player.
                binding.root.setOnClickListener(null)
            }
        }
    }

    /**
     * A change is ignored unless a record is active and it is this holder's record, so each change
     * leads to at most one Segment call.
     */
    val playerEventListener = object : Player.EventListener {
        override fun onIsPlayingChanged(isPlaying: Boolean) {
            val recordId = mRecord.id
            val globalActiveRecord =
                inlinePlayerViewModel.currentActiveRecord ?: return
            if (recordId == globalActiveRecord.id) {
                when {
                    // true reports the resource as opened and false reports it as closed, both
                    // with the same challenge and record.
                    isPlaying -> Segment.contributionOpenedResource(
                        binding.root.context, challenge, mRecord
                    )
                    else -> Segment.contributionClosedResource(
                        binding.root.context, challenge, mRecord
                    )
                }
            }
        }
    }


}
