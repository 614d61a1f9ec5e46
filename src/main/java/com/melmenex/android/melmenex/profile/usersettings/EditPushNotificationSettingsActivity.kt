/*
 * Lets the user view and change push notification preferences: four spinners pick one of three
 * levels and five switches turn a category on or off. On creation the spinners get their adapters,
 * the logged-in user's id is handed to the view model, and the view model's user and update-result
 * LiveData are observed. The layout stays invisible until the loaded user fills the controls. Save
 * turns the controls back into setting strings and asks the view model to update; a result or
 * Cancel finishes the activity. Observers and listeners reach the activity only through weak
 * references.
 */
package com.melmenex.android.melmenex.profile.usersettings

import android.os.Bundle
import android.view.View
import android.widget.Spinner
import androidx.appcompat.widget.SwitchCompat
import androidx.lifecycle.Observer
import com.melmenex.android.data.api.dto.LoginResponseUser
import com.melmenex.android.domain.entity.LoginUser
import com.melmenex.android.melmenex.AppPreferences
import com.melmenex.android.melmenex.common.baseclass.DaggerVmVbBaseActivity
import com.melmenex.android.melmenex.databinding.ActivityEditPushNotificationSetttingsBinding
import com.melmenex.android.melmenex.util.AppUtilityFuns
import java.lang.ref.WeakReference

