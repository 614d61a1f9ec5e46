/*
 * Fills a user-card layout from a RecordProject: the cover image goes into the avatar view and the
 * project type into the role text. The container behind tvUsername gets a
 * LoginActivityOnClickListener built from the project and this holder.
 */
package com.melmenex.android.melmenex.common.recyclerview.viewholder

import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.melmenex.android.domain.entity.RecordProject
import com.melmenex.android.domain.entity.Tag
import com.melmenex.android.melmenex.Segment
import com.melmenex.android.melmenex.common.recyclerview.SimpleViewBindingHolder
import com.melmenex.android.melmenex.databinding.ViewUserCardBinding
import com.melmenex.android.melmenex.login.LoginActivityOnClickListener
import com.melmenex.android.melmenex.util.AppUtilityFuns

class OpenProjectViewHolder(
    val binding: ViewUserCardBinding,
    val tag: Tag,
    val screen: Segment.Screen
) : SimpleViewBindingHolder<Any>(binding) {

    override fun bindView(data: Any) {
        // The cast means any item that is not a RecordProject throws ClassCastException during
        // binding.
        val project = data as RecordProject
        binding.apply {
            (tvUsername as ConstraintLayout).setOnClickListener(LoginActivityOnClickListener(project, this@OpenProjectViewHolder))
            AppUtilityFuns.glideLoad(imgAvatar as ImageView, project.cover_url_best)
            (tvUserRole as TextView).text = project.project_type
        }
    }

}
