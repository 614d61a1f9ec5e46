/*
 * Shows a list of Mention entries as user-card rows. getView reuses rows through a ViewHolder
 * stored in each view's tag, and inflates and binds a new row only when no convertView is given.
 * For each position it builds a User from the mention's label and portrait URL and hands it to
 * AppUtilityFuns.initUserCardView.
 */
package com.melmenex.android.melmenex.common

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter

import com.melmenex.android.domain.entity.Mention
import com.melmenex.android.domain.entity.User
import com.melmenex.android.melmenex.R
import com.melmenex.android.melmenex.databinding.ListItemTeamMemberBinding
import com.melmenex.android.melmenex.databinding.ViewUserCardBinding
import com.melmenex.android.melmenex.util.AppUtilityFuns

class MentionListAdapter(val data: List<Mention>) : BaseAdapter() {
    override fun getCount(): Int = data.size

    override fun getItem(pos: Int): Any? = data[pos]

    /**
     * Ids come from the mention's hashCode, so equal mentions share an id.
     */
    override fun getItemId(pos: Int): Long = data[pos].hashCode().toLong()

    data class ViewHolder(val binding: ListItemTeamMemberBinding, val view: View)

    override fun getView(pos: Int, convertView: View?, parent: ViewGroup?): View {
        val holder: ViewHolder

        if (convertView == null) {
            val view: View = LayoutInflater.from(parent?.context)
                .inflate(R.layout.list_item_team_member, parent, false)
            val binding = ListItemTeamMemberBinding.bind(view)
            holder = ViewHolder(binding, binding.root)
            holder.view.tag = holder
        } else {
            // A recycled row already carries the holder stored in its tag when it was inflated, so
            // no new inflate or bind is needed.
            holder = convertView.tag as ViewHolder
        }

        val data = data[pos]
        val mentionUser = User(
            username = data.label,
            portrait_url = data.portrait_url
        )
        AppUtilityFuns.initUserCardView(holder.binding.lytTeamMember as ViewUserCardBinding,
            mentionUser, null, true, null)

        return holder.view
    }
}
