/*
 * Binds a Tag to a search list row and handles taps on that row. The row shows "#text", the
 * formatted open-project and contribution counts (each hidden when it is zero or below), and a
 * star whenever production_id is non-zero. A tap first moves the tag to the front of a recent-tags
 * JSON list kept in default shared preferences under "recent_tags", saving at most three entries.
 * It then opens the production tag screen when production_id is positive, or the plain tag screen
 * otherwise. Finally it sends an analytics event through track, and isFeatured chooses which event
 * is sent.
 */
package com.melmenex.android.melmenex.search

import android.content.Context
import android.view.View
import com.melmenex.android.domain.entity.Tag
import com.melmenex.android.melmenex.R
import com.melmenex.android.melmenex.common.recyclerview.SimpleViewBindingHolder
import com.melmenex.android.melmenex.databinding.ListItemSearchTagBinding
import com.melmenex.android.melmenex.util.AppUtilityFuns
import com.melmenex.android.melmenex.Segment
import com.melmenex.android.melmenex.tagshow.ProductionTagShowActivity
import com.melmenex.android.melmenex.tagshow.TagShowActivity
import com.segment.analytics.Analytics
import com.segment.analytics.Properties
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import android.preference.PreferenceManager
import timber.log.Timber

class SearchTagViewHolder(private val binding: ListItemSearchTagBinding, val isFeatured: Boolean) :
    SimpleViewBindingHolder<Tag>(binding) {
    override fun bindView(data: Tag) {
        val item = data
        with(binding) {
            tvTitle.text = "#${item.text}"

            tvOpenProjectCount.text =
                tvOpenProjectCount.context.getString(
                    R.string.main_nav_discover_open_projects,
                    AppUtilityFuns.getFormattedCount(item.open_project_count)
                )
            tvOpenProjectCount.visibility = if (item.open_project_count > 0) View.VISIBLE else View.GONE

            tvContributionCount.text =
                tvContributionCount.context.getString(
                    R.string.main_nav_discover_contributions,
                    AppUtilityFuns.getFormattedCount(item.contribution_count)
                )
            tvContributionCount.visibility = if (item.contribution_count > 0) View.VISIBLE else View.GONE

            imgProductionStar.visibility = if (item.production_id == 0) View.GONE else View.VISIBLE

            root.setOnClickListener {
                val context = it.context
                // A missing preference is parsed as an empty JSON array, and any parse or cast
                // failure falls back to an empty list, so a bad stored value still lets the tap
                // continue.
                val recentTags: MutableList<Tag> = try {
                    val prefs = PreferenceManager.getDefaultSharedPreferences(context)
                    Moshi.Builder().build().adapter<List<Tag>>(Types.newParameterizedType(List::class.java, Tag::class.java)).fromJson(
                        prefs.getString("recent_tags", null) ?: "[]"
                    ) as MutableList<Tag>? ?: mutableListOf()
                } catch (e: Exception) {
                    mutableListOf()
                }

                // Scans from the end and removes only the first matching id, so an earlier copy of
                // this tag is dropped before it is re-added; for example, stored [A, B, C] with B
                // tapped becomes [B, A, C].
                for (index in recentTags.indices.reversed()) {
                    if (item.id == recentTags[index].id) {
                        recentTags.removeAt(index)
                        break
                    }
                }
                recentTags.add(0, item)
                // Only the first three entries are written, so tapping D with [A, B, C] stored
                // saves [D, A, B].
                val recentTagsString = Moshi.Builder().build().adapter<List<Tag>>(
                    Types.newParameterizedType(List::class.java, Tag::class.java)
                ).toJson(recentTags.take(3))
                val prefs = PreferenceManager.getDefaultSharedPreferences(context)
                // apply saves in the background, and the screen launch below does not wait for it.
                prefs.edit().putString("recent_tags", recentTagsString).apply()

                // The star above appears for any non-zero production_id, but only a positive one
                // routes here with the production id; zero or negative values open TagShowActivity
                // with just id and text.
                if (item.production_id > 0) {
                    context.startActivity(
                        ProductionTagShowActivity.getNewIntent(
                            context,
                            item.id,
                            item.text,
                            item.production_id
                        )
                    )
                } else {
                    context.startActivity(
                        TagShowActivity.getNewIntent(
                            context,
                            item.id,
                            item.text
                        )
                    )
                }

                // Both events carry tag_name, plus production_id when it is positive. Featured
                // taps add from_screen with the search screen value, and other taps add tag_type
                // instead.
                if (isFeatured) {
                    val screen = Segment.Screen.SEARCH
                    val properties = mutableMapOf<String, Any?>("tag_name" to item.text)
                    if (item.production_id > 0) properties["production_id"] = item.production_id
                    properties["from_screen"] = screen.value
                    track(context, "Search Featured Tag Tapped", properties)
                } else {
                    val properties = mutableMapOf<String, Any?>("tag_name" to item.text)
                    if (item.production_id > 0) properties["production_id"] = item.production_id
                    properties["tag_type"] = if (item.production_id > 0) "company" else "UGC"
                    track(context, "Search Tag Tapped", properties)
                }
            }
        }
    }

    // Sends the event to Segment; a failure is only logged.
    private fun track(context: Context, event: String, properties: Map<String, Any?>) {
        // Every entry, null values included, is copied into Segment Properties, and null is passed
        // for the options argument. Any exception, including one from Analytics.with, is caught
        // and logged as a warning, so the click handler never fails because of analytics.
        try {
            val analytics = Analytics.with(context)
            val segmentProperties = Properties()
            for ((key, value) in properties) {
                segmentProperties[key] = value
            }
            analytics.track(event, segmentProperties, null)
        } catch (e: Exception) {
            Timber.w("Segment failed for event: $event")
        }
    }

}
