/*
 * Handles clicks for many screens through one listener that wraps an arbitrary object and branches
 * on its runtime type. Each branch uses apply on the wrapped object, so its members are reached
 * without a qualifier. The branches toggle audio recording, queue a challenge release, play or
 * pause inline audio, navigate, track analytics events, save push settings and post messages. A
 * wrapped null throws NullPointerException on the first click. Any type without a branch makes the
 * click do nothing.
 */
package com.melmenex.android.melmenex.profile

import androidx.recyclerview.widget.RecyclerView
import android.view.View
import android.widget.EditText
import android.widget.Toast

import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.findNavController

import com.melmenex.android.domain.entity.ForYouFeedProject
import com.melmenex.android.domain.entity.LoginUser
import com.melmenex.android.domain.entity.Production
import com.melmenex.android.melmenex.AppPreferences
import com.melmenex.android.melmenex.Interest
import com.melmenex.android.melmenex.R
import com.melmenex.android.melmenex.Release
import com.melmenex.android.melmenex.Segment
import com.melmenex.android.melmenex.common.MediaRecorderHelper
import com.melmenex.android.melmenex.common.RecyclerViewDialogFragment
import com.melmenex.android.melmenex.common.recyclerview.MarginItemDecorationVertical
import com.melmenex.android.melmenex.contribution.AudioContributionActivity
import com.melmenex.android.melmenex.contribution.ContributionEditAttributesFragment
import com.melmenex.android.melmenex.contribution.ContributionResourceAudioViewHolder
import com.melmenex.android.melmenex.contribution.ContributionSearchResourcesFragment
import com.melmenex.android.melmenex.getstarted.PromptInterstitialContentCompletedViewHolder
import com.melmenex.android.melmenex.main_new.MainActivity
import com.melmenex.android.melmenex.onboarding.OnboardingMainFragment
import com.melmenex.android.melmenex.profile.messageboard.MessageBoardActivity
import com.melmenex.android.melmenex.profile.usersettings.EditPushNotificationSettingsActivity
import com.melmenex.android.melmenex.projectshow.ProjectShowActivity
import com.melmenex.android.melmenex.recordquickviewer.RecordQuickViewerActivity
import com.melmenex.android.melmenex.recordshow.ChallengeShowActivity
import com.melmenex.android.melmenex.recordshow.RecordShowActivity
import com.melmenex.android.melmenex.screeningroom.ScreeningRoomShowActivity
import com.melmenex.android.melmenex.search.SearchActivity
import com.melmenex.android.melmenex.signup.InterestPickerActivity
import com.melmenex.android.melmenex.signup.SignUpUsernameFragment
import com.melmenex.android.melmenex.tagshow.TagProjectsTabFragment
import com.melmenex.android.melmenex.util.AppUtilityFuns

import java.util.UUID

