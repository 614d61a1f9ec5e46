/*
 * Binds a paged list of Record items into rows. Each row shows the author's portrait and one
 * content panel chosen by the record's subtype. onCreateViewHolder inflates the shared row layout
 * and builds its binding by hand, failing with the name of the first missing view.
 * onBindViewHolder loads the portrait and empties the row's container. It then inflates a fresh
 * document, image, audio or video layout, stores its binding on the holder and fills it. A click
 * on the row root sends the holder's adapter position to the constructor callback, and the diff
 * callback matches items by id.
 */
package com.melmenex.android.melmenex.getstarted

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings

import com.melmenex.android.domain.entity.Record
import com.melmenex.android.domain.entity.RecordAudio
import com.melmenex.android.domain.entity.RecordDocument
import com.melmenex.android.domain.entity.RecordImage
import com.melmenex.android.domain.entity.RecordVideo
import com.melmenex.android.melmenex.R
import com.melmenex.android.melmenex.databinding.ListItemProjectShowTeamMemberBinding
import com.melmenex.android.melmenex.databinding.ListItemPromptInterstitialInterestBinding
import com.melmenex.android.melmenex.databinding.ViewContributionInfoContentImageBinding
import com.melmenex.android.melmenex.databinding.ViewContributionInfoContentVideoBinding
import com.melmenex.android.melmenex.databinding.ViewInterestFilterBinding
import com.melmenex.android.melmenex.util.AppUtilityFuns

