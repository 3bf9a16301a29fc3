package common.dialog.ui

import android.app.Activity
import android.app.AlertDialog
import android.os.Handler
import android.os.Looper

/** Asks whether to go on; [block] runs only when the user taps OK. */
fun confirm(activity: Activity, block: () -> Unit) {
    AlertDialog.Builder(activity)
        .setMessage("确定要重置吗？")
        .setPositiveButton("确定") { _, _ -> block() }
        .setNegativeButton("取消", null)
        .show()
}

/** Shows a short "计算中…" dialog, then closes it and runs [block], if the screen is still open. */
fun showDialog(activity: Activity, block: () -> Unit) {
    val dialog = AlertDialog.Builder(activity).setMessage("计算中…").setCancelable(false).show()
    Handler(Looper.getMainLooper()).postDelayed({
        if (!activity.isFinishing && !activity.isDestroyed) {
            dialog.dismiss()
            block()
        }
    }, 500)
}
