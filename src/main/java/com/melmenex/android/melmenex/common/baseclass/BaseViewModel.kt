/*
 * Empty common superclass for view models that adds nothing to ViewModel.
 */
package com.melmenex.android.melmenex.common.baseclass

import androidx.lifecycle.ViewModel

abstract class BaseViewModel : ViewModel()
