/*
 * Wraps one Provider as a ViewModelProvider.Factory: create ignores modelClass and returns
 * viewModelProvider.get() with an unchecked cast, so a mismatched type fails later at the caller.
 */
package com.melmenex.android.melmenex.di

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import javax.inject.Provider

class ViewModelFactory<T : ViewModel>(private val viewModelProvider: Provider<T>) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return viewModelProvider.get() as T
    }
}
