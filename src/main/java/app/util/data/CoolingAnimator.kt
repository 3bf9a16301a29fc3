package app.util.data

import android.animation.ValueAnimator
import android.app.Activity
import android.view.View

/** Turns a cooling screen's background, and its status bar, from warm red to cool blue. */
object CoolingAnimator {
    private const val WARM = 0xFFE53935.toInt()
    private const val COOL = 0xFF1E88E5.toInt()

    /** A one-second turn as the screen opens. */
    fun start(activity: Activity, view: View) {
        ValueAnimator.ofArgb(WARM, COOL).apply {
            duration = 1_000
            addUpdateListener {
                val color = it.animatedValue as Int
                view.setBackgroundColor(color)
                activity.window.statusBarColor = color
            }
            start()
        }
    }
}
