package com.melmenex.android.melmenex.login

import android.content.Intent
import android.net.Uri
import android.view.View
import android.webkit.URLUtil
import android.widget.ImageView
import android.widget.TextView

import com.melmenex.android.domain.entity.Comment
import com.melmenex.android.domain.entity.InterestType
import com.melmenex.android.domain.entity.RecordProject
import com.melmenex.android.melmenex.R
import com.melmenex.android.melmenex.Segment
import com.melmenex.android.melmenex.common.recyclerview.viewholder.OpenProjectViewHolder
import com.melmenex.android.melmenex.databinding.ActivityLoginBinding
import com.melmenex.android.melmenex.databinding.ActivityProfileBinding
import com.melmenex.android.melmenex.databinding.ViewParentBarRecordBinding
import com.melmenex.android.melmenex.main_new.projectfeed.NavProjectFilterBottomDialogFragment
import com.melmenex.android.melmenex.profile.ProfileActivity
import com.melmenex.android.melmenex.projectshow.ProjectShowActivity
import com.melmenex.android.melmenex.projectshow.ProjectShowTeamMemberBottomSheetAdapter
import com.melmenex.android.melmenex.projectshow.ProjectShowTeamMemberBottomSheetViewHolder
import com.melmenex.android.melmenex.recordquickviewer.RecordQuickViewerCommentsViewHolder
import com.melmenex.android.melmenex.signup.InterestTypeAdapter

/**
 * One listener serves several screens. Each constructor sets flag and fills only its own fields,
 * and onClick reads only the fields that belong to that flag.
 */
class LoginActivityOnClickListener: View.OnClickListener {
    /**
     * Values 0 to 7 match the constructors one to one. Any other value makes onClick do nothing.
     */
    private var flag = 0
    private var activity: LoginActivity? = null
    private var binding: ActivityLoginBinding? = null

    // OpenProjectViewHolder
    private var project: RecordProject? = null
    private var holder2: OpenProjectViewHolder? = null

    constructor(activity: LoginActivity, binding: ActivityLoginBinding) {
        flag = 0
        this.activity = activity
        this.binding = binding
    }

    constructor(project: RecordProject, holder2: OpenProjectViewHolder) {
        flag = 1
        this.project = project
        this.holder2 = holder2
    }

    // Project feed sort filter
    private var binding3: ViewParentBarRecordBinding? = null
    private var fragment: NavProjectFilterBottomDialogFragment? = null

    constructor(binding: ViewParentBarRecordBinding, fragment: NavProjectFilterBottomDialogFragment) {
        flag = 2
        this.binding3 = binding
        this.fragment = fragment
    }

    // 웹사이트
    private var binding4: ActivityProfileBinding? = null
    private var activity2: ProfileActivity? = null

    constructor(binding: ActivityProfileBinding, activity: ProfileActivity) {
        flag = 3
        this.binding4 = binding
        this.activity2 = activity
    }

    // Team member follow toggle
    private var holder3: ProjectShowTeamMemberBottomSheetViewHolder? = null
    private var adapter: ProjectShowTeamMemberBottomSheetAdapter? = null

    constructor(holder: ProjectShowTeamMemberBottomSheetViewHolder, adapter: ProjectShowTeamMemberBottomSheetAdapter) {
        flag = 4
        this.holder3 = holder
        this.adapter = adapter
    }

    private lateinit var holder4: RecordQuickViewerCommentsViewHolder
    private lateinit var comment: Comment

    constructor(holder: RecordQuickViewerCommentsViewHolder, comment: Comment) {
        flag = 5
        this.holder4 = holder
        this.comment = comment
    }

    // InterestTypeAdapter
    lateinit var holder5: InterestTypeAdapter.InterestTypeViewHolder

    constructor(interestType: InterestType, holder: InterestTypeAdapter.InterestTypeViewHolder) {
        flag = 6
        this.holder5 = holder
        this.interestType = interestType
    }

    lateinit var interestType: InterestType

