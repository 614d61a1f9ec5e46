/*
 * Runs one parameterized Robolectric test per row of entries(): each row names a generated binding
 * class, one of its static entry points and, for bind-style rows, the layout to inflate. The test
 * loads the class by name, gets an instance through DataBindingUtil, an inflate overload or a
 * bind(View) method, checks that the result really is that class, and then walks its public final
 * fields to assert that the root, every bound view and every nested binding are non-null. Every
 * path uses the same themed context and a cloned inflater whose Factory2 turns <fragment> tags
 * into FrameLayouts. BOUND_ON_PARENT picks the few layouts that must be attached before binding.
 */
package com.melmenex.android.melmenex.databinding

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.view.ContextThemeWrapper
import androidx.databinding.DataBindingUtil
import androidx.viewbinding.ViewBinding
import com.melmenex.android.melmenex.R
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.ParameterizedRobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.lang.reflect.Modifier

/**
 * Every binding class inflates its layouts under the app's theme and finds each view it binds.
 * One row per static entry point (inflate, bind and the merged classes' other bind methods); a
 * bind method gets the layout it stands for, inflated here.
 */
@RunWith(ParameterizedRobolectricTestRunner::class)
class BindingInflationTest(private val binding: String, private val method: String, private val layout: String?) {

    companion object {
        /**
         * Builds one row in constructor order (binding, method, layout); the runner passes the
         * array elements to the constructor by position. A null layout is what sends a row down
         * the inflate path in the test.
         */
        private fun entry(binding: String, method: String, layout: String? = null) = arrayOf<Any?>(binding, method, layout)

        /** Layouts whose bind method searches the parent they were inflated into (merge, toolbar). */
        private val BOUND_ON_PARENT = setOf("merge_profile_records_recyclerview", "merge_tag_show_contributions", "view_toolbar")

        @JvmStatic
        @ParameterizedRobolectricTestRunner.Parameters(name = "{0}.{1} {2}")
        fun entries(): List<Array<Any?>> = listOf(
            entry("ActivityChallengeShowBinding", "inflate"),
            entry("ActivityContributionAudioBinding", "inflate"),
            entry("ActivityContributionTextBinding", "inflate"),
            entry("ActivityEditProfileBinding", "inflate"),
            entry("ActivityEditPushNotificationSetttingsBinding", "inflate"),
            entry("ActivityFlaggingBinding", "inflate"),
            entry("ActivityFollowedUsersBinding", "inflate"),
            entry("ActivityLoginBinding", "inflate"),
            entry("ActivityMainNewBinding", "inflate"),
            entry("ActivityMessageBoardBinding", "inflate"),
            entry("ActivityPreboardingBinding", "inflate"),
            entry("ActivityProductionTagShowBinding", "inflate"),
            entry("ActivityProfileBinding", "inflate"),
            entry("ActivityProjectShowBinding", "inflate"),
            entry("ActivityProjectShowCommentBinding", "inflate"),
            entry("ActivityProjectShowContributionBinding", "inflate"),
            entry("ActivityProjectTimelineCommentSubfeedBinding", "inflate"),
            entry("ActivityProjectTimelineContributionBinding", "inflate"),
            entry("ActivityProjectTimelineContributionSubfeedBinding", "inflate"),
            entry("ActivityPromptInterstitialBinding", "inflate"),
            entry("ActivityQuickviewBinding", "inflate"),
            entry("ActivityRecordQuickViewerBinding", "inflate"),
            entry("ActivityRecordResourceCommentBinding", "inflate"),
            entry("ActivityRecordShowBinding", "inflate"),
            entry("ActivityRecyclerviewFilterBinding", "inflate"),
            entry("ActivityScreeningRoomShowBinding", "inflate"),
            entry("ActivitySearchNewBinding", "inflate"),
            entry("ActivitySignupBinding", "inflate"),
            entry("ActivityTagProjectsListBinding", "inflate"),
            entry("ActivityTagShowBinding", "inflate"),
            entry("ActivityUserSettingsBinding", "inflate"),
            entry("ActivityVideoPlayerNewBinding", "inflate"),
            entry("ActivityWhatsnewBinding", "inflate"),
            entry("BottomsheetPublicProfileOptionsBinding", "inflate"),
            entry("BottomsheetPublicProfileOptionsConfirmationsBinding", "inflate"),
            entry("BottomsheetRemixesBinding", "bindResourcesSheet", "bottomsheet_contribution_resources"),
            entry("BottomsheetRemixesBinding", "inflate"),
            entry("DialogCommentRepliesBinding", "inflate"),
            entry("DialogNewMessageBinding", "bindPlayerCard", "view_audio_player_card"),
            entry("DialogNewMessageBinding", "inflate"),
            entry("DialogRecordQuickViewerExpandedContentBinding", "inflate"),
            entry("DialogRecyclerviewFullscreenBinding", "inflate"),
            entry("FragmentContributionEditAttributesBinding", "inflate"),
            entry("FragmentContributionInfoBinding", "inflate"),
            entry("FragmentContributionResourceAudioBinding", "bind", "fragment_contribution_resource_audio"),
            entry("FragmentContributionResourceImageBinding", "bind", "fragment_contribution_resource_image"),
            entry("FragmentContributionResourceTextBinding", "bind", "fragment_contribution_resource_text"),
            entry("FragmentContributionResourceVideoBinding", "bind", "fragment_contribution_resource_video"),
            entry("FragmentContributionSearchResourcesBinding", "inflate"),
            entry("FragmentFlaggingMessageBinding", "inflate"),
            entry("FragmentFlaggingViolationBinding", "inflate"),
            entry("FragmentInterestPickerBinding", "inflate"),
            entry("FragmentMainnavActivityBinding", "inflate"),
            entry("FragmentMainnavDiscoverBinding", "inflate"),
            entry("FragmentMainnavProjectBinding", "inflate"),
            entry("FragmentMainnavScreeningRoomBinding", "inflate"),
            entry("FragmentOnboardingCongratsBinding", "inflate"),
            entry("FragmentOnboardingMainToprightSkipBinding", "inflate"),
            entry("FragmentOnboardingPhotographyBinding", "inflate"),
            entry("FragmentOnboardingPhotographyInfoBinding", "inflate"),
            entry("FragmentOnboardingPromptTextBinding", "inflate"),
            entry("FragmentOnboardingUploadingBinding", "inflate"),
            entry("FragmentOnboardingVoiceActingBinding", "inflate"),
            entry("FragmentOnboardingVoiceActingInfoBinding", "inflate"),
            entry("FragmentOnboardingWritingBinding", "inflate"),
            entry("FragmentProductionTagOverviewBinding", "inflate"),
            entry("FragmentProfileHeartsBinding", "inflate"),
            entry("FragmentProfileProjectsBinding", "inflate"),
            entry("FragmentProfileRecordsBinding", "inflate"),
            entry("FragmentProfileShowcaseBinding", "inflate"),
            entry("FragmentQuickviewExpandedAudioBinding", "inflate"),
            entry("FragmentQuickviewExpandedImageBinding", "inflate"),
            entry("FragmentQuickviewExpandedTextBinding", "inflate"),
            entry("FragmentQuickviewExpandedVideoBinding", "inflate"),
            entry("FragmentRecyclerviewBinding", "inflate"),
            entry("FragmentSignupLoadingBinding", "inflate"),
            entry("FragmentSignupMainBinding", "inflate"),
            entry("FragmentSignupProfilepicBinding", "inflate"),
            entry("FragmentSignupRegistrationBinding", "inflate"),
            entry("FragmentSignupUsernameBinding", "inflate"),
            entry("FragmentTagProjectsBinding", "inflate"),
            entry("ListItemActivityFeedBinding", "inflate"),
            entry("ListItemCommentNewBinding", "bind", "list_item_comment_new"),
            entry("ListItemCommentNewBinding", "bindWithType", "view_timeline_contribution_header"),
            entry("ListItemCommentNewBinding", "bindWithGuideline", "view_project_show_contribution_header"),
            entry("ListItemCommentNewBinding", "bindInterstitial", "view_screening_room_interstitial"),
            entry("ListItemDiscoverHashtagBinding", "inflate"),
            entry("ListItemLoadStateBinding", "bindHeartLayout", "view_project_show_contribution_footer"),
            entry("ListItemLoadStateBinding", "inflate"),
            entry("ListItemProjectCardBinding", "inflate"),
            entry("ListItemProjectCardBinding", "bind", "view_record_resources_comments"),
            entry("ListItemProjectShowChallengeClosedBinding", "inflate"),
            entry("ListItemProjectShowTeamMemberBinding", "bind", "list_item_project_show_team_member"),
            entry("ListItemProjectTimelineCommentBinding", "inflate"),
            entry("ListItemPromptInterstitialInterestBinding", "inflate"),
            entry("ListItemQuickviewResourceAudioBinding", "inflate"),
            entry("ListItemRecordCardChallengeBinding", "inflate"),
            entry("ListItemRecordCardChallengeBinding", "bind", "view_featured_record_content_video"),
            entry("ListItemRecordCardProjectBinding", "inflate"),
            entry("ListItemRecordQuickViewerBinding", "inflate"),
            entry("ListItemRecordQuickViewerRemixesBinding", "inflate"),
            entry("ListItemSearchTagBinding", "inflate"),
            entry("ListItemTagContributionImageBinding", "inflate"),
            entry("ListItemTagIndexBinding", "inflate"),
            entry("ListItemTagIndexCreateBinding", "inflate"),
            entry("ListItemTagOpenProjectBinding", "inflate"),
            entry("ListItemTeamMemberBinding", "bindCard", "view_contribution_content_text"),
            entry("ListItemTeamMemberBinding", "bind", "list_item_team_member"),
            entry("ListItemTeamMemberBinding", "bindRecordBody", "view_record_show_body"),
            entry("MergeProfileRecordsRecyclerviewBinding", "bind", "merge_profile_records_recyclerview"),
            entry("MergeTagShowContributionsBinding", "bind", "merge_tag_show_contributions"),
            entry("PreboardingSlide0Binding", "dataBinding", "preboarding_slide_0"),
            entry("PreboardingSlide1Binding", "dataBinding", "preboarding_slide_1"),
            entry("PreboardingSlide2Binding", "dataBinding", "preboarding_slide_2"),
            entry("PromptInterstitialContentCompletedBinding", "inflate"),
            entry("ViewChipInterestFilterBinding", "inflate"),
            entry("ViewChipInterestFilterBinding", "bind", "activity_contribution_image"),
            entry("ViewChipTaggingBinding", "inflate"),
            entry("ViewContributionInfoContentImageBinding", "bind", "view_contribution_info_content_image"),
            entry("ViewContributionInfoContentVideoBinding", "inflate"),
            entry("ViewFeaturedRecordContentImageBinding", "inflate"),
            entry("ViewFeaturedRecordContentTextBinding", "inflate"),
            entry("ViewFollowButtonBinding", "bind", "view_follow_button"),
            entry("ViewFollowButtonBinding", "bindEmptyState", "view_comments_empty_state"),
            entry("ViewGetStartedCoverBinding", "bind", "view_get_started_cover"),
            entry("ViewInterestFilterBinding", "bind", "view_interest_filter"),
            entry("ViewInterestFilterBinding", "bindCallToAction", "view_timeline_contribution_footer"),
            entry("ViewInterestFilterBinding", "bindEmptyState", "view_recyclerview_empty_state"),
            entry("ViewParentBarRecordBinding", "bind", "view_parent_bar_record"),
            entry("ViewParentBarRecordBinding", "inflate"),
            entry("ViewProjectCardContentAudioBinding", "inflate"),
            entry("ViewProjectCardContentImageBinding", "inflate"),
            entry("ViewProjectShowCoverBinding", "inflate"),
            entry("ViewRecordCardInfoBinding", "bind", "view_record_card_info"),
            entry("ViewRecordQuickViewerContentImageBinding", "inflate"),
            entry("ViewRecordQuickViewerContentTextBinding", "inflate"),
            entry("ViewRecordQuickViewerExpandedContentImageBinding", "inflate"),
            entry("ViewRecordQuickViewerExpandedContentTextBinding", "inflate"),
            entry("ViewRecordShowContentTextBinding", "inflate"),
            entry("ViewRecordShowContentVideoBinding", "inflate"),
            entry("ViewRecordShowContentVideoBinding", "bind", "view_timeline_contribution_content_footer"),
            entry("ViewRecyclerviewEmptyStateBinding", "inflate"),
            entry("ViewRecyclerviewEmptyStateBinding", "bind", "view_recyclerview_empty_state"),
            entry("ViewRoundFooterBinding", "inflate"),
            entry("ViewRoundHeaderBinding", "inflate"),
            entry("ViewSearchHashtagBinding", "bind", "view_search_hashtag"),
            entry("ViewSeekbarAudioplayerBinding", "bind", "view_seekbar_audioplayer"),
            entry("ViewTagShowBodyBinding", "bind", "view_tag_show_body"),
            entry("ViewTagShowBodyBinding", "bind$7", "view_contribution_content_video"),
            entry("ViewTagShowBodyBinding", "bind$6", "view_project_show_challenges"),
            entry("ViewTagShowBodyBinding", "inflate"),
            entry("ViewTagShowBodyBinding", "bindRecordDetails", "view_record_show_details"),
            entry("ViewToastDarkBinding", "inflate"),
            entry("ViewToastDarkBinding", "bind", "view_toast_dark"),
            entry("ViewToastPromptInterstitialWarmupBinding", "inflate"),
            entry("ViewTrendingTagsBinding", "bind$4", "view_toolbar"),
            entry("ViewTrendingTagsBinding", "bind$5", "view_contribution_content_image"),
            entry("ViewTrendingTagsBinding", "bind$8", "view_spinner_filter"),
            entry("ViewTrendingTagsBinding", "bind", "view_trending_tags"),
            entry("ViewUserCardBinding", "bind", "view_user_card"),
            entry("ViewUserCardBinding", "bindRemixCard", "view_record_show_remix_card")
        )
    }

