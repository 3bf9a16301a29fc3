// Stand-in for the ad banner (no ad network is part of this build): loadBanner shows no ad and
// collapses the slot it was given, so the screen lays out as if the ad had not filled.
package core.ad.helper

import android.app.Activity
import android.view.View
import android.view.ViewGroup

object AdHelper {
    fun loadBanner(activity: Activity, container: ViewGroup?) {
        container?.visibility = View.GONE
    }
}
