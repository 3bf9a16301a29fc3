/*
 * Keys wired in bindButtons feed an ExpressionCalculator, and its listener updates the input line
 * and formula. On a result, the listener starts a read-out and saves a history record. A
 * main-thread Handler plays the read-out one character per message, and any key press cancels it.
 * The keypad child fragment gets the same calculator and handler, both at first creation and after
 * a recreate.
 */
package com.dorlalio.ruaus.njigjs.lfosjd.calculator

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.FragmentFactory
import app.calc.core.feature.basic.DataHelper
import app.calc.core.feature.basic.FormulaDialog
import app.calculator.core.settings.dialog.calculator.ExpressionCalculator
import app.calculator.core.settings.dialog.calculator.engine.AngleMode
import app.converter.units.measure.CalculatorLayout
import app.data.prefs.SettingsStore
import app.ui.dialog.CalculationRecord
import app.ui.dialog.calculator.model.history.DataSizeConverter
import app.ui.dialog.sound.DisplayListener
import app.util.base.ActionGate
import com.dorlalio.ruaus.jhdia.BaseFragment
import com.lf.memo.future.R
import com.memo.tools.calculator.ui.CalcEditText
import common.utils.ui.NumberUtils
import util.core.core.Animations

/**
 * Science tab: digit and operator keys here, function keys in ScienceKeypadFragment, all feeding
 * one ExpressionCalculator. Like the basic tab it reads a result out and saves it, to the science
 * history.
 */
class ScienceCalcFragmentZs : BaseFragment() {

    private val calculator = ExpressionCalculator()
    private var repeatText = ""
    /**
     * This is the index of the character last played. It starts at -1 because handleMessage
     * increments before reading: for "-12" the messages play "-", "1" and "2", and the fourth
     * stops at index 3.
     */
    private var charIndex = -1

