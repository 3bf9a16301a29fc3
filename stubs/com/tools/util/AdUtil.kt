// Stand-in for the ad SDK's helper: no ad network is reached; a banner request leaves its container
// as the layout has it, so the screen goes on without ads.
package com.tools.util

import android.app.Activity
import android.view.ViewGroup

object AdUtil {
    /** Would put a banner ad into [container]. */
    @JvmStatic
    fun showBanner(activity: Activity, container: ViewGroup) {}

    /** Would load the next ads ahead of time. */
    @JvmStatic
    fun preload(activity: Activity) {}
}