    // Show More/Show Less
    private var binding5: TextView? = null
    private var descriptionText: TextView? = null
    constructor(binding: TextView, descriptionText: TextView) {
        flag = 7
        this.binding5 = binding
        this.descriptionText = descriptionText
    }



    override fun onClick(view: View) {
        when(flag) {
            0 -> {
                val email = binding?.editUsername?.text.toString()
                val password = binding?.editPassword?.text.toString()

                activity!!.mViewModel.postLogin(email, password)
            }

            1 -> {
                // Opens the tapped project by id, then reports the tap using the holder's screen
                // and tag.
                view.context.startActivity(ProjectShowActivity.getNewIntent(view.context, project!!.id))
                Segment.projectTapped(view.context, project!!, holder2!!.screen, holder2!!.tag)
            }

            2 -> {
                // The production icon's visibility is the toggle state. If it is visible, the
                // default sort is applied. If it is hidden, updateCurrentSortType(true) is
                // applied. The challenge icon is hidden either way.
                if (binding3!!.imgProductionIcon.visibility == View.VISIBLE){
                    binding3!!.imgProductionIcon.visibility = View.GONE
                    binding3!!.imgChallengeIcon.visibility = View.GONE
                    fragment!!.mMainViewModel.updateCurrentSortType()
                } else {
                    binding3!!.imgProductionIcon.visibility = View.VISIBLE
                    binding3!!.imgChallengeIcon.visibility = View.GONE
                    fragment!!.mMainViewModel.updateCurrentSortType(true)
                }
                // Runs after both branches so the feed reloads with the sort that was just set.
                fragment!!.mMainViewModel.refreshProjectFeed()
            }

            3 -> {
                var url: String? = binding4!!.tvWebsite.text.toString()
                // guessUrl adds a scheme to bare text such as example.com. If isValidUrl still
                // rejects the result, no intent is started.
                url = URLUtil.guessUrl(url)
                if (URLUtil.isValidUrl(url)) {
                    activity2!!.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                }
            }

            4 -> {
                // view.tag holds the followed state. Null or false becomes true, so an untagged
                // icon counts as not followed and its first tap follows.
                view.tag = view.tag != true
                holder3!!.refreshFollowedIconState(view as ImageView)
                // The item is looked up by the holder's adapter position at click time, not at
                // bind time.
                adapter!!.onFollowToggled
                    .invoke(adapter!!.getItem(holder3!!.bindingAdapterPosition))
            }

            5 -> {
                // Replies are fetched and observed only when this comment is not already the view
                // model's parentComment. Repeated taps on the same comment therefore add no second
                // observer.
                val repliesObserved = holder4.commentViewModel.parentComment?.id == holder4.mComment.id

                if(!repliesObserved) {
                    holder4.commentViewModel.parentComment = holder4.mComment
                    holder4.commentViewModel.getReplies()
                    holder4.commentViewModel.replies.observe(
                        holder4.lifecycleOwner,
                        holder4.onLoadRepliesObserver
                    )
                }

                // The reply callback runs on every tap, whether or not replies were just
                // requested.
                holder4.onReplyClicked.invoke(comment)
            }
            6 -> {
                // Flips the shared InterestType in place, and the holder redraws from it.
                interestType.selected = !interestType.selected
                holder5.refreshState(interestType)
            }

            // Show More and Show Less
            7 -> {
                // The button's own label is the state. A label matching neither string leaves both
                // views unchanged.
                if (binding5!!.text == binding5!!.context.getString(R.string.show_more)) {
                    // Int.MAX_VALUE lifts the line cap so the full description shows.
                    descriptionText!!.maxLines = Int.MAX_VALUE
                    binding5!!.text = binding5!!.context.getString(R.string.show_less)
                } else if (binding5!!.text == binding5!!.context.getString(R.string.show_less)) {
                    descriptionText!!.maxLines = binding5!!.resources.getInteger(R.integer.max_lines_projectpage)
                    binding5!!.text = binding5!!.context.getString(R.string.show_more)
                }
            }
        }
    }
}
