/*
 * Backs a list view of tags. Every row but the last shows "#" plus the tag text and its formatted
 * contribution count. The last row is an "add tag" entry that shows the text of the last tag.
 * Callers replace the tags field and the list view then asks for one view per element.
 */
package com.melmenex.android.melmenex.common

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import androidx.viewbinding.ViewBinding
import com.melmenex.android.domain.entity.Tag
import com.melmenex.android.melmenex.R
import com.melmenex.android.melmenex.databinding.ListItemTagIndexBinding
import com.melmenex.android.melmenex.databinding.ListItemTagIndexCreateBinding
import com.melmenex.android.melmenex.util.AppUtilityFuns

class TagListAdapter: BaseAdapter() {

    @JvmField
    var tags: List<Tag> = ArrayList()

    override fun getCount(): Int = tags.size

    override fun getItem(position: Int): Any = tags[position]
    /**
     * The tag's hash code is the row id, so equal tags give equal ids.
     */
    override fun getItemId(position: Int): Long = tags[position].hashCode().toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {

        val item = tags[position]
        // the last row is the "add tag" entry
        val binding: ViewBinding = with(LayoutInflater.from(parent?.context)) {
            // With tags [a, b, c], the count is 3, so positions 0 and 1 get index rows and
            // position 2 gets the create row.
            if(position != count-1)
                ListItemTagIndexBinding.inflate(this, parent, false)
            else
                ListItemTagIndexCreateBinding.inflate(this, parent, false)
        }

        when(binding) {
            is ListItemTagIndexBinding -> {
                binding.tvName.text = "#" + item.text
                binding.tvCount.text = AppUtilityFuns.getFormattedCount(item.contribution_count)
            }
            is ListItemTagIndexCreateBinding -> {
                // The last tag's text is placed into the label_add_tag format string.
                binding.tvAdd.text = binding.tvAdd.context.getString(R.string.label_add_tag, item.text)
            }

        }

        return binding.root
    }

}
