/*
 * Does two things: reads the platform's status_bar_height dimension and sets it as a view's top
 * padding, and toggles the light-status-bar flag on the window's decor view. The view's other
 * paddings are kept, but any top padding it had is replaced. Every other public method forwards to
 * one of these two, so a screen can call whichever name it uses.
 */
package common.utils.core

import android.app.Activity
import android.view.View

/**
 * Lets a screen's own top bar sit below the status bar: pads the bar by the status bar's height
 * and picks dark status bar icons on light bars. Called under several names (StatusBarHelper,
 * StatusBarUtil, DisplayHelper, TopBarHelper, TopBarBinder, TitleBar, TabLayoutHelper).
 */
object StatusBarHelper {

    fun setPadding(activity: Activity?, view: View?) {
        // A null screen or null view makes the call do nothing.
        if (activity == null || view == null) return
        // getIdentifier returns 0 when the resource is not found. The height then falls back to 0,
        // which clears the view's top padding.
        val id = activity.resources.getIdentifier("status_bar_height", "dimen", "android")
        val height = if (id > 0) activity.resources.getDimensionPixelSize(id) else 0
        view.setPadding(view.paddingLeft, height, view.paddingRight, view.paddingBottom)
    }

    @Suppress("DEPRECATION")
    fun setLightStatusBar(activity: Activity, light: Boolean) {
        val decor = activity.window.decorView
        // Only the SYSTEM_UI_FLAG_LIGHT_STATUS_BAR bit is set or cleared; other system UI flags
        // already on the decor view are kept.
        decor.systemUiVisibility = if (light) {
            decor.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        } else {
            decor.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
        }
    }

    fun initialize(activity: Activity) = setLightStatusBar(activity, true)
    fun setLightMode(activity: Activity) = setLightStatusBar(activity, true)
    fun setStatusBarLightMode(activity: Activity, light: Boolean) = setLightStatusBar(activity, light)
    fun adjustTop(activity: Activity?, view: View?) = setPadding(activity, view)
    fun setupLayout(activity: Activity?, view: View?) = setPadding(activity, view)
    fun applyTopInset(activity: Activity?, view: View?) = setPadding(activity, view)
    fun fitTitleBar(activity: Activity?, view: View?) = setPadding(activity, view)
    fun fitStatusBar(activity: Activity?, view: View?) = setPadding(activity, view)
    fun setup(activity: Activity?, view: View?) = setPadding(activity, view)
    fun apply(activity: Activity?, view: View?) = setPadding(activity, view)
    fun bind(activity: Activity?, view: View?) = setPadding(activity, view)
    fun attach(activity: Activity?, view: View?) = setPadding(activity, view)
    fun bindLayout(activity: Activity?, view: View?) = setPadding(activity, view)
    fun setFlag(activity: Activity, light: Boolean) = setLightStatusBar(activity, light)
}
