/*
 * Binds a paged list of top-level comments into rows. Each row shows an avatar, username,
 * HTML-rendered body, timestamp, a heart control, a reply count and a nested reply list.
 * PagingDataAdapter uses the diff callback to decide which rows to rebind. onCreateViewHolder
 * builds the binding by hand from view lookups. onBindViewHolder fills it and gives each row a
 * fresh sub-comment adapter, and any holder that is not a RecordQuickViewerCommentsViewHolder is
 * left untouched.
 */
package com.melmenex.android.melmenex.recordquickviewer

import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.melmenex.android.domain.entity.Comment
import com.melmenex.android.melmenex.AppPreferences
import com.melmenex.android.melmenex.R
import com.melmenex.android.melmenex.Segment
import com.melmenex.android.melmenex.common.viewmodel.CommentViewModel
import com.melmenex.android.melmenex.databinding.ViewFeaturedRecordContentTextBinding
import com.melmenex.android.melmenex.login.LoginActivityOnClickListener
import com.melmenex.android.melmenex.util.AppUtilityFuns
import com.melmenex.android.melmenex.util.AppUtilityClickListener
import com.melmenex.android.melmenex.util.AppUtilityFunsClickListener

class RecordQuickViewerCommentsAdapter(private val commentViewModel: CommentViewModel,
                                       private val lifecycleOwner: LifecycleOwner,
                                       private val onReplyClicked: (Comment) -> Unit,
                                       private val isLightThemed: Boolean,
                                       private val screen: Segment.Screen?):
        PagingDataAdapter<Comment, RecyclerView.ViewHolder>(RecordQuickViewerCommentsDiffCallback) {

    /**
     * Items are matched by id, so when a matched item fails the content check it is rebound in
     * place rather than removed and inserted.
     */
    object RecordQuickViewerCommentsDiffCallback: DiffUtil.ItemCallback<Comment>() {
        override fun areItemsTheSame(oldItem: Comment, newItem: Comment) = oldItem.id == newItem.id
        /**
         * Contents are compared by id, body, hearted flag and heart count, so a refreshed comment
         * whose shown data changed is rebound.
         */
        override fun areContentsTheSame(oldItem: Comment, newItem: Comment) = oldItem.id == newItem.id &&
                oldItem.body == newItem.body && oldItem.hearted == newItem.hearted &&
                oldItem.hearts_count == newItem.hearts_count
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is RecordQuickViewerCommentsViewHolder -> {
                // getItem can return null for a position whose data is not loaded yet, and such a
                // row keeps whatever it showed before.
                val comment: Comment? = getItem(position)
                comment?.let {
                    // mComment is lateinit, so it is set here before any listener or observer is
                    // attached for this row.
                    holder.mComment = it
                    // A comment counts as the user's own when its user_id equals the stored
                    // current user's id, and this choice picks the heart branch below.
                    val isBySelf: Boolean = it.user_id == AppPreferences.getUser(holder.itemView.context).id

                    // Colours are set only in the light theme, and otherwise the inflated layout
                    // colours stay. isLightThemed is fixed for the adapter, so a recycled row
                    // never needs them reset.
                    if(holder.isLightThemed) holder.binding.apply {
                        root.background = ColorDrawable(ContextCompat.getColor(holder.itemView.context, R.color.white))
                        tvUsername.setTextColor(ContextCompat.getColor(holder.itemView.context, R.color.primary_text))
                        tvBy.setTextColor(ContextCompat.getColor(holder.itemView.context, R.color.primary_text))
                        tvTextBody.setTextColor(ContextCompat.getColor(holder.itemView.context, R.color.davy))
                        imgUserIcon.setColorFilter(ContextCompat.getColor(holder.itemView.context, R.color.davy))
                        tvTextTitle.setTextColor(ContextCompat.getColor(holder.itemView.context, R.color.davy))
                    }

                    // Avatar picture from url on server
                    AppUtilityFuns.initUserAvatar(holder.binding.vwBackground as ImageView, it.user_id, it.image_url, holder.screen)

                    // Username
                    holder.binding.tvUsername.text = it.username

                    // Body (aka. Comment)
                    val bodyHtml = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        // The two-argument form with FROM_HTML_MODE_LEGACY exists from API 24 (N),
                        // and older versions use the one-argument form.
                        Html.fromHtml(it.body, Html.FROM_HTML_MODE_LEGACY)
                    } else {
                        Html.fromHtml(it.body)
                    }
                    // tvBy carries the comment body, and the Spanned result keeps its HTML styling
                    // when set as text.
                    holder.binding.tvBy.text = bodyHtml as CharSequence

                    // Creation time
                    holder.binding.tvFeaturedByUser.text = AppUtilityFuns.getTimeStampForComments(it.created_at)

                    // Like (Heart) button - if it belongs to the logged-in user
                    if (isBySelf) {
                        // Own comments cannot be hearted. The listener is cleared because a
                        // recycled row may still hold one from another comment, and the heart is
                        // drawn with a theme-dependent dim tint.
                        holder.binding.imgFeaturedCommentUser.setOnClickListener(null)
                        holder.binding.imgFeaturedCommentUser.setImageResource(R.drawable.ic_heart_white)
                        if(holder.isLightThemed) holder.binding.imgFeaturedCommentUser.setColorFilter(ContextCompat.getColor(holder.itemView.context, R.color.dimmed))
                        else holder.binding.imgFeaturedCommentUser.setColorFilter(ContextCompat.getColor(holder.itemView.context, R.color.davy))


                        // tvFeaturedCommentBody shows the heart count. For example, 0 hides it,
                        // while 3 makes it visible with getFormattedCount(3).
                        if (it.hearts_count == 0) {
                            holder.binding.tvFeaturedCommentBody.visibility = View.GONE
                        } else {
                            holder.binding.tvFeaturedCommentBody.visibility = View.VISIBLE
                            holder.binding.tvFeaturedCommentBody.text = AppUtilityFuns.getFormattedCount(it.hearts_count)
                        }
                    } else {
                        // Comments by other users get a click listener built from this holder and
                        // comment, and the holder draws their heart state and count.
                        holder.binding.imgFeaturedCommentUser.setOnClickListener(AppUtilityClickListener(holder, it))
                        holder.updateHeartStateAndCount(it.hearted, it.hearts_count)
                    }

                    // Set Reply State for Single Comment
                    holder.setReplyState(it, holder.binding)

                    // Set onclick for reply
                    holder.binding.tvTextBody.setOnClickListener(AppUtilityFunsClickListener(holder.binding, holder, it))

                    // Set onclick for title
                    holder.binding.tvTextTitle.setOnClickListener(LoginActivityOnClickListener(holder, it))

                    // vwGradient is the nested reply list. It starts hidden on every bind, and a
                    // new layout manager and adapter are made each time, so a recycled row never
                    // shows another comment's replies.
                    val vwGradient = holder.binding.vwGradient as RecyclerView
                    vwGradient.visibility = View.GONE
                    holder.mRecordQuickViewerSubCommentLayoutManager = LinearLayoutManager(vwGradient.context)
                    vwGradient.layoutManager = holder.mRecordQuickViewerSubCommentLayoutManager
                    holder.mRecordQuickViewerSubCommentsAdapter = RecordQuickViewerSubCommentsAdapter(holder.commentViewModel, holder.onReplyClicked, holder.isLightThemed)
                    // When the reply adapter reports data changes, the observer built from this
                    // lambda scrolls the reply list back to its first item.
                    holder.mRecordQuickViewerSubCommentsAdapter.registerAdapterDataObserver(AppUtilityFuns.getAdapterDataObserver {
                        holder.mRecordQuickViewerSubCommentLayoutManager.scrollToPosition(0)
                    })
                    vwGradient.adapter = holder.mRecordQuickViewerSubCommentsAdapter
                    // The holder's observer is tied to the row's lifecycle owner, so it stops
                    // receiving updates once that owner is destroyed.
                    holder.commentViewModel.incrementReplyCountParentId.observe(holder.lifecycleOwner, holder.onIncrementReplyCountObserver)
                }
            }
        }
    }

    /**
     * Every row uses the same layout and viewType is ignored. Each lookup is asserted with !!, so
     * a layout missing any of these ids fails at creation rather than at bind.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // attachToParent is false because RecyclerView attaches the row itself.
        // The row is the binding's comment form (class id 1): its avatar is an ImageView and its
        // replies a RecyclerView.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.list_item_record_quick_viewer_comments, parent, false)
        return RecordQuickViewerCommentsViewHolder(ViewFeaturedRecordContentTextBinding(view as ConstraintLayout,
                view.findViewById<Group>(R.id.featuredCommentGroup)!!, view.findViewById<ImageView>(R.id.imgFeaturedCommentUser)!!, view.findViewById<ImageView>(R.id.imgUserIcon)!!,
                view.findViewById<ImageView>(R.id.vwBackground)!!, view.findViewById<RecyclerView>(R.id.vwGradient)!!, view.findViewById<TextView>(R.id.tvBy)!!,
                view.findViewById<TextView>(R.id.tvFeaturedByUser)!!, view.findViewById<TextView>(R.id.tvFeaturedCommentBody)!!, view.findViewById<TextView>(R.id.tvTextBody)!!,
                view.findViewById<TextView>(R.id.tvTextTitle)!!, view.findViewById<TextView>(R.id.tvUsername)!!),
                commentViewModel, lifecycleOwner, onReplyClicked, isLightThemed, screen)
    }
}