class FollowedUsersClickListener(private val elem: Any?) : View.OnClickListener {
	override fun onClick(view: View?) {
		// The local copy lets the when branches smart-cast the wrapped object; !! throws if the
		// listener was built with null.
		val elem = elem!!

		when(elem) {
			is FollowedUsersActivity -> {
				elem.apply {
					startActivity(SearchActivity.getNewIntent(this, isUser = true))
				}
			}

			is AudioContributionActivity -> {
				elem.apply {
					val viewModel = mViewModel
					val mediaRecorderHelper = viewModel.mediaRecorderHelper

					// Reset or stopped starts recording, recording pauses, paused resumes. Any
					// other state only refreshes the buttons.
					when (mediaRecorderHelper.recorderState) {
						MediaRecorderHelper.RecorderState.RESETED, MediaRecorderHelper.RecorderState.STOPPED -> {
							// start recording
							mediaRecorderHelper.startRecording()
							// start timer
							when (mediaRecorderHelper.recorderState) {
								MediaRecorderHelper.RecorderState.RECORDING -> {
									// Schedules the next timer tick one second from now.
									viewModel.handler.postDelayed(viewModel.timeTask, 1000)
									refreshButtonState()
								}

								else -> {
									Toast.makeText(this, R.string.toast_something_went_wrong, Toast.LENGTH_SHORT).show()
									refreshButtonState()
								}

							}
						}

						MediaRecorderHelper.RecorderState.RECORDING -> {
							// pause recording
							mediaRecorderHelper.pauseRecording()
							// stop timer
							viewModel.handler.removeCallbacks(viewModel.timeTask)
							refreshButtonState()
						}

						MediaRecorderHelper.RecorderState.PAUSED -> {
							// resume recording
							mediaRecorderHelper.resumeRecording()
							// start timer
							viewModel.handler.postDelayed(viewModel.timeTask, 1000)
							refreshButtonState()
						}

						else -> refreshButtonState()
					}
				}
			}

			is ContributionEditAttributesFragment -> {

				elem.apply {
					val viewModel = mViewModel

					val challenge = viewModel.challenge.value
					// With no challenge loaded nothing is queued, but the navigation below still
					// runs.
					if (challenge != null) {
						val releaseType = Interest(challenge.interest).releaseType
						val user = AppPreferences.getUser(viewModel.context)
						// A project without a production, or no project at all, falls back to a
						// default Production.
						val production = viewModel.project?.production ?: Production()

						// Arguments are positional up to contributionMethodType, so their order
						// must match the Release constructor.
						val r = Release(
							UUID.randomUUID().toString(),
							user.id,
							when (releaseType) {
								Release.Companion.Type.TEXT -> "Text"
								Release.Companion.Type.AUDIO -> "Audio"
								Release.Companion.Type.VIDEO -> "Video"
								Release.Companion.Type.IMAGE -> "Image"
							},
							challenge.interest,
							when (Release.Companion.Source.CHALLENGE) {
								Release.Companion.Source.FLOATING -> "Floating Record"
								Release.Companion.Source.CHALLENGE -> "Challenge Contribute"
								Release.Companion.Source.ACCEPTED -> "Accepted Challenges"
								Release.Companion.Source.GAME -> "Challenge Game"
							},
							viewModel.release.title,
							viewModel.release.body,
							viewModel.release.mediaPath,
							challenge.id,
							viewModel.release.tags.filter { it.selected  }.map { it.label },
							viewModel.release.resources.map { it.id },
							(System.currentTimeMillis() / 1000).toInt().toString(),
							production,
							contributionMethodType = viewModel.contributionMethodType
						)

						// queue release
						viewModel.queueRelease(r)
					}

					findNavController().navigate(
						R.id.action_contributionEditAttributesFragment_to_contributionUploadFragment)
				}
			}  // end ContributionEditAttributesFragment

			is ContributionResourceAudioViewHolder -> {
				elem.apply {
					// Inside run, names are resolved first on the player view model, then on the
					// view holder.
					inlinePlayerViewModel.run {
						val currRecord = currentActiveRecord

						// No active record: start this one. A failed start is swallowed and the
						// row reset, so the tap can be retried.
						if (currRecord == null) {
							try {
								initAudio(mRecord)
							}
							catch (ex: Exception) {
								resetView()
							}
						}
						else {
							if (mRecord.id == currRecord.id) {
								// if same record
								if (audioPlayerManager.isPlaying) {
									audioPlayerManager.pause()
								}
								else {
									audioPlayerManager.play()
								}

								// The UI is redrawn from the manager's state after the toggle, not
								// from the branch taken.
								refreshPlayerUi(audioPlayerManager.state)
							}
							else {
								// if different record
								try {
									initAudio(mRecord)
								}
								catch (ex: Exception) {
									resetView()
								}
							}
						}
					}
				}
			}  // end ContributionResourceAudioViewHolder

			is ContributionSearchResourcesFragment -> {
				elem.apply {
					// close keyboard
					AppUtilityFuns.hideKeyboard(activity)
					// close fragment
					NavHostFragment.findNavController(this).popBackStack()
				}
			} // end ContributionSearchResourcesFragment

			is PromptInterstitialContentCompletedViewHolder -> {
				elem.apply {
					// mUiModel!! throws if the holder has not been bound.
					itemView.context.startActivity(ChallengeShowActivity.getNewIntent(itemView.context, mUiModel!!.id))

					Segment.warmUpTapped(itemView.context, mUiModel!!, Segment.Screen.PROMPT_INTERSTITIAL)
				}
			}  // end PromptInterstitialContentCompletedViewHolder

			is ForYouFeedProject -> {
				elem.apply {
					// view is the clicked View from onClick and id is the project's own; a null
					// view throws.
					view!!.context.startActivity(ProjectShowActivity.getNewIntent(view.context, id))
				}
			}   // end ForYouFeedProject

			is OnboardingMainFragment -> {
				elem.apply {
					// A detached fragment has no activity, so the click does nothing.
					this.activity?.let {
						val user = AppPreferences.getUser(it)
						// track event
						val map = mapOf(
							Pair("username", user.username),
							Pair("signup_type", AppPreferences.getPreferences(it).getString("login_type", null) ?: ""),
							Pair("email", user.email)
						)

						// Both events are sent with the same property map.
						Segment.trackEvent(it, "Onboarding Skipped", map)
						Segment.trackEvent(it, "Onboarding Explore Tapped", map)

						// The flag is set before leaving, so onboarding counts as done whichever
						// screen opens next.
						AppPreferences.setOnboardingCompletedFlag(it, true)
						// A user with no interests goes to the interest picker first; anyone else
						// goes straight to the main screen.
						if (user.interests.isEmpty()) {
							startActivity(InterestPickerActivity.getNewIntent(it))
						} else {
							startActivity(MainActivity.getNewIntent(it))
						}
						// The onboarding activity is finished so Back does not return to it.
						it.finish()
					}
				}
			}   // end OnboardingMainFragment

			is PublicProfileOptionsBottomDialogFragment -> {
				elem.apply {
					val optionsConfirmationDialog = PublicProfileOptionsConfirmationBottomDialogFragment()
					// The confirmation is shown on the parent manager, not as a child of this
					// sheet, which is dismissed next.
					optionsConfirmationDialog.show(parentFragmentManager, "public_profile_options_confirmation_bottom_dialog_fragment")
					dismiss()
				}
			}   // end PublicProfileOptionsBottomDialogFragment

			is MessageBoardActivity -> {
				elem.apply {
					// The cast throws ClassCastException if editEditor is not an EditText.
					val message = (binding.vwNewMessage.editEditor as EditText).text

					// isBlank rejects empty and whitespace-only input, so "   " shows the toast
					// and posts nothing.
					if (message.isBlank()) {
						// alert
						Toast.makeText(mViewModel.context, R.string.field_cannot_be_empty, Toast.LENGTH_SHORT).show()
					}
					else {
						// The text is read again and sent as typed, without trimming.
						mViewModel.postMessage((binding.vwNewMessage.editEditor as EditText).text.toString())
					}
				}
			}   // end MessageBoardActivity

			is EditPushNotificationSettingsActivity -> {
				elem.apply {
					// A fresh LoginUser carries only the push fields. Spinner positions and switch
					// states go through getSettingType overloads for Int and Boolean.
					val user = LoginUser().apply {
						push_hearts = getSettingType(binding.spinHearts.selectedItemPosition)
						push_messages = getSettingType(binding.spinComments.selectedItemPosition)
						push_remixes = getSettingType(binding.spinRemixes.selectedItemPosition)
						push_message_board = getSettingType(binding.spinMessages.selectedItemPosition)
						push_featured = getSettingType(binding.swchWhenFeatured.isChecked)
						push_screening_room_releases = getSettingType(binding.swchScreeningRoomReleases.isChecked)
						push_contributions = getSettingType(binding.swchContributionsToMyProjects.isChecked)
						push_challenge_deadlines = getSettingType(binding.swchDeadlineAlerts.isChecked)
						push_featured_challenges = getSettingType(binding.swchFeaturedInterestAlerts.isChecked)
					}

					mViewModel.updateSettings(user)
				}
			}   // end EditPushNotificationSettingsActivity

			is RecordQuickViewerActivity -> {
				elem.apply {
					// With no record on screen no event is tracked, but the activity still
					// finishes.
					mViewModel.currentViewingRecord?.let {
						val props = mutableMapOf<String, Any?>(
							Pair("record_id", it.id),
							Pair("record_type", Segment.getContributionType(it))
						)
						// Contribution properties are added to the same mutable map before it is
						// tracked.
						Segment.addRecordContributionProperties(props, it)

						Segment.trackEvent(
							this,
							"Record Quickviewer Exited",
							props
						)
					}
					finish()
				}
			}   // end RecordQuickViewerActivity

			is RecordShowActivity -> {
				elem.apply {
					// The screen is set before the adapter is handed to the dialog.
					remixAdapterPaging.screen = Segment.Screen.RECORD_SHOW

					val initObject = RecyclerViewDialogFragment.InitObject(
						title = "Remixes",
						adapter = remixAdapterPaging as RecyclerView.Adapter<RecyclerView.ViewHolder>,
						layoutManager = remixLayoutManagerPaging
					)

					initObject.apply {
						itemDecorations.add(
							MarginItemDecorationVertical(
								marginTop = resources.getDimension(R.dimen.record_card_margin_top).toInt(),
								marginLeftRight = resources.getDimension(R.dimen.global_side_margin).toInt(),
								marginBottom = resources.getDimension(R.dimen.global_mini_card_margin_bottom).toInt()
							)
						)
					}

					mRvDialogViewModel.showDialog("ViewAllRemixesDialog", initObject, supportFragmentManager)
				}
			}   // end RecordShowActivity

			is ScreeningRoomShowActivity -> {
				elem.apply {
					// The interstitial is hidden before the next video starts.
					hideInterstitial()
					playNextVideo()
				}
			}   // end ScreeningRoomShowActivity

			is SignUpUsernameFragment -> {
				elem.apply {
					// mBinding!! throws if the fragment's view has been destroyed.
					val binding = mBinding!!
					// If validation fails, nothing is stored or registered.
					if (validateEditText(binding.editUsername))
					{
						mViewModel.registrationUser.username = binding.editUsername.text.toString()
						mViewModel.registerUser(false)
					}
				}
			}   // end SignUpUsernameFragment

			is TagProjectsTabFragment -> {
				elem.apply {
					// The interest filter is cleared first, then the adapter's paged data is
					// refreshed.
					interestFilter = null
					mProjectAdapter.refresh()   // reload
				}
			}   // end TagProjectsTabFragment

			else -> {}  // do nothing
		}
	}
}
