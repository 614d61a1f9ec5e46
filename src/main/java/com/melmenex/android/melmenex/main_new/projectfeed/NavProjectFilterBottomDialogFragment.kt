/*
 * Shows a bottom sheet where the user picks a project type and a sort order for the feed.
 * onCreateView inflates the layout, resolves each required child and wraps them in mBinding.
 * onActivityCreated then takes the activity-scoped MainViewModel, builds the fixed chips in
 * lytProduction, and observes projectTypes to rebuild lytChallenge on every emission. Both chip
 * groups read the current project type from the view model to decide which chip starts checked, so
 * mMainViewModel must be set before initChipBinding runs.
 */
package com.melmenex.android.melmenex.main_new.projectfeed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import androidx.viewbinding.ViewBindings
import com.melmenex.android.domain.ProjectFeedSortType
import com.melmenex.android.domain.entity.ProjectType
import com.melmenex.android.melmenex.R
import com.melmenex.android.melmenex.common.baseclass.DaggerRoundedCornerBottomSheetDialogFragment
import com.melmenex.android.melmenex.databinding.ActivityContributionTextBinding
import com.melmenex.android.melmenex.databinding.ViewParentBarRecordBinding
import com.melmenex.android.melmenex.di.ViewModelFactory
import com.melmenex.android.melmenex.login.LoginActivityOnClickListener
import com.melmenex.android.melmenex.main_new.MainViewModel
import com.melmenex.android.melmenex.recordshow.RecordShowActivityClickListener3
import com.melmenex.android.melmenex.util.AppUtilityFuns
import com.melmenex.android.melmenex.util.AppUtilityFunsClickListener
import javax.inject.Inject

/**
 * Bottom sheet for choosing the project type and sort order. Every choice is written to the
 * activity-scoped MainViewModel, which then refreshes the project feed.
 */
class NavProjectFilterBottomDialogFragment : DaggerRoundedCornerBottomSheetDialogFragment() {

    /**
     * Non-null only between onCreateView and onDestroyView; every use dereferences it with !!, so
     * touching it outside that window throws.
     */
    var mBinding: ViewParentBarRecordBinding? = null

