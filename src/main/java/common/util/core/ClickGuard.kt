package common.util.core

import android.os.SystemClock
import android.view.View

/**
 * Binds click handlers that ignore a second tap on the same view within [GAP_MS], so a quick
 * double tap opens a screen or runs a calculation once. The screens call it under several names
 * (ClickGuard, ClickBinder, ClickUtils, ClickUtil, ClickHelper, HistoryBinder, CoolingHelper).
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

    fun bind(view: View, action: () -> Unit) {
        var last = -1L
        view.setOnClickListener {
            val now = SystemClock.uptimeMillis()
            if (last < 0 || now - last >= GAP_MS) {
                last = now
                action()
            }
        }
    }

    fun setOnClick(view: View, listener: Listener) = bind(view) { listener.onClick() }
    fun bind(view: View, listener: OnClick) = bind(view) { listener.onClick() }
    fun setOnClickListener(view: View, listener: OnClickListener) = bind(view) { listener.onClick() }
    fun bindClick(view: View, listener: OnClickCallback) = bind(view) { listener.onClick() }
    fun bindClick(view: View, listener: DisplayListener) = bind(view) { listener.onClick() }
    fun setOnSingleClickListener(view: View, listener: OnSingleClickListener) = bind(view) { listener.onSingleClick() }
    fun bindCoolingView(view: View, callback: Callback) = bind(view) { callback.onAction() }
}
