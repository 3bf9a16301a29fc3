/*
 * Fixes the shared list dialog to the three IMAGES and its title.
 */
package app.ui.base.base

import android.app.Activity
import com.lf.memo.future.R

/** The note viewer's image picker. */
class PickerDialog(activity: Activity) : SelectorDialog(activity, IMAGES, "选择图片") {

    interface DisplayListener {
        fun onBeanSelected(bean: SelectorBean)
    }

    /**
     * Takes this class's own listener type and feeds it into the base dialog's onPick, so a tapped
     * image reaches onBeanSelected.
     */
    fun setListener(listener: DisplayListener) {
        onPick = listener::onBeanSelected
    }

    companion object {
        val IMAGES = listOf(
            SelectorBean("草地", R.drawable.note_pick_green),
            SelectorBean("大海", R.drawable.note_pick_blue),
            SelectorBean("晚霞", R.drawable.note_pick_orange)
        )
    }
}
