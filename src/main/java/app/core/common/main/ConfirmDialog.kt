/*
 * A two-button confirm dialog: the caller sets a Listener, and only the OK text reaches it, after
 * the dialog closes.
 */
package app.core.common.main

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.widget.TextView
import com.lf.memo.future.R

/** Asks to confirm deleting the viewed note; only OK calls delete(). */
class ConfirmDialog(activity: Activity) : Dialog(activity, R.style.CustomDialog) {

    interface Listener {
        fun delete()
    }

    private var listener: Listener? = null

    fun setListener(listener: Listener) {
        this.listener = listener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_note_confirm)
        findViewById<TextView>(R.id.tv_cancel).setOnClickListener { dismiss() }
        findViewById<TextView>(R.id.tv_ok).setOnClickListener {
            // Closing first means the dialog is gone before delete() runs; with no listener set,
            // OK only closes, the same as cancel.
            dismiss()
            listener?.delete()
        }
    }
}
