/*
 * Supplies one of three objects from a single Provider class. get() switches on classId and reads
 * the two stored providers by position, so the same slot carries a different dependency in each
 * kind. The companion's create and createHeartViewModelFactory fix kinds 0 and 1, passing
 * arguments in the order each branch reads them, and the second constructor fixes kind 2. Every
 * get() call constructs a new object from fresh provider.get() results.
 */
package com.melmenex.android.melmenex.tagshow

import android.content.Context
import com.melmenex.android.domain.repository.HitplayReleaseRepository
import com.melmenex.android.domain.usecase.HitplayReleaseInteractor
import com.melmenex.android.domain.usecase.RecordInteractor
import com.melmenex.android.domain.usecase.TagsInteractor
import com.melmenex.android.melmenex.common.viewmodel.HeartViewModel
import javax.inject.Provider
import kotlin.jvm.internal.Intrinsics

/**
 * Shared provider: kind 0 builds a [TagShowViewModel], kind 1 a [HeartViewModel]
 * and any other kind a [HitplayReleaseInteractor].
 */
class TagShowViewModel_Factory : Provider<Any> {
  @JvmField
  val classId: Int

  @JvmField
  val recordInteractorProvider: Provider<*>

  /**
   * Typed as Any so the second constructor can store a non-provider here. Kinds 0 and 1 cast it
   * back to Provider, so only kind 2 can hold anything else.
   */
  @JvmField
  val tagsInteractorProvider: Any

  constructor(recordInteractorProvider: Provider<*>, tagsInteractorProvider: Provider<*>, classId: Int) {
    this.classId = classId
    this.recordInteractorProvider = recordInteractorProvider
    this.tagsInteractorProvider = tagsInteractorProvider
  }

  /**
   * For kind 2, get() reads only recordInteractorProvider, as the HitplayReleaseRepository source,
   * and never touches tagsInteractorProvider.
   */
  constructor(tagsInteractorProvider: Intrinsics, recordInteractorProvider: Provider<*>) {
    classId = 2
    this.tagsInteractorProvider = tagsInteractorProvider
    this.recordInteractorProvider = recordInteractorProvider
  }

  override fun get(): Any {
    return when (classId) {
      0 -> {
        val recordInteractor = recordInteractorProvider.get() as RecordInteractor
        val tagsInteractor = (tagsInteractorProvider as Provider<*>).get() as TagsInteractor
        TagShowViewModel(recordInteractor, tagsInteractor)
      }
      1 -> {
        // For kind 1 the first slot holds the Context provider and the second holds the
        // RecordInteractor provider, the order in which createHeartViewModelFactory passes them.
        val context = recordInteractorProvider.get() as Context
        val recordInteractor = (tagsInteractorProvider as Provider<*>).get() as RecordInteractor
        HeartViewModel(context, recordInteractor)
      }
      else -> {
        val repository = recordInteractorProvider.get() as HitplayReleaseRepository
        HitplayReleaseInteractor(repository)
      }
    }
  }

  companion object {
    @JvmStatic
    fun create(
        recordInteractorProvider: Provider<RecordInteractor>,
        tagsInteractorProvider: Provider<TagsInteractor>): TagShowViewModel_Factory {
      return TagShowViewModel_Factory(recordInteractorProvider, tagsInteractorProvider, 0)
    }

    @JvmStatic
    fun createHeartViewModelFactory(
        contextProvider: Provider<Context>,
        recordInteractorProvider: Provider<RecordInteractor>): TagShowViewModel_Factory {
      return TagShowViewModel_Factory(contextProvider, recordInteractorProvider, 1)
    }
  }
}
