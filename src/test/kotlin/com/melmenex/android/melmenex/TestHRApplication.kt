package com.melmenex.android.melmenex

import android.Manifest
import android.app.Activity
import android.content.ContentProvider
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Looper
import androidx.core.content.FileProvider
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.google.firebase.FirebaseApp
import com.segment.analytics.Analytics
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowInstrumentation
import timber.log.Timber

/**
 * Robolectric starts this in place of HRApplication (its Test-prefixed name). Android grants the
 * manifest's normal permissions at install and Robolectric does not, so INTERNET, which the
 * analytics client checks, is granted here. Every test starts a new application in the same
 * process, so what the previous one left in static state (the analytics singleton and its tags,
 * the file provider's folders, which are the previous test's, the planted log trees, the Firebase
 * apps) goes first, as in a fresh process. When a test ends, the activities it left open are
 * stopped and destroyed, as the process's end would, so that their view models' calls and players
 * post nothing into the next test's start.
 */
class TestHRApplication : HRApplication() {
    private val openActivities = mutableListOf<Activity>()

    override fun onCreate() {
        registerActivityLifecycleCallbacks(object : ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) { openActivities += activity }
            override fun onActivityDestroyed(activity: Activity) { openActivities -= activity }
            override fun onActivityStarted(activity: Activity) {}
            override fun onActivityResumed(activity: Activity) {}
            override fun onActivityPaused(activity: Activity) {}
            override fun onActivityStopped(activity: Activity) {}
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
        })
        shadowOf(this).grantPermissions(Manifest.permission.INTERNET)
        Analytics::class.java.getDeclaredField("singleton").apply { isAccessible = true }.set(null, null)
        (Analytics::class.java.getDeclaredField("INSTANCES").apply { isAccessible = true }.get(null) as MutableList<*>).clear()
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
        Timber.uprootAll()
        FirebaseApp.clearInstancesForTest()
        // Android creates the manifest's content providers (the Facebook SDK's initializer among
        // them) before the application's onCreate; Robolectric does not.
        packageManager.getPackageInfo(packageName, PackageManager.GET_PROVIDERS).providers?.forEach {
            (Class.forName(it.name).getDeclaredConstructor().newInstance() as ContentProvider).attachInfo(this, it)
        }
        super.onCreate()
    }

    override fun onTerminate() {
        val instrumentation = ShadowInstrumentation.getInstrumentation()
        val performStop = Activity::class.java.getDeclaredMethod("performStop", Boolean::class.java, String::class.java)
            .apply { isAccessible = true }
        for (activity in openActivities.reversed()) {
            val state = (activity as? LifecycleOwner)?.lifecycle?.currentState
            if (state?.isAtLeast(Lifecycle.State.RESUMED) == true) instrumentation.callActivityOnPause(activity)
            if (state?.isAtLeast(Lifecycle.State.STARTED) == true) performStop.invoke(activity, false, "test end")
            instrumentation.callActivityOnDestroy(activity)
        }
        shadowOf(Looper.getMainLooper()).idle()
        super.onTerminate()
    }
}
