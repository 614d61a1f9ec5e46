/*
 * Shows a bottom sheet listing a project's team members, fed by the teamMembers LiveData of the
 * activity-scoped ProjectShowViewModel. onCreateView inflates the sheet and builds _binding by
 * hand. onActivityCreated then gets both view models from the host activity, registers the
 * observer and creates the adapter. The adapter's callbacks either toggle a follow through
 * UserFollowViewModel or open a profile and dismiss the sheet. Each list the LiveData emits goes
 * to the adapter's submitList, and _binding is only valid from onCreateView until onDestroyView
 * clears it.
 */
package com.melmenex.android.melmenex.projectshow

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.melmenex.android.domain.entity.User
import com.melmenex.android.melmenex.AppPreferences
import com.melmenex.android.melmenex.R
import com.melmenex.android.melmenex.common.baseclass.DaggerBottomSheetDialogFragment
import com.melmenex.android.melmenex.common.viewmodel.UserFollowViewModel
import com.melmenex.android.melmenex.databinding.ListItemTeamMemberBinding
import com.melmenex.android.melmenex.di.ViewModelFactory
import com.melmenex.android.melmenex.profile.OwnerProfileActivity
import com.melmenex.android.melmenex.profile.PublicProfileActivity
import javax.inject.Inject

class ProjectShowTeamMemberBottomDialogFragment : DaggerBottomSheetDialogFragment() {

    /**
     * Runs on each teamMembers emission; the ?. skips the submission if the adapter has not been
     * created yet.
     */
    val onLoadTeamMembersObserver = Observer<List<User>?> { teamMembers ->
        mTeamMemberAdapter?.apply {
            submitList(teamMembers)
        }
    }

    @Inject
    lateinit var projectShowViewModelFactory: ViewModelFactory<ProjectShowViewModel>

    @Inject
    lateinit var userFollowViewModelFactory: ViewModelFactory<UserFollowViewModel>

    /**
     * Set in onActivityCreated from the host activity's ViewModelProvider and read by the
     * adapter's follow callback.
     */
    lateinit var mUserFollowViewModel: UserFollowViewModel

    var mTeamMemberAdapter: ProjectShowTeamMemberBottomSheetAdapter? = null
    var _binding: ListItemTeamMemberBinding? = null

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        this.activity?.apply {
            // Scoping to the activity returns the instance already held in the activity's
            // ViewModelStore, so the sheet and its host activity share one ProjectShowViewModel.
            val projectShowViewModel = ViewModelProvider(this, projectShowViewModelFactory).get(ProjectShowViewModel::class.java)
            // Tied to viewLifecycleOwner, so the observation ends when the sheet's view is
            // destroyed, not when the fragment is.
            projectShowViewModel.teamMembers.observe(viewLifecycleOwner, onLoadTeamMembersObserver)

            mUserFollowViewModel = ViewModelProvider(this, userFollowViewModelFactory).get(UserFollowViewModel::class.java)
        }

        // Relies on _binding set by onCreateView, which the fragment lifecycle calls before
        // onActivityCreated.
        _binding!!.run {
            mTeamMemberAdapter = ProjectShowTeamMemberBottomSheetAdapter(
                onFollowToggled = { user: User -> mUserFollowViewModel.toggleUserFollow(user.id) },
                onUserClicked = { user: User -> activity?.let { hostActivity ->
                    startActivity(if (user.id == AppPreferences.getUser(hostActivity).id) {
                        OwnerProfileActivity.getNewIntent(hostActivity)
                    } else {
                        PublicProfileActivity.getNewIntent(hostActivity, user.id)
                    })
                    dismiss()
                }}
            )
            (lytTeamMember as RecyclerView).adapter = mTeamMemberAdapter
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.bottomsheet_project_team_members, container, false)

        // Bind the sheet's views by hand, reporting the first one that is missing
        var missingId = R.id.rvProjectTeamMembers
        val rvProjectTeamMembers = ViewBindings.findChildViewById<RecyclerView>(view, R.id.rvProjectTeamMembers)
        if (rvProjectTeamMembers != null) {
            missingId = R.id.tvLabelTeamMember
            val tvLabelTeamMember = ViewBindings.findChildViewById<TextView>(view, R.id.tvLabelTeamMember)
            if (tvLabelTeamMember != null) {
                // The root is cast to ConstraintLayout, so the inflated layout's root must be one.
                _binding = ListItemTeamMemberBinding(view as ConstraintLayout, rvProjectTeamMembers, tvLabelTeamMember)

                return _binding!!.root
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the reference keeps the fragment from holding views of a destroyed hierarchy;
        // the next onCreateView builds a new binding.
        _binding = null
    }
}
