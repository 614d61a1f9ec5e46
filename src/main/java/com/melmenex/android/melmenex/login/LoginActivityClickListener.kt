/*
 * Turns a click into one of several screen actions, chosen by which object the listener was built
 * around. Each secondary constructor pairs one target type with a fixed id. onClick switches on
 * that id and casts target back to the same type, so every id and its branch must agree with the
 * constructor that passes it. Several branches also send a Segment analytics event after the main
 * action, and a failed event only logs a Timber warning.
 */
package com.melmenex.android.melmenex.login

import android.preference.PreferenceManager
import android.view.View
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatToggleButton
import androidx.constraintlayout.widget.ConstraintLayout
import com.melmenex.android.domain.FlagIssueType
import com.melmenex.android.domain.entity.Record
import com.melmenex.android.domain.entity.RecordChallenge
import com.melmenex.android.melmenex.R
import com.melmenex.android.melmenex.common.RecyclerViewDialogFragment
import com.melmenex.android.melmenex.common.baseclass.BaseOauthLoginActivity
import com.melmenex.android.melmenex.common.recyclerview.viewholder.CommentViewHolder
import com.melmenex.android.melmenex.databinding.ActivityProfileBinding
import com.melmenex.android.melmenex.databinding.FragmentOnboardingVoiceActingInfoBinding
import com.melmenex.android.melmenex.databinding.ViewParentBarRecordBinding
import com.melmenex.android.melmenex.databinding.ViewTagShowBodyBinding
import com.melmenex.android.melmenex.flagging.FlaggingViolationFragment
import com.melmenex.android.melmenex.getstarted.DailyWarmUpPromptInterstitialActivity
import com.melmenex.android.melmenex.main_new.projectfeed.NavProjectFragment
import com.melmenex.android.melmenex.onboarding.OnboardingViewModel
import com.melmenex.android.melmenex.onboarding.OnboardingVoiceActingInfoFragment
import com.melmenex.android.melmenex.preboarding.PreboardingActivity
import com.melmenex.android.melmenex.profile.ProfileViewModel
import com.melmenex.android.melmenex.profile.PublicProfileActivity
import com.melmenex.android.melmenex.profile.usersettings.EditPushNotificationSettingsActivity
import com.melmenex.android.melmenex.recordshow.ChallengeShowActivity
import com.melmenex.android.melmenex.recordshow.RecordShowActivity
import com.melmenex.android.melmenex.recordshow.RecordShowViewModel
import com.segment.analytics.Analytics
import com.segment.analytics.Properties
import timber.log.Timber

/**
 * Click listener shared by several screens; [classId] selects which action runs on [target].
 */
