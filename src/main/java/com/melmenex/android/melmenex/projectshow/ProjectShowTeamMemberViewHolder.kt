/*
 * Wraps a ListItemProjectShowTeamMemberBinding and hands its root view to RecyclerView.ViewHolder
 * as the item view.
 */
package com.melmenex.android.melmenex.projectshow

import androidx.recyclerview.widget.RecyclerView
import com.melmenex.android.melmenex.databinding.ListItemProjectShowTeamMemberBinding

class ProjectShowTeamMemberViewHolder(val binding: ListItemProjectShowTeamMemberBinding) : RecyclerView.ViewHolder(binding.root)
