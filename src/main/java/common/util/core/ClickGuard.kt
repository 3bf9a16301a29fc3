package common.util.core

import android.os.SystemClock
import android.view.View

/**
 * Binds click handlers that ignore a second tap on the same view within [GAP_MS], so a quick
 * double tap opens a screen or runs a calculation once. The screens call it under several names
 * (ClickGuard, ClickBinder, ClickUtils, ClickUtil, ClickHelper, ItemBinder, SwitchBinder, CoolingHelper).
 */
object ClickGuard {
    private const val GAP_MS = 500L

    interface Listener { fun onClick() }
    interface OnClick { fun onClick() }
    interface OnClickListener { fun onClick() }
    interface OnClickCallback { fun onClick() }
    interface DisplayListener { fun onClick() }
    interface OnSingleClickListener { fun onSingleClick() }
    interface Callback { fun onAction() }

    fun display(view: View, action: () -> Unit) {
        var last = -1L
        view.setOnClickListener {
            val now = SystemClock.uptimeMillis()
            if (last < 0 || now - last >= GAP_MS) {
                last = now
                action()
            }
        }
    }

    fun bind(view: View, action: () -> Unit) = display(view, action)
    fun setOnClick(view: View, listener: Listener) = display(view) { listener.onClick() }
    fun bind(view: View, listener: OnClick) = display(view) { listener.onClick() }
    fun setOnClickListener(view: View, listener: OnClickListener) = display(view) { listener.onClick() }
    fun bindClick(view: View, listener: OnClickCallback) = display(view) { listener.onClick() }
    fun bindClick(view: View, listener: DisplayListener) = display(view) { listener.onClick() }
    fun setOnSingleClickListener(view: View, listener: OnSingleClickListener) = display(view) { listener.onSingleClick() }
    fun bindCoolingView(view: View, callback: Callback) = display(view) { callback.onAction() }
}
