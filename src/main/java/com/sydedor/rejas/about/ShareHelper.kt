package com.sydedor.rejas.about

import android.app.Activity
import android.content.Intent
import com.lf.memo.future.R

/** Shares the app's name and invite text through the system share chooser. */
object ShareHelper {
    fun shareApp(activity: Activity) {
        val send = Intent(Intent.ACTION_SEND)
            .setType("text/plain")
            .putExtra(Intent.EXTRA_TEXT, activity.getString(R.string.share_text, activity.getString(R.string.app_name)))
        activity.startActivity(Intent.createChooser(send, activity.getString(R.string.share_title)))
    }
}
