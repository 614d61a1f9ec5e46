/*
 * Turns the value from applicationProvider into one of three results, picked by classId, which is
 * fixed by the type of module passed to the constructor. Branch 0 returns the application Context,
 * branch 1 a new TagsRepositoryImp over a MelmenexApi, and the else branch a new
 * NotificationBroadcastReceiver around a NotificationListener. Each get call reads
 * applicationProvider afresh.
 */
package com.melmenex.android.melmenex.di.module

import android.app.Application
import android.content.Context

import com.melmenex.android.data.api.MelmenexApi
import com.melmenex.android.data.repository.TagsRepositoryImp
import com.melmenex.android.melmenex.HRApplication
import com.melmenex.android.melmenex.main_new.MainModule
import com.melmenex.android.melmenex.pushnotification.NotificationBroadcastReceiver
import com.melmenex.android.melmenex.pushnotification.NotificationListener

import javax.inject.Provider

class AppModule_ProvideContextFactory : Provider<Any> {
    // Selects which of the merged providers this instance acts as
    val classId: Int
    val module: Any
    /**
     * Despite the name, branch 1 expects a MelmenexApi and branch 2 a NotificationListener here.
     */
    val applicationProvider: Provider<*>

    /**
     * A TagsModule yields classId 1, so applicationProvider must supply a MelmenexApi.
     */
    constructor(module: TagsModule, applicationProvider: Provider<*>) {
        classId = 1
        this.module = module
        this.applicationProvider = applicationProvider
    }

    override fun get(): Any {
        return when (classId) {
            0 -> {
                // The value must be an HRApplication or the cast throws, and only its
                // applicationContext is returned.
                val application: Application = applicationProvider.get() as HRApplication
                val applicationContext: Context = application.applicationContext
                applicationContext
            }
            1 -> {
                val api = applicationProvider.get() as MelmenexApi
                TagsRepositoryImp(api)
            }
            else -> {
                val listener = applicationProvider.get() as NotificationListener
                NotificationBroadcastReceiver(listener)
            }
        }
    }

    /**
     * An AppModule yields classId 0, so applicationProvider must supply an HRApplication.
     */
    constructor(module: AppModule, applicationProvider: Provider<*>) {
        classId = 0
        this.module = module
        this.applicationProvider = applicationProvider
    }

    constructor(module: MainModule, applicationProvider: Provider<*>) {
        classId = 2
        this.module = module
        this.applicationProvider = applicationProvider
    }
}
