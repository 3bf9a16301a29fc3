/*
 * Shows a cancelable confirmation dialog whose OK button notifies an optional listener and then
 * closes. Set the listener before the user taps OK; cancel, touching outside, or back only dismiss
 * the dialog without notifying.
 */
package app.ui.dialog

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import app.utils.units.DataSizeConverter
import com.lf.memo.future.R

class DeleteDialog (private val activity: Activity) : Dialog(activity, R.style.CustomDialog), View.OnClickListener {
    fun initViews() {
        findViewById<TextView>(R.id.tv_cancel).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_ok).setOnClickListener(this)
        DataSizeConverter.applyLayout<FrameLayout>(activity, findViewById<FrameLayout>(R.id.fy_delete), 1)
    }

    override fun onClick(v: View?) {
        // Clicks from any other view id are ignored.
        when (v?.id) {
            R.id.tv_cancel -> dismiss()
            R.id.tv_ok -> {
                // If no listener is set, nothing is notified, but the dialog still dismisses.
                this.listener?.let {
                    it.onConfirm()
                }
                dismiss()
            }
        }
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_file)
        setCanceledOnTouchOutside(true)
        setCancelable(true)
        // Must run after setContentView, because initViews looks up views in this layout.
        initViews()
    }

    private var listener: Listener? = null

    fun setListener(listener: Listener?) {
        this.listener = listener
    }

    interface Listener {
        fun onConfirm()
    }
}
