package com.melmenex.android.domain.repository

import com.melmenex.android.domain.entity.Tag
import com.melmenex.android.domain.entity.TagPreview
import com.melmenex.android.domain.entity.TagSearchResult

/**
 * Repository interface for tags search.
 */
interface TagsRepository {


    suspend fun getTagsFeed(): List<Tag>

    /**
     * The nullable Tag return lets callers receive no tag without an exception.
     */
    suspend fun getTag(tagId: Int): Tag?

    suspend fun getTagPreview(tagId: Int): TagPreview

    suspend fun searchTagIndex(
        query: String?
    ): List<Tag>

    /**
     * Search for tags matching [query].
     *
     * @param page   Pagination offset
     * @param query  Free-text search string
     */
    suspend fun searchTag(page: Int?, query: String?): TagSearchResult
}
