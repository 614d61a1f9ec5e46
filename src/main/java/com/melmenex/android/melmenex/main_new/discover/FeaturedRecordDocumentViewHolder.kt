/*
 * Shows a document record's text content inside the shared featured card. create inflates the
 * shared card layout without attaching it, as RecyclerView requires. bindContentView inflates the
 * text content layout and adds it into binding.imgDashedLineProduction. It fills title, plain-text
 * body, owner avatar and name, and the quoted featured comment with its author, then calls bind
 * for the shared fields.
 */
package com.melmenex.android.melmenex.main_new.discover

import android.os.Build
import android.text.Html
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout

import com.melmenex.android.domain.entity.Record
import com.melmenex.android.melmenex.R
import com.melmenex.android.melmenex.databinding.ViewFeaturedRecordContentTextBinding
import com.melmenex.android.melmenex.databinding.ViewParentBarRecordBinding
import com.melmenex.android.melmenex.util.AppUtilityFuns

class FeaturedRecordDocumentViewHolder(
        binding: ViewParentBarRecordBinding,
        parameters: Parameters
) : FeaturedRecordBaseViewHolder(binding, parameters) {

    companion object {

        fun create(parent: ViewGroup, parameters: Parameters): FeaturedRecordDocumentViewHolder {
            return FeaturedRecordDocumentViewHolder(ViewParentBarRecordBinding.inflate(LayoutInflater.from(parent.context), parent, false), parameters)
        }
    }

    override fun bindContentView(record: Record) {

        // Inflated without a parent, so the root's XML layout params are dropped and addView
        // applies the FrameLayout defaults.
        featuredRecordTextBinding = ViewFeaturedRecordContentTextBinding.inflate(LayoutInflater.from(itemView.context))
        (binding.imgDashedLineProduction as FrameLayout).addView(featuredRecordTextBinding.root)

        //TITLE
        featuredRecordTextBinding.tvTextTitle.text = record.title

        //BODY
        featuredRecordTextBinding.tvTextBody.run {
            // HTML tags are stripped to plain text and trimmed, so markup such as bold or links is
            // not shown in the body.
            text = (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                Html.fromHtml(record.body, Html.FROM_HTML_MODE_LEGACY)
            } else {
                Html.fromHtml(record.body)
            }).toString().trim()
        }


        //USER
        featuredRecordTextBinding.imgUserIcon.run {
            // Uses cover_url when portrait_url is empty or whitespace only, matching the avatar
            // rule in bind.
            val userImageUrl = if (!record.user.portrait_url.isBlank()) record.user.portrait_url else record.user.cover_url
            AppUtilityFuns.glideLoad(this, userImageUrl, true)
        }

        featuredRecordTextBinding.tvUsername.text = record.user.username

        //FEATURED COMMENT
        featuredRecordTextBinding.tvFeaturedCommentBody.text = StringBuilder().append('"').append((if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Html.fromHtml(record.featured_comment.body, Html.FROM_HTML_MODE_LEGACY)
        } else {
            Html.fromHtml(record.featured_comment.body)
        }).toString().trim()).append('"').toString()


        featuredRecordTextBinding.imgFeaturedCommentUser.run {
            AppUtilityFuns.glideLoad(this, record.featured_comment.portrait_url, true)
        }

        featuredRecordTextBinding.tvFeaturedByUser.text = itemView.context.getString(R.string.label_featured_by_user, record.featured_comment.username)

        // Called last; for a RecordDocument, bind hides imgDashedLineChallenge and the lytProject
        // group.
        bind(record)
    }


    lateinit var featuredRecordTextBinding: ViewFeaturedRecordContentTextBinding

}
