/*
 * Runs the launch screen: it refreshes the stored agreement links, then either relies on earlier
 * consent or shows the privacy dialog, and after consent opens the main screen three seconds
 * later. The delay is a Runnable posted on a Handler, and it reads launchIndex, which
 * scheduleEnterMain sets from the launch intent just before posting. onDestroy clears the handler
 * so a destroyed splash never opens the main screen. On first agreement the SDK is started before
 * the delay is scheduled.
 */
package com.sydedor.rejas.splash

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import com.app.application.AppContextHolder
import com.app.home.MainActivity
import com.dorlalio.ruaus.jhdia.BaseActivity
import com.lf.memo.future.R
import common.network.core.ApiClient
import app.data.prefs.SettingsStore as AgreementStore
import common.ui.core.privacy.PrivacyDialog
import common.utils.core.ChannelHelper
import common.utils.core.ErrorLogger
import app.data.prefs.SettingsStore as PrivacyHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SplashActivity : BaseActivity() {
    /**
     * The no-argument Handler binds to the looper of the thread that constructs the activity, the
     * main thread, so the delayed task runs on the UI thread.
     */
    private val handler = Handler()
    /**
     * Tab index passed on to the main screen; it stays 0 until scheduleEnterMain reads the index
     * extra.
     */
    private var launchIndex: Int = 0

    private val enterMainTask = Runnable {
        ErrorLogger.report( "splash", "goMain")
        openMainActivity(launchIndex)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_splash
    }

    override fun initData() {
    }

    /**
     * Only called after first-time agreement; the cast throws ClassCastException if getContext
     * does not return an AppContextHolder instance.
     */
    private fun initSdk() {
        (AppContextHolder.getContext() as AppContextHolder).startSdk()
    }

    private fun scheduleEnterMain() {
        launchIndex = intent.getIntExtra("index", 0)
        // Delay of 3000 ms; if the activity is destroyed earlier, onDestroy removes this task.
        handler.postDelayed(enterMainTask, 3000L)
    }

    fun openMainActivity(index: Int) {
        val intent = Intent(this, MainActivity::class.java)
        intent.putExtra("tag", "splash")
        intent.putExtra("index", index)
        intent.putExtra("fromTag", 1)
        // If the main screen is already in the task, the activities above it are cleared; finish
        // below keeps the splash out of the back stack.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        startActivity(intent)
        finish()
    }

    private fun loadAgreementLinks() {
        val channel = ChannelHelper.getChannel(this)

        // The baidu channel uses fixed agreement links instead of fetching them
        if (channel == "baidu") {
            PrivacyHelper.saveUrl("privacy_agreement", "https://h5.protocol.example/protocol-config/app/184d38f1541949d39570b299515f0248.html")
            PrivacyHelper.saveUrl("user_agreement", "https://h5.protocol.example/protocol-config/app/a502f4c335284223964006dcf6a7411f.html")
            PrivacyHelper.saveUrl("sdk_list_agreement", "https://h5.protocol.example/protocol-config/app/422d7ea39afe448898c771c2d5652ef5.html")
            PrivacyHelper.saveUrl("detailed_list_agreement", "https://h5.protocol.example/protocol-config/app/30e43258fc7541edb9b37721a28d9364.html")
        } else {
            // The scope is not tied to the activity lifecycle, so the fetch may complete after the
            // splash closes; any exception is ignored and earlier saved links stay unchanged.
            CoroutineScope(Dispatchers.IO).launch {
                try {
                    val service = ApiClient(2).getService()

                    val response = service.getAgreementList()

                    // Results are applied only for code 200 with non-null data, and null items are
                    // skipped. For example, type 7 saves sdk_list_agreement, while type 3 matches
                    // no branch and is ignored.
                    if (response.code == 200 && response.data != null) {
                        for (item in response.data!!) {
                            item?.let { agreement ->
                                when (agreement.protocolType) {
                                    1 -> PrivacyHelper.saveUrl("privacy_agreement", agreement.protocolUrl)
                                    2 -> PrivacyHelper.saveUrl("user_agreement", agreement.protocolUrl)
                                    7 -> PrivacyHelper.saveUrl("sdk_list_agreement", agreement.protocolUrl)
                                    8 -> PrivacyHelper.saveUrl("detailed_list_agreement", agreement.protocolUrl)
                                }
                            }
                        }
                    }
                } catch (e: Exception) {
                }
            }
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Runs on every launch whether or not consent was given; for fetched links the work is
        // asynchronous, so they may not be saved yet when the dialog below appears.
        loadAgreementLinks()

        if (AgreementStore.isAgreed()) {
            scheduleEnterMain()
        } else {
            PrivacyDialog.show(this, object : PrivacyDialog.PrivacyCallback {
                override fun onAgree() {
                    // Consent is persisted before the SDK starts, so the next launch takes the
                    // isAgreed branch and skips the dialog.
                    AgreementStore.setAgreed(true)
                    initSdk()
                    scheduleEnterMain()
                }

                override fun onDisagree() {
                    // Declining closes the splash without opening the main screen.
                    finish()
                }
            })
        }
    }

    public override fun onDestroy() {
        super.onDestroy()
        // A null token removes every pending callback and message, including enterMainTask.
        handler.removeCallbacksAndMessages(null)
    }
}
