package common.utils.core

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.widget.TextView
import com.lf.memo.future.R

/**
 * Confirm dialog of the about screen. type 0x01 asks to log out, 0x02 offers a newer version,
 * 0x03 offers to retry a failed update check; confirm runs the listener, cancel just closes.
 */
class ActionDialog(context: Context, val type: Int) : Dialog(context, R.style.CustomDialog) {

    interface DisplayListener {
        fun onAction()
    }

    abstract class Callback : DisplayListener

    private var listener: DisplayListener? = null
    private var message: CharSequence? = null

    fun setListener(listener: DisplayListener): ActionDialog {
        this.listener = listener
        return this
    }

    fun message(text: CharSequence): ActionDialog {
        message = text
        return this
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_logout)
        val titles = context.resources.getStringArray(R.array.action_dialog_titles)
        findViewById<TextView>(R.id.tv_title).text = titles[type - 1]
        findViewById<TextView>(R.id.tv_cancel).setOnClickListener { dismiss() }
        findViewById<TextView>(R.id.tv_confirm).setOnClickListener {
            dismiss()
            listener?.onAction()
        }
    }

    override fun onStart() {
        super.onStart()
        val view = findViewById<TextView>(R.id.tv_message)
        view.text = message ?: context.resources.getStringArray(R.array.action_dialog_messages)[type - 1]
    }
}
