/*
 * Builds an about screen that shows the app version, toggles an auto-check preference, and binds
 * each row to an update check, app sharing, a second about screen or a toast. The account row runs
 * the deregistration path: a lazily created confirm dialog, then a runnable posted after three
 * seconds that clears stored flags and exits the app. Two handlers share the main thread;
 * `onDestroy` clears only `mainHandler`'s queue.
 */
package com.sydedor.rejas.about

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import com.dorlalio.ruaus.jhdia.BaseActivity
import com.lf.memo.future.R
import com.sydedor.rejas.about.AboutActivity2 as AboutUsActivity

import common.util.core.ClickGuard
import app.data.prefs.SettingsStore
import common.utils.core.AngleMode
import common.util.core.AppManager
import common.utils.core.StatusBarHelper as TopBarHelper
import common.util.core.Ui
import common.utils.core.ActionDialog
import common.view.core.ModeSwitch
import common.view.core.Token

import extra.core.Overlay

class AboutActivity : BaseActivity() {

    private lateinit var modeSwitch: ModeSwitch
    /**
     * Bound to the main looper, so anything posted here runs on the UI thread.
     */
    private val mainHandler = Handler(Looper.getMainLooper())
    private lateinit var token: Token
    private lateinit var overlay: Overlay
    private var logoutDialog: ActionDialog? = null
    private lateinit var updateDialog: ActionDialog

    override fun onDestroy() {
        super.onDestroy()
        mainHandler.removeCallbacksAndMessages(null)
    }

    override fun initView(savedInstanceState: Bundle?) {
        TopBarHelper.apply(this, findViewById(R.id.rl_top))
        findViewById<ImageView>(R.id.iv_back).setOnClickListener {
            finish()
        }
        Ui.logShown()
    }

    override fun showVersion() {
        val v = findViewById<TextView>(R.id.tv_version)
        // The version string is prefixed as is; for example "1.2.0" shows as "V 1.2.0".
        v.text = "V " + AngleMode.version()
        val swImage = findViewById<ImageButton>(R.id.iv_check)
        val isAutoCheck = SettingsStore.isAutoCheck()
        // The button's selected state mirrors the stored preference, so the toggle's look matches
        // the saved value on entry.
        swImage.isSelected = isAutoCheck
        ClickGuard.bind(findViewById(R.id.iv_check)) {
            // Reads the store again instead of using the captured `isAutoCheck`, so repeated taps
            // keep flipping: stored true becomes false, then true again.
            val st = !SettingsStore.isAutoCheck()
            SettingsStore.setAutoCheck(st)
            findViewById<ImageButton>(R.id.iv_check).isSelected = st
        }
        ClickGuard.bind(findViewById(R.id.rl_update1)) {
            AppUpdate.getInstance().checkAppUpdate(this@AboutActivity, false)
        }
        ClickGuard.bind(findViewById(R.id.rl_invite1)) {
            ShareHelper.shareApp(this@AboutActivity)
        }
        ClickGuard.bind(findViewById<RelativeLayout>(R.id.rl_gywm)) {
            startActivity(Intent(this@AboutActivity, AboutUsActivity::class.java))
        }
        ClickGuard.bind(findViewById<RelativeLayout>(R.id.rl_yjfk)) {
            Toast.makeText(this@AboutActivity, "反馈成功，我们会在24小时内联系您", Toast.LENGTH_SHORT).show()
        }
        ClickGuard.bind(findViewById(R.id.rl_ys)) {
            Toast.makeText(this@AboutActivity, "隐私", Toast.LENGTH_SHORT).show()
        }
        ClickGuard.bind(findViewById(R.id.rl_account_unregist)) { showLogoutDialog() }
        ClickGuard.bind(findViewById(R.id.rl_sdk)) {
            Toast.makeText(this@AboutActivity, "GG", Toast.LENGTH_SHORT).show()
        }
        ClickGuard.bind(findViewById(R.id.rl_detailed)) {
            Toast.makeText(this@AboutActivity, "GG", Toast.LENGTH_SHORT).show()
        }
        ClickGuard.bind(findViewById(R.id.rl_delete_user)) {
            Toast.makeText(this@AboutActivity, "GG", Toast.LENGTH_SHORT).show()
        }
    }

    fun showLogoutDialog() {
        // The dialog is created on first use and reused on later taps.
        if (null == logoutDialog) {
            logoutDialog = ActionDialog(this, type = 0x01)
        }
        // The listener is set again on every call, replacing the one set before.
        logoutDialog!!.setListener(object : ActionDialog.Callback() {
            override fun onAction() {
                Toast.makeText(this@AboutActivity, "已注销，3s后将自动退出应用", Toast.LENGTH_SHORT).show()
                // 3000 ms delay before the exit runnable runs.
                exitHandler.postDelayed(exitRunnable, 3000)
            }
        })
        logoutDialog!!.show()
    }

    /**
     * The no-argument `Handler` binds to the looper of the thread that constructs the activity.
     */
    private var exitHandler: Handler = Handler()

    /**
     * Drops any other pending exit posts first, then resets the agreed and active flags before the
     * app-wide exit, so those flags are stored false when the app closes.
     */
    private val exitRunnable = Runnable {
        exitHandler.removeCallbacksAndMessages(null)
        SettingsStore.setAgreed(false)
        SettingsStore.setActive(false)
        AppManager.getInstance().exitApp()
    }


    override fun getLayoutId(): Int {
        // layout resource id of this screen
        return R.layout.activity_app_about
    }
}
