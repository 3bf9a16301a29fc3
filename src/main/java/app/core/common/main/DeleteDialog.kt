/*
 * A two-choice dialog for the viewed note: each of its two texts closes the dialog and then calls
 * the matching Listener method, if one was set.
 */
package app.core.common.main

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.widget.TextView
import com.lf.memo.future.R

/** Asks what to do with the viewed note: delete it, or cancel and go on editing. */
class DeleteDialog(activity: Activity) : Dialog(activity, R.style.CustomDialog) {

    interface Listener {
        fun onDelete()
        fun onCancel()
    }

    private var listener: Listener? = null

    /**
     * Only one listener is kept; a later call replaces it, and with none set both texts just close
     * the dialog.
     */
    fun setListener(listener: Listener) {
        this.listener = listener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_note_delete)
        findViewById<TextView>(R.id.tv_delete).setOnClickListener {
            dismiss()
            listener?.onDelete()
        }
        findViewById<TextView>(R.id.tv_cancel).setOnClickListener {
            dismiss()
            listener?.onCancel()
        }
    }
}
