/*
 * Turns a list of User objects into rows of the team-member bottom sheet and diffs each submitted
 * list with TeamMemberDiffCallback. onCreateViewHolder inflates a row, builds its binding by hand
 * and attaches click listeners once for each holder. onBindViewHolder fills in the avatar and
 * username, then sets the follow icon from the stored subscription state. The two constructor
 * callbacks carry the fragment's follow and profile actions. The listener classes are given this
 * adapter and the holder, so they can reach the tapped row's user.
 */
package com.melmenex.android.melmenex.projectshow

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.melmenex.android.melmenex.login.LoginActivityOnClickListener
import com.melmenex.android.melmenex.recordshow.RecordShowActivityClickListener3
import com.melmenex.android.domain.entity.User
import com.melmenex.android.melmenex.AppPreferences
import com.melmenex.android.melmenex.R
import com.melmenex.android.melmenex.databinding.ViewRecordShowContentVideoBinding
import com.melmenex.android.melmenex.util.AppUtilityFuns

class ProjectShowTeamMemberBottomSheetAdapter(
    val onFollowToggled: (User) -> Unit,
    val onUserClicked: (User) -> Unit
) : ListAdapter<User, RecyclerView.ViewHolder>(TeamMemberDiffCallback) {
    /**
     * Rows are matched by user id, so a resubmitted list with the same ids in a new order produces
     * moves rather than removals and insertions.
     */
    object TeamMemberDiffCallback : DiffUtil.ItemCallback<User>() {
        override fun areItemsTheSame(
            oldItem: User,
            newItem: User
        ): Boolean {
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(
            oldItem: User,
            newItem: User
        ): Boolean {
            return oldItem.id == newItem.id
        }

    }

    // Public so the merged click listeners can read the tapped row's user.
    public override fun getItem(position: Int): User = super.getItem(position)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.list_item_project_show_team_member_bottom_sheet, parent, false)

        // Bind the row's views by hand, reporting the first one that is missing
        var missingId = R.id.imgFollowedIcon
        val imgFollowedIcon = ViewBindings.findChildViewById<ImageView>(view, R.id.imgFollowedIcon)
        if (imgFollowedIcon != null) {
            missingId = R.id.imgTeamMember
            val imgTeamMember = ViewBindings.findChildViewById<ImageView>(view, R.id.imgTeamMember)
            if (imgTeamMember != null) {
                missingId = R.id.tvUsername
                val tvUsername = ViewBindings.findChildViewById<TextView>(view, R.id.tvUsername)
                if (tvUsername != null) {
                    return ViewRecordShowContentVideoBinding(view as ConstraintLayout, imgFollowedIcon, imgTeamMember, tvUsername, 1)
                        .let { ProjectShowTeamMemberBottomSheetViewHolder(it) }.apply {
                            // Listeners are attached here once for each holder, so a recycled
                            // holder that is rebound to another user keeps the same listener
                            // objects.
                            binding.run {
                                // Both read the item at the holder's current adapter position,
                                // not the position it had when first bound.
                                imgVideoMediaIcon.setOnClickListener(LoginActivityOnClickListener(this@apply, this@ProjectShowTeamMemberBottomSheetAdapter))
                                root.setOnClickListener(RecordShowActivityClickListener3(this@ProjectShowTeamMemberBottomSheetAdapter, this@apply))
                            }
                        }
                }
            }
        }
        // Reached only when one of the three lookups returned null; missingId then holds the id of
        // the first missing view.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as? ProjectShowTeamMemberBottomSheetViewHolder)?.apply {
            val user = getItem(position)

            // Compares the row's user with the logged-in user stored in AppPreferences. For
            // example, if both ids are 42, the row is the viewer's own and shows no follow icon.
            val isSelf = user.id == AppPreferences.getUser(itemView.context).id

            binding.run {
                AppUtilityFuns.glideLoad(imgVideoThumbnail, user.portrait_url, true)

                tvVideoTitle.text = user.username

                imgVideoMediaIcon.run {
                    if (isSelf) {
                        // The viewer's own row shows no follow icon, and GONE also frees the
                        // icon's layout space.
                        visibility = View.GONE

                    } else {
                        visibility = View.VISIBLE
                        // The tag holds the Boolean follow state that refreshFollowedIconState
                        // reads to pick the drawable, so it must be set before that call.
                        this.tag = AppPreferences.isSubscribed(context, user.id)

                        refreshFollowedIconState(imgVideoMediaIcon)

                    }
                }
            }
        }
    }
}
