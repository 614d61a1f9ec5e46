/*
 * Lists interest types as cards, keeps the Finish button's colour in step with whether any card is
 * selected, and on Finish asks the view model to save the user's interests. Data flows from the
 * view model's interestTypes LiveData to the list observer, which recolours the button and redraws
 * rows. Card taps mutate the items and call onClickInterest, which recolours the button again.
 * Setup happens in onActivityCreated, which must assign the adapter before the observers get their
 * first value.
 */
package com.melmenex.android.melmenex.signup

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings

import com.google.android.material.button.MaterialButton
import com.melmenex.android.domain.entity.InterestType
import com.melmenex.android.melmenex.R
import com.melmenex.android.melmenex.common.baseclass.DaggerVmVbBaseFragment
import com.melmenex.android.melmenex.common.recyclerview.MarginItemDecorationVertical
import com.melmenex.android.melmenex.databinding.FragmentInterestPickerBinding
import com.melmenex.android.melmenex.main_new.MainActivityObserver
import com.melmenex.android.melmenex.util.AppUtilityFuns

open class InterestPickerFragment : DaggerVmVbBaseFragment<InterestTypeViewModel, FragmentInterestPickerBinding>(
    InterestTypeViewModel::class
) {

    /**
     * The view is inflated against the container without attaching it, and seven children are
     * checked in order; the root must be a ConstraintLayout.
     */
    override fun getViewBinding(
        layoutInflater: LayoutInflater,
        viewGroup: ViewGroup?
    ): FragmentInterestPickerBinding {
        val view = layoutInflater.inflate(R.layout.fragment_interest_picker, viewGroup, false)

        // Binds the layout's child views, reporting the first one that is missing
        var missingId = R.id.btnFinish
        val btnFinish = ViewBindings.findChildViewById<MaterialButton>(view, R.id.btnFinish)
        if (btnFinish != null) {
            missingId = R.id.guidelineLeftMargin
            val guidelineLeftMargin = ViewBindings.findChildViewById<Guideline>(view, R.id.guidelineLeftMargin)
            if (guidelineLeftMargin != null) {
                missingId = R.id.guidelineRightMargin
                val guidelineRightMargin = ViewBindings.findChildViewById<Guideline>(view, R.id.guidelineRightMargin)
                if (guidelineRightMargin != null) {
                    missingId = R.id.imgArrow
                    val imgArrow = ViewBindings.findChildViewById<ImageView>(view, R.id.imgArrow)
                    if (imgArrow != null) {
                        missingId = R.id.rvInterests
                        val rvInterests = ViewBindings.findChildViewById<RecyclerView>(view, R.id.rvInterests)
                        if (rvInterests != null) {
                            missingId = R.id.tvLabelExpressYourself
                            val tvLabelExpressYourself =
                                ViewBindings.findChildViewById<TextView>(view, R.id.tvLabelExpressYourself)
                            if (tvLabelExpressYourself != null) {
                                missingId = R.id.tvLabelHelpFind
                                val tvLabelHelpFind =
                                    ViewBindings.findChildViewById<TextView>(view, R.id.tvLabelHelpFind)
                                if (tvLabelHelpFind != null) {
                                    return FragmentInterestPickerBinding(
                                        view as ConstraintLayout, btnFinish, guidelineLeftMargin,
                                        guidelineRightMargin, imgArrow, rvInterests, tvLabelExpressYourself,
                                        tvLabelHelpFind
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
        // missingId names the first lookup that returned null, so only that one view is reported
        // even if later ones are also absent.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    /**
     * Assigned in onActivityCreated; any read before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mInterestCardAdapter: InterestCardAdapter
    lateinit var mInterestCardItemDecoration: MarginItemDecorationVertical
    val mInterestCardLayoutManager = LinearLayoutManager(
        context, LinearLayoutManager.VERTICAL, false
    )

    /**
     * False when the list is not loaded or is empty, and true once any item is selected; for
     * example, [A off, B on] gives true.
     */
    fun isValidInput(): Boolean {
        return mViewModel.interestTypes.value?.any { it.selected } ?: return false
    }

    /**
     * On each emission, the button is recoloured first and the adapter is then asked to redraw the
     * rows.
     */
    val onLoadInterestTypesObserver: Observer<List<InterestType>> =
        Observer<List<InterestType>> { interestTypes ->
            onClickInterest.onClick()

            var index = 0
            while (index < interestTypes.size) {
                mInterestCardAdapter.notifyItemChanged(index)
                index++
                mInterestCardAdapter.notifyDataSetChanged()
            }
        }

    /**
     * Shared by every card through the adapter: paris_blue when at least one interest is selected,
     * quicksilver otherwise.
     */
    val onClickInterest = object : InterestCardAdapter.InterestCardViewHolder.Listener {
        override fun onClick() {
            val buttonBackgroundResId = when (isValidInput()) {
                true -> R.color.paris_blue
                false -> R.color.quicksilver
            }

            // mBinding!! throws if the view is already destroyed, so this must only run while the
            // view exists.
            mBinding!!.btnFinish.run {
                backgroundTintList = null
                backgroundTintList = ContextCompat.getColorStateList(context, buttonBackgroundResId)
            }
        }
    }

    val onClickFinish = View.OnClickListener {
        // The button stays clickable when it is grey, but taps do nothing until something is
        // selected.
        if (!isValidInput()) {
            return@OnClickListener
        }

        val interests = mViewModel.interestTypes.value?.run {
            filter { it.selected }.map {
                it.description
            }
        } ?: return@OnClickListener

        // No arguments are passed, so the view model works from its own state.
        mViewModel.updateUserInterestType()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // If the fragment is detached, the method returns before any observers, adapter or
        // listeners are set up.
        val activity = activity ?: return

        // Both observers use viewLifecycleOwner, so they are removed when the view is destroyed.
        // Delivery waits until that owner is started, which is after the adapter below is
        // assigned.
        mViewModel.interestTypes.observe(viewLifecycleOwner, MainActivityObserver(this))
        mViewModel.interestTypes.observe(
            viewLifecycleOwner, onLoadInterestTypesObserver
        )

        // The margins are 4dp, 40dp on each side and 8dp at the bottom, converted to pixels for
        // this activity's density.
        mInterestCardItemDecoration = mBinding!!.run {
            MarginItemDecorationVertical(
                AppUtilityFuns.run { activity.dpToInt(4) },
                marginLeftRight = AppUtilityFuns.run { activity.dpToInt(40) },
                marginBottom = AppUtilityFuns.run { activity.dpToInt(8) }
            )
        }
        // The adapter is given onClickInterest so that every card tap recolours the Finish button.
        mInterestCardAdapter = InterestCardAdapter(onClickInterest)

        mBinding!!.rvInterests.run {
            addItemDecoration(mInterestCardItemDecoration)
            layoutManager = mInterestCardLayoutManager
            adapter = mInterestCardAdapter
        }

        // The listener is attached last, after the list is wired, so Finish taps read the loaded
        // interestTypes.
        mBinding!!.btnFinish.setOnClickListener(onClickFinish)
    }
}
