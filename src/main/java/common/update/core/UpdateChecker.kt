package common.update.core

import android.app.Activity
import app.util.base.ActionGate
import common.network.core.ApiClient
import common.network.core.VersionInfo
import common.utils.core.AngleMode
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Asks the update server for the latest version and tells the listener, on the main thread and
 * only while the screen is alive, whether it is newer than the installed one.
 */
object UpdateChecker {

    interface Listener {
        fun onNewVersion(activity: Activity, info: VersionInfo)
        fun onLatest(activity: Activity)
        fun onFailed(activity: Activity)
    }

    fun show(activity: Activity, listener: Listener) {
        CoroutineScope(Dispatchers.IO).launch {
            val info = try {
                ApiClient(1).getService().getLatestVersion().let { if (it.code == 200) it.data else null }
            } catch (e: Exception) {
                null
            }
            ActionGate.runOnMain(activity) {
                when {
                    info == null -> listener.onFailed(activity)
                    info.versionCode > AngleMode.versionCode() -> listener.onNewVersion(activity, info)
                    else -> listener.onLatest(activity)
                }
            }
        }
    }
}
