/*
 * Fills one list row for a Record: the record's subtype picks the thumbnail and type label, and
 * every row shows the title and a username/created_at line. A tap logs an event for the holder's
 * screen, then either opens the record's show screen or reports the row position to the listener.
 * Because holders are recycled, bindView first resets the thumbnail and caret before applying the
 * subtype branch.
 */
package com.melmenex.android.melmenex.recordshow

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.melmenex.android.domain.entity.Record
import com.melmenex.android.domain.entity.RecordAudio
import com.melmenex.android.domain.entity.RecordDocument
import com.melmenex.android.domain.entity.RecordImage
import com.melmenex.android.domain.entity.RecordVideo
import com.melmenex.android.melmenex.R
import com.melmenex.android.melmenex.Segment
import com.melmenex.android.melmenex.common.recyclerview.SimpleViewBindingHolder
import com.melmenex.android.melmenex.databinding.ViewTagShowBodyBinding
import com.melmenex.android.melmenex.util.AppUtilityFuns

open class ResourceViewHolder(
    private val binding : ViewTagShowBodyBinding,
    val listener: ResourceAdapter.Listener? = null,
    val screen: Segment.Screen
) : SimpleViewBindingHolder<Record>(binding) {


    companion object {

        @JvmStatic
        fun create(parent: ViewGroup,listener: ResourceAdapter.Listener? = null,screen: Segment.Screen) =
            ResourceViewHolder(
                ViewTagShowBodyBinding.inflate(LayoutInflater.from(parent.context),parent,false),
                listener, screen
            )
    }

    override fun bindView(item: Record) {
        val imgThumbnail = binding.tvOpenProjectCount as ImageView
        val tvLabelType = binding.tvLabelContributions as TextView
        // Holders are reused, so size, tint and caret are cleared first; a record matching none of
        // the four subtypes keeps a zero-size thumbnail rather than the previous row's image.
        imgThumbnail.layoutParams.width = 0
        imgThumbnail.layoutParams.height = 0
        imgThumbnail.setColorFilter(null)
        (binding.imgViewAllCaret as ImageView).visibility = View.GONE
        when(item) {
            is RecordDocument -> {
                // Documents have no cover, so they get a fixed icon tinted paris_blue at its
                // natural size.
                imgThumbnail.apply {
                    layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
                    layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                    setImageResource(R.drawable.ic_record_document)
                    setColorFilter(ContextCompat.getColor(context,R.color.paris_blue))
                }
                tvLabelType.setText(binding.root.context.getString(R.string.text))
            }
            is RecordImage -> {
                // Image and video rows load cover_url through glideLoad; only the document branch
                // restores the thumbnail size.
                AppUtilityFuns.glideLoad(imgThumbnail, item.cover_url)
                tvLabelType.setText(binding.root.context.getString(R.string.image))
            }
            is RecordAudio -> {
                // An audio record with a default cover instead gets a gradient chosen from its id,
                // plus the visible caret.
                if (!AppUtilityFuns.isDefaultAsset(item.cover_url))
                    AppUtilityFuns.glideLoad(imgThumbnail, item.cover_url)
                else {
                    imgThumbnail.setImageResource(AppUtilityFuns.getGradient(item.id))
                    (binding.imgViewAllCaret as ImageView).visibility = View.VISIBLE
                }
                tvLabelType.setText(binding.root.context.getString(R.string.audio))
            }
            is RecordVideo -> {
                AppUtilityFuns.glideLoad(imgThumbnail, item.cover_url)
                tvLabelType.setText(binding.root.context.getString(R.string.video))
            }

        }

        binding.tvContributionCount.setText(item.title)
        (binding.tvLabelOpenProjects as TextView).setText(
            binding.root.context.getString(
                R.string.dot_separated_string,
                item.user.username,
                item.created_at
            ))

        (binding.tvViewAll as View).setOnClickListener {
            // The event is logged before navigating or notifying, with the record id as
            // content_id.
            screen.sendScreenSubContentTappedEvent(Segment.Content.SNIPPET, item.id.toString())
            // Without a listener the row opens its own record; with one, navigation is left to the
            // listener, which receives adapterPosition.
            if (listener == null)
                item.showDetails()
            else
                listener.onClickResources(adapterPosition)
        }
    }

    /** Opens the record's own show screen. */
    private fun Record.showDetails() {
        // Uses the row's context to start the activity for this record's id.
        binding.root.context.startActivity(RecordShowActivity.getNewIntent(binding.root.context, id))
    }

    /** Logs a tap on a piece of content (of kind content, with id contentId) shown on this screen. */
    private fun Segment.Screen.sendScreenSubContentTappedEvent(content: Segment.Content, contentId: String) {
        // Sends the screen's value, the content kind's value and the id as event properties.
        Segment.trackEvent(binding.root.context, "Screen Sub Content Tapped",
            mapOf("screen" to value, "content_type" to content.value, "content_id" to contentId))
    }
}
