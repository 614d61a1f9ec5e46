package com.melmenex.android.melmenex.main_new

import com.melmenex.android.domain.entity.HitplayCategory
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * The coroutine the screening room's categories observer launches in the view model's scope: it
 * loads the releases of every category. The continuation is not used; callers pass null.
 */
class MainViewModelGetCategoryReleases1(
    private val viewModel: MainViewModel,
    private val categories: List<*>,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<Unit>?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        @Suppress("UNCHECKED_CAST")
        viewModel.getCategoryReleases(categories as List<HitplayCategory>)
    }
}
