/*
 * Checks the mortgage calculator's three tabs (business loan, provident fund loan and a
 * combination of both) by typing into a tab's fields, pressing its start button and reading the
 * result screen it launches. Invalid input must show one specific toast and launch nothing. Valid
 * input starts MortgageResultActivity, which resultLines() builds from the recorded intent,
 * reading only its visible lines. Amounts are typed in units of ten thousand yuan: 100 yields a
 * 5307.27 monthly payment at 4.9% over 30 years, which matches a principal of 1,000,000.
 */
package com.galvitor.tools.calculator.mortgage

import android.view.View
import android.widget.EditText
import android.widget.RadioButton
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.lf.memo.future.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class MortgageCalculatorTest {
    /**
     * Initialised as a field, so each test gets a freshly set-up activity.
     */
    private val calc = Robolectric.buildActivity(MortgageCalculatorActivity::class.java).setup().get()

    /** Fills the tab's fields (in the given order of ids), taps its start button. */
    private fun submit(tab: View, button: Int, fields: List<Int>, values: List<String>) {
        // zip pairs ids with values in order and stops at the shorter list.
        fields.zip(values).forEach { (id, v) -> tab.findViewById<EditText>(id).setText(v) }
        tab.findViewById<View>(button).performClick()
        // Runs whatever the click posted within 600 ms before callers look at toasts or started
        // intents.
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS)
    }

    /** Opens the result screen that the last submit started; returns its lines. */
    private fun resultLines(): List<String> {
        // nextStartedActivity consumes the intent, so each call reads the launch that follows the
        // one read before.
        val intent = shadowOf(calc).nextStartedActivity
        val result = Robolectric.buildActivity(MortgageResultActivity::class.java, intent).setup().get()
        return listOf(R.id.tv_result_monthly, R.id.tv_result_decrease, R.id.tv_result_interest, R.id.tv_result_total)
            .map { result.findViewById<TextView>(it) }
            .filter { it.visibility == View.VISIBLE }.map { it.text.toString() }
    }

    private val business = listOf(R.id.et_mor_amount, R.id.et_mor_rate, R.id.et_mor_time)
    private val fund = listOf(R.id.et_mor_provident_fund_amount, R.id.et_mor_provident_fund_rate, R.id.et_mor_provident_fund_time)
    private val combination = listOf(R.id.et_mor_bus_amount, R.id.et_mor_bus_rate, R.id.et_mor_fund_amount, R.id.et_mor_fund_rate, R.id.et_mor_com_time)

    @Test
    fun businessLoanGivesItsMonthlyPayment() {
        submit(calc.businessTab, R.id.bt_start_1, business, listOf("100", "4.9", "30"))
        // 1,000,000 at 4.9%/12 over 360 months gives 5307.2672 a month. The total 1910616.19 comes
        // from that unrounded payment times 360, a little below 5307.27 × 360, and the interest is
        // the total minus 1,000,000.
        assertEquals(listOf("每月月供：5307.27元", "支付利息：910616.19元", "还款总额：1910616.19元"), resultLines())
    }

    @Test
    fun tabsAndPagerMoveTogether() {
        val pager = calc.findViewById<ViewPager>(R.id.viewPager)
        calc.findViewById<RadioButton>(R.id.mortgage_radio_two).performClick()
        // The second radio button selects page 1 of the pager.
        assertEquals(1, pager.currentItem)
        pager.currentItem = 2
        assertTrue(calc.findViewById<RadioButton>(R.id.mortgage_radio_three).isChecked)
        // Moving the pager checks the third radio button and colours it with system_main;
        // compoundDrawables[3] is the bottom drawable, which the unchecked button loses.
        assertEquals(calc.getColor(R.color.system_main), calc.findViewById<RadioButton>(R.id.mortgage_radio_three).currentTextColor)
        assertNull(calc.findViewById<RadioButton>(R.id.mortgage_radio_two).compoundDrawables[3])
    }

    @Test
    fun eachTabRejectsBadInputWithItsToast() {
        // Each Triple holds the tab index, the values in that tab's field order and the expected
        // toast. The cases cover empty fields, malformed numbers, amounts outside 1 to 9999
        // (business) or 1 to 100 (fund), terms over 30 years, non-integer years, and a term of
        // zero, which is treated as missing.
        val cases = listOf(
            Triple(0, listOf("", "4.9", "30"), "请输入贷款金额！"),
            Triple(0, listOf("100", "", "30"), "请输入利率！"),
            Triple(0, listOf("100", "4.9", "0"), "请输入贷款年限！"),
            Triple(0, listOf("1.2.3", "4.9", "30"), "输入的数字不合法！"),
            Triple(0, listOf("9999.5", "4.9", "30"), "贷款金额最高为9999w元！"),
            Triple(0, listOf("0.5", "4.9", "30"), "贷款金额最低为1w元！"),
            Triple(0, listOf("100", "4.9", "31"), "贷款期限最高为30年！"),
            Triple(0, listOf("100", "4.9", "1.5"), "输入的数字不合法！"),
            Triple(1, listOf("", "3.25", "30"), "请输入贷款金额！"),
            Triple(1, listOf("50", "", "30"), "请输入利率！"),
            Triple(1, listOf("50", "3.25", ""), "请输入贷款年限！"),
            Triple(1, listOf("50", ".", "30"), "输入的数字不合法！"),
            Triple(1, listOf("101", "3.25", "30"), "公积金贷款金额最高为100w元！"),
            Triple(1, listOf("0", "3.25", "30"), "公积金贷款金额最低为1w元！"),
            Triple(1, listOf("50", "3.25", "31"), "贷款期限最高为30年！"),
            Triple(1, listOf("50", "3.25", "1.5"), "输入的数字不合法！"),
            Triple(2, listOf("", "4.9", "50", "3.25", "20"), "请输入商业贷款金额！"),
            Triple(2, listOf("50", "", "50", "3.25", "20"), "请输入商业贷款利率！"),
            Triple(2, listOf("50", "4.9", "", "3.25", "20"), "请输入公积金贷款金额！"),
            Triple(2, listOf("50", "4.9", "50", "", "20"), "请输入公积金贷款利率！"),
            Triple(2, listOf("50", "4.9", "50", "3.25", "0"), "请输入贷款年限！"),
            Triple(2, listOf("50", "4.9", "5a", "3.25", "20"), "输入的数字不合法！"),
            Triple(2, listOf("10000", "4.9", "50", "3.25", "20"), "商业贷款金额最高为9999w元！"),
            Triple(2, listOf("0.9", "4.9", "50", "3.25", "20"), "商业贷款金额最低为1w元！"),
            Triple(2, listOf("50", "4.9", "100.5", "3.25", "20"), "公积金贷款金额最高为100w元！"),
            Triple(2, listOf("50", "4.9", "0.9", "3.25", "20"), "公积金贷款金额最低为1w元！"),
            Triple(2, listOf("50", "4.9", "50", "3.25", "31"), "贷款期限最多30年！"),
            Triple(2, listOf("50", "4.9", "50", "3.25", "1.5"), "输入的数字不合法！")
        )
        val tabs = listOf(
            Triple(calc.businessTab, R.id.bt_start_1, business),
            Triple(calc.providentFundTab, R.id.bt_start_2, fund),
            Triple(calc.combinationTab, R.id.bt_start_3, combination)
        )
        for ((tab, values, toast) in cases) {
            submit(tabs[tab].first, tabs[tab].second, tabs[tab].third, values)
            // The values act as the assertion message, so a failure names the case that caused it.
            assertEquals(values.toString(), toast, ShadowToast.getTextOfLatestToast())
        }
        // None of the bad inputs may have launched a result screen.
        assertNull(shadowOf(calc).nextStartedActivity)
    }

    @Test
    fun combinationSumsBothPartsAndEachTabKeepsItsMethod() {
        // rb_way_two selects the method whose result shows a first-month payment and a monthly
        // decrease.
        calc.combinationTab.findViewById<RadioButton>(R.id.rb_way_two).performClick()
        submit(calc.combinationTab, R.id.bt_start_3, combination, listOf("50", "4.9", "50", "3.25", "20"))
        // Over 240 months each 500,000 part repays 2083.33 a month. First-month interest is
        // 2041.67 at 4.9% and 1354.17 at 3.25%, summing to 7562.50, and the decrease is 2083.33 ×
        // (4.9% + 3.25%)/12 = 14.15.
        assertEquals(listOf("首月月供：7562.50元", "每月递减：14.15元", "支付利息：409197.92元", "还款总额：1409197.92元"), resultLines())

        submit(calc.providentFundTab, R.id.bt_start_2, fund, listOf("50", "3.25", "20"))
        // The fund tab still shows an equal monthly payment, so the method picked on the
        // combination tab did not carry over.
        assertEquals("每月月供：2835.98元", resultLines()[0])
    }
}