    // Plays the characters of the last result one by one, 500 ms apart
    private val handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            // The && short-circuits, so only delayCode() messages advance charIndex. The chain
            // ends once no character is left, because nothing more is sent.
            if (msg.what == delayCode() && ++charIndex < repeatText.length) {
                DisplayListener.play(repeatText[charIndex].toString())
                sendEmptyMessageDelayed(delayCode(), 500)
            }
        }
    }

    override fun getLayoutId() = R.layout.fragment_science_calc

    override fun onCreate(savedInstanceState: Bundle?) {
        // After a recreate the keypad is brought back with this tab's calculator and handler
        childFragmentManager.fragmentFactory = object : FragmentFactory() {
            override fun instantiate(classLoader: ClassLoader, className: String) =
                if (className == ScienceKeypadFragment::class.java.name) ScienceKeypadFragment(calculator, handler)
                else super.instantiate(classLoader, className)
        }
        // The factory is set before super.onCreate because restored child fragments are
        // instantiated there, and only this factory passes them the calculator and handler.
        super.onCreate(savedInstanceState)
    }

    override fun setupFormulaView() {
        val input = requireView().findViewById<CalcEditText>(R.id.et_sc_input)
        val formula = requireView().findViewById<TextView>(R.id.tv_sc_formula)
        calculator.setListener(object : ExpressionCalculator.DisplayListener {
            override fun showDisplay(text: String?) {
                input.setTextColor(resources.getColor(R.color.grey_text_primary, null))
                input.setText(text)
            }

            override fun showExpression(expression: String?) {
                formula.text = expression
            }

            // The entry is marked as a shown result before the empty check, so "=" stays blocked
            // even on an empty result. Only a non-empty result is read out and saved, under the
            // next science_history_id (1 for the first record).
            override fun showResult(result: String?) {
                inputFresh = false
                Animations.flash(input, R.color.grey_blue)
                if (result.isNullOrEmpty()) return
                readOut(result)
                val id = SettingsStore.getInt("science_history_id", 0) + 1
                SettingsStore.putInt("science_history_id", id)
                DataSizeConverter.addHistory(
                    CalculationRecord(id, formula.text.toString(), input.text.toString(), System.currentTimeMillis(), false)
                )
            }

            override fun showCapital() {
                // Commas are stripped and an empty line counts as "0". A minus sign or an invalid
                // number gets the toast.
                val number = input.text.toString().replace(",", "").ifEmpty { "0" }
                if (NumberUtils.isValidNumber(number) && !number.startsWith("-")) {
                    FormulaDialog(requireActivity(), number).show()
                } else {
                    Toast.makeText(activity, "不是数字格式！", Toast.LENGTH_SHORT).show()
                }
            }
        })
        // The keypad is added only when the container is empty, so a keypad restored after a
        // recreate is not stacked with a second one.
        if (childFragmentManager.findFragmentById(R.id.fl_science_keypad) == null) childFragmentManager.beginTransaction()
            .add(R.id.fl_science_keypad, ScienceKeypadFragment(calculator, handler)).commit()
    }

    override fun bindButtons() {
        // Entry i of buttonIds is the key for digit i, which also passes its digit as the sound.
        for (i in 0..9) key(CalculatorLayout.CALCULATOR.buttonIds[i], i.toString()) { calculator.append(i.toString()) }
        key(R.id.calc_btn_add, 100000) { calculator.append("+") }
        key(R.id.calc_btn_sub, 100000) { calculator.append("-") }
        key(R.id.calc_btn_mul, 100000) { calculator.append("×") }
        key(R.id.calc_btn_div, 100000) { calculator.append("÷") }
        key(R.id.calc_btn_ln, 100000) { calculator.append("ln") }
        key(R.id.calc_btn_decimal, ".") { calculator.append(".") }
        key(R.id.digit_clear, R.id.digit_clear) { calculator.handleKey(calculator.clearCode) }
        key(R.id.digit_backspace, R.id.digit_backspace) { calculator.handleKey(calculator.backspaceCode) }
        key(R.id.operator_equal, R.id.operator_equal) { calculator.append("=") }
        val angle = requireView().findViewById<TextView>(R.id.tv_angle)
        // The label reads DEG in mode 2 and RAD otherwise. A tap appends radianMode in mode 2,
        // else degreeMode, then relabels from the mode as it stands after the append.
        angle.text = if (AngleMode.mode == 2) "DEG" else "RAD"
        key(R.id.tv_angle, 100000) {
            calculator.append(if (AngleMode.mode == 2) calculator.radianMode else calculator.degreeMode)
            angle.text = if (AngleMode.mode == 2) "DEG" else "RAD"
        }
        requireView().findViewById<View>(R.id.calc_btn_history).setOnClickListener {
            ActionGate.showDialog(requireActivity()) {
                startActivity(Intent(requireActivity(), HistoryActivity::class.java).putExtra("type", 1))
            }
        }
    }

    /** A key stops the read-out and sounds; "=" is blocked on a shown result until another key. */
    private fun key(id: Int, sound: Any, action: () -> Unit) {
        requireView().findViewById<View>(id).setOnClickListener {
            // Any key but "=" sets inputFresh again and so re-allows "=". Pending read-out
            // messages are dropped before the key sounds.
            if (id == R.id.operator_equal && !inputFresh) return@setOnClickListener
            handler.removeMessages(delayCode())
            if (id != R.id.operator_equal) inputFresh = true
            DisplayListener.playKey(sound)
            action()
        }
    }

    /** Integer part in capital numerals, then the sign, point and fraction digits, as the basic tab reads. */
    private fun readOut(result: String) {
        val sign = if (result.startsWith("-")) "-" else ""
        val integer = result.removePrefix("-").substringBefore('.')
        val fraction = result.substringAfter('.', "")
        // An integer part over 16 digits gets no read-out. For example, "-1234.5" splits into sign
        // "-", integer "1234" and fraction "5", while "12" has no '.' and so gets no point.
        if (integer.length > 16) return
        repeatText = sign + (if (integer == "0") "0" else DataHelper.saveRight(integer)) +
            (if (fraction.isEmpty()) "" else ".$fraction")
        charIndex = -1
        handler.removeMessages(delayCode())
        // Any pending read-out is cancelled, then the new one starts 500 ms later.
        handler.sendEmptyMessageDelayed(delayCode(), 500)
    }

    override fun onDestroy() {
        super.onDestroy()
        // The handler outlives the view on the main looper, so pending read-out messages are
        // removed to keep them from playing later.
        handler.removeCallbacksAndMessages(null)
    }

    /** Shared with ScienceKeypadFragment: the read-out's message code and the "=" block. */
    companion object {
        /**
         * It is static, so one flag serves every instance of this tab and the keypad.
         */
        private var inputFresh = true

        fun delayCode() = 300

        fun setInputFresh(fresh: Boolean) {
            inputFresh = fresh
        }
    }
}
