/*
 * Turns the repository from repoProvider into one of three domain interactors, picked by classId:
 * RecordInteractor, ShrineInteractor or UserInteractor. Every get call fetches the repository
 * again and constructs a new interactor, so this provider keeps no instance between calls. Each
 * branch casts to its own repository type, and a provider of the wrong type makes get throw
 * ClassCastException.
 */
package com.melmenex.android.melmenex.di.module

import com.melmenex.android.domain.repository.RecordRepository
import com.melmenex.android.domain.repository.ShrineRepository
import com.melmenex.android.domain.repository.UserRepository
import com.melmenex.android.domain.usecase.RecordInteractor
import com.melmenex.android.domain.usecase.ShrineInteractor
import com.melmenex.android.domain.usecase.UserInteractor
import com.melmenex.android.melmenex.contribution.ContributionModule

import javax.inject.Provider

class RecordModule_ProvideRecordInteractorFactory : Provider<Any> {
    // Selects which of the merged providers this instance acts as
    val classId: Int
    val module: Any
    /**
     * Must supply the repository type matching classId: RecordRepository for 0, ShrineRepository
     * for 1, UserRepository otherwise.
     */
    val repoProvider: Provider<*>

    /**
     * Each constructor's module type fixes classId: this one 0, UserModule 2,
     * ContributionModule 1.
     */
    constructor(module: RecordModule, repoProvider: Provider<*>) {
        classId = 0
        this.module = module
        this.repoProvider = repoProvider
    }

    override fun get(): Any {
        // Example: a ContributionModule instance gives classId 1, so a ShrineInteractor is
        // returned.
        return when (classId) {
            0 -> {
                val repository = repoProvider.get() as RecordRepository
                RecordInteractor(repository)
            }
            1 -> {
                val repository = repoProvider.get() as ShrineRepository
                ShrineInteractor(repository)
            }
            else -> {
                val repository = repoProvider.get() as UserRepository
                UserInteractor(repository)
            }
        }
    }

    constructor(module: UserModule, repoProvider: Provider<*>) {
        classId = 2
        this.module = module
        this.repoProvider = repoProvider
    }

    constructor(module: ContributionModule, repoProvider: Provider<*>) {
        classId = 1
        this.module = module
        this.repoProvider = repoProvider
    }
}
