package com.melmenex.android.melmenex

import android.app.Application
import android.app.NotificationChannel
import android.app.NotificationManager
import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner
import com.apptimize.Apptimize
import com.github.kittinunf.fuel.core.FuelManager
import com.melmenex.android.data.util.BackendRedirect
import com.melmenex.android.melmenex.common.FirebaseCrashlyticsTree
import com.melmenex.android.melmenex.di.DaggerAppComponent
import com.melmenex.android.melmenex.util.checkDailyStreak
import com.segment.analytics.Analytics
import dagger.android.AndroidInjector
import dagger.android.HasAndroidInjector
import io.branch.referral.Branch
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import okhttp3.HttpUrl.Companion.toHttpUrl
import timber.log.Timber

/**
 * The app's Application: it builds the object graph that the dagger.android base classes inject
 * from, sets up logging, analytics and the notification channels, and follows the app going to
 * the foreground and the background.
 */
open class HRApplication : Application(), HasAndroidInjector, LifecycleObserver {

    lateinit var appComponent: DaggerAppComponent

    override fun androidInjector(): AndroidInjector<Any> = appComponent

    override fun onCreate() {
        super.onCreate()
        appComponent = DaggerAppComponent(this)

        // Warnings and errors also go to the crash reporter.
        Timber.plant(FirebaseCrashlyticsTree())

        Analytics.setSingletonInstance(Analytics.Builder(this, getString(R.string.analytics_write_key)).build())
        Apptimize.setup(this, getString(R.string.apptimize_app_key))
        Branch.getAutoInstance(this)
        // ReleaseManager's record upload goes through Fuel: its backend host is redirected too.
        FuelManager.instance.addRequestInterceptor { next ->
            { request -> next(request.apply { url = BackendRedirect.redirect(url.toString().toHttpUrl()).toUrl() }) }
        }

        val notificationManager = NotificationManagerCompat.from(this)
        notificationManager.createNotificationChannel(NotificationChannel(
            "com.melmenex.android.melmenex.releaseprogresschannelid",
            getString(R.string.notification_channel_release_progress),
            NotificationManager.IMPORTANCE_HIGH))
        notificationManager.createNotificationChannel(NotificationChannel(
            "com.melmenex.android.melmenex.uploadprogresschannelid",
            getString(R.string.notification_channel_upload_progress),
            NotificationManager.IMPORTANCE_LOW))

        // HRApplication_LifecycleAdapter calls onAppForegrounded and onAppBackgrounded.
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onAppForegrounded() {
        Timber.d("App in the foreground")
        // An open on the day after the last open adds to the daily streak.
        checkDailyStreak(this)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onAppBackgrounded() {
        Timber.d("App in the background")
    }

    companion object {
        /** Work that outlives any screen, such as the upload queue. */
        val AppScope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

        /** Set when a user under thirteen tries to sign up, for the rest of the session. */
        var isUserUnderThirteen = false
    }
}
