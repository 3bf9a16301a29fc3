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

    /** Feeds keys to a new calculator as the keypads do; returns what the input line shows last. */
    private fun keys(vararg keys: String): String {
        var shown = ""
        val calc = ExpressionCalculator()
        calc.setListener(object : ExpressionCalculator.DisplayListener {
            override fun showDisplay(text: String) { shown = text }
            override fun showExpression(expression: String) {}
            override fun showResult(result: String) {}
            override fun toggleCase() {}
        })
        keys.forEach(calc::append)
        return shown
    }

    private fun eval(vararg expressions: String) = expressions.map { Evaluator.evaluate(it)[0] }

    @Test
    fun precedencePowersRootsAndPostfixOperators() {
        assertEquals(listOf("14", "512", "-4", "0.5", "3", "2", "120", "0.05", "20", "-15"),
            eval("2+3*4", "2^3^2", "-2^2", "2^-1", "√9", "3√8", "5!", "5%", "(2+3)(4)", "3*-5"))
        assertEquals(listOf("3", "1", "3", "1"), eval("lg(1000)", "ln(e)", "cbrt(27)", "remn(7,3)"))
    }

    @Test
    fun faultsComeBackAsTheValuesTheCalculatorChecks() {
        assertEquals(listOf("∞", "表达式错误", "表达式错误", "表达式错误", "表达式错误"),
            eval("5/0", "1.2.3", "(2+3", "asin(2)", "ln(0)"))
        assertEquals(listOf("值太大了，超出范围", "true"), Evaluator.evaluate("171!").toList())
        assertEquals("表达式错误", keys("8", "÷", "0", "="))
        assertEquals("值太大了，超出范围", keys("1", "0", "0", "!", "="))
    }

    @Test
    fun calculatorClosesBracketsWrapsModAndTakesSignAndPercentFromTheEngine() {
        assertEquals("14", keys("2", "×", "(", "3", "+", "4", "="))
        assertEquals("0.2", keys("7", ".", "2", "mod", "0", ".", "5", "="))
        assertEquals(listOf("(-5)", "0.5"), listOf(keys("5", "+/-"), keys("5", "0", "%")))
    }

    @Test
    fun angleKeysSwitchTrigonometryForEveryEvaluation() {
        assertEquals("-1", keys("cos", "π", "="))
        assertEquals("0.5", keys("degrees", "sin", "3", "0", "="))
        assertEquals(listOf("90", "∞"), eval("asin(1)", "tan(90)"))
        assertEquals("1", keys("Radians", "sin", "π", "÷", "2", "="))
    }

    @Test
    fun capitalNumeralsReadZerosAndGroups() {
        assertEquals(listOf("壹仟贰佰叁拾肆", "壹仟零壹", "壹拾万零壹拾", "壹万亿零壹", "壹亿", "零"),
            listOf("1,234", "1001", "100010", "1000000000001", "100000000", "0").map(DataHelper::saveRight))
    }
}
