/*
 * Binds one comment into a card: the author header, a report menu, the HTML body, the date, a
 * heart chip and a reply chip. Heart and reply taps go to Parameters.listener through small
 * listener objects built once per holder. Those objects read mComment when tapped, so they always
 * act on the comment bound most recently. The Parameters values are fixed for the holder's
 * lifetime, so every bind on one holder takes the same reply and indent branches.
 */
package com.melmenex.android.melmenex.common.recyclerview.viewholder

import android.content.Context
import android.os.Build
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupMenu
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.google.android.material.chip.Chip
import com.melmenex.android.domain.FlagType
import com.melmenex.android.domain.entity.Comment
import com.melmenex.android.domain.entity.User
import com.melmenex.android.melmenex.AppPreferences
import com.melmenex.android.melmenex.R
import com.melmenex.android.melmenex.Segment
import com.melmenex.android.melmenex.common.recyclerview.SimpleViewBindingHolder
import com.melmenex.android.melmenex.databinding.ListItemCommentNewBinding
import com.melmenex.android.melmenex.databinding.ViewUserCardBinding
import com.melmenex.android.melmenex.flagging.FlaggingActivity
import com.melmenex.android.melmenex.util.AppUtilityFuns

class CommentViewHolder(val binding: ListItemCommentNewBinding,
                        val parameters: Parameters)
    : SimpleViewBindingHolder<Comment>(binding) {

    var mComment: Comment? = null
    var mPopupMenu: PopupMenu? = null
    /**
     * Created once and reused across binds, which works because they look up mComment at click
     * time.
     */
    private val onClickReply = ReplyClickListener(this)
    private val onClickHeart = HeartClickListener(this)

    interface Listener {
        fun onClickReply(comment: Comment)
        fun onClickHeart(comment: Comment)
    }

    class ReplyClickListener(val holder: CommentViewHolder) : View.OnClickListener {
        override fun onClick(v: View?) {
            // mComment is set in bindView, so this assumes the holder was bound before any tap.
            holder.parameters.listener.onClickReply(holder.mComment!!)
        }
    }

    class HeartClickListener(val holder: CommentViewHolder) : View.OnClickListener {
        override fun onClick(v: View?) {
            holder.parameters.listener.onClickHeart(holder.mComment!!)
        }
    }

    class MenuClickListener(val holder: CommentViewHolder) : View.OnClickListener {
        override fun onClick(v: View?) {
            // The popup is rebuilt on each bind, so this shows the one for the current comment.
            holder.mPopupMenu!!.show()
        }
    }

    /**
     * For example, 1 heart shows the single string, 5 uses the multiple string with 5, and 0 or
     * fewer shows the none string. The icon and text colour follow only the hearted flag.
     */
    fun initHeartedState(comment: Comment) {
        val heart = binding.chipHeart as Chip
        heart.text = when {
            comment.hearts_count == 1 -> heart.context.getString(R.string.comment_heart_single)
            comment.hearts_count > 1 -> heart.context.getString(R.string.comment_heart_multiple, comment.hearts_count)
            else -> heart.context.getString(R.string.comment_heart_none)
        }
        if (comment.hearted) {
            heart.chipIcon = heart.context.getDrawable(R.drawable.drawable_comment_heart_on)
            heart.setTextColor(ContextCompat.getColor(heart.context, R.color.cinnabar))
        } else {
            heart.chipIcon = heart.context.getDrawable(R.drawable.drawable_comment_heart_off)
            heart.setTextColor(ContextCompat.getColor(heart.context, R.color.cadet))
        }
    }

    override fun bindView(item: Comment) {
        mComment = item
        val itemContext: Context = binding.root.context

        // Builds a User from the comment's author fields so the shared user card helper can render
        // them.
        val user = User(id = item.user_id, username = item.username, portrait_url = item.image_url)
        AppUtilityFuns.initUserCardView(binding.vwUser as ViewUserCardBinding, user, null, screen = this.parameters.screen)

        // The menu item's handler captures this bind's item, so Report flags this comment's id
        // with FlagType.COMMENT.
        mPopupMenu = PopupMenu(itemContext, binding.imgMenu).apply {
            val title = "Report"
            menu.add(title)

            setOnMenuItemClickListener {
                itemContext.startActivity(FlaggingActivity.getNewIntent(itemContext, item.id, FlagType.COMMENT))
                dismiss()
                true
            }
        }
        binding.imgMenu.setOnClickListener(MenuClickListener(this))

        // The body is treated as HTML markup. The flagged overload is available only from API 24,
        // so older devices use the one-argument call.
        binding.tvCommentBody.text = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) Html.fromHtml(item.body, Html.FROM_HTML_MODE_LEGACY) else Html.fromHtml(item.body)
        (binding.tvDate as TextView).text = item.created_at

        val chipHeart = binding.chipHeart as Chip
        // Users cannot heart their own comments. Both branches set visibility, so a recycled
        // holder never keeps the previous row's state.
        if (item.user_id == AppPreferences.getUser(itemContext).id) {
            chipHeart.visibility = View.GONE
        } else {
            chipHeart.visibility = View.VISIBLE
            initHeartedState(item)
            chipHeart.setOnClickListener(onClickHeart)
        }

        val chipReply = binding.chipReply as Chip
        // Reset to the plain label before checking the count, so a recycled row does not keep an
        // old count. For example, comments_count 3 shows the num_of_reply string with 3.
        chipReply.text = itemContext.getString(R.string.reply)
        val replyCount = item.comments_count
        if (replyCount > 0) {
            chipReply.text = itemContext.getString(R.string.num_of_reply, replyCount)
        }
        // Reply lists do not offer nested replies.
        if (this.parameters.isReply) {
            chipReply.visibility = View.GONE
        } else {
            chipReply.visibility = View.VISIBLE
            chipReply.setOnClickListener(onClickReply)
        }

        // Applies only to replies that are not the parent. For example, with a margin m the left
        // padding is 2m and the right is m, while top and bottom stay as they are.
        if(this.parameters.isReply && !this.parameters.isParentComment){
            val indent = itemContext.resources.getDimension(R.dimen.global_side_margin).toInt()
            binding.root.setPadding(indent*2, binding.root.paddingTop, indent, binding.root.paddingBottom)
        }
    }

    /**
     * screen has no default and must be given, even if only as null.
     */
    data class Parameters (
        val listener: Listener,
        val isParentComment: Boolean = false,
        val isReply: Boolean = false,
        val screen: Segment.Screen?
    )

    companion object {
        /**
         * Inflated with attachToRoot false because RecyclerView adds the view to the parent
         * itself.
         */
        @JvmStatic
        fun create(parent: ViewGroup, parameters: Parameters) = CommentViewHolder(
            ListItemCommentNewBinding.bind(
                LayoutInflater.from(parent.context).inflate(
                    R.layout.list_item_comment_new,
                    parent,
                    false
                )
            ), parameters
        )

    }

}
