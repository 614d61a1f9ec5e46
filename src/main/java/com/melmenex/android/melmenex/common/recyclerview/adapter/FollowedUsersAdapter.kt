/*
 * Builds the row views for a paged list of users the current user follows. onCreateViewHolder
 * inflates list_item_followed_user and looks up each required child view in turn. It binds them
 * into a ViewRecordCardInfoBinding and hands that, with the listener and the current screen, to a
 * FollowedUserViewHolder. Binding items to rows is left to UserAdapterPaging and the holder. If
 * any required child is absent, it throws and names the first one missing.
 */
package com.melmenex.android.melmenex.common.recyclerview.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.google.android.material.chip.ChipGroup
import com.melmenex.android.melmenex.R
import com.melmenex.android.melmenex.Segment
import com.melmenex.android.melmenex.common.recyclerview.viewholder.FollowedUserViewHolder
import com.melmenex.android.melmenex.databinding.ViewRecordCardInfoBinding

/**
 * [UserAdapterPaging] for showing [User]s that the current user follows.
 */
class FollowedUsersAdapter(
    val followedUserListener: FollowedUserViewHolder.Listener
) : UserAdapterPaging() {

    /**
     * This is read each time a holder is created, so set it before the list first lays out;
     * holders built earlier keep the value they were given.
     */
    var screen: Segment.Screen? = null

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.list_item_followed_user, parent, false)
        // Id of the first required child view that could not be found, for the error message
        var missingId = R.id.chgrpInterests
        // Each lookup runs only after the one before it succeeded, and missingId moves to the next
        // id just before that lookup, so on failure it names the exact view that was absent.
        val chgrpInterests: ChipGroup? = ViewBindings.findChildViewById(view, R.id.chgrpInterests)
        if (chgrpInterests != null) {
            missingId = R.id.guidelineAvatar
            val guidelineAvatar: View? = ViewBindings.findChildViewById(view, R.id.guidelineAvatar)
            if (guidelineAvatar != null) {
                missingId = R.id.guidelineRightMargin
                val guidelineRightMargin: View? =
                    ViewBindings.findChildViewById(view, R.id.guidelineRightMargin)
                if (guidelineRightMargin != null) {
                    missingId = R.id.imgAvatar
                    val imgAvatar: ImageView? = ViewBindings.findChildViewById(view, R.id.imgAvatar)
                    if (imgAvatar != null) {
                        missingId = R.id.imgFollowedIcon
                        val imgFollowedIcon: ImageView? =
                            ViewBindings.findChildViewById(view, R.id.imgFollowedIcon)
                        if (imgFollowedIcon != null) {
                            missingId = R.id.tvUserBio
                            val tvUserBio: TextView? = ViewBindings.findChildViewById(view, R.id.tvUserBio)
                            if (tvUserBio != null) {
                                missingId = R.id.tvUsername
                                val tvUsername: TextView? =
                                    ViewBindings.findChildViewById(view, R.id.tvUsername)
                                if (tvUsername != null) {
                                    // The inflated root is cast to CardView, so the layout's root
                                    // must be a CardView or this throws a ClassCastException.
                                    val binding = ViewRecordCardInfoBinding(
                                        view as CardView,
                                        chgrpInterests,
                                        guidelineAvatar,
                                        guidelineRightMargin,
                                        imgAvatar,
                                        imgFollowedIcon,
                                        tvUserBio,
                                        tvUsername
                                    )
                                    return FollowedUserViewHolder(binding, followedUserListener, screen)
                                }
                            }
                        }
                    }
                }
            }
        }
        // This is reached only when some lookup returned null; getResourceName turns the id into
        // its package:type/name form for the message.
        throw NullPointerException(
            "Missing required view with ID: " + view.resources.getResourceName(missingId)
        )
    }
}
