package app.util.core

import android.content.res.Resources

/** Display sizes for the calculator's layout. */
object CalculatorLayout {
    /** dp to pixels on this screen. */
    fun dp(value: Float): Int = (value * Resources.getSystem().displayMetrics.density + 0.5f).toInt()
}
