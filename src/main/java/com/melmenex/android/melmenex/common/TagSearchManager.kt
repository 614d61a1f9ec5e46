/*
 * Runs a tag search after the user stops typing in an EditText and shows the results in a popup
 * anchored to a view. setupForUse must run first, because it stores the getTags search function,
 * builds the popup and attaches the text watcher. Each text change cancels the pending search and,
 * unless the text is blank, schedules a new one. suggest then displays whatever results it is
 * given and keeps them in tags, which TagItemClickListener reads when a row is tapped.
 */
package com.melmenex.android.melmenex.common

import android.content.Context
import android.os.Handler
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import androidx.appcompat.widget.ListPopupWindow
import com.melmenex.android.domain.entity.Tag
import com.melmenex.android.melmenex.Segment

class TagSearchManager {
    var lastQuery : String = ""
    var mDelayedTask: Runnable? = null
    /**
     * The no-argument Handler binds to the Looper of the thread that first reads this property,
     * which is the thread that delivers TextWatcher calls.
     */
    private val mHandler: Handler by lazy { Handler() }
    lateinit var popupWindow: ListPopupWindow
    /**
     * Delay in ms. For example, typing "ab" and then "abc" 200 ms apart runs a single search for
     * "abc", 500 ms after the last change.
     */
    var threshold: Long = 500
    var tags: List<Tag> = emptyList()
    lateinit var getTags: (text: String) -> Unit

    val onTextChangeListener = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            mDelayedTask?.let {
                mHandler.removeCallbacks(it)
            }

            // Blank text cancels the pending search above and schedules none; the popup is not
            // dismissed, so it keeps its last results.
            if (s.isNullOrBlank()) {
                return
            }

            Runnable {
                // lastQuery is set only when the search actually runs, so it matches the query
                // behind the next suggest call.
                lastQuery = s.toString()
                getTags(s.toString())
            }.also {
                mDelayedTask = it
                mHandler.postDelayed(it, threshold)
            }
        }
        override fun afterTextChanged(s: Editable?) {}
    }

    /**
     * Searches as the user types in editText (getTags after threshold ms of quiet) and shows the
     * results under anchorView; a picked tag goes to onTagSelected.
     */
    fun setupForUse(
        context: Context?,
        editText: EditText,
        anchorView: View,
        getTags: (text: String) -> Unit,
        onTagSelected: (tag: Tag) -> Unit,
        screen: Segment.Screen
    ) {
        this.getTags = getTags
        // Throws if context is null. The click listener gets this manager, so it reads tags at tap
        // time rather than at setup time.
        popupWindow = ListPopupWindow(context!!).also { popup ->
            popup.anchorView = anchorView
            popup.width = LinearLayout.LayoutParams.WRAP_CONTENT
            popup.isModal = false
            popup.setOnItemClickListener(TagItemClickListener(this, editText, onTagSelected, popup, context, screen))
        }
        editText.addTextChangedListener(onTextChangeListener)
    }

    /**
     * Shows the search results, followed by a row that creates a tag from the last query.
     */
    fun suggest(results: List<Tag>) {
        tags = results
        // Appends one extra row built from lastQuery. Its index equals tags.size, which is how
        // TagItemClickListener tells it apart from the results.
        popupWindow.setAdapter(TagListAdapter().also { it.tags = results + Tag(text = lastQuery) })
        popupWindow.show()
    }
}