class LoginActivityClickListener private constructor(
  val classId: Int,
  val target: Any,
) : View.OnClickListener {
  /**
   * The casts depend on the private primary constructor, whose id always comes from a matching
   * secondary constructor; any id with no branch of its own falls into the else branch.
   */
  override fun onClick(view: View) {
    when (classId) {
      0 -> (target as LoginActivity).apply {
        // The sign-in intent is read before signOut runs, so the account chooser started with
        // request code 22 does not reuse the previously signed-in account.
        val signInIntent = googleSignInClient.signInIntent
        googleSignInClient.signOut()
        startActivityForResult(signInIntent, 22)
      }
      1 -> (target as RecyclerViewDialogFragment).apply {
        dismiss()
      }
      2 -> (target as BaseOauthLoginActivity<*>).apply {
        // The non-null assertions throw NullPointerException when googleSignInClient is null,
        // before sign-in starts and before any event is tracked.
        val signInIntent = googleSignInClient!!.signInIntent
        googleSignInClient!!.signOut()
        startActivityForResult(signInIntent, 22)

        // The sign-in activity has already started, so an exception from Analytics.with or track
        // only logs a warning and does not undo it.
        try {
          Analytics.with(this).track("Continue with Google Tapped", null, null)
        } catch (e: Exception) {
          Timber.w("Segment failed for event: " + "Continue with Google Tapped")
        }
      }
      3 -> (target as CommentViewHolder).apply {
        mPopupMenu?.show()
      }
      4 -> (target as ViewTagShowBodyBinding).apply {
        (rvOpenProjects as AppCompatToggleButton).toggle()
      }
      5 -> (target as FlaggingViolationFragment).apply {
        chooseIssueType(FlagIssueType.TOS)
      }
      6 -> (target as NavProjectFragment).apply {
        // activity is null once the fragment is detached, and then neither the interstitial nor
        // the analytics event runs.
        activity?.let {
          startActivity(
            DailyWarmUpPromptInterstitialActivity.getNewIntent(
              it
            )
          )
          try {
            Analytics.with(it).track("Finished Warm Ups CTA Tapped", null, null)
          } catch (e: Exception) {
            Timber.w("Segment failed for event: " + "Finished Warm Ups CTA Tapped")
          }
        }
      }
      8 -> (target as OnboardingVoiceActingInfoFragment).apply {
        // Tapping toggles playback: a playing player is paused, and a stopped or paused one is
        // started.
        val modifiedViewModel: OnboardingViewModel = mViewModel as OnboardingViewModel
        with(modifiedViewModel.mediaPlayer){
          if(this.isPlaying()){
            this.pause()
            (mBinding!! as FragmentOnboardingVoiceActingInfoBinding).imgMedia.setImageResource(R.drawable.drawable_button_player_gradient_play)
            // Removing mTimeTask stops its repeated runs on mHandler while playback is paused.
            mHandler.removeCallbacks(mTimeTask)
          }
          else{
            this.start()
            (mBinding!! as FragmentOnboardingVoiceActingInfoBinding).imgMedia.setImageResource(R.drawable.drawable_button_player_gradient_pause)
            // Removing mTimeTask before posting it leaves only one pending run, even after several
            // quick taps.
            mHandler.removeCallbacks(mTimeTask)
            mHandler.post(mTimeTask)
          }
        }
      }
      9 -> (target as PreboardingActivity).apply {
        val prefs = PreferenceManager.getDefaultSharedPreferences(this)
        // apply() writes the flag asynchronously, and the same clicked view is then passed on to
        // onClickSignUpWithTwitterListener.
        prefs.edit().putBoolean("preboarding_completed", true).apply()
        onClickSignUpWithTwitterListener.onClick(view)
      }
      10 -> (target as PublicProfileActivity).apply {
        // The follow state is toggled for the profile's userId, and the button swap happens at
        // once without waiting for a result from the view model.
        mUserFollowViewModel.toggleUserFollow((mViewModel as ProfileViewModel).userId)
        (binding as ActivityProfileBinding).btnFollow.visibility = View.GONE
        (binding as ActivityProfileBinding).imgFollowed.visibility = View.VISIBLE
      }
      11 -> (target as EditPushNotificationSettingsActivity).apply {
        finish()
      }
      12 -> (target as Record).apply {
        // The clicked view's context starts the challenge screen with this record's id, and the
        // same context later creates the Segment client.
        view.context.startActivity(
          ChallengeShowActivity.getNewIntent(
            view.context,
            this.id
          )
        )
        // The project id, title and type, plus the challenge id and interest, come from the record
        // viewed as a RecordChallenge.
        val challenge = this as RecordChallenge
        val eventProperties = mapOf(
          "project_id" to challenge.project.id,
          "project_title" to challenge.project.title,
          "project_type" to challenge.project.project_type,
          "challenge_id" to challenge.id,
          "challenge_type" to challenge.interest
        )
        try {
          val analytics = Analytics.with(view.context)
          val properties = Properties()
          // Each map entry is copied into a Segment Properties object, so the event carries all
          // five keys.
          for ((key, value) in eventProperties) {
            properties.put(key, value)
          }
          analytics.track("Step Tapped", properties, null)
        } catch (e: Exception) {
          Timber.w("Segment failed for event: " + "Step Tapped")
        }
      }
      13 -> (target as ViewParentBarRecordBinding).apply {
        // Only VISIBLE counts as expanded. GONE or INVISIBLE makes the layout visible with an up
        // caret, and VISIBLE collapses it to GONE with a down caret.
        if ((lytProduction as ConstraintLayout).visibility == View.VISIBLE) {
          (lytProduction as ConstraintLayout).visibility = View.GONE
          imgParentBarCaret.setImageResource(R.drawable.ic_caret_down_small)
        } else {
          (lytProduction as ConstraintLayout).visibility = View.VISIBLE
          imgParentBarCaret.setImageResource(R.drawable.ic_caret_up_small)
        }
      }
      else -> (target as RecordShowActivity).apply {
        // The else branch serves id 14. A playing audioPlayerManager is paused and the play shape
        // is shown; otherwise it plays and the pause shape is shown.
        if ((mViewModel as RecordShowViewModel).audioPlayerManager.isPlaying) {
          (mViewModel as RecordShowViewModel).audioPlayerManager.pause()
          (recordShowContentAudioBinding.imgViewAllCaret as ImageView).setImageResource(R.drawable.shape_media_play_button)
        } else {
          (mViewModel as RecordShowViewModel).audioPlayerManager.play()
          (recordShowContentAudioBinding.imgViewAllCaret as ImageView).setImageResource(R.drawable.shape_media_pause_button)
        }
      }
    }
  }

  /**
   * Each constructor fixes the id that onClick uses to pick this target's branch, so changing one
   * means changing the matching when branch.
   */
  constructor(
    activity: LoginActivity,
  ) : this(0, activity)

  constructor(
    fragment: RecyclerViewDialogFragment,
  ) : this(1, fragment)

  constructor(
    activity: BaseOauthLoginActivity<*>,
  ) : this(2, activity)

  constructor(
    holder: CommentViewHolder,
  ) : this(3, holder)

  constructor(
    binding: ViewTagShowBodyBinding,
  ) : this(4, binding)

  constructor(
    fragment: FlaggingViolationFragment,
  ) : this(5, fragment)

  constructor(
    fragment: NavProjectFragment,
  ) : this(6, fragment)

  constructor(
    fragment: OnboardingVoiceActingInfoFragment,
  ) : this(8, fragment)

  constructor(
    activity: PreboardingActivity,
  ) : this(9, activity)

  constructor(
    activity: PublicProfileActivity,
  ) : this(10, activity)

  constructor(
    activity: EditPushNotificationSettingsActivity,
  ) : this(11, activity)

  constructor(
    model: Record,
  ) : this(12, model)

  constructor(
    binding: ViewParentBarRecordBinding,
  ) : this(13, binding)

  /**
   * No when branch names 14, so this target is handled by the else branch in onClick.
   */
  constructor(
    activity: RecordShowActivity,
  ) : this(14, activity)
}
