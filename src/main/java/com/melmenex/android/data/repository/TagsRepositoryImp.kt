/*
 * Forwards tag lookups, the tag feed and searches to the remote API with no caching, unwrapping
 * the feed envelope to its tag list.
 */
package com.melmenex.android.data.repository

import com.melmenex.android.data.api.MelmenexApi
import com.melmenex.android.domain.entity.Tag
import com.melmenex.android.domain.entity.TagPreview
import com.melmenex.android.domain.entity.TagSearchResult
import com.melmenex.android.domain.repository.TagsRepository

class TagsRepositoryImp(private val api: MelmenexApi) : TagsRepository {
    override suspend fun getTag(id: Int): Tag = api.getTag(id)
    override suspend fun getTagPreview(id: Int): TagPreview = api.getTagPreview(id)
    override suspend fun getTagsFeed(): List<Tag> = api.getTagsFeed().tags
    /**
     * The API call receives query before page, the reverse of this method's order, and either may
     * be null.
     */
    override suspend fun searchTag(page: Int?, query: String?): TagSearchResult = api.searchTag(query, page)
    override suspend fun searchTagIndex(query: String?): List<Tag> {
        return api.searchTagIndex(query)
    }
}
