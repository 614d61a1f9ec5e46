/*
 * Passes tag lookups and searches straight to the repository and builds paged discover-feed data,
 * pairing each tag on a five-tag page with its preview.
 */
package com.melmenex.android.domain.usecase

import com.melmenex.android.domain.entity.DiscoverFeedItem
import com.melmenex.android.domain.entity.Tag
import com.melmenex.android.domain.entity.TagPreview
import com.melmenex.android.domain.entity.TagSearchResult
import com.melmenex.android.domain.repository.TagsRepository

class TagsInteractor(val repo: TagsRepository) : BaseInteractor(TagsInteractor::class.java) {

    suspend fun getTag(id: Int) : Tag? = repo.getTag(id)

    suspend fun searchTag(pageNum: Int?, query: String?): TagSearchResult = repo.searchTag(pageNum, query)

    suspend fun searchTagIndex(query: String): List<Tag> = repo.searchTagIndex(query)

    /**
     * A null, zero or negative pageNum falls through to the last branch and returns the first five
     * tags, the same as page 1.
     */
    suspend fun getDiscoverFeed(pageNum: Int?): List<DiscoverFeedItem> {
        var tags = repo.getTagsFeed()

        // ensure 5 tags per page, maximum
        val offset = ((pageNum ?: 1) - 1) * 5
        // With 12 tags, page 3 gives offset 10 and keeps the last two tags. Page 4 gives offset
        // 15, which is past the end, so the next branch returns an empty page and subList is never
        // called with an out-of-range start.
        tags = if ((pageNum ?: 1) > 1 && (offset <= tags.size)) {
            tags.subList(offset, tags.size)
        } else if ((pageNum ?: 1) > 1) {
            emptyList()
        } else {
            tags
        }
        tags = tags.take(5)

        // map tags and previews into feed page data, fetching previews in parallel
        return tags.pmap { tag ->
            try {
                val preview = repo.getTagPreview(tag.id)

                DiscoverFeedItem(tag, preview)
            } catch (e: Exception) {
                logger.debug("Failed to get tag preview")
                null
            }
        }.filterNotNull()
    }

    suspend fun getTagsFeed(): List<Tag> = repo.getTagsFeed()

    suspend fun getTagPreview(id: Int): TagPreview = repo.getTagPreview(id)
}
