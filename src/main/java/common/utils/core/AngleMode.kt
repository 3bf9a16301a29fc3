/*
 * Each call fetches the installed package's PackageInfo with flags 0, then returns its version
 * name (empty when null) or its versionCode.
 */
package common.utils.core

import android.content.pm.PackageInfo
import com.app.application.AppContextHolder

/** The installed app's version, from its package info. */
object AngleMode {
    private fun info(): PackageInfo = AppContextHolder.getContext().let { it.packageManager.getPackageInfo(it.packageName, 0) }

    fun getVersionName(): String = info().versionName ?: ""

    fun version(): String = getVersionName()

    @Suppress("DEPRECATION")
    fun versionCode(): Int = info().versionCode
}
