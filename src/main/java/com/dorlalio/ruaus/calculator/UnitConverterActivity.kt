/*
 * Runs a two-field unit converter screen. The category number from the launching intent picks one
 * of eight categories, a title and a default pair of unit labels. Digit, point, erase and clear
 * keys feed a NumericInputBuffer, whose showValue callback writes the cleaned number to the top
 * field, records its integer and fraction lengths for the keypad limit, and calls updateResult.
 * updateResult reads both unit labels back from the screen and passes them with the number to the
 * category's convert method, which maps the source label into a common base unit and then out to
 * the target label. Tapping either label opens UnitSelectActivity, and the picked UnitBean
 * replaces that label before the result is recomputed. The label text on screen is the only record
 * of the chosen units, so every name written there must match a case string in the convert
 * methods.
 */
package com.dorlalio.ruaus.calculator

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import app.converter.units.measure.AreaConverter
import app.converter.units.measure.CalculatorLayout
import app.tools.calc.core.DataSizeConverter
import app.tools.calc.core.NumericInputBuffer
import app.converter.units.measure.SpeedConverter
import app.converter.units.measure.TemperatureConverter
import app.converter.units.measure.TimeConverter
import app.converter.units.measure.UnitConverter
import app.converter.units.measure.VolumeConverter
import app.converter.units.measure.WeightConverter
import common.util.core.ClickGuard as ClickHelper
import common.utils.core.StatusBarHelper as DisplayHelper
import com.dorlalio.ruaus.jhdia.BaseActivity
import com.memo.tools.calculator.ui.widget.EraseButton
import com.converter.bean.UnitBean
import com.lf.memo.future.R
import java.math.BigDecimal
import java.text.NumberFormat

/**
 * Each instance serves one category for its whole life. converterType is set once in initView and
 * is then read by updateResult and by both label pickers.
 */
class UnitConverterActivity : BaseActivity() {
    /**
     * Request code for picking the top (source) unit. onActivityResult compares the returned code
     * with it to know which label to replace.
     */
    private val topRequestCode = 4097
    /**
     * Request code for picking the bottom (target) unit. It only has to differ from
     * topRequestCode.
     */
    private val downRequestCode = 4098
    /**
     * Created in initView and null until then. Every keypad listener calls it through ?., so a key
     * that fires before initView does nothing.
     */
    private var calculator: NumericInputBuffer? = null
    /**
     * One converter object per category. Each convert method below uses only its own object, and
     * none is shared between categories.
     */
    private val lengthConverter = UnitConverter()
    private val areaConverter = AreaConverter()
    private val volumeConverter = VolumeConverter()
    private val temperatureConverter = TemperatureConverter()
    private val speedConverter = SpeedConverter()
    private val timeConverter = TimeConverter()
    private val massConverter = WeightConverter()
    private val storageConverter = DataSizeConverter()
    /**
     * Formatter for the bottom field, shared across calls. It follows the default locale's number
     * style, including its grouping of thousands. updateResult sets its fraction limit again
     * before each use.
     */
    private val numberFormat: NumberFormat = NumberFormat.getInstance()
    /**
     * Category number from the intent: 4 storage, 6 length, 7 area, 8 volume, 9 temperature, 10
     * speed, 11 time, 12 mass. It selects both the labels set in initView and the convert method
     * called in updateResult.
     */
    private var converterType = 0
    /**
     * These hold the integer and fraction parts of tv_top_value. They are written only in
     * showValue and read by the digit limit in setupKeypad.
     */
    private var integerStr = ""
    private var decimalStr = ""

