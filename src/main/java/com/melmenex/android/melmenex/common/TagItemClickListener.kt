/*
 * Handles a tap on a row of the tag search popup by turning it into a Tag, passing it to
 * onTagSelected, closing the popup and sending an analytics event. A row whose position equals
 * manager.tags.size is the extra row that TagSearchManager.suggest adds after the results, so it
 * yields a new Tag. Any other position indexes into manager.tags, which holds the results from the
 * latest suggest call.
 */
package com.melmenex.android.melmenex.common

import android.content.Context
import android.view.View
import android.widget.AdapterView
import android.widget.EditText
import androidx.appcompat.widget.ListPopupWindow
import com.melmenex.android.domain.entity.Tag
import com.melmenex.android.melmenex.Segment

class TagItemClickListener(
    private val manager: TagSearchManager,
    private val editText: EditText,
    private val onTagSelected: (tag: Tag) -> Unit,
    private val window: ListPopupWindow,
    private val context: Context,
    private val screen: Segment.Screen
) : AdapterView.OnItemClickListener {
    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        // The entry after the last search result creates a new tag from the typed text
        val tag = if (position == manager.tags.size) {
            // Uses the current field text rather than manager.lastQuery, so the new tag can differ
            // from the row's label if the text changed after the last search ran.
            Tag(text = editText.text.toString())
        } else {
            manager.tags[position]
        }

        onTagSelected(tag)
        window.dismiss()

        // Repeats the same position test for the event. With 3 results, position 3 sends "Tag
        // Created" with the screen property, while positions 0 to 2 send "Searched Tag Selected"
        // with the tag's production properties.
        if (position == manager.tags.size) {
            mutableMapOf<String, Any?>(
                "tag_name" to tag.text
            ).apply {
                Segment.addTagType(this, tag)
                Segment.addScreenProperty(this, screen)
                Segment.trackEvent(context, "Tag Created", this)
            }
        } else {
            mutableMapOf<String, Any?>(
                "tag_name" to tag.text
            ).apply {
                Segment.addTagType(this, tag)
                Segment.addProductionProperties(this, tag.production)
                Segment.trackEvent(context, "Searched Tag Selected", this)
            }
        }
    }
}
