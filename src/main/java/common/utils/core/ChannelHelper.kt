package common.utils.core

import android.content.Context
import android.content.pm.PackageManager

/** The app's distribution channel: the manifest meta-data CHANNEL. */
object ChannelHelper {
    fun getChannel(context: Context): String =
        context.packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
            .metaData?.getString("CHANNEL") ?: ""
}
