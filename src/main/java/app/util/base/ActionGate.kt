package app.util.base

import android.app.Activity

/**
 * Runs a block for a screen only while that screen is still alive (not finishing or destroyed),
 * on the main thread. Called as ActionGate.runGated, PermissionGate.check and
 * ThreadHelper.runOnMain, and by the calculator as DialogHelper.showDialog and switchTab.
 */
object ActionGate {

    fun runGated(activity: Activity, block: () -> Unit) {
        activity.runOnUiThread {
            if (!activity.isFinishing && !activity.isDestroyed) block()
        }
    }

    fun check(activity: Activity, block: () -> Unit) = runGated(activity, block)

    fun runOnMain(activity: Activity, block: () -> Unit) = runGated(activity, block)

    fun showDialog(activity: Activity, block: () -> Unit) = runGated(activity, block)
}
