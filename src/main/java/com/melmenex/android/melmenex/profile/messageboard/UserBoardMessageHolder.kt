/*
 * Fills one message-board row. It loads the message image into imgMenu and sets the username in
 * the embedded user card. It shows created_at exactly as received and renders the body from HTML.
 */
package com.melmenex.android.melmenex.profile.messageboard

import android.os.Build
import android.text.Html
import android.widget.TextView
import com.melmenex.android.domain.entity.UserBoardMessage
import com.melmenex.android.melmenex.common.recyclerview.SimpleViewBindingHolder
import com.melmenex.android.melmenex.databinding.ListItemCommentNewBinding
import com.melmenex.android.melmenex.databinding.ViewUserCardBinding
import com.melmenex.android.melmenex.util.AppUtilityFuns

class UserBoardMessageHolder(private val binding: ListItemCommentNewBinding) : SimpleViewBindingHolder<UserBoardMessage>(binding) {

    override fun bindView(item: UserBoardMessage) {
        val message = item

        with(binding) {

            AppUtilityFuns.glideLoad(imgMenu, message.image_url, true)
            ((vwUser as ViewUserCardBinding).tvUsername as TextView).text = message.username
            (tvDate as TextView).text = message.created_at
            // API 24 and above use the flag-taking Html.fromHtml, and older versions the
            // one-argument form. trim drops the leading and trailing whitespace, such as trailing
            // newlines, from the rendered text.
            tvCommentBody.text = (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) Html.fromHtml(message.body, Html.FROM_HTML_MODE_LEGACY)    else                         Html.fromHtml(message.body)).trim()

        }
    }
}