    /**
     * The first ten entries of CalculatorLayout.CALCULATOR.buttonIds are taken as the keys for
     * digits 0 to 9, in index order. All keys here only forward to the buffer. The screen changes
     * later, when the buffer calls showValue.
     */
    override fun setupKeypad() {
        for (i in 0..9) {
            val finalI = i
            // integerStr and decimalStr describe the text from before this press, because
            // showValue refreshes them only after appendDigit runs.
            findViewById<TextView>(CalculatorLayout.CALCULATOR.buttonIds[i]).setOnClickListener {
                Log.e("digitBtn ", "integerStr=$integerStr--decimalStr=$decimalStr")
                // The limit depends on whether the shown text holds a point after at least one
                // digit. A point at index 0 counts as no point here.
                if (findViewById<TextView>(R.id.tv_top_value).text.toString().indexOf(".") > 0) {
                    // 整数部分不超过 10 位时，小数部分最多 9 位
                    if (integerStr.length <= 10 && decimalStr.length > 9) {
                        return@setOnClickListener
                    }
                } else {
                    // Without a point, 9 integer digits pass this check and a tenth is appended.
                    // At 10 digits, 10 > 9 refuses any further digit.
                    if (integerStr.length > 9) {
                        return@setOnClickListener
                    }
                }
                // The digit is forwarded only after both length checks pass. The buffer then
                // reports the new text through showValue, which refreshes integerStr and
                // decimalStr.
                calculator?.appendDigit(finalI)
            }
        }

        // Erase uses the button's own listener interface rather than a click listener. Each
        // onErase call is forwarded as one backspace.
        findViewById<EraseButton>(R.id.calc_btn_erase).setOnEraseListener(object : EraseButton.OnEraseListener {
            override fun onErase() {
                calculator?.backspace()
            }
        })

        findViewById<TextView>(R.id.calc_btn_clear).setOnClickListener {
            calculator?.clearAll()
        }

        // This listener forwards every press. Whether a second point is accepted is up to the
        // buffer.
        findViewById<TextView>(R.id.calc_btn_decimal).setOnClickListener {
            calculator?.addDecimalPoint()
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_unit_converter
    }

    /**
     * The labels are filled in before the buffer is created. Any showValue call therefore already
     * finds a unit pair for updateResult to read.
     */
    override fun initView(savedInstanceState: Bundle?) {
        val rlTop = findViewById<RelativeLayout>(R.id.rl_top)
        DisplayHelper.fitStatusBar(this, rlTop)
        DisplayHelper.setStatusBarLightMode(this, true)
        findViewById<ImageView>(R.id.iv_back).setOnClickListener {
            finish()
        }
        // Without a "type" extra the screen opens as category 4. A value other than 4 or 6 to 12
        // matches no branch here or in updateResult. The layout's own title and labels then stay,
        // and the bottom value is never written.
        converterType = intent.getIntExtra("type", 4)
        // Each branch writes a default pair whose select texts are the same strings that the
        // matching convert method switches on. A number typed before any pick therefore converts;
        // category 6, for example, converts between "米" and "千米".
        when (converterType) {
            4 -> {
                findViewById<TextView>(R.id.tv_title).text = "存储换算"
                findViewById<TextView>(R.id.tv_top_select).text = "字节（BYTE）"
                findViewById<TextView>(R.id.tv_top_unit).text = "B"
                findViewById<TextView>(R.id.tv_down_select).text = "千字节（KB）"
                findViewById<TextView>(R.id.tv_down_unit).text = "KB"
            }

            6 -> {
                findViewById<TextView>(R.id.tv_title).text = "长度换算"
                findViewById<TextView>(R.id.tv_top_select).text = "米"
                findViewById<TextView>(R.id.tv_top_unit).text = "m"
                findViewById<TextView>(R.id.tv_down_select).text = "千米"
                findViewById<TextView>(R.id.tv_down_unit).text = "km"
            }

            7 -> {
                findViewById<TextView>(R.id.tv_title).text = "面积换算"
                findViewById<TextView>(R.id.tv_top_select).text = "平方米"
                findViewById<TextView>(R.id.tv_top_unit).text = "m\u00b2"
                findViewById<TextView>(R.id.tv_down_select).text = "平方千米"
                findViewById<TextView>(R.id.tv_down_unit).text = "km\u00b2"
            }

            8 -> {
                findViewById<TextView>(R.id.tv_title).text = "体积换算"
                findViewById<TextView>(R.id.tv_top_select).text = "立方米"
                findViewById<TextView>(R.id.tv_top_unit).text = "m\u00b3"
                findViewById<TextView>(R.id.tv_down_select).text = "立方分米"
                findViewById<TextView>(R.id.tv_down_unit).text = "dm\u00b3"
            }

            9 -> {
                findViewById<TextView>(R.id.tv_title).text = "温度换算"
                findViewById<TextView>(R.id.tv_top_select).text = "摄氏度"
                findViewById<TextView>(R.id.tv_top_unit).text = "\u00b0C"
                findViewById<TextView>(R.id.tv_down_select).text = "华氏度"
                findViewById<TextView>(R.id.tv_down_unit).text = "\u00b0F"
            }

            10 -> {
                findViewById<TextView>(R.id.tv_title).text = "速度换算"
                findViewById<TextView>(R.id.tv_top_select).text = "米/秒"
                findViewById<TextView>(R.id.tv_top_unit).text = "m/s"
                findViewById<TextView>(R.id.tv_down_select).text = "千米/小时"
                findViewById<TextView>(R.id.tv_down_unit).text = "km/h"
            }

            11 -> {
                findViewById<TextView>(R.id.tv_title).text = "时间换算"
                findViewById<TextView>(R.id.tv_top_select).text = "秒"
                findViewById<TextView>(R.id.tv_top_unit).text = "s"
                findViewById<TextView>(R.id.tv_down_select).text = "分"
                findViewById<TextView>(R.id.tv_down_unit).text = "min"
            }

            12 -> {
                findViewById<TextView>(R.id.tv_title).text = "重量换算"
                findViewById<TextView>(R.id.tv_top_select).text = "千克"
                findViewById<TextView>(R.id.tv_top_unit).text = "kg"
                findViewById<TextView>(R.id.tv_down_select).text = "吨"
                findViewById<TextView>(R.id.tv_down_unit).text = "t"
            }
        }

        // Both labels open the same picker with the same category number under "unitType". Only
        // the request code differs, and that is how onActivityResult tells the two sides apart.
        ClickHelper.setOnSingleClickListener(
            findViewById<TextView>(R.id.tv_top_select),
            object : ClickHelper.OnSingleClickListener {
                override fun onSingleClick() {
                    val intent = Intent(this@UnitConverterActivity, UnitSelectActivity::class.java)
                    intent.putExtra("unitType", converterType)
                    startActivityForResult(intent, topRequestCode)
                }
            })
        ClickHelper.setOnSingleClickListener(
            findViewById<TextView>(R.id.tv_down_select),
            object : ClickHelper.OnSingleClickListener {
                override fun onSingleClick() {
                    val intent = Intent(this@UnitConverterActivity, UnitSelectActivity::class.java)
                    intent.putExtra("unitType", converterType)
                    startActivityForResult(intent, downRequestCode)
                }
            })

        // Constructed here and nowhere else. Its listener is the only route from key presses to
        // the top field and the result.
        calculator = NumericInputBuffer()
        calculator?.setDisplayListener(object : NumericInputBuffer.DisplayListener {
            // A null text is ignored, leaving the field, the stored lengths and the result as they
            // were.
            override fun showValue(text: String?) {
                if (text != null) {
                    val topValue = findViewById<TextView>(R.id.tv_top_value)
                    // Commas are stripped so the top field holds only digits and a point.
                    // updateResult passes this text to BigDecimal(String), which does not accept
                    // grouping commas, and the split below then counts only digits.
                    topValue.text = text.replace(",", "")
                    // 拆分整数部分和小数部分，用于限制输入长度
                    if (topValue.text.toString().indexOf(".") > 0) {
                        integerStr = topValue.text.toString()
                            .substring(0, topValue.text.toString().indexOf("."))
                        decimalStr = topValue.text.toString()
                            .substring(topValue.text.toString().indexOf(".") + 1)
                    } else {
                        integerStr = topValue.text.toString()
                        decimalStr = ""
                    }
                    // Every change to the input recomputes the bottom value from the new top text.
                    updateResult()
                }
            }

            // The buffer's expression text has no field on this screen and is dropped.
            override fun showExpression(text: String?) {
            }
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (data != null) {
            // The picker must put a UnitBean under "UnitBean" whenever it returns data, because
            // this non-null cast runs before the request and result codes are checked.
            val unitBean = data.getSerializableExtra("UnitBean") as UnitBean
            if (requestCode == topRequestCode && resultCode == RESULT_OK) {
                // The name must equal one of the case strings in the category's convert method.
                // The unit symbol is only shown and never read back.
                findViewById<TextView>(R.id.tv_top_select).text = unitBean.name
                findViewById<TextView>(R.id.tv_top_unit).text = unitBean.unit
                updateResult()
            } else if (requestCode == downRequestCode && resultCode == RESULT_OK) {
                findViewById<TextView>(R.id.tv_down_select).text = unitBean.name
                findViewById<TextView>(R.id.tv_down_unit).text = unitBean.unit
                updateResult()
            }
        }
    }

    /**
     * Rebuilds the bottom value from the current top text and the two label texts. It keeps no
     * state of its own, so calling it again after any change to the input or a label is enough.
     */
    private fun updateResult() {
        // On the paths that call BigDecimal(String) in this file (equal labels, or a base-unit
        // label), this text must parse as a decimal number or the call throws
        // NumberFormatException.
        val topNumber = findViewById<TextView>(R.id.tv_top_value).text.toString()
        var result: BigDecimal? = null
        // For a category number with no branch, result stays null and the let block below is
        // skipped.
        when (converterType) {
            6 -> {
                result = convertLength(
                    findViewById<TextView>(R.id.tv_top_select).text.toString(),
                    findViewById<TextView>(R.id.tv_down_select).text.toString(),
                    topNumber
                )
            }

            7 -> {
                result = convertArea(
                    findViewById<TextView>(R.id.tv_top_select).text.toString(),
                    findViewById<TextView>(R.id.tv_down_select).text.toString(),
                    topNumber
                )
            }

            8 -> {
                result = convertVolume(
                    findViewById<TextView>(R.id.tv_top_select).text.toString(),
                    findViewById<TextView>(R.id.tv_down_select).text.toString(),
                    topNumber
                )
            }

            4 -> {
                result = convertStorage(
                    findViewById<TextView>(R.id.tv_top_select).text.toString(),
                    findViewById<TextView>(R.id.tv_down_select).text.toString(),
                    topNumber
                )
            }

            9 -> {
                result = convertTemperature(
                    findViewById<TextView>(R.id.tv_top_select).text.toString(),
                    findViewById<TextView>(R.id.tv_down_select).text.toString(),
                    topNumber
                )
            }

            10 -> {
                result = convertSpeed(
                    findViewById<TextView>(R.id.tv_top_select).text.toString(),
                    findViewById<TextView>(R.id.tv_down_select).text.toString(),
                    topNumber
                )
            }

            11 -> {
                result = convertTime(
                    findViewById<TextView>(R.id.tv_top_select).text.toString(),
                    findViewById<TextView>(R.id.tv_down_select).text.toString(),
                    topNumber
                )
            }

            12 -> {
                result = convertMass(
                    findViewById<TextView>(R.id.tv_top_select).text.toString(),
                    findViewById<TextView>(R.id.tv_down_select).text.toString(),
                    topNumber
                )
            }
        }

        result?.let { r ->
            val rs = r.toString().replace(",", "")
            var leftStr = rs
            var rightStr = ""
            // The split mirrors showValue's: "1234.5678" gives leftStr "1234" and rightStr "5678".
            // BigDecimal.toString can use exponent notation, for example "1E+10", which has no
            // point and is then measured as a whole.
            if (rs.indexOf(".") > 0) {
                leftStr = rs.substring(0, rs.indexOf("."))
                rightStr = rs.substring(rs.indexOf(".") + 1)
            }
            // A result with at most 8 integer digits and 10 fraction digits goes through
            // numberFormat; 1234.5 shows as "1,234.5" in a locale that groups with commas.
            // Anything longer falls back to Double's string: 123456789.5 has 9 integer digits and
            // shows as "1.234567895E8".
            if (leftStr.length <= 8 && rightStr.length <= 10) {
                // Set on every call, before format, because numberFormat is a field shared by all
                // calls.
                numberFormat.maximumFractionDigits = 10
                findViewById<TextView>(R.id.tv_down_value).text = numberFormat.format(r)
            } else {
                val endResult = r.toDouble().toString()
                findViewById<TextView>(R.id.tv_down_value).text = endResult
            }
        }
    }

    /**
     * Converts in two hops. The source label's from call maps number into a base scale, and the
     * target label's to call maps the value out of it. "开尔文" needs no call on either side, so it
     * is the base label here.
     */
    private fun convertTemperature(from: String, to: String, number: String): BigDecimal {
        var temp = BigDecimal.ZERO
        // This if is an expression. From the equal-label branch, the parsed number itself is the
        // result, so convertTemperature("摄氏度", "摄氏度", "36.6") returns 36.6 without touching the
        // converter.
        temp = if (from == to) {
            BigDecimal(number)
        } else {
            // Here temp first holds the base value. The second when below is the else branch's
            // last expression, so its result is what is finally assigned back to temp.
            temp = when (from) {
                "摄氏度" -> {
                    temperatureConverter.fromCelsius(number)
                }
                "华氏度" -> {
                    temperatureConverter.fromFahrenheit(number)
                }
                "开尔文" -> {
                    temp = BigDecimal(number)
                    temp
                }
                "兰氏度" -> {
                    temperatureConverter.fromRankine(number)
                }
                "列氏度" -> {
                    temperatureConverter.fromReaumur(number)
                }
                else -> {
                    // For an unknown source label, temp stays at ZERO, so the result is the target
                    // conversion of zero.
                    temp
                }
            }
            when (to) {
                "摄氏度" -> {
                    temperatureConverter.toCelsius(temp)
                }
                "华氏度" -> {
                    temperatureConverter.toFahrenheit(temp)
                }
                "开尔文" -> {
                    temp
                }
                "兰氏度" -> {
                    temperatureConverter.toRankine(temp)
                }
                "列氏度" -> {
                    temperatureConverter.toReaumur(temp)
                }
                else -> {
                    // For an unknown target label, the base value is returned unchanged.
                    temp
                }
            }
        }
        // temp now holds the target value, not the base value, because the if's result was
        // assigned over it.
        return temp
    }

    /**
     * Same two-hop scheme as convertTemperature, with "米/秒" as the base label. The source and
     * target lists hold the same ten labels, and the type-10 defaults "米/秒" and "千米/小时" are among
     * them.
     */
    private fun convertSpeed(from: String, to: String, number: String): BigDecimal {
        var temp = BigDecimal.ZERO
        temp = if (from == to) {
            BigDecimal(number)
        } else {
            temp = when (from) {
                "千米/分" -> {
                    speedConverter.fromKmPerMinute(number)
                }
                "千米/秒" -> {
                    speedConverter.fromKmPerSecond(number)
                }
                "千米/小时" -> {
                    speedConverter.fromKmPerHour(number)
                }
                "米/秒" -> {
                    // The base label skips the converter and parses the text directly.
                    temp = BigDecimal(number)
                    temp
                }
                "光速" -> {
                    speedConverter.fromLightSpeed(number)
                }
                "海里/小时" -> {
                    speedConverter.fromKnot(number)
                }
                "马赫" -> {
                    speedConverter.fromMach(number)
                }
                "英寸/秒" -> {
                    speedConverter.fromInchPerSecond(number)
                }
                "英尺/秒" -> {
                    speedConverter.fromFootPerSecond(number)
                }
                "英里/小时" -> {
                    speedConverter.fromMilePerHour(number)
                }
                else -> {
                    // For an unknown source label the value is ZERO, as in the other convert
                    // methods.
                    temp
                }
            }
            when (to) {
                "千米/分" -> {
                    speedConverter.toKmPerMinute(temp)
                }
                "千米/秒" -> {
                    speedConverter.toKmPerSecond(temp)
                }
                "千米/小时" -> {
                    speedConverter.toKmPerHour(temp)
                }
                "米/秒" -> {
                    temp
                }
                "光速" -> {
                    speedConverter.toLightSpeed(temp)
                }
                "海里/小时" -> {
                    speedConverter.toKnot(temp)
                }
                "马赫" -> {
                    speedConverter.toMach(temp)
                }
                "英寸/秒" -> {
                    speedConverter.toInchPerSecond(temp)
                }
                "英尺/秒" -> {
                    speedConverter.toFootPerSecond(temp)
                }
                "英里/小时" -> {
                    speedConverter.toMilePerHour(temp)
                }
                else -> {
                    temp
                }
            }
        }
        return temp
    }

    /**
     * Two-hop scheme with "千克" as the base label. The source and target lists hold the same twenty
     * labels. Adding a unit needs a case in both lists, or the new label converts from zero or
     * returns the base value.
     */
    private fun convertMass(from: String, to: String, number: String): BigDecimal {
        var temp = BigDecimal.ZERO
        temp = if (from == to) {
            BigDecimal(number)
        } else {
            temp = when (from) {
                "两" -> {
                    massConverter.fromLiang(number)
                }
                "克" -> {
                    massConverter.fromGram(number)
                }
                "千克" -> {
                    // The base label parses the text directly, so this path follows the same
                    // number rules as the equal-label case.
                    temp = BigDecimal(number)
                    temp
                }
                "打兰" -> {
                    massConverter.fromDram(number)
                }
                "磅" -> {
                    massConverter.fromPound(number)
                }
                "盎司" -> {
                    massConverter.fromOunce(number)
                }
                "英石" -> {
                    massConverter.fromStone(number)
                }
                "微克" -> {
                    massConverter.fromMicrogram(number)
                }
                "毫克" -> {
                    massConverter.fromMilligram(number)
                }
                "克拉" -> {
                    massConverter.fromCarat(number)
                }
                "公担" -> {
                    massConverter.fromGongDan(number)
                }
                "短吨" -> {
                    massConverter.fromShortTon(number)
                }
                "长吨" -> {
                    massConverter.fromLongTon(number)
                }
                "吨" -> {
                    massConverter.fromTon(number)
                }
                "美担" -> {
                    massConverter.fromUsCentner(number)
                }
                "英担" -> {
                    massConverter.fromImpCentner(number)
                }
                "斤" -> {
                    massConverter.fromJin(number)
                }
                "格令" -> {
                    massConverter.fromGrain(number)
                }
                "担" -> {
                    massConverter.fromDan(number)
                }
                "钱" -> {
                    massConverter.fromQian(number)
                }
                else -> {
                    temp
                }
            }
            // Each case must call the to method that matches its label's from method, or a round
            // trip between two labels stops giving back the starting value.
            when (to) {
                "两" -> {
                    massConverter.toLiang(temp)
                }
                "克" -> {
                    massConverter.toGram(temp)
                }
                "千克" -> {
                    temp
                }
                "打兰" -> {
                    massConverter.toDram(temp)
                }
                "磅" -> {
                    massConverter.toPound(temp)
                }
                "盎司" -> {
                    massConverter.toOunce(temp)
                }
                "英石" -> {
                    massConverter.toStone(temp)
                }
                "微克" -> {
                    massConverter.toMicrogram(temp)
                }
                "毫克" -> {
                    massConverter.toMilligram(temp)
                }
                "克拉" -> {
                    massConverter.toCarat(temp)
                }
                "公担" -> {
                    massConverter.toGongDan(temp)
                }
                "短吨" -> {
                    massConverter.toShortTon(temp)
                }
                "长吨" -> {
                    massConverter.toLongTon(temp)
                }
                "吨" -> {
                    massConverter.toTon(temp)
                }
                "美担" -> {
                    massConverter.toUsCentner(temp)
                }
                "英担" -> {
                    massConverter.toImpCentner(temp)
                }
                "斤" -> {
                    massConverter.toJin(temp)
                }
                "格令" -> {
                    massConverter.toGrain(temp)
                }
                "担" -> {
                    massConverter.toDan(temp)
                }
                "钱" -> {
                    massConverter.toQian(temp)
                }
                else -> {
                    temp
                }
            }
        }
        return temp
    }

    /**
     * Two-hop scheme with "秒" as the base label and nine labels on each side. The type-11 defaults
     * "秒" and "分" are in both lists. "分" is also a length label, but each method switches on its
     * own strings, so the two never meet.
     */
    private fun convertTime(from: String, to: String, number: String): BigDecimal {
        var temp = BigDecimal.ZERO
        temp = if (from == to) {
            BigDecimal(number)
        } else {
            temp = when (from) {
                "年" -> {
                    timeConverter.fromYear(number)
                }
                "周" -> {
                    timeConverter.fromWeek(number)
                }
                "天" -> {
                    timeConverter.fromDay(number)
                }
                "小时" -> {
                    timeConverter.fromHour(number)
                }
                "分" -> {
                    timeConverter.fromMinute(number)
                }
                "秒" -> {
                    // Parsing directly here means that converting from "秒" only runs the target's
                    // to call.
                    temp = BigDecimal(number)
                    temp
                }
                "毫秒" -> {
                    timeConverter.fromMillisecond(number)
                }
                "微秒" -> {
                    timeConverter.fromMicrosecond(number)
                }
                "皮秒" -> {
                    timeConverter.fromPicosecond(number)
                }
                else -> {
                    temp
                }
            }
            when (to) {
                "年" -> {
                    timeConverter.toYear(temp)
                }
                "周" -> {
                    timeConverter.toWeek(temp)
                }
                "天" -> {
                    timeConverter.toDay(temp)
                }
                "小时" -> {
                    timeConverter.toHour(temp)
                }
                "分" -> {
                    timeConverter.toMinute(temp)
                }
                "秒" -> {
                    temp
                }
                "毫秒" -> {
                    timeConverter.toMillisecond(temp)
                }
                "微秒" -> {
                    timeConverter.toMicrosecond(temp)
                }
                "皮秒" -> {
                    timeConverter.toPicosecond(temp)
                }
                else -> {
                    temp
                }
            }
        }
        return temp
    }

    /**
     * Two-hop scheme with "米" as the base label. The source and target lists hold the same labels,
     * so any label shown by the picker for category 6 needs a case in each.
     */
    private fun convertLength(from: String, to: String, number: String): BigDecimal {
        var temp = BigDecimal.ZERO
        temp = if (from == to) {
            BigDecimal(number)
        } else {
            temp = when (from) {
                "光年" -> {
                    lengthConverter.fromLightYear(number)
                }
                "公里" -> {
                    lengthConverter.fromKilometer(number)
                }
                "千米" -> {
                    // "千米" uses the same fromKilometer call as "公里", so the two labels give
                    // identical results in both directions.
                    lengthConverter.fromKilometer(number)
                }
                "分米" -> {
                    lengthConverter.fromDecimeter(number)
                }
                "厘米" -> {
                    lengthConverter.fromCentimeter(number)
                }
                "毫米" -> {
                    lengthConverter.fromMillimeter(number)
                }
                "微米" -> {
                    lengthConverter.fromMicrometer(number)
                }
                "纳米" -> {
                    lengthConverter.fromNanometer(number)
                }
                "皮米" -> {
                    lengthConverter.fromPicometer(number)
                }
                "英里" -> {
                    lengthConverter.fromMile(number)
                }
                "英寻" -> {
                    lengthConverter.fromFathom(number)
                }
                "英尺" -> {
                    lengthConverter.fromFoot(number)
                }
                "英寸" -> {
                    lengthConverter.fromInch(number)
                }
                "米" -> {
                    temp = BigDecimal(number)
                    temp
                }
                "弗隆" -> {
                    lengthConverter.fromFurlong(number)
                }
                "月球距离" -> {
                    lengthConverter.fromLunarDistance(number)
                }
                "里" -> {
                    // "里" maps to fromLi2 and toLi2, while "厘" maps to fromLi and toLi. The two
                    // pairs are separate, so editing one does not change the other.
                    lengthConverter.fromLi2(number)
                }
                "海里" -> {
                    lengthConverter.fromNauticalMile(number)
                }
                "天文单位" -> {
                    lengthConverter.fromAstronomicalUnit(number)
                }
                "码" -> {
                    lengthConverter.fromMa(number)
                }
                "毫" -> {
                    lengthConverter.fromHao(number)
                }
                "丝" -> {
                    lengthConverter.fromSi(number)
                }
                "丈" -> {
                    lengthConverter.fromZhang(number)
                }
                "尺" -> {
                    lengthConverter.fromChi(number)
                }
                "寸" -> {
                    lengthConverter.fromCun(number)
                }
                "分" -> {
                    lengthConverter.fromFen(number)
                }
                "厘" -> {
                    lengthConverter.fromLi(number)
                }
                else -> {
                    // An unknown source label yields ZERO, so every target then shows its
                    // conversion of zero.
                    temp
                }
            }
            when (to) {
                "光年" -> {
                    lengthConverter.toLightYear(temp)
                }
                "公里" -> {
                    lengthConverter.toKilometer(temp)
                }
                "千米" -> {
                    lengthConverter.toKilometer(temp)
                }
                "分米" -> {
                    lengthConverter.toDecimeter(temp)
                }
                "厘米" -> {
                    lengthConverter.toCentimeter(temp)
                }
                "毫米" -> {
                    lengthConverter.toMillimeter(temp)
                }
                "微米" -> {
                    lengthConverter.toMicrometer(temp)
                }
                "纳米" -> {
                    lengthConverter.toNanometer(temp)
                }
                "皮米" -> {
                    lengthConverter.toPicometer(temp)
                }
                "英里" -> {
                    lengthConverter.toMile(temp)
                }
                "英寻" -> {
                    lengthConverter.toFathom(temp)
                }
                "英尺" -> {
                    lengthConverter.toFoot(temp)
                }
                "英寸" -> {
                    lengthConverter.toInch(temp)
                }
                "米" -> {
                    temp
                }
                "弗隆" -> {
                    lengthConverter.toFurlong(temp)
                }
                "月球距离" -> {
                    lengthConverter.toLunarDistance(temp)
                }
                "里" -> {
                    lengthConverter.toLi2(temp)
                }
                "海里" -> {
                    lengthConverter.toNauticalMile(temp)
                }
                "天文单位" -> {
                    lengthConverter.toAstronomicalUnit(temp)
                }
                "码" -> {
                    lengthConverter.toMa(temp)
                }
                "毫" -> {
                    lengthConverter.toHao(temp)
                }
                "丝" -> {
                    lengthConverter.toSi(temp)
                }
                "丈" -> {
                    lengthConverter.toZhang(temp)
                }
                "尺" -> {
                    lengthConverter.toChi(temp)
                }
                "寸" -> {
                    lengthConverter.toCun(temp)
                }
                "分" -> {
                    lengthConverter.toFen(temp)
                }
                "厘" -> {
                    lengthConverter.toLi(temp)
                }
                else -> {
                    temp
                }
            }
        }
        return temp
    }

    /**
     * Two-hop scheme with "平方米" as the base label. The type-7 defaults "平方米" and "平方千米" are both
     * handled.
     */
    private fun convertArea(from: String, to: String, number: String): BigDecimal {
        var temp = BigDecimal.ZERO
        temp = if (from == to) {
            BigDecimal(number)
        } else {
            temp = when (from) {
                "平方公里" -> {
                    areaConverter.fromSquareKilometer(number)
                }
                "顷" -> {
                    areaConverter.fromQing(number)
                }
                "公顷" -> {
                    areaConverter.fromGongQing(number)
                }
                "公亩" -> {
                    areaConverter.fromGongMu(number)
                }
                "平方千米" -> {
                    // "平方千米" shares fromSquareKilometer with "平方公里", so the two labels are
                    // interchangeable.
                    areaConverter.fromSquareKilometer(number)
                }
                "平方分米" -> {
                    areaConverter.fromSquareDecimeter(number)
                }
                "平方厘米" -> {
                    areaConverter.fromSquareCentimeter(number)
                }
                "平方毫米" -> {
                    areaConverter.fromSquareMillimeter(number)
                }
                "平方微米" -> {
                    areaConverter.fromSquareMicrometer(number)
                }
                "平方英里" -> {
                    areaConverter.fromSquareMile(number)
                }
                "平方竿" -> {
                    areaConverter.fromSquareRod(number)
                }
                "平方米" -> {
                    // The base label parses the text directly and skips areaConverter.
                    temp = BigDecimal(number)
                    temp
                }
                "平方英尺" -> {
                    areaConverter.fromSquareFoot(number)
                }
                "平方英寸" -> {
                    areaConverter.fromSquareInch(number)
                }
                "平方码" -> {
                    areaConverter.fromSquareMa(number)
                }
                "平方尺" -> {
                    areaConverter.fromSquareChi(number)
                }
                "平方寸" -> {
                    areaConverter.fromSquareCun(number)
                }
                "亩" -> {
                    areaConverter.fromMu(number)
                }
                "英亩" -> {
                    areaConverter.fromYingMu(number)
                }
                else -> {
                    temp
                }
            }
            when (to) {
                "平方公里" -> {
                    areaConverter.toSquareKilometer(temp)
                }
                "顷" -> {
                    areaConverter.toQing(temp)
                }
                "公顷" -> {
                    areaConverter.toGongQing(temp)
                }
                "公亩" -> {
                    areaConverter.toGongMu(temp)
                }
                "平方千米" -> {
                    areaConverter.toSquareKilometer(temp)
                }
                "平方分米" -> {
                    areaConverter.toSquareDecimeter(temp)
                }
                "平方厘米" -> {
                    areaConverter.toSquareCentimeter(temp)
                }
                "平方毫米" -> {
                    areaConverter.toSquareMillimeter(temp)
                }
                "平方微米" -> {
                    areaConverter.toSquareMicrometer(temp)
                }
                "平方英里" -> {
                    areaConverter.toSquareMile(temp)
                }
                "平方竿" -> {
                    areaConverter.toSquareRod(temp)
                }
                "平方米" -> {
                    temp
                }
                "平方英尺" -> {
                    areaConverter.toSquareFoot(temp)
                }
                "平方英寸" -> {
                    areaConverter.toSquareInch(temp)
                }
                "平方码" -> {
                    areaConverter.toSquareMa(temp)
                }
                "平方尺" -> {
                    areaConverter.toSquareChi(temp)
                }
                "平方寸" -> {
                    areaConverter.toSquareCun(temp)
                }
                "亩" -> {
                    areaConverter.toMu(temp)
                }
                "英亩" -> {
                    areaConverter.toYingMu(temp)
                }
                else -> {
                    temp
                }
            }
        }
        return temp
    }

    /**
     * Same two-hop scheme, with bytes as the base as the comments below state. The target list has
     * no "字节（BYTE）" case; that label falls to else and gets the byte value unchanged, which is the
     * intended result. For example, "千字节（KB）" to "字节（BYTE）" returns fromKilobyte(number) as it is.
     */
    private fun convertStorage(from: String, to: String, number: String): BigDecimal {
        var temp = BigDecimal.ZERO
        // 如果原单位和目标单位相同,直接返回原始数值
        temp = if (from == to) {
            // Both type-4 defaults, "字节（BYTE）" and "千字节（KB）", reach this method. Only a pick that
            // makes both labels equal takes this path.
            BigDecimal(number)
        } else {
            // 根据原单位转换为字节
            temp = when (from) {
                "拍字节（PB）" -> storageConverter.fromPetabyte(number)
                "兆字节（MB）" -> storageConverter.fromMegabyte(number)
                "千兆字节（GB）" -> storageConverter.fromGigabyte(number)
                "太字节（TB）" -> storageConverter.fromTerabyte(number)
                "千字节（KB）" -> storageConverter.fromKilobyte(number)
                "字节（BYTE）" -> BigDecimal(number)
                "比特（BIT）" -> storageConverter.fromBit(number)
                else -> temp
            }
            // 根据目标单位转换
            when (to) {
                "拍字节（PB）" -> storageConverter.toPetabyte(temp)
                "兆字节（MB）" -> storageConverter.toMegabyte(temp)
                "千兆字节（GB）" -> storageConverter.toGigabyte(temp)
                "太字节（TB）" -> storageConverter.toTerabyte(temp)
                "千字节（KB）" -> storageConverter.toKilobyte(temp)
                "比特（BIT）" -> storageConverter.toBit(temp)
                else -> temp
            }
        }
        return temp
    }

    /**
     * Two-hop scheme with cubic metres as the base. "立方分米" reuses the liter calls and "立方厘米" the
     * milliliter calls, since 1 dm³ equals 1 L and 1 cm³ equals 1 mL. The type-8 default "立方分米"
     * therefore converts through fromLiter and toLiter.
     */
    private fun convertVolume(from: String, to: String, number: String): BigDecimal {
        var temp = BigDecimal.ZERO
        // 如果原单位和目标单位相同,直接返回原始数值
        temp = if (from == to) {
            BigDecimal(number)
        } else {
            // 根据原单位转换为立方米
            temp = when (from) {
                "立方米" -> {
                    // The base label parses the text directly. An unknown source label instead
                    // falls to else and yields ZERO.
                    temp = BigDecimal(number)
                    temp
                }
                "升" -> volumeConverter.fromLiter(number)
                "分升" -> volumeConverter.fromDeciLiter(number)
                "公石" -> volumeConverter.fromGongShi(number)
                "厘升" -> volumeConverter.fromCentiLiter(number)
                "毫升" -> volumeConverter.fromMilliLiter(number)
                "亩英尺" -> volumeConverter.fromAcreFoot(number)
                "立方码" -> volumeConverter.fromCubicMa(number)
                "英制液体盎司" -> volumeConverter.fromImpFluidOunce(number)
                "立方分米" -> volumeConverter.fromLiter(number)
                "立方厘米" -> volumeConverter.fromMilliLiter(number)
                "立方毫米" -> volumeConverter.fromCubicMillimeter(number)
                "立方英寸" -> volumeConverter.fromCubicInch(number)
                "立方英尺" -> volumeConverter.fromCubicFoot(number)
                "美制加仑" -> volumeConverter.fromUsGallon(number)
                "英制加仑" -> volumeConverter.fromImpGallon(number)
                "美制液体盎司" -> volumeConverter.fromUsFluidOunce(number)
                else -> temp
            }
            // 根据目标单位转换
            when (to) {
                "立方米" -> {
                    // Converting to the base label returns the base value with no call.
                    temp
                }
                "升" -> volumeConverter.toLiter(temp)
                "分升" -> volumeConverter.toDeciLiter(temp)
                "公石" -> volumeConverter.toGongShi(temp)
                "厘升" -> volumeConverter.toCentiLiter(temp)
                "毫升" -> volumeConverter.toMilliLiter(temp)
                "亩英尺" -> volumeConverter.toAcreFoot(temp)
                "立方码" -> volumeConverter.toCubicMa(temp)
                "英制液体盎司" -> volumeConverter.toImpFluidOunce(temp)
                "立方分米" -> volumeConverter.toLiter(temp)
                "立方厘米" -> volumeConverter.toMilliLiter(temp)
                "立方毫米" -> volumeConverter.toCubicMillimeter(temp)
                "立方英寸" -> volumeConverter.toCubicInch(temp)
                "立方英尺" -> volumeConverter.toCubicFoot(temp)
                "美制加仑" -> volumeConverter.toUsGallon(temp)
                "英制加仑" -> volumeConverter.toImpGallon(temp)
                "美制液体盎司" -> volumeConverter.toUsFluidOunce(temp)
                else -> temp
            }
        }
        // As in the other convert methods, this is the target value assigned by the if expression.
        return temp
    }
}
