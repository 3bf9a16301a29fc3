/*
 * Checks the calculator two ways under Robolectric. eval passes expression strings straight to
 * Evaluator.evaluate and reads the first element it returns. keys feeds key strings to an
 * ExpressionCalculator as a keypad would and returns the last text sent to showDisplay. The
 * @Before hook sets AngleMode.mode to 1 so each test starts in the same angle mode, in which cos π
 * gives -1, whatever a previous test switched to.
 */
package app.calculator.core.settings.dialog.calculator

import app.calc.core.feature.basic.DataHelper
import app.calculator.core.settings.dialog.calculator.engine.AngleMode
import app.calculator.core.settings.dialog.calculator.engine.Evaluator
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CalculatorEngineTest {

    @Before
    fun radians() {
        AngleMode.mode = 1
    }

    /** Feeds keys to a new calculator as the keypads do (⌫ erases); returns what the input line shows last. */
    private fun keys(vararg keys: String): String {
        var shown = ""
        // A new calculator for every keys call, so no input carries over; only the input line is
        // captured and the other display callbacks are ignored.
        val calc = ExpressionCalculator()
        calc.setListener(object : ExpressionCalculator.DisplayListener {
            override fun showDisplay(text: String) { shown = text }
            override fun showExpression(expression: String) {}
            override fun showResult(result: String) {}
            override fun showCapital() {}
        })
        // ⌫ goes to handleKey as the calculator's backspace code; every other string, whether
        // digit, operator, function name or angle word, goes through append.
        keys.forEach { if (it == "⌫") calc.handleKey(calc.backspaceCode) else calc.append(it) }
        return shown
    }

    private fun eval(vararg expressions: String) = expressions.map { Evaluator.evaluate(it)[0] }

    @Test
    fun precedencePowersRootsAndPostfixOperators() {
        // 2^3^2 gives 512, so ^ groups from the right (2^9). -2^2 gives -4, so the power binds
        // before the leading minus. 3√8 is the cube root, 2.
        assertEquals(listOf("14", "512", "-4", "0.5", "3", "2", "120", "0.05", "20", "-15"),
            eval("2+3*4", "2^3^2", "-2^2", "2^-1", "√9", "3√8", "5!", "5%", "(2+3)(4)", "3*-5"))
        assertEquals(listOf("3", "1", "3", "1"), eval("lg(1000)", "ln(e)", "cbrt(27)", "remn(7,3)"))
    }

    @Test
    fun faultsComeBackAsTheValuesTheCalculatorChecks() {
        assertEquals(listOf("∞", "表达式错误", "表达式错误", "表达式错误", "表达式错误"),
            eval("5/0", "1.2.3", "(2+3", "asin(2)", "ln(0)"))
        // 171! is past the largest double (170! still fits), and for this case the second element
        // evaluate returns is "true".
        assertEquals(listOf("值太大了，超出范围", "true"), Evaluator.evaluate("171!").toList())
        assertEquals("表达式错误", keys("8", "÷", "0", "="))
        assertEquals("值太大了，超出范围", keys("1", "0", "0", "!", "="))
        // a new expression after the overflow is computed again
        assertEquals("5", keys("1", "0", "0", "!", "=", "2", "+", "3", "="))
    }

    @Test
    fun calculatorClosesBracketsRanksModAndTakesSignAndPercentFromTheEngine() {
        assertEquals("14", keys("2", "×", "(", "3", "+", "4", "="))
        assertEquals("0.2", keys("7", ".", "2", "mod", "0", ".", "5", "="))
        // 2+7 mod 3 gives 3, so mod binds tighter than +; 10 mod 4 mod 3 gives 2, so mod groups
        // from the left.
        assertEquals(listOf("3", "2"), listOf(keys("2", "+", "7", "mod", "3", "="), keys("1", "0", "mod", "4", "mod", "3", "=")))
        assertEquals(listOf("(-5)", "0.5"), listOf(keys("5", "+/-"), keys("5", "0", "%")))
    }

    @Test
    fun angleKeysSwitchTrigonometryForEveryEvaluation() {
        assertEquals("-1", keys("cos", "π", "="))
        assertEquals("0.5", keys("degrees", "sin", "3", "0", "="))
        // Evaluator uses the angle mode left by the degrees key in the line before, so asin(1) is
        // 90 and tan(90) is ∞.
        assertEquals(listOf("90", "∞"), eval("asin(1)", "tan(90)"))
        assertEquals("1", keys("Radians", "sin", "π", "÷", "2", "="))
    }

    @Test
    fun inputLineAndEngineStayInStep() {
        // a point after an operator starts the next number; ⌫ takes back a grouped number whole
        assertEquals("5.5", keys("5", "+", ".", "5", "="))
        // 1234 is shown grouped as 1,234. ⌫ after + removes the operator, so 5 joins the same
        // number, giving 12,345.
        assertEquals("12,345", keys("1", "2", "3", "4", "+", "⌫", "5"))
        // a result in E notation is what the next operator works on
        assertEquals("6.0E16", keys(*"10000000000000000+10000000000000000=×3=".map { it.toString() }.toTypedArray()))
    }

    @Test
    fun capitalNumeralsReadZerosAndGroups() {
        assertEquals(listOf("壹仟贰佰叁拾肆", "壹仟零壹", "壹拾万零壹拾", "壹万亿零壹", "壹亿", "零"),
            listOf("1,234", "1001", "100010", "1000000000001", "100000000", "0").map(DataHelper::saveRight))
    }
}
