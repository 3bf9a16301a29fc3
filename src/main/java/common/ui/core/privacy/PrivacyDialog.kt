/*
 * Shows a first-run consent dialog. Its two link rows open, in a browser, the URLs stored in
 * SettingsStore under "user_agreement" and "privacy_agreement". Agree and disagree each dismiss
 * the dialog before calling the matching PrivacyCallback method. The companion show builds and
 * shows the dialog in one call.
 */
package common.ui.core.privacy

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.TextView
import app.data.prefs.SettingsStore
import com.lf.memo.future.R

/**
 * First-run consent: the user agreement and privacy policy links (as saved by the splash), agree
 * and disagree. It can't be dismissed without a choice.
 */
class PrivacyDialog(private val activity: Activity, private val callback: PrivacyCallback) :
    Dialog(activity, R.style.CustomDialog) {

    interface PrivacyCallback {
        fun onAgree()
        fun onDisagree()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_privacy)
        setCancelable(false)
        link(R.id.tv_user_agreement, "user_agreement")
        link(R.id.tv_privacy_policy, "privacy_agreement")
        findViewById<TextView>(R.id.tv_agree).setOnClickListener {
            // Dismissing first means the dialog is already closed when onAgree runs.
            dismiss()
            callback.onAgree()
        }
        findViewById<TextView>(R.id.tv_disagree).setOnClickListener {
            dismiss()
            callback.onDisagree()
        }
    }

    private fun link(id: Int, key: String) = findViewById<TextView>(id).setOnClickListener {
        val url = SettingsStore.getString(key)
        // When the stored value is empty, the tap starts nothing.
        if (url.isNotEmpty()) activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }

    companion object {
        fun show(activity: Activity, callback: PrivacyCallback) = PrivacyDialog(activity, callback).show()
    }
}
