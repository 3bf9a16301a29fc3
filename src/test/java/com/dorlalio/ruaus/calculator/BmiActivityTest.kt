/*
 * Drives BmiActivity through its height and weight fields and its calculate button. It checks the
 * result panel, the toast for each rejected input and the reset dialog. JUnit makes a new instance
 * per test, so each test gets its own activity. calculate idles the main looper 600 ms after each
 * tap so the delayed result is in place before the asserts.
 */
package com.dorlalio.ruaus.calculator

import android.app.AlertDialog
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.lf.memo.future.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class BmiActivityTest {
    private val bmi = Robolectric.buildActivity(BmiActivity::class.java).setup().get()

    private fun text(id: Int) = bmi.findViewById<TextView>(id).text.toString()

    /** Types both fields, taps 计算 and lets the calculating dialog close. */
    private fun calculate(height: String, weight: String) {
        bmi.findViewById<EditText>(R.id.et_height).setText(height)
        bmi.findViewById<EditText>(R.id.et_weight).setText(weight)
        bmi.findViewById<View>(R.id.bt_js).performClick()
        // The 600 ms has to cover the wait before the calculating dialog closes and the result is
        // shown.
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS)
    }

    @Test
    fun showsBmiStandardWeightAndBand() {
        calculate("170", "65")
        assertEquals(View.VISIBLE, bmi.findViewById<View>(R.id.con_result).visibility)
        // 65 / 1.7² = 22.49, and the standard weight 63.00 equals (170 − 100) × 0.9.
        assertEquals("22.49", text(R.id.tv_bmi_value))
        assertEquals("63.00", text(R.id.tv_bz_weight))
        assertEquals("正常", text(R.id.tv_zk))
        assertEquals("低", text(R.id.tv_jb))
    }

    @Test
    fun eachBadInputHasItsToastAndNoResult() {
        val cases = listOf(
            "" to "65" to "条件不足！",
            "170" to "." to "输入的数字不合法！",
            "40" to "65" to "请输入正常的身高！",
            "170" to "-1" to "请输入正常的体重！",
            "170" to "301" to "请输入正常的体重！"
        )
        for ((input, toast) in cases) {
            calculate(input.first, input.second)
            // The input pair is the assertion message, so a failure names the case. All five cases
            // run on one activity, and after the last one the result panel must still be hidden.
            assertEquals(input.toString(), toast, ShadowToast.getTextOfLatestToast())
        }
        assertEquals(View.GONE, bmi.findViewById<View>(R.id.con_result).visibility)
    }

    @Test
    fun bandsFollowTheRoundedValue() {
        // 66.46 kg at 170 cm is 22.997, shown as 23.00; the band checked here is the one for the
        // rounded figure.
        val cases = listOf("170" to "50" to "17.30 偏瘦", "170" to "66.46" to "23.00 过重", "160" to "80" to "31.25 肥胖")
        for ((input, shown) in cases) {
            calculate(input.first, input.second)
            assertEquals(shown, text(R.id.tv_bmi_value) + " " + text(R.id.tv_zk))
        }
    }

    @Test
    fun resetAsksThenClears() {
        calculate("170", "65")
        bmi.findViewById<View>(R.id.tv_reset).performClick()
        // Confirms the reset question, then idles so the clearing runs before the fields are read.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        ShadowLooper.idleMainLooper()
        assertEquals(View.GONE, bmi.findViewById<View>(R.id.con_result).visibility)
        assertEquals("", text(R.id.et_height) + text(R.id.et_weight))
    }
}
