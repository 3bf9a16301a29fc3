/*
 * Shows a number beside its Chinese capital reading, built in onCreate; the confirm text only
 * closes it.
 */
package app.calc.core.feature.basic

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.widget.TextView
import com.lf.memo.future.R

/** The 大写 key's dialog: the shown number and the same number in Chinese capital numerals. */
class FormulaDialog(activity: Activity, private val number: String) : Dialog(activity, R.style.CustomDialog) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_formula)
        val integer = number.substringBefore('.')
        val fraction = number.substringAfter('.', "")
        // The part before the point is read as one whole number, and each fraction digit is read
        // alone after 点: "1234.05" gives 壹仟贰佰叁拾肆点零伍, and ".5" reads its empty whole part as "0",
        // so 零点伍.
        var capital = DataHelper.saveRight(integer.ifEmpty { "0" })
        if (fraction.isNotEmpty()) capital += "点" + fraction.map { DataHelper.saveRight(it.toString()) }.joinToString("")
        findViewById<TextView>(R.id.tv_formula_number).text = number
        findViewById<TextView>(R.id.tv_formula_capital).text = capital
        findViewById<TextView>(R.id.tv_sure).setOnClickListener { dismiss() }
    }
}
