/*
 * Holds a row's binding and sets the follow icon's drawable from the value in its tag. Only a tag
 * equal to true selects the follow-on image; false, null or any other value selects the off image.
 */
package com.melmenex.android.melmenex.projectshow

import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.melmenex.android.melmenex.R
import com.melmenex.android.melmenex.databinding.ViewRecordShowContentVideoBinding

class ProjectShowTeamMemberBottomSheetViewHolder(
    val binding: ViewRecordShowContentVideoBinding
) : RecyclerView.ViewHolder(binding.root) {

    fun refreshFollowedIconState(imgMediaIcon: ImageView) {
        imgMediaIcon.setImageResource(if (imgMediaIcon.tag == true) R.drawable.drawable_btn_follow_on_green else R.drawable.drawable_btn_follow_off_filled)
    }
}
