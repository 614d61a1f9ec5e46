/*
 * A single Observer type that serves many screens. Each constructor stores its target and a
 * classId from 0 to 15, and onChanged switches on classId. Each branch casts the target and the
 * observed value to the types its handler expects. The handlers react to LiveData updates: they
 * reset players when another record becomes active, show toasts on errors, refresh adapters,
 * restart a paging collection job, and start share or main-screen intents. The value passed to
 * onChanged must match the type the chosen branch casts to, or a ClassCastException is thrown.
 * classId 15 has no case of its own and is handled by the default branch, which serves
 * InterestPickerActivity.
 */
package com.melmenex.android.melmenex.common;

import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.Observer;
import androidx.paging.PagingData;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.melmenex.android.data.api.dto.RegistrationResponseErrorMessage;
import com.melmenex.android.data.api.dto.RegistrationResponseUser;
import com.melmenex.android.domain.entity.Record;
import com.melmenex.android.domain.entity.RecordAudio;
import com.melmenex.android.domain.entity.RecordChallenge;
import com.melmenex.android.domain.entity.RecordContainer;
import com.melmenex.android.domain.entity.RecordDocument;
import com.melmenex.android.domain.entity.RecordImage;
import com.melmenex.android.domain.entity.RecordProject;
import com.melmenex.android.domain.entity.RecordVideo;
import com.melmenex.android.domain.entity.RegistrationResponse;
import com.melmenex.android.melmenex.R;
import com.melmenex.android.melmenex.Segment;
import com.melmenex.android.melmenex.common.baseclass.CommentsBottomDialogFragment;
import com.melmenex.android.melmenex.common.recyclerview.InlinePlayerViewModel;
import com.melmenex.android.melmenex.common.recyclerview.SimpleRecyclerViewBindingAdapter;
import com.melmenex.android.melmenex.common.recyclerview.viewholder.RecordCardAudioViewHolderNew;
import com.melmenex.android.melmenex.databinding.FragmentOnboardingVoiceActingBinding;
import com.melmenex.android.melmenex.databinding.FragmentOnboardingWritingBinding;
import com.melmenex.android.melmenex.databinding.ListItemProjectCardBinding;
import com.melmenex.android.melmenex.main_new.MainActivity;
import com.melmenex.android.melmenex.main_new.projectfeed.BookmarkListActivity;
import com.melmenex.android.melmenex.main_new.projectfeed.BookmarkListActivityOnLoadBookmarkObserver11;
import com.melmenex.android.melmenex.main_new.projectfeed.NavProjectFragment;
import com.melmenex.android.melmenex.onboarding.OnboardingViewModel;
import com.melmenex.android.melmenex.onboarding.OnboardingVoiceActingFragment;
import com.melmenex.android.melmenex.onboarding.OnboardingWritingFragment;
import com.melmenex.android.melmenex.profile.ProfileRecordsFragment;
import com.melmenex.android.melmenex.profile.ProfileViewModel;
import com.melmenex.android.melmenex.projectshow.ProjectChallengeOpenAdapter;
import com.melmenex.android.melmenex.projectshow.ProjectShowActivity;
import com.melmenex.android.melmenex.projectshow.QuickviewActivity;
import com.melmenex.android.melmenex.projectshow.QuickviewProjectActivity;
import com.melmenex.android.melmenex.projectshow.QuickviewViewModel;
import com.melmenex.android.melmenex.recordquickviewer.RecordQuickViewerContributionsActivity;
import com.melmenex.android.melmenex.recordquickviewer.RecordQuickViewerVideoViewHolder;
import com.melmenex.android.melmenex.recordquickviewer.RecordQuickViewerViewModel;
import com.melmenex.android.melmenex.recordshow.RecordResourceActivity;
import com.melmenex.android.melmenex.recordshow.ResourceAdapter;
import com.melmenex.android.melmenex.signup.InterestPickerActivity;
import com.melmenex.android.melmenex.util.AppUtilityFuns;

import java.util.ArrayList;
import java.util.List;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.text.StringsKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;

