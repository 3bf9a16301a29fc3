package util.core.core

import android.view.animation.AlphaAnimation
import android.widget.TextView

/** Shows a new result: the text takes the given colour and fades in. */
object Animations {
    fun flash(view: TextView, colorRes: Int) {
        view.setTextColor(view.resources.getColor(colorRes, null))
        view.startAnimation(AlphaAnimation(0.2f, 1f).apply { duration = 300 })
    }
}
