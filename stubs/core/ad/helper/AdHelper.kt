// Stand-in for the ad SDK (no ad network is part of this build): no ad is ever shown. loadBanner
// collapses the slot it was given, so the screen lays out as if the ad had not filled; showBanner
// leaves its container as the layout has it; preload does nothing.
package core.ad.helper

import android.app.Activity
import android.view.View
import android.view.ViewGroup

object AdHelper {
    fun loadBanner(activity: Activity, container: ViewGroup?) {
        container?.visibility = View.GONE
    }

    fun showBanner(activity: Activity, container: ViewGroup) {}

    fun preload(activity: Activity) {}
}
