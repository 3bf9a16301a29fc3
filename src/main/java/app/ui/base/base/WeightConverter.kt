/*
 * Fixes the shared list dialog to the three FEELS and its title.
 */
package app.ui.base.base

import android.app.Activity
import com.lf.memo.future.R

/** The note viewer's feeling picker. */
class WeightConverter(activity: Activity) : SelectorDialog(activity, FEELS, "选择心情") {

    interface DisplayListener {
        fun onBeanSelected(bean: SelectorBean)
    }

    /**
     * Its own listener type, fed into the base dialog's onPick, so a tapped feeling reaches
     * onBeanSelected.
     */
    fun setListener(listener: DisplayListener) {
        onPick = listener::onBeanSelected
    }

    companion object {
        val FEELS = listOf(
            SelectorBean("开心", R.drawable.note_pick_orange),
            SelectorBean("平静", R.drawable.note_pick_green),
            SelectorBean("难过", R.drawable.note_pick_purple)
        )
    }
}
