package com.sydedor.rejas.about

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.widget.Toast
import com.lf.memo.future.R
import common.network.core.VersionInfo
import common.update.core.UpdateChecker
import common.utils.core.ActionDialog

/**
 * Answers an update check: a newer version is offered (confirm opens its download page), the same
 * version says so, and a failed check offers to run [retry] again.
 */
class UpdateCallback(private val retry: AboutClickAction) : UpdateChecker.Listener {

    override fun onNewVersion(activity: Activity, info: VersionInfo) {
        ActionDialog(activity, 0x02)
            .message(activity.getString(R.string.update_found, info.versionName, info.content ?: ""))
            .setListener(object : ActionDialog.Callback() {
                override fun onAction() {
                    activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(info.url)))
                }
            })
            .show()
    }

    override fun onLatest(activity: Activity) {
        Toast.makeText(activity, R.string.update_latest, Toast.LENGTH_SHORT).show()
    }

    override fun onFailed(activity: Activity) {
        ActionDialog(activity, 0x03).setListener(retry).show()
    }
}
