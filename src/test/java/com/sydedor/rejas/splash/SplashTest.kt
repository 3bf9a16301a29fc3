/*
 * Checks the splash screen's first-run consent dialog, its timed hand-off to MainActivity, and how
 * the agreement links are stored for each channel and each server reply. serveStub starts a local
 * HTTP server, and waitFor lets a test wait for replies handled on IO threads. The server field
 * holds whatever server a test started, so tearDown can stop it. tearDown also switches the global
 * Logger off again.
 */
package com.sydedor.rejas.splash

import android.content.Intent
import android.os.Bundle
import android.os.Looper.getMainLooper
import android.view.View
import app.common.core.support.log.Logger
import app.data.prefs.SettingsStore
import com.app.application.AppContextHolder
import com.app.home.MainActivity
import com.lf.memo.future.R
import com.sun.net.httpserver.HttpServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog
import stubserver.StubServer
import java.io.File
import java.net.InetSocketAddress
import java.time.Duration
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/** Starts the stand-in server on a free port and points the app's server_url setting at it. */
fun serveStub(dir: String): HttpServer = StubServer.start(0, File(dir)).also {
    // Port 0 picks a free port, and the trailing slash lets the app append paths such as
    // agreement/list.
    SettingsStore.putString("server_url", "http://127.0.0.1:${it.address.port}/")
}

/** Runs the main looper until [done] holds (work on IO threads posts back to it). */
fun waitFor(done: () -> Boolean) {
    // Gives the condition ten seconds, checking it every 20 ms.
    val end = System.currentTimeMillis() + 10_000
    while (!done()) {
        // Throws IllegalStateException with "timed out" once the deadline passes.
        check(System.currentTimeMillis() < end) { "timed out" }
        Thread.sleep(20)
        // Runs what IO threads posted to the main looper, which is where the condition can change.
        shadowOf(getMainLooper()).idle()
    }
}

@RunWith(RobolectricTestRunner::class)
class SplashTest {
    private var server: HttpServer? = null

    @After
    fun tearDown() {
        // Zero delay, so the port is freed at once.
        server?.stop(0)
        Logger.enabled = false
    }

    /**
     * A launcher intent, as when the app is started from the home screen.
     */
    private fun launch(): SplashActivity = Robolectric.buildActivity(
        SplashActivity::class.java, Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
    ).setup().get()

    private fun channel(name: String) {
        val app = RuntimeEnvironment.getApplication()
        // Writes the CHANNEL entry into the package info the app reads its metadata from. A fresh
        // Bundle is made when there is no metadata yet.
        val info = shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).applicationInfo!!
        info.metaData = (info.metaData ?: Bundle()).apply { putString("CHANNEL", name) }
    }

    @Test
    fun firstRunAsksConsentAgreeOpensMainAndLaterRunsSkipTheDialog() {
        // Cleared first, so the check after the tap shows that agreeing starts the SDK.
        AppContextHolder.sdkStarted = false
        val splash = launch()
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        dialog.findViewById<View>(R.id.tv_agree).performClick()
        assertTrue(SettingsStore.isAgreed())
        assertTrue(AppContextHolder.sdkStarted)
        // Nothing has started at 2900 ms, and the next 100 ms brings the start, so the hand-off
        // comes at 3000 ms.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(2900))
        assertNull(shadowOf(splash).nextStartedActivity)
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100))
        val main = shadowOf(splash).nextStartedActivity
        assertEquals(MainActivity::class.java.name, main.component!!.className)
        assertEquals(0, main.getIntExtra("index", -1))
        assertTrue(splash.isFinishing)
        // Logging off: the step is not logged; on: it is.
        assertTrue(ShadowLog.getLogsForTag("splash").isEmpty())

        Logger.enabled = true
        val again = launch()
        // The latest dialog is still the first one: with consent stored, the second run shows
        // none.
        assertSame(dialog, ShadowDialog.getLatestDialog())
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3))
        assertEquals(MainActivity::class.java.name, shadowOf(again).nextStartedActivity.component!!.className)
        // With logging on, the hand-off writes exactly one "goMain" entry.
        assertEquals("goMain", ShadowLog.getLogsForTag("splash").single().msg)
    }

    @Test
    fun disagreeClosesWithoutConsent() {
        val splash = launch()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_disagree).performClick()
        assertTrue(splash.isFinishing)
        assertFalse(SettingsStore.isAgreed())
        // Four seconds, past the three-second hand-off, and still nothing is started.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(4))
        assertNull(shadowOf(splash).nextStartedActivity)
    }

    @Test
    fun baiduChannelStoresTheFixedLinks() {
        // Under this channel the four keys get fixed links, each checked here by an id it
        // contains.
        channel("baidu")
        launch()
        for ((key, id) in listOf("privacy_agreement" to "184d38f1", "user_agreement" to "a502f4c3",
                "sdk_list_agreement" to "422d7ea3", "detailed_list_agreement" to "30e43258")) {
            assertTrue(key, SettingsStore.getString(key).contains(id))
        }
    }

    @Test
    fun otherChannelsStoreTheServerLinksByType() {
        server = serveStub("stubs/stubserver")
        launch()
        // Waits until the last of the four keys is filled, then checks each one.
        waitFor { SettingsStore.getString("detailed_list_agreement").isNotEmpty() }
        val base = "https://h5.protocol.example/protocol-config/app/"
        assertEquals(base + "privacy.html", SettingsStore.getString("privacy_agreement"))
        assertEquals(base + "user.html", SettingsStore.getString("user_agreement"))
        assertEquals(base + "sdk-list.html", SettingsStore.getString("sdk_list_agreement"))
        assertEquals(base + "detailed-list.html", SettingsStore.getString("detailed_list_agreement"))
    }

    @Test
    fun aNon200ReplyKeepsTheSavedLinks() {
        SettingsStore.saveUrl("privacy_agreement", "saved")
        val served = CountDownLatch(1)
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
            createContext("/agreement/list") { ex ->
                val body = """{"code":500,"msg":"busy","data":[{"protocolType":1,"protocolUrl":"new"}]}""".toByteArray()
                ex.sendResponseHeaders(200, body.size.toLong())
                ex.responseBody.use { it.write(body) }
                served.countDown()
            }
            start()
        }
        SettingsStore.putString("server_url", "http://127.0.0.1:${server!!.address.port}/")
        launch()
        // Confirms the app made the request.
        assertTrue(served.await(10, TimeUnit.SECONDS))
        // Gives the app time to handle the reply before the saved value is checked.
        Thread.sleep(500)
        assertEquals("saved", SettingsStore.getString("privacy_agreement"))
    }
}
