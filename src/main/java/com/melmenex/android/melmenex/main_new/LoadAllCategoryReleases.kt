/*
 * Loads releases for each given category through loadCategoryReleases and publishes the combined
 * list to mHitplayCategoryReleases in one assignment.
 */
package com.melmenex.android.melmenex.main_new

import com.melmenex.android.domain.entity.HitplayCategory

suspend fun MainViewModel.getCategoryReleases(categories: List<HitplayCategory>) {
    mHitplayCategoryReleases.value = with(releaseInteractor) { categories.pmap { loadCategoryReleases(it) } }
}
