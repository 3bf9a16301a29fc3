/*
 * Runs a basic calculator screen. Button presses feed characters and key codes into an
 * ExpressionCalculator, and its DisplayListener callbacks write the expression, the current input
 * and results back into the views. When a result is shown, its integer part (up to 16 digits) goes
 * through DataHelper.saveRight, and the text is played one character at a time through a
 * main-looper handler. Each result with text also adds a history record with the next id kept in
 * CalcSettings. setupFormulaView must run before bindButtons or any click, since the handlers
 * dereference formulaBuilder with !!.
 */
package com.dorlalio.ruaus.njigjs.lfosjd.calculator

import android.content.Intent
import android.graphics.Rect
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import android.view.View
import android.view.ViewTreeObserver
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import app.calc.core.feature.basic.DataHelper
import app.calc.core.feature.basic.FormulaDialog
import app.ui.dialog.CalculationRecord as HistoryRecord
import app.calc.core.feature.basic.TemperatureConverter
import common.utils.ui.NumberUtils
import app.converter.units.measure.CalculatorLayout as CalculatorType
import app.calculator.core.settings.dialog.calculator.ExpressionCalculator
import app.ui.dialog.calculator.model.history.UnitConverter as HistoryRepository
import app.ui.dialog.sound.DisplayListener as KeySoundPlayer
import app.util.base.ActionGate as DialogHelper
import app.data.prefs.SettingsStore as CalcSettings
import app.util.core.CalculatorLayout
import common.utils.core.ErrorLogger
import com.dorlalio.ruaus.jhdia.BaseFragment
import com.memo.tools.calculator.ui.CalcEditText
import com.memo.tools.calculator.ui.widget.EraseButton
import com.lf.memo.future.R
import util.core.core.Animations

class CalculatorFragment:BaseFragment(), View.OnClickListener {

    /**
     * Created in setupFormulaView; until then it is null, and every handler except the capital one
     * would throw on its !! access.
     */
    private var formulaBuilder: ExpressionCalculator? = null

    /**
     * Set once, after the first layout of ll_input_top, to screen height minus that row's height
     * minus CalculatorLayout.dp(43f). For example, with a 2000 px screen, a 300 px row and dp
     * returning 129, it becomes 1571.
     */
    private var popHeight = 0

    /**
     * Set to false when a result is shown, which makes later equals presses return early. Digit
     * keys and every onClick key except equals, copy, history and capital set it back to true.
     */
    private var inputAllowed = true

    /**
     * Message code for the playback chain. Each step removes pending copies before posting the
     * next, so at most one message is queued.
     */
    private var repeatMessageWhat = 200
    var repeatText = ""
    /**
     * Index of the character last played. It starts at -1 so the pre-increment in handleMessage
     * reaches 0 first.
     */
    var charIndex = -1

