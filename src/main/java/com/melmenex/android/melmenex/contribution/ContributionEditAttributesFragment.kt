package com.melmenex.android.melmenex.contribution

import android.content.Intent
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.navigation.Navigation
import androidx.recyclerview.widget.LinearLayoutManager

import com.google.android.material.chip.Chip
import com.melmenex.android.domain.entity.RecordChallenge
import com.melmenex.android.domain.entity.Tag
import com.melmenex.android.melmenex.Interest
import com.melmenex.android.melmenex.R
import com.melmenex.android.melmenex.Segment
import com.melmenex.android.melmenex.common.TagSearchManager
import com.melmenex.android.melmenex.common.recyclerview.MarginItemDecorationVertical
import com.melmenex.android.melmenex.databinding.FragmentContributionEditAttributesBinding
import com.melmenex.android.melmenex.databinding.ViewChipTaggingBinding
import com.melmenex.android.melmenex.login.DispatchObserver
import com.melmenex.android.melmenex.profile.FollowedUsersClickListener
import com.melmenex.android.melmenex.util.AppUtilityFuns

import java.util.regex.Pattern

/**
 * Second step of Contribution flow, Where you add tags and resources
 */
class ContributionEditAttributesFragment : ContributionFragment<FragmentContributionEditAttributesBinding>() {

    /**
     * Tag searches
     * Shown based on text entered
     */
    var mTagSearchManager = TagSearchManager()

    val binding: FragmentContributionEditAttributesBinding
        get() = mBinding as FragmentContributionEditAttributesBinding

    /**
     * Resources
     */
    private lateinit var resourcingAdapter: ContributionResourcingAdapter
    private lateinit var resourcingLayoutManager: LinearLayoutManager

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Return if activity or fragment not ready
        val a = activity ?: return
        // mBinding holds the binding inflated in getViewBinding, so this cast matches that layout.
        val binding = mBinding as FragmentContributionEditAttributesBinding
        if (a is AppCompatActivity) {
            a.setSupportActionBar(binding.toolbar)
            a.supportActionBar?.apply {
                title = ""
                setDisplayHomeAsUpEnabled(true)
                setDisplayShowHomeEnabled(true)
            }
        }

        // Prepare interface
        val viewModel = mViewModel as ContributionViewModel

        viewModel.challenge.value?.let {
            // Interests tint
            val interest = Interest(it.interest)
            binding.cardBackground.setCardBackgroundColor(
                ContextCompat.getColor(
                    binding.cardBackground.context,
                    interest.color
                )
            )

            // Header
            binding.tvPrompt.text = it.title

            // Set to interest defaults if none set
            if (viewModel.release.tags.isEmpty()) {
                // Defaults are added only when the release has no tags, so tags kept from an
                // earlier visit are not replaced.
                viewModel.release.tags.addAll(ContributionTag.getDefaults(interest.name))
            }

            // Project defaults
            binding.chgrpTags.removeAllViews()
            // Production tags missing from the release are put first in the release tags, so
            // their chips come ahead of the release's own entries.
            viewModel
                .project
                ?.production_tags
                ?.filter { label -> viewModel.release.tags.none { it.label.equals(label, true) } }
                ?.let { labels ->
                    val releaseTags = viewModel.release.tags.toList()
                    viewModel.release.tags.clear()
                    viewModel.release.tags.addAll(labels.map { label ->
                        ContributionTag(label, selected = false, canToggle = true)
                    } + releaseTags)
                }

            // In release (also auto-checked defaults unless user previously changed)
            viewModel.release.tags.forEach { tag ->
                addTaggingChip(tag)
            }
        }

        // Tag search results
        viewModel.tagIndexSearchResult.observe(viewLifecycleOwner, onTagIndexSearchResult)

        // Resources list
        resourcingAdapter = ContributionResourcingAdapter(viewModel).apply {
            project = Segment.Screen.CONTRIBUTION_TAGS_RESOURCES
        }
        resourcingLayoutManager = LinearLayoutManager(a)

