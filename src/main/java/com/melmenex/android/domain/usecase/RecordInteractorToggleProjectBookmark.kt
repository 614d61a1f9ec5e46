/*
 * Toggles a project's bookmark through the repository, sending a RequestProject built with default
 * arguments.
 */
package com.melmenex.android.domain.usecase

import com.melmenex.android.domain.entity.RequestProject

suspend fun RecordInteractor.toggleProjectBookmark(id: Int) =
    repo.toggleProjectBookmark(id, RequestProject())
