/*
 * A list row: either wrapped data or a separator with a description.
 */
package com.melmenex.android.melmenex.common.paging

sealed class UiModel {
    data class Data<T>(val data: T): UiModel()
    data class Separator<T>(val description: T): UiModel()
}
