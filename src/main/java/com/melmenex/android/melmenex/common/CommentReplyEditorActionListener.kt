/*
 * Turns the send action of a comment input into a posted comment or reply. The text is trimmed and
 * converted to HTML, any dir="ltr" attributes are stripped out, the keyboard is hidden, and the
 * text is posted through the host's view model. The input is cleared after posting. Which host
 * gets the post depends on which constructor built the listener. Every branch returns true only
 * for IME_ACTION_SEND, and returns false for any other action so the default editor handling still
 * runs.
 */
package com.melmenex.android.melmenex.common

import android.os.Build
import android.text.Html
import android.text.SpannableString
import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import com.melmenex.android.melmenex.databinding.ListItemProjectCardBinding
import com.melmenex.android.melmenex.projectshow.ProjectShowCommentActivity
import com.melmenex.android.melmenex.recordshow.RecordResourceActivity
import com.melmenex.android.melmenex.util.AppUtilityFuns
import com.linkedin.android.spyglass.ui.MentionsEditText
import java.util.regex.Pattern

/**
 * Handles the keyboard send action for three hosts. Which constructor ran decides which fields are
 * set, and the host is picked in this order: dialog, then commentActivity, then activity.
 */
class CommentReplyEditorActionListener :
    TextView.OnEditorActionListener {

    /**
     * This constructor sets no edit field; the text is read later from the card binding's
     * lytContent.
     */
    constructor(binding: ListItemProjectCardBinding, activity: RecordResourceActivity<*>) {
        this.project = binding
        this.activity = activity
    }

    constructor(edit: MentionsEditText, dialog: CommentReplyDialogFragment) {
        this.edit = edit
        this.dialog = dialog

    }

    constructor(edit: MentionsEditText, activity: ProjectShowCommentActivity) {
        this.edit = edit
        this.commentActivity = activity
    }

    /**
     * Each constructor sets exactly two of these fields, and the rest stay null; the when chain in
     * onEditorAction depends on that.
     */
    private var dialog: CommentReplyDialogFragment? = null
    private var edit: MentionsEditText? = null
    private var activity: RecordResourceActivity<*>? = null
    private var commentActivity: ProjectShowCommentActivity? = null
    private var project: ListItemProjectCardBinding? = null

    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {

        return when (dialog) {
            null -> {
                when (commentActivity) {
                    null -> {
                        // Resource activity
                        val _activity = activity!!
                        // Requires lytContent to be a MentionsEditText, otherwise the cast throws
                        // when the action fires.
                        val _edit = project!!.lytContent as MentionsEditText
                        when (actionId) {
                            EditorInfo.IME_ACTION_SEND -> {
                                val rawHtmlText = _edit.text.toString()
                                // Leading and trailing spaces are trimmed before conversion, so "
                                // hi  " is converted as "hi".
                                val htmlText = rawHtmlText.trim()
                                val commentSpanned = SpannableString(htmlText)
                                // From API 24 on, the flag turns each line into its own paragraph;
                                // older versions use the deprecated single-argument call.
                                val rawString: String = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                    Html.toHtml(
                                        commentSpanned,
                                        Html.TO_HTML_PARAGRAPH_LINES_CONSECUTIVE
                                    )
                                } else {
                                    @Suppress("DEPRECATION")
                                    Html.toHtml(commentSpanned)
                                }
                                // The pattern matches whitespace followed by dir="ltr", so a tag
                                // such as <p dir="ltr"> becomes <p>; the result is then trimmed
                                // again.
                                val p = Pattern.compile("\\s+dir=\"ltr\"")
                                val m = p.matcher(rawString)
                                val commentText = m.replaceAll("").trim()
                                AppUtilityFuns.hideKeyboard(_activity)
                                // In this branch, posting a comment also smooth-scrolls the
                                // activity's interest list back to position 0.
                                _activity.mCommentViewModel.postComment(commentText, true)
                                _activity.commentLayoutManager.smoothScrollToPosition(
                                    _activity.mResourceBinding.rvInterests, null, 0
                                )
                                // The text was already copied into commentText, so clearing the
                                // field here does not change what was posted.
                                _edit.text.clear()
                                true
                            }
                            else -> {
                                false
                            }
                        }
                    }
                    else -> {
                        // Project Comment Activity
                        val _activity = commentActivity!!
                        // The project comment host posts through its own view model with the
                        // one-argument postComment, and does no scrolling.
                        val _edit = edit!!
                        when (actionId) {
                            EditorInfo.IME_ACTION_SEND -> {
                                val rawHtmlText = _edit.text.toString()
                                val htmlText = rawHtmlText.trim()
                                val commentSpanned = SpannableString(htmlText)
                                val rawString: String = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                    Html.toHtml(
                                        commentSpanned,
                                        Html.TO_HTML_PARAGRAPH_LINES_CONSECUTIVE
                                    )
                                } else {
                                    @Suppress("DEPRECATION")
                                    Html.toHtml(commentSpanned)
                                }
                                val p = Pattern.compile("\\s+dir=\"ltr\"")
                                val m = p.matcher(rawString)
                                val commentText = m.replaceAll("").trim()
                                AppUtilityFuns.hideKeyboard(_activity)
                                _activity.mViewModel.postComment(commentText)
                                _edit.text.clear()
                                true
                            }
                            else -> {
                                false
                            }
                        }
                    }
                }
            }
            else -> {
                // Reply dialog
                val _dialog = dialog!!
                // In the dialog branch, edit must have been set by the dialog constructor.
                val _edit = edit!!
                when (actionId) {
                    EditorInfo.IME_ACTION_SEND -> {
                        val rawHtmlText = _edit.text.toString()
                        val htmlText = rawHtmlText.trim()
                        val commentSpanned = SpannableString(htmlText)
                        val rawString: String = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            Html.toHtml(
                                commentSpanned,
                                Html.TO_HTML_PARAGRAPH_LINES_CONSECUTIVE
                            )
                        } else {
                            @Suppress("DEPRECATION")
                            Html.toHtml(commentSpanned)
                        }
                        val p = Pattern.compile("\\s+dir=\"ltr\"")
                        val m = p.matcher(rawString)
                        val commentText = m.replaceAll("").trim()
                        // The keyboard is hidden through the fragment's Dialog, not through an
                        // activity.
                        AppUtilityFuns.hideKeyboard(_dialog.dialog)
                        _dialog.mViewModel.let {
                            // The reply's parent id comes from the view model's parentComment
                            // through getReplyParentId, so the dialog's parent decides where the
                            // reply goes.
                            it.postReply(commentText, it.getReplyParentId(it.parentComment))
                        }
                        _edit.text.clear()
                        true
                    }
                    else -> {
                        false
                    }
                }
            }
        }
    }
}
