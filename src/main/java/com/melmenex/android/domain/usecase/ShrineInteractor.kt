/*
 * Holds a ShrineRepository for extension use cases and passes its own class to BaseInteractor.
 */
package com.melmenex.android.domain.usecase

import com.melmenex.android.domain.repository.ShrineRepository

class ShrineInteractor(val repo: ShrineRepository) : BaseInteractor(ShrineInteractor::class.java)
