package com.melmenex.android.melmenex.main_new

import com.melmenex.android.domain.entity.HitplayCategory
import com.melmenex.android.melmenex.util.AppUtilityFuns.pmap

suspend fun MainViewModel.getCategoryReleases(categories: List<HitplayCategory>) {
    // Assigned once, only after releases for every category have been fetched.
    mHitplayCategoryReleases.value = categories.pmap { loadCategoryReleases(it) }
}
