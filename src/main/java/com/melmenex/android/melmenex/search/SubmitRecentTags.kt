/*
 * Loads recent tags saved as JSON under recent_tags in default preferences and submits them to the
 * given adapter as one static page.
 */
package com.melmenex.android.melmenex.search

import android.preference.PreferenceManager
import androidx.paging.PagingData
import com.melmenex.android.domain.entity.Tag
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

suspend fun submitRecentTags(adapter: SearchTagAdapter, activity: SearchActivity) {
    val tags = try {
        val sp = PreferenceManager.getDefaultSharedPreferences(activity)
        val rawString = sp.getString("recent_tags", null) ?: "[]"
        val moshi = Moshi.Builder().build()
        val listType = Types.newParameterizedType(List::class.java, Tag::class.java)
        val adapter = moshi.adapter<List<Tag>>(listType)
        adapter.fromJson(rawString) ?: arrayListOf()
    } catch (e: Exception) {
        arrayListOf<Tag>()
    }
    val data = PagingData.from(tags)
    // Here adapter is the parameter again, because the Moshi adapter was local to the try block.
    adapter.submitData(data)
}
