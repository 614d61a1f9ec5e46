package com.melmenex.android.melmenex

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import java.io.File
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import stub.server.StandInServer
import stub.server.json

/**
 * Starts the app here, as Android does, against the stand-in backend: the README's start command,
 * not a test (surefire leaves it out of the normal run). HRApplication comes first (Robolectric
 * starts it); then, optionally logged in as a user of the stand-in's seed (-Dstart.login=maya),
 * the manifest's launcher (MainActivity) or the activity named by -Dstart.activity, with the
 * extras of -Dstart.extras (key=value,...), is created, started and resumed. Each activity it
 * starts is launched the same way in its turn, until the screen settles; its visible texts are
 * written to target/start.txt (surefire keeps the test's own output in its report file) and a PNG
 * of it is saved to target/start.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {
    @Before fun startServer() = StandInServer.start()
    @After fun stopServer() = StandInServer.stop()

    @Test
    fun start() {
        val app = AppTestSupport.app
        System.getProperty("start.login")?.takeIf { it.isNotBlank() }?.let { login ->
            @Suppress("UNCHECKED_CAST")
            val users = (json.fromJson(javaClass.getResource("/stub-seed.json")!!.readText()) as Map<String, Any?>)["users"] as List<Map<String, Any?>>
            val user = users.firstOrNull { it["username"] == login || it["email"] == login } ?: error("no user $login in the seed")
            AppTestSupport.logIn(user["username"] as String, user["password"] as String)
        }
        val name = System.getProperty("start.activity")?.takeIf { it.isNotBlank() }
        var intent = if (name == null) {
            app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        } else {
            Intent(app, Class.forName(if (name.startsWith("com.")) name else "com.melmenex.android.melmenex." + name.removePrefix(".")))
        }
        System.getProperty("start.extras")?.split(",")?.filter { "=" in it }?.forEach {
            val (key, value) = it.split("=", limit = 2)
            when {
                value.toIntOrNull() != null -> intent.putExtra(key, value.toInt())
                value == "true" || value == "false" -> intent.putExtra(key, value.toBoolean())
                else -> intent.putExtra(key, value)
            }
        }
        var activity: Activity
        var launched = 0
        while (true) {
            @Suppress("UNCHECKED_CAST")
            val type = Class.forName(intent.component!!.className) as Class<Activity>
            println("start: ${type.name} ${intent.extras?.keySet()?.associateWith { intent.extras?.get(it) } ?: ""}")
            activity = Robolectric.buildActivity(type, intent).setup().get()
            settle()
            val next = shadowOf(activity).nextStartedActivity ?: break
            if (next.component == null || ++launched > 5) break
            intent = next
        }
        val texts = AppTestSupport.texts(activity.window.decorView).filter { it.isNotBlank() }.map { it.replace("\n", " ") }
        val report = "screen: ${activity.javaClass.name}\n" + texts.joinToString("") { "  $it\n" } +
            savePng(activity.window.decorView, File("target/start.png")) + "\n"
        print(report)
        File("target/start.txt").writeText(report)
    }

    /** Runs the main looper until the stand-in's answers have landed. */
    private fun settle() {
        val end = System.currentTimeMillis() + 3000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    private fun savePng(view: View, file: File): String = try {
        val bitmap = Bitmap.createBitmap(view.width.coerceAtLeast(1), view.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        "png: ${file.absolutePath}"
    } catch (e: Throwable) {
        "png: not saved ($e)"
    }
}
