/*
 * Builds one of several view models or a release manager on demand from four injected providers,
 * picking the target by the integer classId fixed at construction. The first constructor takes the
 * id directly, the second fixes it at 4, and create() gives a factory with id 0. Each get() call
 * asks the providers for fresh values, casts each to the type the chosen constructor needs, and
 * returns a new object. A provider whose value has another type makes the cast fail with
 * ClassCastException when get() runs, not when the factory is built.
 */
package com.melmenex.android.melmenex.login

import android.content.Context

import com.melmenex.android.data.db.MelmenexDatabase
import com.melmenex.android.data.util.TokenInterceptor
import com.melmenex.android.domain.usecase.RecordInteractor
import com.melmenex.android.domain.usecase.ShrineInteractor
import com.melmenex.android.domain.usecase.TagsInteractor
import com.melmenex.android.domain.usecase.UserInteractor
import com.melmenex.android.melmenex.ReleaseManager
import com.melmenex.android.melmenex.common.MediaManager
import com.melmenex.android.melmenex.common.SegmentWrapper
import com.melmenex.android.melmenex.contribution.ContributionModule
import com.melmenex.android.melmenex.profile.usersettings.EditProfileViewModel
import com.melmenex.android.melmenex.search.SearchViewModel
import com.melmenex.android.melmenex.signup.SignUpViewModel

import javax.inject.Provider

// classId selects which object get() builds from the held providers
class LoginViewModel_Factory : Provider<Any> {
  @JvmField val classId: Int
  /**
   * Typed Any so it can hold either a Provider or a ContributionModule; get() casts it back to
   * Provider only in the branches for ids 0 to 3.
   */
  @JvmField val tokenInterceptorProvider: Any
  @JvmField val contextProvider: Provider<Context>
  @JvmField val userInteractorProvider: Provider<*>
  @JvmField val segmentProvider: Provider<*>

  /**
   * Precondition: the four providers must yield, in order, the types that the branch for classId
   * casts to, e.g. for id 1 a Context, a RecordInteractor, a UserInteractor and a MediaManager.
   */
  constructor(
    contextProvider: Provider<Context>,
    userInteractorProvider: Provider<*>,
    segmentProvider: Provider<*>,
    tokenInterceptorProvider: Provider<*>,
    classId: Int
  ) {
    this.classId = classId
    this.contextProvider = contextProvider
    this.userInteractorProvider = userInteractorProvider
    this.segmentProvider = segmentProvider
    this.tokenInterceptorProvider = tokenInterceptorProvider
  }

  // Release manager variant: the module takes the place of the fourth provider
  constructor(
    tokenInterceptorProvider: ContributionModule,
    contextProvider: Provider<Context>,
    userInteractorProvider: Provider<*>,
    segmentProvider: Provider<*>
  ) {
    this.classId = 4
    this.tokenInterceptorProvider = tokenInterceptorProvider
    this.contextProvider = contextProvider
    this.userInteractorProvider = userInteractorProvider
    this.segmentProvider = segmentProvider
  }

  /**
   * Any id outside 0 to 3, negatives included, falls to the ReleaseManager branch, which reads
   * only three providers.
   */
  override fun get(): Any = when (classId) {
    0 -> LoginViewModel(
        contextProvider.get(),
        userInteractorProvider.get() as UserInteractor,
        segmentProvider.get() as SegmentWrapper,
        (tokenInterceptorProvider as Provider<*>).get() as TokenInterceptor
    )
    // In this branch the second and third providers carry a RecordInteractor and a UserInteractor,
    // whatever their field names say.
    1 -> EditProfileViewModel(
        contextProvider.get(),
        userInteractorProvider.get() as RecordInteractor,
        segmentProvider.get() as UserInteractor,
        (tokenInterceptorProvider as Provider<*>).get() as MediaManager
    )
    2 -> SearchViewModel(
        contextProvider.get(),
        userInteractorProvider.get() as RecordInteractor,
        segmentProvider.get() as UserInteractor,
        (tokenInterceptorProvider as Provider<*>).get() as TagsInteractor
    )
    3 -> SignUpViewModel(
        contextProvider.get(),
        userInteractorProvider.get() as UserInteractor,
        segmentProvider.get() as SegmentWrapper,
        (tokenInterceptorProvider as Provider<*>).get() as TokenInterceptor
    )
    else -> ReleaseManager(
        contextProvider.get(),
        userInteractorProvider.get() as MelmenexDatabase,
        shrineInteractor = segmentProvider.get() as ShrineInteractor
    )
  }

  companion object {
    /**
     * JvmStatic lets Java callers use create() as a static method; its typed providers keep the
     * casts in branch 0 from failing.
     */
    @JvmStatic
    fun create(
      contextProvider: Provider<Context>,
      userInteractorProvider: Provider<UserInteractor>,
      segmentProvider: Provider<SegmentWrapper>,
      tokenInterceptorProvider: Provider<TokenInterceptor>
    ): LoginViewModel_Factory = LoginViewModel_Factory(contextProvider, userInteractorProvider, segmentProvider, tokenInterceptorProvider, 0)
  }
}
