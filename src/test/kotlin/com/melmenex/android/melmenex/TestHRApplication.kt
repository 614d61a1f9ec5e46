package com.melmenex.android.melmenex

import android.Manifest
import android.content.ContentProvider
import android.content.pm.PackageManager
import androidx.core.content.FileProvider
import com.google.firebase.FirebaseApp
import com.segment.analytics.Analytics
import org.robolectric.Shadows.shadowOf
import timber.log.Timber

/**
 * Robolectric starts this in place of HRApplication (its Test-prefixed name). Android grants the
 * manifest's normal permissions at install and Robolectric does not, so INTERNET, which the
 * analytics client checks, is granted here. Every test starts a new application in the same
 * process, so what the previous one left in static state (the analytics singleton and its tags,
 * the file provider's folders, which are the previous test's, the planted log trees, the Firebase
 * apps) goes first, as in a fresh process.
 */
class TestHRApplication : HRApplication() {
    override fun onCreate() {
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
}