    // Plays the characters of the last result one by one, 500 ms apart
    private val repeatHandler = object :Handler(Looper.getMainLooper()){
        // Walks repeatText one step per message. For "-1.5" it plays "-", "1", ".", "5" at 500 ms
        // intervals, and it stops posting once charIndex reaches the length.
        override fun handleMessage(msg: Message) {
            if(msg.what == repeatMessageWhat){
                removeMessages(repeatMessageWhat)
                if (++charIndex < repeatText.length){
                    KeySoundPlayer.play(repeatText[charIndex].toString())
                    sendEmptyMessageDelayed(repeatMessageWhat,500)
                }
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_calculator
    }

    override fun setupFormulaView() {

        formulaBuilder = ExpressionCalculator()


        // These callbacks are the only path by which the calculator's state reaches the screen.
        formulaBuilder!!.setListener(object : ExpressionCalculator.DisplayListener{
            override fun showExpression(formula: String?) {
                val formulaText = requireView().findViewById<TextView>(R.id.tv_ca_formula)
                formulaText.text = formula
            }

            override fun showDisplay(formula: String?) {
                // Resets the input colour on each display update, because showResult flashes the
                // same field.
                requireView().findViewById<CalcEditText>(R.id.et_ca_input).setTextColor(resources.getColor(R.color.grey_text_primary))
                requireView().findViewById<CalcEditText>(R.id.et_ca_input).setText(formula)
            }

            override fun showResult(result: String?) {
                // Cleared before anything else, so the result blocks a second equals press even
                // when the result string is null or empty.
                inputAllowed = false
                val textView = requireView().findViewById<CalcEditText>(R.id.et_ca_input)
                Animations.flash(textView, R.color.grey_blue)
                if (result != null && !TextUtils.isEmpty(result)) {
                    var sign = ""
                    var result1 = result

                    var result2 = ""
                    // Splits only when the dot is past index 0. "-1234.5" gives result1 "-1234"
                    // and result2 "5", while ".5" is left whole.
                    if (result1.indexOf(".") > 0) {
                        result2 = result1.substring(result1.indexOf(".") + 1)
                        result1 = result1.substring(0, result1.indexOf("."))
                    }
                    // The sign comes off after the split, so saveRight receives only integer
                    // digits and the sign is added back in front.
                    if (result1.startsWith("-")) {
                        result1 = result1.substring(1)
                        sign = "-"
                    }
                    // An integer part longer than 16 digits skips playback, but the history record
                    // below is still written.
                    if (result1.length <= 16) {
                        val r: Any
                        // "0" bypasses saveRight and is used as is.
                        if (result1 == "0") {
                            r = "0"
                        } else {
                            r = DataHelper.saveRight(result1)
                        }

                        repeatText = if (TextUtils.isEmpty(result2)) sign + r.toString() else
                            sign + r.toString() + "." + result2

                        if (!TextUtils.isEmpty(repeatText)) {
                            // Resetting the index and dropping pending messages makes a new result
                            // restart playback from its first character after 500 ms.
                            charIndex = -1
                            repeatHandler.removeMessages(repeatMessageWhat)
                            repeatHandler.sendEmptyMessageDelayed(repeatMessageWhat,500)
                        }
                    }
                    //历史记录
                    var maxId = CalcSettings.getInt("basic_history_id", 0)
                    // Ids grow by one per recorded result and persist under "basic_history_id", so
                    // the first record gets id 1. The record stores whatever the formula and input
                    // views show at this moment.
                    ++maxId
                    CalcSettings.putInt("basic_history_id", maxId)
                    HistoryRepository.addHistory(
                        HistoryRecord(
                            maxId,
                            requireView().findViewById<TextView>(R.id.tv_ca_formula).text.toString(),
                            requireView().findViewById<CalcEditText>(R.id.et_ca_input).text.toString(),
                            System.currentTimeMillis(), false
                        )
                    )
                }
            }

            override fun showCapital() {
                val textView = requireView().findViewById<CalcEditText>(R.id.et_ca_input)
                // An empty input counts as "0", and commas are stripped before validation, so
                // "1,234" is checked as "1234".
                var number = if (TextUtils.isEmpty(textView.text.toString())) {
                    "0"
                } else requireView().findViewById<CalcEditText>(R.id.et_ca_input).text.toString()
                    .replace(",", "")
                // 判断显示字段是否是数字,如果是数字则可创建对话框
                if (NumberUtils.isValidNumber(number) && !number.startsWith("-")) {
                    // Negative numbers and text starting with "N" both get the same toast instead
                    // of FormulaDialog.
                    if (!number.startsWith("N")) {
                        val outlineDialog = FormulaDialog(requireActivity(), number)
                        outlineDialog.show()
                    } else {
                        Toast.makeText(activity, "不是数字格式！", Toast.LENGTH_SHORT).show()
                    }
                } else {
                    Toast.makeText(activity, "不是数字格式！", Toast.LENGTH_SHORT).show()
                }
            }
        })

        val llInputTop = requireView().findViewById<LinearLayout>(R.id.ll_input_top)
        // Sizes are read only after layout, because before that the row's height is 0.
        llInputTop.viewTreeObserver
            .addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    // Unregistering first makes this run once per setupFormulaView call, even
                    // though later layouts would fire the listener again.
                    llInputTop.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    val r = Rect()
                    /**获取当前界面可视部分  */
                    requireActivity().window.decorView.getWindowVisibleDisplayFrame(r)
                    //获取屏幕的高度
                    val windowManager =
                        requireActivity().windowManager
                    val display = windowManager.defaultDisplay
                    val heightOfScreen = display.height
                    var displayHight = heightOfScreen
                    ErrorLogger.log("screen height $displayHight")
                    displayHight = llInputTop.height
                    ErrorLogger.log("ll height $displayHight")
                    val inputTopHeight = displayHight
                    displayHight = r.top
                    ErrorLogger.log("reHeight height $displayHight")
                    popHeight = (heightOfScreen - inputTopHeight - CalculatorLayout.dp(43f))
                    ErrorLogger.log("pop height $popHeight")
                }
            })
    }

    override fun onClick(v: View) {

        // Copy, history and capital leave both playback and inputAllowed untouched, so a result
        // keeps playing while their dialogs open.
        if(v.id != R.id.calc_btn_copy && v.id != R.id.calc_btn_history && v.id != R.id.calc_btn_capital){
            repeatHandler.removeMessages(repeatMessageWhat)

            // Equals keeps inputAllowed as it is, so a second equals press after a result is
            // ignored until another key is pressed.
            if (v.id != R.id.calc_btn_equal) {
                inputAllowed = true
            }
        }

        when (v.id) {
            R.id.calc_btn_add -> {
                KeySoundPlayer.playKey(100000)
                formulaBuilder!!.append("+")
            }
            R.id.calc_btn_sub -> {
                KeySoundPlayer.playKey(100000)
                formulaBuilder!!.append("-")
            }
            R.id.calc_btn_mul -> {
                KeySoundPlayer.playKey(100000)
                formulaBuilder!!.append("×")
            }
            R.id.calc_btn_div -> {
                KeySoundPlayer.playKey(100000)
                formulaBuilder!!.append("÷")
            }
            R.id.calc_btn_erase -> {
                KeySoundPlayer.playKey(R.id.digit_backspace)
                // Erase and clear are sent as the builder's own key codes through handleKey, not
                // appended as text.
                formulaBuilder!!.handleKey(formulaBuilder!!.backspaceCode)
            }
            R.id.calc_btn_clear -> {
                KeySoundPlayer.playKey(R.id.digit_clear)
                formulaBuilder!!.handleKey(formulaBuilder!!.clearCode)
            }
            R.id.calc_btn_sign -> {
                KeySoundPlayer.playKey(100000)
                // The sign toggle is appended as the single token "+/-", and the builder decides
                // its effect.
                formulaBuilder!!.append("+/-")
            }
            R.id.calc_btn_decimal -> {
                KeySoundPlayer.playKey(".")
                formulaBuilder!!.append(".")
            }
            R.id.calc_btn_equal -> {
                // Returning before playKey makes a blocked equals press silent as well.
                if(!inputAllowed)
                    return
                KeySoundPlayer.playKey(R.id.operator_equal)
                formulaBuilder!!.append("=")
            }
            R.id.calc_btn_brackets -> {
                KeySoundPlayer.playKey(300000)
                formulaBuilder!!.append("(")
            }
            R.id.calc_btn_percent -> {
                KeySoundPlayer.playKey(200000)
                formulaBuilder!!.append("%")
            }
            R.id.calc_btn_copy -> {
                // The copy runs inside DialogHelper.showDialog's callback. An empty input copies
                // "0".
                DialogHelper.showDialog(requireActivity()){
                    val input = requireView().findViewById<CalcEditText>(R.id.et_ca_input)
                    var number = input.text.toString()
                    number = if(TextUtils.isEmpty(number)) "0" else number
                    TemperatureConverter.copy(number)
                }
            }
            R.id.calc_btn_history -> {
                DialogHelper.showDialog(requireActivity()){

                    val intent = Intent(requireActivity(), HistoryActivity::class.java)
                    // Extra "type" is set to 0 for HistoryActivity.
                    intent.putExtra("type", 0)
                    requireActivity().startActivity(intent)
                }
            }
            R.id.calc_btn_capital -> {
                DialogHelper.showDialog(requireActivity()){

                    // The capital button appends a token to the builder instead of opening the
                    // dialog itself. Here the builder is reached with a safe call, unlike the
                    // other handlers.
                    formulaBuilder?.append("大写");
                }
            }
        }
    }

    override fun bindButtons() {

        // Digits use CalculatorType.CALCULATOR.buttonIds by index i, so entry i must be the button
        // for digit i. These lambdas repeat onClick's reset of inputAllowed and playback.
        for (i in 0..9){
            view!!.findViewById<TextView>(CalculatorType.CALCULATOR.buttonIds[i]).setOnClickListener {
                inputAllowed = true
                repeatHandler.removeMessages(repeatMessageWhat)
                KeySoundPlayer.playKey(i.toString())
                formulaBuilder!!.append(i.toString())
            }
        }

        // Every non-digit button is routed through onClick, so it must be handled in the when
        // block there.
        requireView().findViewById<TextView>(R.id.calc_btn_add).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.calc_btn_sub).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.calc_btn_mul).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.calc_btn_div).setOnClickListener(this)
        requireView().findViewById<EraseButton>(R.id.calc_btn_erase).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.calc_btn_clear).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.calc_btn_sign).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.calc_btn_decimal).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.calc_btn_equal).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.calc_btn_brackets).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.calc_btn_percent).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.calc_btn_copy).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.calc_btn_history).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.calc_btn_capital).setOnClickListener(this)

    }

    override fun onDestroy() {
        super.onDestroy()

        // Drops any queued playback so no characters are played after the fragment is destroyed.
        repeatHandler.removeCallbacksAndMessages(null)

    }
}
