/*
 * Fetches releases for one category with a fixed API key. It wraps them with the category in a
 * CategoryReleases item for HitplayCategoryAdapter.
 */
package com.melmenex.android.melmenex.main_new

import com.melmenex.android.domain.entity.HitplayCategory
import com.melmenex.android.melmenex.main_new.screeningroom.HitplayCategoryAdapter

suspend fun MainViewModel.loadCategoryReleases(category: HitplayCategory) =
    HitplayCategoryAdapter.CategoryReleases(
        category = category,
        releases = releaseInteractor.getCategoryReleases(
            categoryId = category.id,
            apiKey = "9lm3X8DhYm2xBZciyb7sDCPxWYhDrXMV",
            pageNum = 1
        )
    )
