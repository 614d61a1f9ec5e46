/*
 * Binds bookmarked records into carousel cards. Challenge and project records show a cover image
 * and open their own show screen on tap, and the RecordViewAll marker shows the other view and
 * opens BookmarkListActivity. onCreateViewHolder inflates the card and checks that both required
 * children exist before it builds the binding. bindView picks a case by the record's runtime type,
 * and initBookmark holds the image and click setup that both record kinds share.
 */
package com.melmenex.android.melmenex.main_new.projectfeed

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings

import com.melmenex.android.domain.entity.Record
import com.melmenex.android.domain.entity.RecordChallenge
import com.melmenex.android.domain.entity.RecordProject
import com.melmenex.android.melmenex.R
import com.melmenex.android.melmenex.common.recyclerview.SimpleRecyclerViewBindingAdapter
import com.melmenex.android.melmenex.common.recyclerview.SimpleViewBindingHolder
import com.melmenex.android.melmenex.databinding.ViewTrendingTagsBinding
import com.melmenex.android.melmenex.projectshow.ProjectShowActivity
import com.melmenex.android.melmenex.recordshow.ChallengeShowActivity
import com.melmenex.android.melmenex.util.AppUtilityFuns

class BookmarkCarouselAdapter : SimpleRecyclerViewBindingAdapter<Record>() {

    /**
     * Marker subclass with no data of its own; bindView recognizes it only by its type.
     */
    class RecordViewAll : Record()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SimpleViewBindingHolder<Record> {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.list_item_mainnav_project_bookmark, parent, false)
        // Id of the first child that could not be found, reported in the exception below
        var missingId = R.id.imgCover
        val imgCover: ImageView? = ViewBindings.findChildViewById(view, R.id.imgCover)
        if (imgCover != null) {
            missingId = R.id.tvLabelViewAll
            val tvLabelViewAll: TextView? = ViewBindings.findChildViewById(view, R.id.tvLabelViewAll)
            if (tvLabelViewAll != null) {
                // The layout's root must be a CardView; any other root fails this cast with a
                // ClassCastException.
                val binding = ViewTrendingTagsBinding(view as CardView, imgCover, tvLabelViewAll)
                return ViewHolder(binding)
            }
        }
        /**
         * Reached only when one of the two lookups returns null.
         */
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    class ViewHolder(header: ViewTrendingTagsBinding) : SimpleViewBindingHolder<Record>(header) {
        val binding = header

        override fun bindView(obj: Record) {
            val record = obj as Record
            val binding = binding
            // Other Record subclasses match no branch and leave the views as they are.
            when (record) {
                is RecordChallenge -> {
                    val cover_url = record.cover_url
                    val context = binding.root.context
                    initBookmark(cover_url, record, ChallengeShowActivity.getNewIntent(context, record.id))

                }
                is RecordProject -> {
                    val cover_url = record.cover_url
                    val context = binding.root.context
                    initBookmark(cover_url, record, ProjectShowActivity.getNewIntent(context, record.id))
                }
                is RecordViewAll -> {
                    (binding.chgrpTrendingTags as View).visibility = View.GONE
                    (binding.horizontalScrollView as View).visibility = View.VISIBLE
                    // Each bind sets the listener again, because a recycled holder still has the
                    // listener from its earlier item.
                    binding.root.setOnClickListener { it.context.startActivity(Intent(it.context, BookmarkListActivity::class.java)) }
                }
            }
        }

        /**
         * The caller builds the intent from the record's id, so this method only sets visibility,
         * the image and the click target.
         */
        fun initBookmark(cover_url: String?, record: Record, intent: Intent) {
            val binding = binding

            (binding.chgrpTrendingTags as View).visibility = View.VISIBLE
            (binding.horizontalScrollView as View).visibility = View.GONE

            val thumb = binding.chgrpTrendingTags as ImageView

            // The image loads only when cover_url is non-null.
            cover_url?.let { AppUtilityFuns.glideLoad(thumb, it) }
            binding.root.setOnClickListener { it.context.startActivity(intent) }
        }
    }
}
