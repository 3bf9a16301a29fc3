/*
 * Runs the launcher screen end to end under Robolectric, against a StubServer on a free port. The
 * server's URL is written to SettingsStore as server_url before any screen starts. The run taps
 * agree on the latest dialog and advances the main looper three seconds. It then builds
 * MainActivity from the intent the launcher started and prints every visible non-empty TextView as
 * an indented tree.
 */
package com.app.home

import android.app.Activity
import android.os.Looper.getMainLooper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.data.prefs.SettingsStore
import com.lf.memo.future.R
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stubserver.StubServer
import java.io.File
import java.time.Duration

/**
 * The start command (README), not a test: does the launcher's part under Robolectric with the
 * stand-in server on this machine, agrees to the privacy dialog, lets the 3 s pass and prints
 * what the main screen shows.
 */
@RunWith(RobolectricTestRunner::class)
class StartApp {
    @Test
    fun start() {
        val server = StubServer.start(0, File("stubs/stubserver"))
        SettingsStore.putString("server_url", "http://127.0.0.1:${server.address.port}/")
        val app = RuntimeEnvironment.getApplication()
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        // The class comes from the package's launch intent, so whatever activity the manifest
        // marks as launcher is the one built.
        val splash = Robolectric.buildActivity(Activity::class.java.classLoader!!
            .loadClass(launch.component!!.className).asSubclass(Activity::class.java), launch).setup().get()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_agree).performClick()
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3))
        val next = shadowOf(splash).nextStartedActivity
        val main = Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
        println("== ${main.javaClass.simpleName}, index ${next.getIntExtra("index", 0)}")
        print(main.window.decorView, "")
        server.stop(0)
    }

    private fun print(view: View, indent: String) {
        // An invisible or gone view is skipped along with its whole subtree; each level adds two
        // spaces of indent.
        if (view.visibility != View.VISIBLE) return
        if (view is TextView && view.text.isNotEmpty()) println("$indent${view.text}${if (view.isSelected) "  [selected]" else ""}")
        if (view is ViewGroup) for (i in 0 until view.childCount) print(view.getChildAt(i), "$indent  ")
    }
}