    @Inject
    lateinit var mainViewModelFactory: ViewModelFactory<MainViewModel>
    /**
     * Assigned in onActivityCreated from the activity's ViewModelStore, so this sheet shares its
     * state with the activity and any other fragment using the same scope.
     */
    lateinit var mMainViewModel: MainViewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.bottomsheet_project_filter, container, false)

        // Looks up a required child view and fails with its resource name when it is missing
        fun <T : View> requireChild(id: Int): T {
            // T is not reified, so a view of the wrong type passes this cast and fails with
            // ClassCastException only where the caller stores the result.
            @Suppress("UNCHECKED_CAST")
            return ViewBindings.findChildViewById(view, id) as T?
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        }

        // Lookups run in this order, so the first missing id is the one named in the exception.
        val chgrpFilters = requireChild<ChipGroup>(R.id.chgrpFilters)
        val chgrpPresetFilters = requireChild<ChipGroup>(R.id.chgrpPresetFilters)
        val horizontalScrollView = requireChild<HorizontalScrollView>(R.id.horizontalScrollView)
        val imgActiveCheckmark = requireChild<ImageView>(R.id.imgActiveCheckmark)
        val imgFilter = requireChild<ImageView>(R.id.imgFilter)
        val imgNewCheckmark = requireChild<ImageView>(R.id.imgNewCheckmark)
        val imgSort = requireChild<ImageView>(R.id.imgSort)
        val tvActive = requireChild<TextView>(R.id.tvActive)
        val tvFilter = requireChild<TextView>(R.id.tvFilter)
        val tvNew = requireChild<TextView>(R.id.tvNew)
        val tvSort = requireChild<TextView>(R.id.tvSort)
        val vwFilterDivider = requireChild<View>(R.id.vwFilterDivider)
        val vwSort = requireChild<View>(R.id.vwSort)
        val vwSortActive = requireChild<View>(R.id.vwSortActive)
        val vwSortDivider = requireChild<View>(R.id.vwSortDivider)
        val vwSortNew = requireChild<View>(R.id.vwSortNew)

        val binding = ViewParentBarRecordBinding(view as ConstraintLayout,
                chgrpFilters, chgrpPresetFilters, horizontalScrollView, imgActiveCheckmark, imgFilter,
                imgNewCheckmark, imgSort, tvActive, tvFilter, tvNew,
                tvSort, vwFilterDivider, vwSort, vwSortActive, vwSortDivider,
                vwSortNew)
        mBinding = binding
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        activity?.let {
            // Scoped to the activity rather than this fragment, so the chosen project type and
            // sort type outlive the sheet.
            mMainViewModel = ViewModelProvider(it, mainViewModelFactory).get(MainViewModel::class.java)
            // Registered on viewLifecycleOwner, so the observer is removed when the view is
            // destroyed and its mBinding!! is not reached after onDestroyView clears the binding.
            mMainViewModel.projectTypes.observe(viewLifecycleOwner, onLoadProjectTypesObserver)
        }

        with(mBinding!!) {
            // Load filter types
            val projectTypes = mutableListOf<ProjectType>()
            // The three built-in entries use negative ids; the for-you entry is kept in a local so
            // it can become the default below.
            val forYouType = ProjectType(id = -1000, title = getString(R.string.main_nav_project_filter_for_you))
            projectTypes.add(forYouType)
            projectTypes.add(ProjectType(id = -1002, title = getString(R.string.main_nav_project_filter_all)))
            projectTypes.add(ProjectType(id = -1001, title = getString(R.string.main_nav_project_filter_prompts)))

            // List order matters: for you becomes child 0, which the default selection below
            // relies on.
            initChipBinding(lytProduction as ChipGroup, projectTypes)

            // 0 means no type has been chosen yet, and no built-in id is 0, so initChipBinding
            // leaves every chip unchecked then. Example: a null currentProjectType gives 0, so for
            // you is stored and chip 0 is checked by hand; with -1002 stored, initChipBinding
            // already checked the all chip and this block is skipped.
            val currentId = mMainViewModel.currentProjectType?.id ?: 0

            // Tick "for you" by default
            if (currentId == 0) {
                mMainViewModel.currentProjectType = forYouType
                val chip = (lytProduction as ChipGroup).getChildAt(0) as Chip?
                chip?.let {
                    it.isChecked = true
                    it.elevation = AppUtilityFuns.dpToFloat(it.context, 4)
                }
            }

            (tvProjectType as View).setOnClickListener(LoginActivityOnClickListener(this, this@NavProjectFilterBottomDialogFragment))

            (imgDashedLineProject as View).setOnClickListener(RecordShowActivityClickListener3(this, this@NavProjectFilterBottomDialogFragment))

            // At most one of the two icons shows: NEW shows imgProductionIcon, ACTIVE shows
            // imgChallengeIcon, and null or any other sort type hides both.
            when (mMainViewModel.currentSortType) {
                ProjectFeedSortType.NEW -> {
                    imgProductionIcon.visibility = View.VISIBLE
                    imgChallengeIcon.visibility = View.GONE
                }
                ProjectFeedSortType.ACTIVE -> {
                    imgProductionIcon.visibility = View.GONE
                    imgChallengeIcon.visibility = View.VISIBLE
                }
                else -> {
                    imgProductionIcon.visibility = View.GONE
                    imgChallengeIcon.visibility = View.GONE
                }
            }
        }
    }

    /**
     * Replaces the group's chips with one per entry. The entry whose id equals the current project
     * type id starts checked and raised by 4 dp. Tapping a chip stores it and refreshes the feed.
     */
    fun initChipBinding(chipGroup: ChipGroup, chipDataList: List<ProjectType>) {
        // Read once before the loop, so every chip in this rebuild is compared against the same
        // id; with no current type it is 0.
        val selectedId = mMainViewModel.currentProjectType?.id ?: 0

        // Clearing first keeps repeated calls, such as one per projectTypes emission, from
        // stacking duplicate chips.
        chipGroup.removeAllViews()

        for (chipData in chipDataList) {
            // Inflated with the group as parent for its layout params but not attached; addView
            // below appends it, so chips keep the list's order.
            val chip = LayoutInflater.from(chipGroup.context).inflate(R.layout.view_chip_project_type_filter, chipGroup, false) as Chip
            val binding = ActivityContributionTextBinding(chip)

            chip.apply {
                text = chipData.title
                setOnClickListener(AppUtilityFunsClickListener(chipData, this@NavProjectFilterBottomDialogFragment, binding))
                if (selectedId == chipData.id) {
                    isChecked = true
                    elevation = AppUtilityFuns.dpToFloat(chip.context, 4)
                }
            }
            chipGroup.addView(chip)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view references so the fragment does not hold on to the destroyed view.
        mBinding = null
    }

    /**
     * Rebuilds the project type chips, in the group beside the preset filters, on every project
     * types emission. An empty list leaves the group empty.
     */
    val onLoadProjectTypesObserver: Observer<List<ProjectType>> = Observer { projectTypes: List<ProjectType> ->
        with(mBinding!!) {
            // Fills lytChallenge, a different group from the fixed chips in lytProduction, and
            // checks its chips against the same current project type id.
            initChipBinding(lytChallenge as ChipGroup, projectTypes)
        }
    }
}
