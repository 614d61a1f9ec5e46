/*
 * Serves three roles by classId: a new UserRepositoryImp over a MelmenexApi, the single
 * MelmenexDatabase held in MelmenexDatabase.INSTANCE, or a new PushNotificationHandler for an
 * AppCompatActivity. The type of module passed to the constructor fixes classId, and get casts
 * apiProvider's value to what that branch needs.
 */
package com.melmenex.android.melmenex.di.module

import android.content.Context

import androidx.appcompat.app.AppCompatActivity
import androidx.room.Room

import com.melmenex.android.data.api.MelmenexApi
import com.melmenex.android.data.db.MelmenexDatabase
import com.melmenex.android.data.repository.UserRepositoryImp
import com.melmenex.android.melmenex.main_new.MainModule
import com.melmenex.android.melmenex.pushnotification.PushNotificationHandler

import javax.inject.Provider

class UserModule_ProvideUserRepositoryFactory : Provider<Any> {
    // Selects which of the merged providers this instance acts as
    val classId: Int
    val module: Any
    /**
     * Despite the name, supplies a Context for classId 1 and an AppCompatActivity for classId 2.
     */
    val apiProvider: Provider<*>

    constructor(module: AppModule, apiProvider: Provider<*>) {
        classId = 1
        this.module = module
        this.apiProvider = apiProvider
    }

    override fun get(): Any {
        return when (classId) {
            0 -> {
                val api = apiProvider.get() as MelmenexApi
                UserRepositoryImp(api)
            }
            1 -> {
                val context = apiProvider.get() as Context
                // The unlocked check skips the lock once a database exists, and the second check
                // inside synchronized keeps a thread that waited on the lock from building another
                // one.
                if (MelmenexDatabase.INSTANCE == null) {
                    synchronized(MelmenexDatabase::class) {
                        // Using applicationContext keeps the database from holding an activity
                        // Context.
                        val applicationContext = context.applicationContext
                        // With missing migrations, Room drops and recreates the tables, losing
                        // their data, instead of failing.
                        if (MelmenexDatabase.INSTANCE == null) MelmenexDatabase.INSTANCE = Room.databaseBuilder(
                            applicationContext,
                            MelmenexDatabase::class.java,
                            "Melmenex.db"
                        ).fallbackToDestructiveMigration().build()
                    }
                }
                MelmenexDatabase.INSTANCE as MelmenexDatabase
            }
            else -> {
                val activity = apiProvider.get() as AppCompatActivity
                PushNotificationHandler(activity)
            }
        }
    }

    constructor(module: UserModule, apiProvider: Provider<*>) {
        classId = 0
        this.module = module
        this.apiProvider = apiProvider
    }

    constructor(module: MainModule, apiProvider: Provider<*>) {
        classId = 2
        this.module = module
        this.apiProvider = apiProvider
    }
}