        // Initialize interface of RecyclerView showing the release's resources
        with(MarginItemDecorationVertical(
            marginLeftRight = resources.getDimension(R.dimen.global_side_margin).toInt(),
            marginBottom = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8.0f, resources.displayMetrics).toInt()
        )) {
            binding.rvResources.addItemDecoration(this)
        }
        binding.rvResources.apply {
            layoutManager = resourcingLayoutManager
            // The data list is set before the adapter is attached, so the first layout already
            // shows the release's resources.
            resourcingAdapter.setDataList(viewModel.release.resources)
            adapter = resourcingAdapter
        }
    }

    override fun getViewBinding(inflater: LayoutInflater, viewGroup: ViewGroup?): FragmentContributionEditAttributesBinding {
        return FragmentContributionEditAttributesBinding.inflate(inflater, viewGroup, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Prepare UI elements
        val binding = mBinding as FragmentContributionEditAttributesBinding

        // Tag contribution listener
        // =========================

        // Set up UI
        val context = view.context
        // The search field serves as both arguments. Typed text goes to getTags, and a picked
        // suggestion goes to addTag.
        mTagSearchManager.setupForUse(
            context,
            binding.editSearchTag,
            binding.editSearchTag,
            this::getTags,
            this::addTag,
            Segment.Screen.CONTRIBUTION_TAGS_RESOURCES
        )

        // Actions
        // =======
        binding.btnSearchResources.setOnClickListener(
            Navigation.createNavigateOnClickListener(
                R.id.action_contributionEditAttributesFragment_to_contributionSearchResourcesFragment
            )
        )
        binding.btnContribute.setOnClickListener(onClickContributeListener)
    }

    /**
     * Requests tag suggestions for the entered text
     * @param query Text entered in the tag search field
     */
    private fun getTags(query: String) {
        (mViewModel as ContributionViewModel).searchTagIndex(query)
    }

    /**
     * Adds the chosen suggestion to the release tags, or selects it if already present
     * @param tag Suggested tag picked by the user
     */
    private fun addTag(tag: Tag) {
        // Blank suggestions are ignored, and nothing changes in the model or the field.
        if (!tag.text.isBlank()) {
            // Update data
            val viewModel = (mViewModel as ContributionViewModel)
            val tags = viewModel.release.tags
            // Matching ignores case, so "Drama" and "drama" count as the same tag.
            val alreadyMember = tags.firstOrNull {
                it.label.equals(tag.text, true)
            }

            // Is new Tag?
            when (alreadyMember == null) {

                true -> {
                    // Add selected tag to tag list
                    val entry = ContributionTag(
                        tag.text,
                        tag.contribution_count,
                        canToggle = true
                    )
                    // The tag is stored before its chip is built, so the chip's listener can find
                    // it by label.
                    tags.add(entry)
                    addTaggingChip(entry)

                    // Reset UI
                    val binding = mBinding as FragmentContributionEditAttributesBinding
                    // The search field is cleared and keyboard hidden in both branches so the next
                    // tag starts empty.
                    binding.editSearchTag.text.clear()
                    binding.editSearchTag.clearFocus()

                    // Hide keyboard
                    AppUtilityFuns.hideKeyboard(activity)
                }

                false -> {

                    // This is non-null because this branch runs only when a match was found.
                    with(alreadyMember!!) {

                        // A tag that exists but is unselected is selected. One that is already
                        // selected only shows a toast.
                        if (!selected) {
                            selected = true
                            // The release's tags have the last chips, in release.tags order.
                            val binding = mBinding as FragmentContributionEditAttributesBinding
                            (binding.chgrpTags.getChildAt(binding.chgrpTags.childCount - tags.size + tags.indexOf(this)) as Chip).isChecked = true

                        } else {
                            Toast.makeText(
                                context,
                                R.string.toast_tag_already_exists,
                                Toast.LENGTH_SHORT
                            ).show()
                        }

                        // Reset UI
                        val binding = mBinding as FragmentContributionEditAttributesBinding
                        binding.editSearchTag.text.clear()
                        binding.editSearchTag.clearFocus()

                        // Hide keyboard
                        AppUtilityFuns.hideKeyboard(activity)
                    }
                }
            }
        }
    }

    /**
     * Subscribers
     * ===========
     */

    /**
     * Shows tag suggestions for the entered text, followed by an entry to create the typed tag
     */
    private val onTagIndexSearchResult = DispatchObserver(this)

    /**
     * Queues the release built from the challenge, the text, the selected tags and the resources,
     * then moves on to the upload screen
     */
    private val onClickContributeListener = FollowedUsersClickListener(this)

    /**
     * Adapter/Presenters
     * ==================
     */

    /**
     * Populates displayed chips corresponding to entered Tag
     * @param tag Tag whose text is displayed on Chip
     */
    private fun addTaggingChip(tag: ContributionTag) {
        // Build view
        val chgrpTags = (mBinding as FragmentContributionEditAttributesBinding).chgrpTags
        ViewChipTaggingBinding.inflate(
            LayoutInflater.from(chgrpTags.context),
            chgrpTags,
            false
        ).apply {
            // Configure settings
            with(root as Chip) {
                // The count is appended only when positive, after four spaces, and the label
                // comparison above relies on that separation.
                text = when (tag.count > 0) {
                    true -> "${tag.label}    ${AppUtilityFuns.getFormattedCount(tag.count)}"
                    false -> tag.label
                }
                // The checked state is set before the listener is installed, so the initial state
                // neither writes back to the model nor sends analytics.
                isChecked = tag.selected
                when (tag.canToggle) {
                    true ->
                        // Install listeners to sync changes to data model
                        setOnCheckedChangeListener { compoundButton, checked ->
                            // Update data
                            val viewModel = (mViewModel as ContributionViewModel)
                            // Chip text is the label, optionally followed by four spaces and a
                            // count, so only the text before those four spaces is compared with
                            // the label. For example, the text "Short Story    12" gives "Short Story".
                            val recordTag = viewModel.release.tags.firstOrNull {
                                // Strip the contribution count shown after the label
                                it.label == compoundButton.text.toString().split(Pattern.compile(" {4}"))
                                    .getOrNull(0)
                            }
                            // Project production tags are put in release.tags before their chips
                            // are built, so toggling them updates their record here.
                            recordTag?.selected = checked

                            // Analytics
                            viewModel.challenge.value?.let { challenge ->
                                // Track taps on the interest's default tags
                                with(
                                    ContributionTag.getDefaults(
                                        challenge.interest
                                    ).firstOrNull { it.label == tag.label }
                                ) {
                                    // Only taps on the interest's default tags are tracked. Other
                                    // tags are toggled silently.
                                    if (this != null) {
                                        Segment.trackEvent(
                                            context,
                                            "Suggested Tag Tapped",
                                            mutableMapOf<String, Any?>(
                                                Pair(
                                                    "tag_name",
                                                    Tag(text = tag.label).text
                                                )
                                            ).apply {
                                                Segment.addTagType(
                                                    this,
                                                    Tag(text = tag.label)
                                                )
                                                Segment.addScreenProperty(this, Segment.Screen.CONTRIBUTION_TAGS_RESOURCES)
                                            }
                                        )
                                    }
                                }
                            }
                        }

                    // Tags that cannot be toggled keep the checked state set above but cannot be
                    // changed by the user.
                    false -> isCheckable = false // Disable direct user toggle
                }
            }

            // Populate view
            chgrpTags.addView(root)
        }
    }
}
