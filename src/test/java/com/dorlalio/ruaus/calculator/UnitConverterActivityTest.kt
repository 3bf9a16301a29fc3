/*
 * Tests UnitConverterActivity by pressing its keypad views and reading the typed value in the top
 * row and the converted value in the bottom row. open builds the screen from a type extra. tap
 * maps '.', '<' and 'C' to their buttons and any other character to
 * CalculatorLayout.CALCULATOR.buttonIds[c − '0'], so '5' presses buttonIds[5]. pick runs the real
 * UnitSelectActivity from the intent the converter started for a result, then feeds its result
 * back, covering both the picker and the recomputation.
 */
package com.dorlalio.ruaus.calculator

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.converter.units.measure.CalculatorLayout
import com.app.home.MainActivity
import com.lf.memo.future.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class UnitConverterActivityTest {

    private fun open(type: Int): UnitConverterActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), UnitConverterActivity::class.java).putExtra("type", type)
        return Robolectric.buildActivity(UnitConverterActivity::class.java, intent).setup().get()
    }

    /** Taps keys: digits, '.' decimal point, '<' erase, 'C' clear. */
    private fun UnitConverterActivity.tap(keys: String) = keys.forEach { c ->
        val id = when (c) {
            '.' -> R.id.calc_btn_decimal
            '<' -> R.id.calc_btn_erase
            'C' -> R.id.calc_btn_clear
            else -> CalculatorLayout.CALCULATOR.buttonIds[c - '0']
        }
        findViewById<View>(id).performClick()
    }

    private fun Activity.text(id: Int) = findViewById<TextView>(id).text.toString()

    /** Opens the picker from [selector] as the converter does, taps row [position], hands the result back. */
    private fun pick(converter: UnitConverterActivity, selector: Int, position: Int, name: String, symbol: String) {
        converter.findViewById<View>(selector).performClick()
        val started = shadowOf(converter).nextStartedActivityForResult
        val picker = Robolectric.buildActivity(UnitSelectActivity::class.java, started.intent).setup().get()
        // Runs pending main-thread work before the row's view holder is looked up.
        shadowOf(Looper.getMainLooper()).idle()
        val row = picker.findViewById<RecyclerView>(R.id.rcv_unit).findViewHolderForAdapterPosition(position)!!.itemView
        assertEquals(name, row.findViewById<TextView>(R.id.tv_unit_name).text.toString())
        assertEquals(symbol, row.findViewById<TextView>(R.id.tv_unit_symbol).text.toString())
        row.performClick()
        assertTrue(picker.isFinishing)
        val result = shadowOf(picker)
        assertEquals(Activity.RESULT_OK, result.resultCode)
        // receiveResult gives the picker's result code and data to the converter, matched to the
        // request it started, as the system would on return.
        shadowOf(converter).receiveResult(started.intent, result.resultCode, result.resultIntent)
    }

    @Test
    fun storageTileConvertsTypedBytesToKilobytes() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Goes through the home tile rather than open, so the extra the tile puts on its intent
        // chooses the category: 512 / 1024 = 0.5.
        main.findViewById<ImageView>(R.id.iv_cchs).performClick()
        val intent = shadowOf(main).nextStartedActivity
        val converter = Robolectric.buildActivity(UnitConverterActivity::class.java, intent).setup().get()
        assertEquals("存储换算", converter.text(R.id.tv_title))
        converter.tap("512")
        assertEquals("512", converter.text(R.id.tv_top_value))
        assertEquals("0.5", converter.text(R.id.tv_down_value))
    }

    @Test
    fun eachTypeExtraOpensItsCategoryAndConvertsToTheLowerUnit() {
        // type, title, typed number, result in the lower unit
        val cases = listOf(
            listOf(6, "长度换算", "1500", "1.5"),       // 米 -> 千米
            listOf(7, "面积换算", "2500000", "2.5"),    // 平方米 -> 平方千米
            listOf(8, "体积换算", "2", "2,000"),        // 立方米 -> 立方分米
            listOf(9, "温度换算", "100", "212.0"),      // 摄氏度 -> 华氏度
            listOf(10, "速度换算", "10", "36"),         // 米/秒 -> 千米/小时
            listOf(11, "时间换算", "90", "1.5"),        // 秒 -> 分
            listOf(12, "重量换算", "1500", "1.5")       // 千克 -> 吨
        )
        // Each case opens a new converter, so nothing typed carries over. Formatting differs by
        // category: the volume result has a grouping comma (2,000), the temperature one a trailing
        // .0 (212.0), and 10 m/s × 3.6 shows plainly as 36.
        for ((type, title, typed, expected) in cases) {
            val converter = open(type as Int)
            assertEquals(title, converter.text(R.id.tv_title))
            converter.tap(typed as String)
            assertEquals("type $type", expected, converter.text(R.id.tv_down_value))
        }
    }

    @Test
    fun pickedUnitsReplaceTheLabelsAndTheResultIsRecomputed() {
        val converter = open(6)
        converter.tap("3")
        pick(converter, R.id.tv_top_select, 1, "千米", "km")
        assertEquals("千米", converter.text(R.id.tv_top_select))
        assertEquals("km", converter.text(R.id.tv_top_unit))
        // Same unit on both sides: the number passes through unchanged.
        assertEquals("3", converter.text(R.id.tv_down_value))
        pick(converter, R.id.tv_down_select, 3, "厘米", "cm")
        assertEquals("cm", converter.text(R.id.tv_down_unit))
        // 3 km in the lower unit picked is 3 × 100,000 = 300,000, shown with grouping.
        assertEquals("300,000", converter.text(R.id.tv_down_value))
    }

    @Test
    fun everyCategoryConvertsBetweenTwoUnitsThroughItsPivot() {
        // type, from, to, typed number, result: a wrong from/to join gives another number
        val cases = listOf(
            listOf(4, "兆字节（MB）", "千字节（KB）", "2", "2048.0"),
            listOf(4, "拍字节（PB）", "太字节（TB）", "1", "1024.0"),
            listOf(6, "丈", "尺", "1", "10.0"),
            listOf(7, "公顷", "公亩", "1", "100.0"),
            listOf(8, "升", "毫升", "2", "2000.0"),
            listOf(9, "华氏度", "摄氏度", "212", "100.0"),
            listOf(10, "千米/小时", "千米/分", "60", "1.0"),
            listOf(11, "小时", "天", "36", "1.5"),
            listOf(12, "斤", "两", "1", "10.0")
        )
        for ((type, from, to, typed, expected) in cases) {
            val converter = open(type as Int)
            // The labels are set directly, without the picker, and the result changes with them;
            // e.g. 36 h / 24 = 1.5, and these results carry a .0.
            converter.findViewById<TextView>(R.id.tv_top_select).text = from as String
            converter.findViewById<TextView>(R.id.tv_down_select).text = to as String
            converter.tap(typed as String)
            assertEquals("$from -> $to", expected, converter.text(R.id.tv_down_value))
        }
    }

    @Test
    fun inputStopsAtTenIntegerAndTenFractionDigits() {
        val converter = open(6)
        converter.tap("12345678901")
        // The eleventh integer digit is dropped; 10 digits before the point is the limit.
        assertEquals("1234567890", converter.text(R.id.tv_top_value))
        converter.tap(".123456789012")
        // Twelve digits are tapped after the point, but only the first 10 stay.
        assertEquals("1234567890.1234567890", converter.text(R.id.tv_top_value))
    }

    @Test
    fun eraseDropsOneCharacterAndASecondPointIsIgnored() {
        val converter = open(6)
        converter.tap("1.50")
        assertEquals("1.50", converter.text(R.id.tv_top_value))
        converter.tap("<")
        assertEquals("1.5", converter.text(R.id.tv_top_value))
        converter.tap("<.")
        // < turns 1.5 into 1., and the following point is ignored because the text already has
        // one.
        assertEquals("1.", converter.text(R.id.tv_top_value))
        converter.tap("<<")
        // Erasing the point and then the 1 leaves 0, not an empty line.
        assertEquals("0", converter.text(R.id.tv_top_value))
        converter.tap(".")
        // A point typed on 0 keeps the zero, giving 0.
        assertEquals("0.", converter.text(R.id.tv_top_value))
        converter.tap("7C")
        assertEquals("0", converter.text(R.id.tv_top_value))
        // 7 makes the value 0.7, then C resets both the typed value and the result to 0.
        assertEquals("0", converter.text(R.id.tv_down_value))
    }
}