/**
 * Observer shared by several screens; the constructor used picks the target and
 * classId selects the matching handler in onChanged.
 */
public final class VideoContentHelperExternalSyntheticLambda0 implements Observer {
    /**
     * Selects the branch in onChanged. It is set once by the constructor and is final, so an
     * instance always runs the same handler.
     */
    public final int classId;
    /**
     * The screen or view holder the handler acts on. It is stored as Object, and onChanged casts
     * it back to the type that matches classId.
     */
    public final Object target;

    /**
     * Each constructor pairs one receiver type with its own classId. Adding a receiver needs a new
     * constructor, an unused id and a matching case in onChanged. Without the case, it would fall
     * into the default branch and fail the cast there.
     */
    public VideoContentHelperExternalSyntheticLambda0(InlinePlayerManagerAudio audio) {
        this.classId = 1;
        this.target = audio;
    }

    public VideoContentHelperExternalSyntheticLambda0(VideoContentHelper helper) {
        this.classId = 0;
        this.target = helper;
    }

    public VideoContentHelperExternalSyntheticLambda0(CommentsBottomDialogFragment fragment) {
        this.classId = 2;
        this.target = fragment;
    }

    public VideoContentHelperExternalSyntheticLambda0(RecordCardAudioViewHolderNew viewHolder) {
        this.classId = 3;
        this.target = viewHolder;
    }

    public VideoContentHelperExternalSyntheticLambda0(BookmarkListActivity activity) {
        this.classId = 4;
        this.target = activity;
    }

    public VideoContentHelperExternalSyntheticLambda0(NavProjectFragment fragment) {
        this.classId = 5;
        this.target = fragment;
    }

    public VideoContentHelperExternalSyntheticLambda0(OnboardingVoiceActingFragment fragment) {
        this.classId = 6;
        this.target = fragment;
    }

    public VideoContentHelperExternalSyntheticLambda0(OnboardingWritingFragment fragment) {
        this.classId = 7;
        this.target = fragment;
    }

    public VideoContentHelperExternalSyntheticLambda0(ProfileRecordsFragment fragment) {
        this.classId = 8;
        this.target = fragment;
    }

    public VideoContentHelperExternalSyntheticLambda0(ProjectShowActivity activity) {
        this.classId = 9;
        this.target = activity;
    }

    public VideoContentHelperExternalSyntheticLambda0(QuickviewActivity activity) {
        this.classId = 10;
        this.target = activity;
    }

    public VideoContentHelperExternalSyntheticLambda0(QuickviewProjectActivity activity) {
        this.classId = 11;
        this.target = activity;
    }

    public VideoContentHelperExternalSyntheticLambda0(RecordQuickViewerContributionsActivity activity) {
        this.classId = 12;
        this.target = activity;
    }

    public VideoContentHelperExternalSyntheticLambda0(RecordQuickViewerVideoViewHolder holder) {
        this.classId = 13;
        this.target = holder;
    }

    public VideoContentHelperExternalSyntheticLambda0(RecordResourceActivity activity) {
        this.classId = 14;
        this.target = activity;
    }