    /**
     * Every inflation in the test goes through this context, so layouts resolve their theme
     * attributes against R.style.AppTheme and not the bare application theme.
     */
    private val context: Context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)

    /**
     * View binding leaves <fragment> tags out of its bindings; outside an activity they are
     * inflated as plain containers with the tag's id.
     */
    private val inflater: LayoutInflater = LayoutInflater.from(context).cloneInContext(context).apply {
        // cloneInContext gives this test its own inflater. A LayoutInflater accepts a factory only
        // once and throws if one is already set, so setting it on the clone leaves the context's
        // shared inflater untouched.
        factory2 = object : LayoutInflater.Factory2 {
            // Returning null for every other tag hands creation back to the inflater's default
            // path. FrameLayout(context, attrs) keeps the tag's android:id from attrs, so the view
            // can still be found by that id.
            override fun onCreateView(parent: View?, name: String, context: Context, attrs: AttributeSet): View? =
                if (name == "fragment") FrameLayout(context, attrs) else null

            // The older Factory overload forwards with a null parent, so both entry points treat
            // <fragment> the same way.
            override fun onCreateView(name: String, context: Context, attrs: AttributeSet): View? =
                onCreateView(null, name, context, attrs)
        }
    }

    @Test
    fun inflatesAndFindsEveryBoundView() {
        // A fresh parent for each run. It supplies layout params when layouts are inflated without
        // attaching, and it holds the children of BOUND_ON_PARENT layouts.
        val parent = FrameLayout(context)
        // The class name is built from the row, so a misspelt binding fails its own row with
        // ClassNotFoundException.
        val bindingClass = Class.forName("com.melmenex.android.melmenex.databinding.$binding")
        val result: Any = when {
            // Data-binding rows go through DataBindingUtil, which returns a generated subclass of
            // the named binding. That is why the class check below compares the superclass for
            // these rows.
            method == "dataBinding" ->
                DataBindingUtil.inflate(inflater, layoutId(layout!!), parent, false)
            layout == null -> {
                // inflate(inflater, parent, attachToParent), or inflate(inflater) where that is all a binding has
                val withParent = bindingClass.methods.firstOrNull { it.name == method && it.parameterCount == 3 }
                // The receiver is null because the generated methods are static. attachToParent is
                // false, so the inflated root is not added to the parent.
                withParent?.invoke(null, inflater, parent, false)
                    ?: bindingClass.getMethod(method, LayoutInflater::class.java).invoke(null, inflater)
            }
            else -> {
                // getMethod needs the exact bind(View) signature and throws NoSuchMethodException
                // when the named method has no such overload.
                val bind = bindingClass.getMethod(method, View::class.java)
                // A <merge> layout can only be inflated with a root and attachToRoot set to true.
                // Its views land directly in parent, so the bind method is handed parent and not
                // an inflated root.
                if (layout in BOUND_ON_PARENT) {
                    inflater.inflate(layoutId(layout), parent, true)
                    bind.invoke(null, parent)
                } else {
                    // With attach set to false, inflate returns the layout's own root view, which
                    // is the view that bind expects.
                    bind.invoke(null, inflater.inflate(layoutId(layout), parent, false))
                }
            }
        }
        // Ensures the entry point returned the named binding and not some other binding class; for
        // a dataBinding row, such as PreboardingSlide0Binding, the returned object's superclass
        // must be the named class.
        assertSame(bindingClass, result.javaClass.let { if (method == "dataBinding") it.superclass else it })
        // The cast fails the row if the entry point returned something that is not a ViewBinding.
        // The path, such as "ViewToastDarkBinding.bind", labels any assertion that fails.
        assertBound(result as ViewBinding, "$binding.$method")
    }

    /**
     * Resolves a layout name to its id by reading the static int field of that name on R.layout.
     * An unknown name throws NoSuchFieldException.
     */
    private fun layoutId(name: String): Int = R.layout::class.java.getField(name).getInt(null)

    /** The root and every view or nested binding the binding holds in a public final field. */
    private fun assertBound(binding: ViewBinding, path: String) {
        // The root is checked first and separately, because it is reached through the ViewBinding
        // interface and not through a field.
        assertNotNull("$path root", binding.root)
        // Starts at the runtime class, so for data-binding rows the generated subclass is walked
        // as well as the named binding it extends.
        var cls: Class<*>? = binding.javaClass
        // The walk climbs superclasses only while they are in the app's package, so library base
        // classes are never inspected.
        while (cls != null && cls.name.startsWith("com.melmenex")) {
            for (field in cls.declaredFields) {
                val mods = field.modifiers
                // Only public, final, non-static, non-primitive fields count as bound views or
                // nested bindings. Every other field is skipped.
                if (!Modifier.isPublic(mods) || !Modifier.isFinal(mods) || Modifier.isStatic(mods) || field.type.isPrimitive) continue
                // The field is public, so it can be read without setAccessible.
                val value = field.get(binding)
                assertNotNull("$path.${field.name}", value)
                // Nested bindings from included layouts are checked the same way, with the field
                // name added to the path, for example "X.inflate.header".
                if (value is ViewBinding) assertBound(value, "$path.${field.name}")
            }
            // Moves up one class so that fields declared on the named binding are also checked
            // when the runtime class is its subclass.
            cls = cls.superclass
        }
    }
}