class EditPushNotificationSettingsActivity: DaggerVmVbBaseActivity<EditPushNotificationSettingsViewModel, ActivityEditPushNotificationSetttingsBinding>(
    EditPushNotificationSettingsViewModel::class) {

    /**
     * Order matters: positions 0, 1 and 2 are what setSpinnerValue and getSettingType(Int)
     * translate to and from setting values, so reordering this list must be matched in both
     * methods.
     */
    private val mSpinnerOptions = listOf("FROM EVERYONE", "FROM PEOPLE I FOLLOW", "OFF")
    private val onLoadUserObserver = LoadUserObserver(this)
    private val onUpdateSettingsResultObserver = UpdateSettingsResultObserver(this)
    private val onClickSaveListener = SaveClickListener(this)


    override fun getViewBinding() = ActivityEditPushNotificationSetttingsBinding.inflate(layoutInflater, null, false)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // All four spinners share the same option list, so one position mapping serves every
        // spinner.
        binding.spinHearts.adapter = AppUtilityFuns.getFilterArrayAdapter(this, mSpinnerOptions, true)
        binding.spinComments.adapter = AppUtilityFuns.getFilterArrayAdapter(this, mSpinnerOptions, true)
        binding.spinRemixes.adapter = AppUtilityFuns.getFilterArrayAdapter(this, mSpinnerOptions, true)
        binding.spinMessages.adapter = AppUtilityFuns.getFilterArrayAdapter(this, mSpinnerOptions, true)

        // Must run before mViewModel.user is read on the next line, because that first read starts
        // the lazy fetch, which uses the current userId.
        mViewModel.userId = AppPreferences.getUser(this).id
        mViewModel.user.observe(this, onLoadUserObserver)
        mViewModel.updateSettingsResult.observe(this, onUpdateSettingsResultObserver)

        // Cancel drops any edits made to the controls without contacting the view model.
        binding.tvCancel.setOnClickListener(CancelClickListener(this))
        binding.tvSave.setOnClickListener(onClickSaveListener)

        // Hidden until the user's current settings have been loaded
        binding.lytParent.visibility = View.INVISIBLE
    }

    /**
     * Maps a stored setting to a spinner position: FOLLOWING's value gives 1, OFF's value gives 2,
     * and any other value, null included, falls back to 0.
     */
    fun setSpinnerValue(spinner: Spinner, settingType: String?) {
        val position =
            if(settingType == PushNotificationSettingType.FOLLOWING.value) 1
            else if(settingType == PushNotificationSettingType.OFF.value) 2
            else 0
        spinner.setSelection(position)
    }

    /**
     * A switch is on for every value except OFF's, so a null setting also shows as on.
     */
    fun setSwitchValue(switch: SwitchCompat, settingType: String?) {
        switch.isChecked = settingType != PushNotificationSettingType.OFF.value
    }

    /**
     * Inverse of setSwitchValue: an on switch yields an empty string rather than a named setting
     * value, and an off switch yields OFF's value.
     */
    fun getSettingType(checked: Boolean): String? {
        return if(checked) "" else PushNotificationSettingType.OFF.value
    }

    /**
     * Inverse of setSpinnerValue: position 1 gives FOLLOWING's value, 2 gives OFF's value, and 0
     * or any other position, such as Spinner.INVALID_POSITION (-1), gives an empty string.
     */
    fun getSettingType(selectedItemPosition: Int): String? {
        return when(selectedItemPosition) {
            1 -> PushNotificationSettingType.FOLLOWING.value
            2 -> PushNotificationSettingType.OFF.value
            else -> ""
        }
    }

    /**
     * Fills every control from the loaded user and then reveals the layout; if the activity has
     * already been collected it returns without doing anything.
     */
    private class LoadUserObserver(activity: EditPushNotificationSettingsActivity) : Observer<LoginResponseUser> {
        private val mRef = WeakReference(activity)

        override fun onChanged(user: LoginResponseUser) {
            val activity = mRef.get() ?: return

            activity.setSpinnerValue(activity.binding.spinHearts, user.push_hearts)
            // The comments spinner is filled from push_messages and the messages spinner from
            // push_message_board; SaveClickListener writes them back to those same fields.
            activity.setSpinnerValue(activity.binding.spinComments, user.push_messages)
            activity.setSpinnerValue(activity.binding.spinRemixes, user.push_remixes)
            activity.setSpinnerValue(activity.binding.spinMessages, user.push_message_board)
            activity.setSwitchValue(activity.binding.swchWhenFeatured, user.push_featured)
            activity.setSwitchValue(activity.binding.swchScreeningRoomReleases, user.push_screening_room_releases)
            activity.setSwitchValue(activity.binding.swchContributionsToMyProjects, user.push_contributions)
            activity.setSwitchValue(activity.binding.swchDeadlineAlerts, user.push_challenge_deadlines)
            activity.setSwitchValue(activity.binding.swchFeaturedInterestAlerts, user.push_featured_challenges)

            activity.binding.lytParent.visibility = View.VISIBLE
        }
    }

    /**
     * Finishes the activity whatever Boolean arrives. The view model only posts true after a
     * successful update, so a failed save leaves the screen open.
     */
    private class UpdateSettingsResultObserver(activity: EditPushNotificationSettingsActivity) : Observer<Boolean> {
        private val mRef = WeakReference(activity)

        override fun onChanged(result: Boolean) {
            val activity = mRef.get()
            activity?.finish()
        }
    }

    /**
     * Collects the current state of every control into a fresh LoginUser and hands it to the view
     * model, which decides which fields are actually sent.
     */
    private class SaveClickListener(activity: EditPushNotificationSettingsActivity) : View.OnClickListener {
        private val mRef = WeakReference(activity)

        override fun onClick(v: View?) {
            val activity = mRef.get() ?: return

            val loginUser = LoginUser()
            activity.binding.apply {
                loginUser.push_hearts = activity.getSettingType(spinHearts.selectedItemPosition)
                loginUser.push_messages = activity.getSettingType(spinComments.selectedItemPosition)
                loginUser.push_remixes = activity.getSettingType(spinRemixes.selectedItemPosition)
                loginUser.push_message_board = activity.getSettingType(spinMessages.selectedItemPosition)
                loginUser.push_featured = activity.getSettingType(swchWhenFeatured.isChecked)
                loginUser.push_screening_room_releases = activity.getSettingType(swchScreeningRoomReleases.isChecked)
                loginUser.push_contributions = activity.getSettingType(swchContributionsToMyProjects.isChecked)
                loginUser.push_challenge_deadlines = activity.getSettingType(swchDeadlineAlerts.isChecked)
                loginUser.push_featured_challenges = activity.getSettingType(swchFeaturedInterestAlerts.isChecked)
            }

            activity.mViewModel.updateSettings(loginUser)
        }
    }

    private class CancelClickListener(activity: EditPushNotificationSettingsActivity): View.OnClickListener {
        private val mRef = WeakReference(activity)

        override fun onClick(v: View?) {
            val activity = mRef.get()
            activity?.finish()
        }
    }
}
