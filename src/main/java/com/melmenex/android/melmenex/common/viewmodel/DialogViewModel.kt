/*
 * Stores init data under a tag, then shows the subclass's dialog fragment with that tag, letting
 * the dialog read its data back by tag.
 */
package com.melmenex.android.melmenex.common.viewmodel

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.melmenex.android.melmenex.common.baseclass.BaseViewModel

abstract class DialogViewModel<T> : BaseViewModel() {
    val onDismissListeners: MutableMap<String, () -> Unit> by lazy {
        mutableMapOf<String, () -> Unit>() }

    private val initObjects: MutableMap<String, T> by lazy {
        mutableMapOf<String, T>() }

    abstract fun getNewFragmentInstance(tag: String): DialogFragment

    fun getInitObject(tag: String?): T? {
        // Null or blank tags return null without a lookup.
        if (tag.isNullOrBlank()) return null
        return initObjects[tag]
    }

    fun showDialog(tag: String, initData: T, fragmentManager: FragmentManager): DialogFragment {
        // Stored before show so the dialog can find it; a repeated tag replaces the earlier entry.
        initObjects.put(tag, initData)
        val dialog = getNewFragmentInstance(tag)
        dialog.show(fragmentManager, tag)
        return dialog
    }
}
