/*
 * Shows team members' portraits in a RecyclerView. ListAdapter diffs each submitted list of users
 * with TeamMemberDiffCallback. Tapping any row calls the single teamMembersClicked callback, which
 * receives no item or position.
 */
package com.melmenex.android.melmenex.projectshow

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.melmenex.android.domain.entity.User
import com.melmenex.android.melmenex.R
import com.melmenex.android.melmenex.databinding.ListItemProjectShowTeamMemberBinding
import com.melmenex.android.melmenex.util.AppUtilityFuns

class ProjectShowTeamMemberAdapter(
    val teamMembersClicked: () -> Unit
) :
    ListAdapter<User, RecyclerView.ViewHolder>(TeamMemberDiffCallback) {


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // onCreateViewHolder only ever creates ProjectShowTeamMemberViewHolder, so this check
        // passes for every holder that adapter makes.
        if (holder is ProjectShowTeamMemberViewHolder) {
            val item = getItem(position)
            // The portrait is the only data bound; it is loaded from the user's portrait_url.
            AppUtilityFuns.glideLoad(holder.binding.imgTeamMember as ImageView, item.portrait_url, true)
        }
    }

    /**
     * Both checks compare only id, so a user whose id stays the same but whose portrait_url
     * changes counts as unchanged and is not rebound.
     */
    object TeamMemberDiffCallback : DiffUtil.ItemCallback<User>() {
        override fun areItemsTheSame(oldItem: User, newItem: User): Boolean {
            return oldItem.id == newItem.id

        }

        override fun areContentsTheSame(oldItem: User, newItem: User): Boolean {
            return oldItem.id == newItem.id

        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return ProjectShowTeamMemberViewHolder(
            ListItemProjectShowTeamMemberBinding.bind(
                LayoutInflater.from(parent.context).inflate(R.layout.list_item_project_show_team_member, null, false)
            )
        ).apply {
            // The listener is set once per holder at creation and ignores position, so every row
            // triggers the same callback.
            binding.root.setOnClickListener {
                teamMembersClicked()
            }
        }
    }
}
