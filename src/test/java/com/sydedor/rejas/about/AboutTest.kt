/*
 * Covers the about screen: version labels, a switch whose state must outlive the activity, the
 * share and about-us entries, the update check, account cancellation and feedback submission.
 * Network calls go to a local HttpServer started by serveStub from a stub directory and stopped
 * after each test. waitFor, shared with the splash tests, polls until asynchronous results arrive,
 * while dialogs and toasts are read through Robolectric's shadows.
 */
package com.sydedor.rejas.about

import android.content.Intent
import android.os.Looper.getMainLooper
import android.os.Process
import android.view.View
import android.widget.TextView
import app.data.prefs.SettingsStore
import app.data.repository.DataSizeConverter
import com.lf.memo.future.R
import com.quavetro.dtrua.FeedbackViewModel
import com.sun.net.httpserver.HttpServer
import com.sydedor.rejas.splash.serveStub
import com.sydedor.rejas.splash.waitFor
import com.vcbajs.rydga.FeedbackBean
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowProcess
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.nio.file.Files
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class AboutTest {
    private var server: HttpServer? = null

    @After
    fun tearDown() {
        // Null when a test started no server; stop(0) closes it without waiting.
        server?.stop(0)
    }

    private fun about() = Robolectric.buildActivity(AboutActivity::class.java).setup()

    private fun idle(ms: Long) = shadowOf(getMainLooper()).idleFor(Duration.ofMillis(ms))

    private fun dialogText(id: Int) = ShadowDialog.getLatestDialog().findViewById<TextView>(id).text.toString()

    @Test
    fun showsVersionKeepsTheSwitchSharesAndOpensAboutUs() {
        val first = about()
        assertEquals("V 1.0.0", first.get().findViewById<TextView>(R.id.tv_version).text.toString())
        val check = first.get().findViewById<View>(R.id.iv_check)
        assertFalse(check.isSelected)
        check.performClick()
        assertTrue(check.isSelected)
        // The first instance is destroyed, so the second one must read the switch state back from
        // storage.
        first.pause().stop().destroy()

        val about = about().get()
        assertTrue(about.findViewById<View>(R.id.iv_check).isSelected)
        about.findViewById<View>(R.id.rl_invite1).performClick()
        // Sharing goes through a chooser rather than a fixed target.
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(about).nextStartedActivity.action)
        about.findViewById<View>(R.id.rl_gywm).performClick()
        val us = Robolectric.buildActivity(AboutActivity2::class.java, shadowOf(about).nextStartedActivity).setup().get()
        assertEquals("关于我们", us.findViewById<TextView>(R.id.tv_title).text.toString())
        assertEquals("V1.0.0", us.findViewById<TextView>(R.id.tv_version).text.toString())
    }

    @Test
    fun aNewerVersionIsOfferedAndConfirmOpensItsPage() {
        // The stub directory's response reports version 1.1.0, newer than the app's own version.
        server = serveStub("stubs/stubserver")
        val about = about().get()
        about.findViewById<View>(R.id.rl_update1).performClick()
        waitFor { ShadowDialog.getLatestDialog()?.isShowing == true }
        assertEquals("发现新版本", dialogText(R.id.tv_title))
        assertTrue(dialogText(R.id.tv_message).startsWith("V1.1.0"))
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_confirm).performClick()
        // Confirm opens the download page named in the stubbed response.
        assertEquals("https://h5.protocol.example/app/download.html", shadowOf(about).nextStartedActivity.dataString)
    }

    @Test
    fun theSameVersionSaysSoAndAFailedCheckOffersARetry() {
        val dir = Files.createTempDirectory("version").toFile()
        // Serves the same version name the screen shows, so the check reports that the app is up
        // to date.
        File(dir, "version.json").writeText("""{"versionCode":1,"versionName":"1.0.0"}""")
        server = serveStub(dir.path)
        val about = about().get()
        val row = about.findViewById<View>(R.id.rl_update1)
        row.performClick()
        waitFor { ShadowToast.shownToastCount() == 1 }
        assertEquals("已是最新版本", ShadowToast.getTextOfLatestToast())

        // With the server stopped, the next check fails and offers a retry dialog.
        server!!.stop(0)
        idle(600)
        row.performClick()
        waitFor { ShadowDialog.getLatestDialog()?.isShowing == true }
        assertEquals("检查更新失败", dialogText(R.id.tv_title))
        // The server is restarted before the retry, so the retried check succeeds and shows a
        // second toast.
        server = serveStub(dir.path)
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_confirm).performClick()
        waitFor { ShadowToast.shownToastCount() == 2 }
    }

    @Test
    fun logoutClearsTheStateAndExitsOnce() {
        SettingsStore.setAgreed(true)
        SettingsStore.setActive(true)
        val about = about().get()
        val row = about.findViewById<View>(R.id.rl_account_unregist)
        row.performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_confirm).performClick()
        assertEquals("已注销，3s后将自动退出应用", ShadowToast.getTextOfLatestToast())
        // A second confirm one second later must not schedule another exit.
        idle(1000)
        row.performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_confirm).performClick()
        // Three seconds have now passed since the first confirm, when the exit is due.
        idle(2000)
        assertTrue(ShadowProcess.wasKilled(Process.myPid()))
        assertTrue(about.isFinishing)
        assertFalse(SettingsStore.isAgreed())
        // Both the agreement flag and the active flag are cleared on cancellation.
        assertFalse(SettingsStore.getBoolean("account_active"))
        ShadowProcess.clearKilledProcesses()
        idle(3000)
        // After three more seconds no second kill has happened, so the exit runs only once.
        assertFalse(ShadowProcess.wasKilled(Process.myPid()))
    }

    @Test
    fun feedbackReplyReachesTheLiveData() {
        server = serveStub("stubs/stubserver")
        // The view model is built directly, with no activity around it.
        val model = FeedbackViewModel(DataSizeConverter())
        model.getFeedback(FeedbackBean("结果不对", "qq 123"))
        waitFor { model.feedbackLiveData.value != null }
        // The reply must contain the submitted text.
        assertTrue(model.feedbackLiveData.value!!.contains("结果不对"))
    }
}
