/*
 * Shows a cancelable dialog from a fixed layout whose confirm button only closes it; it takes no
 * input and returns nothing.
 */
package app.ui.dialog

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.lf.memo.future.R

class ExpressionCalculator(activity: Activity) : Dialog(activity, R.style.CustomDialog) {


    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_function_calculator)
        setCanceledOnTouchOutside(true)
        setCancelable(true)
        // Registered after setContentView, since findViewById needs the inflated layout.
        findViewById<TextView>(R.id.tv_sure).setOnClickListener(object  : View.OnClickListener{
            override fun onClick(v: View?) {
                dismiss()
            }

        })
    }

}
