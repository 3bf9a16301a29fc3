package app.utils.units

import android.app.Activity
import android.view.View

/** Fits a dialog's card to the screen: mode 1 gives it four fifths of the screen's width. */
object DataSizeConverter {
    fun <T : View> applyLayout(activity: Activity, view: T, mode: Int): T {
        if (mode == 1) {
            view.layoutParams.width = activity.resources.displayMetrics.widthPixels * 4 / 5
            view.requestLayout()
        }
        return view
    }
}