    /**
     * Id 15 is not a named case in onChanged. It reaches the default branch.
     */
    public VideoContentHelperExternalSyntheticLambda0(InterestPickerActivity activity) {
        this.classId = 15;
        this.target = activity;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        switch (this.classId) {
            // Follows the same rule as VideoContentHelper's active-record observer. A non-null
            // active record with a different id resets the video view, and null or the same id is
            // ignored.
            case 0: {
                VideoContentHelper videoContentHelper = (VideoContentHelper) this.target;
                Record record = (Record) obj;
                if (record != null && videoContentHelper.mRecord.getId() != record.getId()) {
                    videoContentHelper.resetVideoView();
                }
                return;
            }
            // The Integer value only signals that something changed; its number is never read. The
            // audio UI is refreshed from the player manager's current state, and only when this
            // manager's record is the view model's current active record.
            case 1: {
                InlinePlayerManagerAudio inlinePlayerManagerAudio = (InlinePlayerManagerAudio) this.target;
                Integer num = (Integer) obj;
                if (num != null) {
                    InlinePlayerViewModel inlinePlayerViewModel = inlinePlayerManagerAudio.getInlinePlayerViewModel();
                    int id = inlinePlayerManagerAudio.mRecord.getId();
                    Record currentActiveRecord = inlinePlayerViewModel.getCurrentActiveRecord();
                    if (currentActiveRecord != null && id == currentActiveRecord.getId()) {
                        inlinePlayerManagerAudio.refreshAudioPlayerUi(inlinePlayerViewModel.getAudioPlayerManager().getState());
                    }
                }
                return;
            }
            // SUCCESS hides the keyboard and ERROR shows a generic error toast. Any other status,
            // a null status or a fragment with no activity does nothing.
            case 2: {
                CommentsBottomDialogFragment commentsBottomDialogFragment = (CommentsBottomDialogFragment) this.target;
                Status status = (Status) obj;
                if (status != null) {
                    FragmentActivity activity = commentsBottomDialogFragment.getActivity();
                    if (activity != null) {
                        switch (status) {
                            case SUCCESS:
                                AppUtilityFuns.hideKeyboard(activity);
                                break;
                            case ERROR:
                                Toast.makeText(activity, commentsBottomDialogFragment.getString(R.string.toast_something_went_wrong), 0).show();
                                break;
                            default:
                                break;
                        }
                    }
                }
                return;
            }
            // Resets the audio card when a record with a different id becomes active, the same
            // rule as case 0. A null value does nothing.
            case 3: {
                RecordCardAudioViewHolderNew recordCardAudioViewHolderNew = (RecordCardAudioViewHolderNew) this.target;
                Record record = (Record) obj;
                if (record != null && recordCardAudioViewHolderNew.mRecord.getId() != record.getId()) {
                    recordCardAudioViewHolderNew.resetView();
                }
                return;
            }
            // Each new PagingData replaces the previous collection. The old job is cancelled
            // before a new one is launched in the activity's lifecycle scope, so the stored job
            // always refers to the newest data.
            case 4: {
                BookmarkListActivity bookmarkListActivity = (BookmarkListActivity) this.target;
                PagingData pagingData = (PagingData) obj;
                Job job = bookmarkListActivity.getMBookmarkJob();
                if (job != null) {
                    job.cancel(null);
                }
                // The launched block receives the activity and the new PagingData. Its result is
                // stored as the job that the next update will cancel.
                bookmarkListActivity.setMBookmarkJob(BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(bookmarkListActivity),
                        EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                        new BookmarkListActivityOnLoadBookmarkObserver11(bookmarkListActivity, pagingData, null)));
                return;
            }
            // Keeps the bookmark carousel in step with the follow state of a changed challenge or
            // project. If it is followed and not in the carousel, it is added. If it is unfollowed
            // and in the carousel, it is removed. In any other case the carousel is left as it is.
            // For example, a project with followed true whose id is not in the carousel data gets
            // added.
            case 5: {
                NavProjectFragment navProjectFragment = (NavProjectFragment) this.target;
                Record record = (Record) obj;
                if (record != null) {
                    SimpleRecyclerViewBindingAdapter bookmarkCarouselAdapter = navProjectFragment.getBookmarkCarouselAdapter();
                    if (record instanceof RecordChallenge) {
                        RecordContainer recordChallenge = (RecordChallenge) record;
                        boolean inCarousel = false;
                        // A linear scan that compares ids only; every adapter item is cast to
                        // Record. The loop stops at the first match.
                        for (Object item : bookmarkCarouselAdapter.getData()) {
                            if (((Record) item).getId() == record.getId()) {
                                inCarousel = true;
                                break;
                            }
                        }
                        if (recordChallenge.getFollowed() && !inCarousel) {
                            navProjectFragment.addToBookmarkCarousel(record);
                        } else if (!recordChallenge.getFollowed() && inCarousel) {
                            navProjectFragment.removeFromBookmarkCarousel(record);
                        }
                    } else if (record instanceof RecordProject) {
                        RecordContainer recordProject = (RecordProject) record;
                        boolean inCarousel = false;
                        for (Object item : bookmarkCarouselAdapter.getData()) {
                            if (((Record) item).getId() == record.getId()) {
                                inCarousel = true;
                                break;
                            }
                        }
                        if (recordProject.getFollowed() && !inCarousel) {
                            navProjectFragment.addToBookmarkCarousel(record);
                        } else if (!recordProject.getFollowed() && inCarousel) {
                            navProjectFragment.removeFromBookmarkCarousel(record);
                        }
                    }
                    // The feed is redrawn for every non-null record, including types other than
                    // challenge or project that leave the carousel untouched.
                    navProjectFragment.mProjectFeedAdapter.notifyDataSetChanged();
                }
                return;
            }
            // Shows the elapsed-time string exactly as received; a null value is passed straight
            // to setText.
            case 6: {
                OnboardingVoiceActingFragment onboardingVoiceActingFragment = (OnboardingVoiceActingFragment) this.target;
                String str = (String) obj;
                ((FragmentOnboardingVoiceActingBinding) onboardingVoiceActingFragment.getMBinding()).tvElapsedTime.setText(str);
                return;
            }
            // The pair holds a challenge and its list of records. The title comes from the
            // challenge, and the picture comes only from the first record, and only when it is a
            // RecordImage.
            case 7: {
                OnboardingWritingFragment onboardingWritingFragment = (OnboardingWritingFragment) this.target;
                Pair pair = (Pair) obj;
                if (pair != null) {
                    FragmentActivity activity = onboardingWritingFragment.getActivity();
                    if (activity != null) {
                        FragmentOnboardingWritingBinding fragmentOnboardingWritingBinding = (FragmentOnboardingWritingBinding) onboardingWritingFragment.getMBinding();
                        RecordChallenge challenge = (RecordChallenge) pair.getFirst();
                        // getOrNull returns null for an empty list. The picture then stays
                        // unchanged, and that null record is passed to onboardingStepViewed.
                        Record firstRecord = (Record) CollectionsKt.getOrNull((List) pair.getSecond(), 0);
                        fragmentOnboardingWritingBinding.tvPrompt.setText(challenge.getTitle());
                        if (firstRecord instanceof RecordImage) {
                            AppUtilityFuns.glideLoad(fragmentOnboardingWritingBinding.imgPicture, ((RecordImage) firstRecord).getCover_url(), false);
                        }
                        // Both analytics calls read the project from the view model, and each
                        // falls back to a newly built RecordProject while that value is still
                        // null.
                        Segment segment = Segment.INSTANCE;
                        RecordProject value = (RecordProject) ((OnboardingViewModel) onboardingWritingFragment.getMViewModel()).getProject().getValue();
                        segment.onboardingStepSelected(activity, value == null ? new RecordProject() : value, challenge);
                        RecordProject value2 = (RecordProject) ((OnboardingViewModel) onboardingWritingFragment.getMViewModel()).getProject().getValue();
                        segment.onboardingStepViewed(activity, firstRecord, value2 == null ? new RecordProject() : value2, challenge);
                    }
                }
                return;
            }
            // Copies the changed record's heart state and count into the profile's lists. The
            // showcase source is updated only when isOwner is false, and the heart list is updated
            // for every non-null record. The adapter is redrawn after both.
            case 8: {
                ProfileRecordsFragment profileRecordsFragment = (ProfileRecordsFragment) this.target;
                Record record = (Record) obj;
                if (record != null) {
                    ProfileViewModel profileViewModel = (ProfileViewModel) profileRecordsFragment.getMViewModel();
                    if (!profileViewModel.isOwner) {
                        profileViewModel.updateRecordListHeartState(profileViewModel.mShowcaseDataSource, record.getId(), record.getHearted(), record.getHearts_count());
                    }
                    profileViewModel.updateHeartListHeartState(record.getId(), record.getHearted(), record.getHearts_count());
                    profileRecordsFragment.getRvAdapter().notifyDataSetChanged();
                }
                return;
            }
            // Hides the loading skeleton and shows at most five open challenges; take returns the
            // whole list when it has fewer. The list must not be null, because take is called on
            // it directly.
            case 9: {
                ProjectShowActivity projectShowActivity = (ProjectShowActivity) this.target;
                List challenges = (List) obj;
                projectShowActivity.mSkeletonOpenChallenges.hide();
                ProjectChallengeOpenAdapter challengeAdapter = projectShowActivity.getMOpenChallengesAdapter();
                challengeAdapter.setDataList(CollectionsKt.take(challenges, 5));
                challengeAdapter.notifyDataSetChanged();
                return;
            }
            // ERROR shows the resource message and clears the stored downloaded file path. SUCCESS
            // expects the data to be a Pair of a record and a file Uri, and opens a share chooser.
            // A null resource or any other status does nothing.
            case 10: {
                QuickviewActivity quickviewActivity = (QuickviewActivity) this.target;
                Resource resource = (Resource) obj;
                if (resource != null) {
                    switch (resource.getStatus()) {
                        case ERROR:
                            Toast.makeText(((QuickviewViewModel) quickviewActivity.getMViewModel()).getContext(), resource.getMessage(), 0).show();
                            quickviewActivity.mDownloadViewModel.clearDownloadedRecordFilePath();
                            break;
                        case SUCCESS: {
                            Pair pair = (Pair) resource.getData();
                            Record record = (Record) pair.getFirst();
                            Uri uri = (Uri) ((Pair) resource.getData()).getSecond();
                            Intent intent = new Intent("android.intent.action.SEND");
                            // The MIME type follows the record's class: image, audio or video. For
                            // any other class the type is left null.
                            intent.setType(record instanceof RecordImage ? "image/*" : record instanceof RecordAudio ? "audio/*" : record instanceof RecordVideo ? "video/*" : null);
                            intent.putExtra("android.intent.extra.STREAM", uri);
                            intent.addFlags(1);
                            quickviewActivity.startActivity(Intent.createChooser(intent, quickviewActivity.getString(R.string.label_remix_record_with)));
                            break;
                        }
                        default:
                            break;
                    }
                }
                return;
            }
            // Builds the records shown ahead of the project's resources, then starts observing
            // those resources. A null project only shows a toast and observes nothing.
            case 11: {
                QuickviewProjectActivity quickviewProjectActivity = (QuickviewProjectActivity) this.target;
                RecordProject recordProject = (RecordProject) obj;
                if (recordProject == null) {
                    Toast.makeText(quickviewProjectActivity, R.string.toast_something_went_wrong, 0).show();
                    return;
                }
                QuickviewViewModel quickviewViewModel = (QuickviewViewModel) quickviewProjectActivity.getMViewModel();
                ArrayList arrayList = new ArrayList();
                // The intro video is added only when its processing has finished and its HLS url
                // is not blank. It is given id -2, and the details document gets id -1, so the two
                // leading entries never share an id.
                RecordVideo intro_video = recordProject.getIntro_video();
                if (intro_video.getProcessing_finished() && !StringsKt.isBlank(intro_video.getSource_url().getHls_url())) {
                    Record intro_video2 = recordProject.getIntro_video();
                    intro_video2.setId(-2);
                    arrayList.add(intro_video2);
                }
                // The details document is added only when the short body is not blank, and it
                // carries both the full and the short body. The leading list therefore holds zero,
                // one or two records, with the video first.
                if (!StringsKt.isBlank(recordProject.getBody_short())) {
                    Record recordDocument = new RecordDocument();
                    recordDocument.setId(-1);
                    recordDocument.setTitle(quickviewProjectActivity.getString(R.string.label_project_details));
                    recordDocument.setBody(recordProject.getBody());
                    recordDocument.setBody_short(recordProject.getBody_short());
                    arrayList.add(recordDocument);
                }
                // The leading records are handed over before the resource observer is attached.
                quickviewViewModel.setPrefixRecords(arrayList);
                quickviewViewModel.getProjectResources().observe(quickviewProjectActivity, quickviewProjectActivity.getOnLoadResources());
                return;
            }
            // A value of 0 falls back to the intent's EXTRA_STARTING_POSITION, which itself
            // defaults to 0. Any other value is used directly. For example, 7 gives position 7,
            // while 0 with an extra of 3 gives 3. The contributions subfeed is observed only after
            // the position is set, and a null value does neither.
            case 12: {
                RecordQuickViewerContributionsActivity recordQuickViewerContributionsActivity = (RecordQuickViewerContributionsActivity) this.target;
                Integer num = (Integer) obj;
                if (num != null) {
                    recordQuickViewerContributionsActivity.setStartPosition(num.intValue() == 0 ? recordQuickViewerContributionsActivity.getIntent().getIntExtra("EXTRA_STARTING_POSITION", 0) : num.intValue());
                    ((RecordQuickViewerViewModel) recordQuickViewerContributionsActivity.getMViewModel()).getContributionSubfeed().observe(recordQuickViewerContributionsActivity, recordQuickViewerContributionsActivity.getOnLoadQuickViewerRecordsObserver());
                }
                return;
            }
            // When the newly active record is this holder's video, meaning the same id and a
            // RecordVideo, it performs a click on the binding's tvDate view. This runs that view's
            // click handling without a real tap.
            case 13: {
                RecordQuickViewerVideoViewHolder recordQuickViewerVideoViewHolder = (RecordQuickViewerVideoViewHolder) this.target;
                Record record = (Record) obj;
                if (record != null && recordQuickViewerVideoViewHolder.getMRecordVideo().getId() == record.getId() && record instanceof RecordVideo) {
                    ((ConstraintLayout) recordQuickViewerVideoViewHolder.recordQuickViewerContentVideoBinding.tvDate).performClick();
                }
                return;
            }
            // An empty list hides the tvProjectType view. The list size then drives the visibility
            // helper for the list and its button, and the adapter shows at most three resources.
            // The list must not be null.
            case 14: {
                RecordResourceActivity recordResourceActivity = (RecordResourceActivity) this.target;
                List list = (List) obj;
                ListItemProjectCardBinding resourceBinding = recordResourceActivity.getMResourceBinding();
                if (list.isEmpty()) {
                    ((Group) resourceBinding.tvProjectType).setVisibility(8);
                }
                int size = list.size();
                RecyclerView rvResources = (RecyclerView) resourceBinding.vwProject;
                AppUtilityFuns.setRecyclerViewVisibilityState(size, rvResources, null, (MaterialButton) resourceBinding.imgUser);
                ResourceAdapter resourceAdapter = recordResourceActivity.getResourceAdapter();
                resourceAdapter.setDataList(CollectionsKt.take(list, 3));
                resourceAdapter.notifyDataSetChanged();
                return;
            }
            // Handles classId 15 and any id without a case. A RegistrationResponseUser opens
            // MainActivity with EXTRA_SKIP_BRANCH set and selected index 0. An error message, or a
            // Resource whose data is null, shows a generic error toast. A null Resource does
            // nothing, and any other response type does nothing as well.
            default: {
                InterestPickerActivity interestPickerActivity = (InterestPickerActivity) this.target;
                Resource resource = (Resource) obj;
                if (resource != null) {
                    RegistrationResponse registrationResponse = (RegistrationResponse) resource.getData();
                    if (registrationResponse instanceof RegistrationResponseUser) {
                        Intent intent = new Intent(interestPickerActivity, MainActivity.class);
                        intent.setFlags(268468224);
                        intent.putExtra("EXTRA_SKIP_BRANCH", true);
                        intent.putExtra("EXTRA_SELECTED_INDEX", 0);
                        interestPickerActivity.startActivity(intent);
                    } else if (registrationResponse instanceof RegistrationResponseErrorMessage || registrationResponse == null) {
                        Toast.makeText(interestPickerActivity, R.string.toast_something_went_wrong, 0).show();
                    }
                }
                return;
            }
        }
    }
}