class PromptInterstitialResourceAdapter(val onResourceClicked: (recordId: Int) -> Unit) :
    PagingDataAdapter<Record, RecyclerView.ViewHolder>(PromptInterstitialResourceDiffCallback) {

    /**
     * This runs on every bind, so a recycled holder is rebuilt from scratch and its content panel
     * is inflated anew each time rather than reused. The cast relies on onCreateViewHolder being
     * the only source of holders.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val resourceHolder = holder as PromptInterstitialResourceViewHolder

        // getItem returns null for a paging placeholder. In that case nothing is bound, and the
        // row keeps what it showed before, including its old click listener.
        val item = getItem(position)
        if (item!=null){
            // The portrait field is cast to ImageView and receives the record user's portrait_url.
            AppUtilityFuns.glideLoad(resourceHolder.binding.chipRemoveFilter as ImageView,item.user.portrait_url,true)
            (resourceHolder.binding.horizontalScrollView as FrameLayout).removeAllViews()

            // A record of any other subtype leaves the container empty, so only the portrait
            // shows.
            if (item is RecordDocument) {
                // No parent is passed, so the layout_ attributes on the inflated root are not
                // applied, and addView gives it the FrameLayout's default params.
                val include = LayoutInflater.from(resourceHolder.itemView.context)
                    .inflate(R.layout.view_prompt_interstitial_resource_document, null, false)

                // Each required child is looked up by hand, and a missing one fails with its
                // resource name. A layout edit that drops the view therefore crashes here with a
                // clear message rather than later.
                val tvTextBody =
                    ViewBindings.findChildViewById(include, R.id.tvTextBody) as TextView?
                if (tvTextBody == null) {
                    val missingId =
                        include.resources.getResourceName(R.id.tvTextBody)
                    throw NullPointerException("Missing required view with ID: $missingId")
                }

                val promptInterstitialResourceDocumentBinding = ListItemProjectShowTeamMemberBinding(
                    include as androidx.constraintlayout.widget.ConstraintLayout, tvTextBody
                )

                // Only the field for the current subtype is assigned here. The other three keep
                // whatever an earlier bind left, or stay uninitialised.
                resourceHolder.promptInterstitialResourceDocumentBinding = promptInterstitialResourceDocumentBinding
                (resourceHolder.binding.horizontalScrollView as FrameLayout).addView(promptInterstitialResourceDocumentBinding.root)

                val _textBody = item.body
                // API 24 and later use the flags overload, and older devices fall back to the
                // single-argument form. toString drops the spans and trim cuts outer whitespace,
                // so a body of "<b>Hi</b> " is shown as plain Hi.
                val parsedString =
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N)
                        android.text.Html.fromHtml(
                            _textBody,
                            android.text.Html.FROM_HTML_MODE_LEGACY
                        )
                    else
                        android.text.Html.fromHtml(_textBody)

                (promptInterstitialResourceDocumentBinding.imgTeamMember as TextView).text =
                    parsedString.toString().trim()

            } else if (item is RecordImage) {

                val includeImage = LayoutInflater.from(resourceHolder.itemView.context)
                    .inflate(R.layout.view_prompt_interstitial_resource_image, null, false)

                val imgImageThumbnail =
                    ViewBindings.findChildViewById(includeImage, R.id.imgImageThumbnail) as ImageView?
                if (imgImageThumbnail == null) {
                    val missingId =
                        includeImage.resources.getResourceName(R.id.imgImageThumbnail)
                    throw NullPointerException("Missing required view with ID: $missingId")
                }

                val promptInterstitialResourceImageBinding =
                    ListItemPromptInterstitialInterestBinding(
                        includeImage as androidx.constraintlayout.widget.ConstraintLayout,
                        imgImageThumbnail
                    )

                resourceHolder.promptInterstitialResourceImageBinding = promptInterstitialResourceImageBinding
                (resourceHolder.binding.horizontalScrollView as FrameLayout).addView(promptInterstitialResourceImageBinding.root)

                // The image record's cover_url goes into the tvLabelInterests field, cast to
                // ImageView.
                AppUtilityFuns.glideLoad(promptInterstitialResourceImageBinding.tvLabelInterests as ImageView, item.cover_url)

            } else if (item is RecordAudio) {

                val includeAudio = LayoutInflater.from(resourceHolder.itemView.context)
                    .inflate(R.layout.view_prompt_interstitial_resource_audio, null, false)

                val imgAudioCover =
                    ViewBindings.findChildViewById(includeAudio, R.id.imgAudioCover) as ImageView?
                if (imgAudioCover == null) {
                    val missingId =
                        includeAudio.resources.getResourceName(R.id.imgAudioCover)
                    throw NullPointerException("Missing required view with ID: $missingId")
                }

                // The audio panel needs two children, and both are checked before the binding is
                // built.
                val imgIcon =
                    ViewBindings.findChildViewById(includeAudio, R.id.imgIcon) as ImageView?
                if (imgIcon == null) {
                    val missingId =
                        includeAudio.resources.getResourceName(R.id.imgIcon)
                    throw NullPointerException("Missing required view with ID: $missingId")
                }

                // The binding is built from the root, the cover and icon views, and the constant
                // 1.
                val promptInterstitialResourceAudioBinding = ViewContributionInfoContentVideoBinding(
                        includeAudio as androidx.constraintlayout.widget.ConstraintLayout,
                        imgAudioCover,imgIcon,1
                    )

                resourceHolder.promptInterstitialResourceAudioBinding = promptInterstitialResourceAudioBinding
                (resourceHolder.binding.horizontalScrollView as FrameLayout).addView(promptInterstitialResourceAudioBinding.root)

                // Unlike the other panels, this one passes the whole record rather than just a
                // URL.
                AppUtilityFuns.glideLoadAudioCover(promptInterstitialResourceAudioBinding.imgCover, item)

            } else if (item is RecordVideo) {

                val includeVideo = LayoutInflater.from(resourceHolder.itemView.context)
                    .inflate(R.layout.view_prompt_interstitial_resource_video, null, false)

                val imgCover =
                    ViewBindings.findChildViewById(includeVideo, R.id.imgCover) as ImageView?
                if (imgCover == null) {
                    val missingId =
                        includeVideo.resources.getResourceName(R.id.imgCover)
                    throw NullPointerException("Missing required view with ID: $missingId")
                }

                val imgIcon =
                    ViewBindings.findChildViewById(includeVideo, R.id.imgIcon) as ImageView?
                if (imgIcon == null) {
                    val missingId =
                        includeVideo.resources.getResourceName(R.id.imgIcon)
                    throw NullPointerException("Missing required view with ID: $missingId")
                }

                val promptInterstitialResourceVideoBinding = ViewContributionInfoContentImageBinding(
                        includeVideo as androidx.constraintlayout.widget.ConstraintLayout,
                        imgCover,imgIcon,1
                    )

                resourceHolder.promptInterstitialResourceVideoBinding = promptInterstitialResourceVideoBinding
                (resourceHolder.binding.horizontalScrollView as FrameLayout).addView(promptInterstitialResourceVideoBinding.root)


                // The video record's cover_url goes into the imgExpand field.
                AppUtilityFuns.glideLoad(promptInterstitialResourceVideoBinding.imgExpand,item.cover_url)
            }

            // The listener is reassigned on every bind and replaces the previous one.
            // bindingAdapterPosition is read at click time, so it reflects moves since binding. It
            // is RecyclerView.NO_POSITION (-1) if the holder no longer belongs to the adapter.
            resourceHolder.binding.root.setOnClickListener {
                resourceHolder.onResourceClicked(resourceHolder.bindingAdapterPosition)
            }
        }
    }

    /**
     * viewType is ignored because every row uses the same layout. The per-record variation is
     * added later, in onBindViewHolder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.list_item_prompt_interstitial_resource, parent, false)

        // id of the first view that is missing from the inflated layout
        var missingViewId = R.id.cardThumbnail
        // The checks run in order, and each one moves missingViewId to the next view before
        // looking it up. For example, if cardThumbnail is found but imgUser is not, the exception
        // below names imgUser.
        val cardThumbnail = ViewBindings.findChildViewById(view, R.id.cardThumbnail) as CardView?
        if (cardThumbnail != null) {
            missingViewId = R.id.imgUser
            val imgUser = ViewBindings.findChildViewById(view, R.id.imgUser) as ImageView?
            if (imgUser != null) {
                missingViewId = R.id.lytContent
                val lytContent = ViewBindings.findChildViewById(view, R.id.lytContent) as FrameLayout?
                if (lytContent != null) {
                    val binding = ViewInterestFilterBinding(view as ConstraintLayout, cardThumbnail, imgUser, lytContent)
                    return PromptInterstitialResourceViewHolder(binding, onResourceClicked)
                }
            }
        }
        // This is reached only when one of the three lookups returned null.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingViewId))
    }
    /**
     * Items are matched by id; contents are compared with the record's equals, so a changed
     * record with the same id is rebound.
     */
    object PromptInterstitialResourceDiffCallback : DiffUtil.ItemCallback<Record>() {
        override fun areItemsTheSame(oldItem: Record, newItem: Record) = oldItem.id == newItem.id
        override fun areContentsTheSame(oldItem: Record, newItem: Record)=oldItem==newItem
    }
}
