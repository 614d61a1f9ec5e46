package com.melmenex.android.melmenex.common

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView

class SortArrayAdapter(context: Context, list: List<String>):
    ArrayAdapter<String>(context, android.R.layout.simple_spinner_item, list) {
    // will show only the arrow icon; could not be modified in resource
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        return super.getView(position, convertView, parent).apply {
            // This blanks the selected-item text so the closed spinner shows only its arrow. The
            // dropdown rows keep their labels.
            findViewById<TextView>(android.R.id.text1)!!.text = ""
        }
    }
}
