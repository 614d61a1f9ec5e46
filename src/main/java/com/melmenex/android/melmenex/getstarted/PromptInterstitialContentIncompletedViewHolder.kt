/*
 * Builds one RecyclerView row that shows a prompt's resources as a paged list under a tappable
 * title. The companion create inflates the row layout, resolves each child view into a binding and
 * wraps that binding in the holder. After construction the caller must set mUiModel and
 * mResourceAdapter. The paging observer then pushes each PagingData into the adapter on the
 * lifecycle owner's scope, and the title click opens the resource viewer for mUiModel.id.
 */
package com.melmenex.android.melmenex.getstarted

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.paging.PagingData
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.melmenex.android.domain.entity.Record
import com.melmenex.android.melmenex.R
import com.melmenex.android.melmenex.Segment
import com.melmenex.android.melmenex.common.customview.RecyclerViewIgnorePadding
import com.melmenex.android.melmenex.databinding.ListItemProjectTimelineCommentBinding
import com.melmenex.android.melmenex.recordquickviewer.RecordQuickViewerResourcesActivity
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class PromptInterstitialContentIncompletedViewHolder(
    val binding: ListItemProjectTimelineCommentBinding,
    model: PromptInterstitialViewModel,
    val lifecycleOwner: LifecycleOwner
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Must be assigned before the title is clicked, since the click listener reads its id; reading
     * it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var mUiModel: PromptInterstitialUiModel
    /**
     * Must be assigned before the observer receives data or a load-state callback reads its item
     * count.
     */
    lateinit var mResourceAdapter: PromptInterstitialResourceAdapter
    /**
     * Holds the coroutine of the latest submitData call so that a newer emission can cancel it.
     */
    var mResourceJob: Job? = null

    /**
     * submitData suspends while it collects the given PagingData, so the previous job is cancelled
     * first to keep two generations from feeding the same adapter at once. The job runs in
     * lifecycleScope, so it also ends when the owner is destroyed.
     */
    val onChallengeResourcesObserver = Observer<PagingData<Record>> { pagingData ->
        mResourceJob?.cancel()
        mResourceJob = lifecycleOwner.lifecycleScope.launch {
            mResourceAdapter.submitData(pagingData)
        }
    }

    /**
     * Opens the resource viewer for the current row's challenge with promptInterstitial set, using
     * whatever mUiModel holds at click time.
     */
    val onTitleClickListener = View.OnClickListener {
        binding.root.context.startActivity(RecordQuickViewerResourcesActivity.getNewIntent(binding.root.context, challengeId = mUiModel.id, promptInterstitial = true))
    }

    companion object {
        /**
         * Inflates without attaching because RecyclerView adds the row itself, then resolves each
         * child. The first lookup that returns null leaves run early and reaches the throw below
         * with that view's id.
         */
        fun create(parent: ViewGroup, promptInterstitialViewModel: PromptInterstitialViewModel, lifecycleOwner: LifecycleOwner): PromptInterstitialContentIncompletedViewHolder {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.prompt_interstitial_content_incompleted, parent, false)

            // Looks up every required child view; missingId tracks the one that is absent
            var missingId = R.id.groupResources
            run {
                val groupResources = ViewBindings.findChildViewById<Group>(view, missingId) ?: return@run
                missingId = R.id.imgMemberFirst
                val imgMemberFirst = ViewBindings.findChildViewById<ImageView>(view, missingId) ?: return@run
                missingId = R.id.imgMemberSecond
                val imgMemberSecond = ViewBindings.findChildViewById<ImageView>(view, missingId) ?: return@run
                missingId = R.id.imgMemberThird
                val imgMemberThird = ViewBindings.findChildViewById<ImageView>(view, missingId) ?: return@run
                missingId = R.id.imgPaperClip
                val imgPaperClip = ViewBindings.findChildViewById<ImageView>(view, missingId) ?: return@run
                missingId = R.id.lytMemberIcons
                val lytMemberIcons = ViewBindings.findChildViewById<ConstraintLayout>(view, missingId) ?: return@run
                missingId = R.id.rvResources
                val rvResources = ViewBindings.findChildViewById<RecyclerViewIgnorePadding>(view, missingId) ?: return@run
                missingId = R.id.tvContribution
                val tvContribution = ViewBindings.findChildViewById<TextView>(view, missingId) ?: return@run
                missingId = R.id.tvResourcesTitle
                val tvResourcesTitle = ViewBindings.findChildViewById<TextView>(view, missingId) ?: return@run
                missingId = R.id.tvTitle
                val tvTitle = ViewBindings.findChildViewById<TextView>(view, missingId) ?: return@run

                // The inflated root must be a ConstraintLayout, or this cast throws
                // ClassCastException.
                return PromptInterstitialContentIncompletedViewHolder(
                    ListItemProjectTimelineCommentBinding(
                        view as ConstraintLayout,
                        groupResources,
                        imgMemberFirst,
                        imgMemberSecond,
                        imgMemberThird,
                        imgPaperClip,
                        lytMemberIcons,
                        rvResources,
                        tvContribution,
                        tvResourcesTitle,
                        tvTitle
                    ),
                    promptInterstitialViewModel,
                    lifecycleOwner
                )
            }
            // getResourceName gives the full package:type/name form, so a missing tvTitle is
            // reported by its resource name rather than its numeric id.
            throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(missingId)))
        }
    }
}
