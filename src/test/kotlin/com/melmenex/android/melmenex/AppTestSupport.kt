package com.melmenex.android.melmenex

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import com.melmenex.android.data.api.dto.LoginResponseUser
import com.melmenex.android.domain.entity.LoginUser
import com.melmenex.android.domain.usecase.postLogin
import com.melmenex.android.melmenex.util.setAppPreferenceUser
import java.util.Base64
import kotlinx.coroutines.runBlocking
import org.junit.Assert.fail
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * What the app's tests share: the application as Robolectric started it, a session left the way
 * LoginActivity leaves it (the user of the stand-in's seed logged in through the app's own
 * interactor), and the main looper run until the app's calls to the stand-in have landed.
 */
object AppTestSupport {
    val app: HRApplication get() = RuntimeEnvironment.getApplication() as HRApplication

    /** Logs in as a seeded user (maya/maya-pass-1, theo/theo-pass-2, ines/ines-pass-3). */
    fun logIn(login: String, password: String): LoginResponseUser {
        val component = app.appComponent
        val basic = "Basic " + Base64.getEncoder().encodeToString("$login:$password".toByteArray())
        val user = runBlocking { component.userInteractorProvider.get().postLogin(LoginUser(), basic) } as LoginResponseUser
        setAppPreferenceUser(app, user, component.tokenInterceptorProvider.get())
        return user
    }

    /** Runs the main looper until [done] holds; the stand-in answers on other threads. */
    fun waitFor(timeoutMillis: Long = 10_000, done: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMillis
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            if (System.currentTimeMillis() > end) fail("timed out waiting")
            Thread.sleep(20)
        }
    }

    /** The navigation host (R.id.fragment) of an activity whose screens are a navigation graph. */
    val FragmentActivity.navHost get() = supportFragmentManager.findFragmentById(R.id.fragment) as NavHostFragment

    /** Runs the main looper until [T] is the screen that the navigation host shows, and returns it. */
    inline fun <reified T : Fragment> FragmentActivity.step(): T {
        waitFor { navHost.childFragmentManager.fragments.lastOrNull() is T }
        return navHost.childFragmentManager.fragments.last() as T
    }

    /** The texts of the visible TextViews in [view] and below, in layout order. */
    fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
