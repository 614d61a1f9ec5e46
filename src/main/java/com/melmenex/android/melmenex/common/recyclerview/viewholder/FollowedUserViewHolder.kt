/*
 * Fills a record-card row from a User: avatar, username, a location/bio line with the location in
 * bold, interest chips and a follow heart. The heart keeps its followed state as a Boolean in its
 * view tag, read from AppPreferences, and refreshFollowedIconState turns that tag into the on or
 * off drawable. Tapping the row opens the owner profile for the signed-in user or the public
 * profile for anyone else, then logs the tap with Segment.
 */
package com.melmenex.android.melmenex.common.recyclerview.viewholder

import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.style.StyleSpan
import android.view.View

import com.google.android.material.chip.ChipGroup
import com.melmenex.android.domain.entity.User
import com.melmenex.android.melmenex.AppPreferences
import com.melmenex.android.melmenex.R
import com.melmenex.android.melmenex.Segment
import com.melmenex.android.melmenex.common.recyclerview.SimpleViewBindingHolder
import com.melmenex.android.melmenex.databinding.ViewRecordCardInfoBinding
import com.melmenex.android.melmenex.profile.OwnerProfileActivity
import com.melmenex.android.melmenex.profile.PublicProfileActivity
import com.melmenex.android.melmenex.util.AppUtilityFuns
import com.melmenex.android.melmenex.util.AppUtilityClickListener

class FollowedUserViewHolder(
    val binding: ViewRecordCardInfoBinding,
    val listener: Listener,
    val screen: Segment.Screen?
) : SimpleViewBindingHolder<User>(binding) {

    override fun bindView(data: User) {
        val user = data as User
        binding.apply {
            // isMe compares against the stored signed-in user and decides both the heart's state
            // and which profile screen a tap opens.
            val isMe = user.id == AppPreferences.getUser(root.context).id
            AppUtilityFuns.glideLoad(imgAvatar, user.portrait_url, true)
            tvTitle.text = user.username
            // The whole line is hidden only when both the bio and the location are blank.
            if (user.bio.isBlank() && user.location.isBlank()) {
                tvHeartsCount.visibility = View.GONE
            } else {
                var boldLength = 0
                var location = user.location
                val bio = user.bio
                var spannable: Spannable
                if (location.isBlank() && bio.isBlank()) {
                    spannable = SpannableString("")
                } else {
                    val fullString = if (location.isBlank()) {
                        bio
                    } else if (bio.isBlank()) {
                        // With only a location, the whole text is bold; for "Paris", boldLength is
                        // 5, which covers the full string.
                        boldLength = location.length
                        location
                    } else {
                        // Bold the location together with the separator that follows it
                        boldLength = location.length + 2
                        // For location "Oslo" the bold span ends at index 6, so it includes the
                        // two characters that follow the location.
                        tvHeartsCount.context
                                .getString(
                                        R.string.dot_separated_string,
                                        location,
                                        bio)
                    }


                    spannable = (fullString as String).let {
                        val len = boldLength
                        SpannableString(fullString).apply {
                            // With only a bio, len stays 0, so the span is empty and nothing is
                            // bold.
                            setSpan(StyleSpan(Typeface.BOLD), 0, len, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)

                        }
                    }

                }

                tvHeartsCount.text = spannable
                tvHeartsCount.visibility = View.VISIBLE
            }

            val imgHeart = imgHeart
            // A user's own card keeps the heart's space (INVISIBLE, not GONE) but disables it.
            if (isMe) {
                imgHeart.visibility = View.INVISIBLE
                imgHeart.isEnabled = false
            } else {
                imgHeart.visibility = View.VISIBLE
                imgHeart.isEnabled = true
                // The tag must be set before refreshFollowedIconState runs, because that method
                // reads only the tag.
                imgHeart.tag =
                        AppPreferences.isSubscribed(imgHeart.context, user.id)
                refreshFollowedIconState()

                imgHeart.setOnClickListener(AppUtilityClickListener(this@FollowedUserViewHolder, user))
            }


            AppUtilityFuns.initInterestDotChipGroup(tvUsername as ChipGroup, user.interests)
            root.setOnClickListener { view ->
                view.context.let {
                    val intent = if (isMe) OwnerProfileActivity.getNewIntent(it)
                    else PublicProfileActivity.getNewIntent(it, user.id)

                    view.context.startActivity(intent)
                    // The tap is logged after the activity starts, with the screen given to this
                    // holder, which may be null.
                    Segment.memberTapped(it, user.id, screen)
                }

            }
        }

    }

    /**
     * Redraws the icon from the tag without a full rebind; any tag other than true, including
     * null, shows the off drawable.
     */
    fun refreshFollowedIconState() {
        val imgHeart = binding.imgHeart
        if (imgHeart.tag == true) {
            imgHeart.setImageResource(R.drawable.drawable_btn_follow_on)
        } else {
            imgHeart.setImageResource(R.drawable.drawable_btn_follow_off)
        }
    }



    interface Listener {
        fun onToggleFollow(user: User)
    }
}
