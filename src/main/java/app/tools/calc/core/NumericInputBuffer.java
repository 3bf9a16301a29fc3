/*
 * Builds the number typed on a calculator keypad and keeps it beside an Expression of earlier
 * values and operators. Key actions call ensureStarted, change value, fractionDigits and the
 * flags, then call refreshDisplay and sometimes updateDisplay, which push text to the
 * DisplayListener. value and fractionDigits together define the entry text: -1 means no decimal
 * point, 0 a trailing point, and n means n typed fraction digits.
 */
package app.tools.calc.core;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galvitor.engine.model.Expression;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.List;

/**
 * 数值输入缓冲器
 */
public class NumericInputBuffer {

    public interface DisplayListener {
        void showValue(String value);
        void showExpression(String expression);
    }

    @NonNull
    public NumberFormat numberFormat = NumberFormat.getInstance();
    /**
     * May be null, in which case both display methods skip the callback.
     */
    public DisplayListener displayListener;

    @NonNull
    public Expression buffer = new Expression();

    /**
     * 当前正在输入的值
     */
    @Nullable
    public BigDecimal value;

    /**
     * 当前运算符
     */
    public int pendingOperator = -1;

    /**
     * 小数位数
     */
    public int fractionDigits = -1;

    /**
     * 是否显示结果
     */
    public boolean showResult;

    /**
     * 是否已经清理当前输入
     */
    public boolean inputCleared;

    /**
     * 计算结果是否已经初始化
     */
    public boolean cleared;

    /**
     * The integer part is not capped, and shown values are limited to 10 fraction digits unless
     * refreshDisplay raises the minimum.
     */
    public NumericInputBuffer() {
        numberFormat.setMaximumIntegerDigits(Integer.MAX_VALUE);
        numberFormat.setMaximumFractionDigits(10);
    }

    /**
     * A true result makes backspace and clearAll stop there, so one key press only cancels the
     * pending operator.
     */
    public final boolean resetPendingOperator() {
        if (pendingOperator != -1) {
            pendingOperator = -1;
            refreshDisplay();
            return true;
        }
        return false;
    }

    /**
     * 回退退格
     */
    public void backspace() {
        ensureStarted();
        if (resetPendingOperator()) {
            return;
        }

        showResult = false;
        // The first backspace after a reset wipes the whole entry and marks it cleared, while
        // later presses remove single characters.
        if (!inputCleared) {
            // 清理当前的输入
            value = null;
            inputCleared = true;
        } else if (value != null) {
            String s = currentText();
            // Drops the last character and reparses: "1.5" becomes "1." (fractionDigits 1 to 0),
            // "1." becomes "1" (0 to -1), and "7" becomes "", which throws and resets the entry to
            // no value.
            String s1 = s.substring(0, s.length() - 1);
            try {
                value = new BigDecimal(s1);
                if (fractionDigits >= 0) {
                    --fractionDigits;
                }
            } catch (NumberFormatException e) {
                value = null;
                fractionDigits = -1;
            }
        } else {
            // 运算符删除之后, 重新恢复
            if (!buffer.isEmpty()) {
                // With no entry, the last stored value is pulled back out of the expression and
                // the last operator is discarded, so editing resumes on that number. Its scale
                // becomes fractionDigits, with scale 0 mapped to -1 so that no trailing point
                // appears.
                List<BigDecimal> values = buffer.values;
                value = values.remove(values.size() - 1);

                List<Expression.Operator> operations = buffer.operators;
                operations.remove(operations.size() - 1);

                fractionDigits = value.scale();
                if (fractionDigits == 0) {
                    fractionDigits = -1;
                }
                updateDisplay();
            }
        }

        refreshDisplay();
    }

    /**
     * 更新表达式
     */
    public final void updateDisplay() {
        // When showResult is true, " =" is appended to mark the expression as evaluated.
        String text = buffer.format(numberFormat);
        if (showResult) {
            text += " =";
        }
        if (displayListener != null) {
            displayListener.showExpression(text);
        }
    }

    /**
     * 清理所有数据
     */
    public void clearAll() {
        ensureStarted();

        if (resetPendingOperator()) {
            return;
        }

        resetState();

        refreshDisplay();
        updateDisplay();
    }

    /**
     * Leaves cleared true, so a following ensureStarted does not wipe the buffer again.
     */
    public final void resetState() {
        buffer.clear();
        value = null;
        fractionDigits = -1;
        pendingOperator = -1;
        showResult = false;
        inputCleared = false;
        cleared = true;
    }

    /**
     * 获取当前值输入框的文本
     */
    public final String currentText() {
        if (value == null) {
            return "";
        }

        // setScale with UNNECESSARY throws ArithmeticException if rounding would be needed. Value
        // 1.50 with fractionDigits 2 gives "1.50", and value 1 with fractionDigits 0 gives "1.".
        String text = value.setScale(Math.max(0, fractionDigits), RoundingMode.UNNECESSARY).toPlainString();
        if (fractionDigits == 0) {
            text += '.';
        }

        return text;
    }

    /**
     * 清理当前的数值
     */
    public final void clearEntry() {
        // Only the first call after a reset clears the value; once inputCleared is true, the entry
        // is kept so that later digits extend it.
        resetPendingOperator();

        if (!inputCleared) {
            value = null;
            inputCleared = true;
            fractionDigits = -1;
        }
    }

    public void setDisplayListener(DisplayListener listener) {
        displayListener = listener;
    }

    /**
     * 在当前输入的字符串追加小数点
     */
    public void addDecimalPoint() {
        ensureStarted();

        clearEntry();

        // A point is added only if none exists, and an empty entry becomes "0.".
        if (fractionDigits == -1) {
            if (value == null) {
                value = BigDecimal.ZERO;
            }
            fractionDigits = 0;
            refreshDisplay();
        }
    }

    /**
     * 追加数字
     */
    public void appendDigit(int digit) {
        ensureStarted();

        clearEntry();

        String text = currentText();
        // A point already present makes the new digit a fraction digit, so "1." plus 5 gives 1.5
        // with fractionDigits 1. With no value the text is empty, and 7 gives 7.
        if (text.indexOf('.') != -1) {
            fractionDigits++;
        }

        value = new BigDecimal(text + digit);

        refreshDisplay();
    }

    /**
     * 更新数值
     */
    public final void refreshDisplay() {
        BigDecimal decimal = value;
        if (decimal == null) {
            decimal = BigDecimal.ZERO;
        }

        String text = null;
        if (decimal != null) {
            // Temporarily raises the shared format's minimum fraction digits so that typed
            // trailing zeros stay visible, showing 1.50 rather than 1.5, then restores it.
            if (fractionDigits > 0 && numberFormat.getMinimumFractionDigits() < fractionDigits) {
                int oldValue = numberFormat.getMinimumFractionDigits();
                numberFormat.setMinimumFractionDigits(fractionDigits);
                text = numberFormat.format(decimal);
                numberFormat.setMinimumFractionDigits(oldValue);
            } else if (fractionDigits == 0 && numberFormat.getMinimumFractionDigits() == 0 && numberFormat instanceof DecimalFormat) {
                DecimalFormat decimalFormat = (DecimalFormat) numberFormat;

                char dot = decimalFormat.getDecimalFormatSymbols().getDecimalSeparator();
                if (decimal.compareTo(BigDecimal.ZERO) >= 0) {
                    String suffix = decimalFormat.getPositiveSuffix();
                    decimalFormat.setPositiveSuffix(dot + suffix);
                    text = numberFormat.format(decimal);
                    decimalFormat.setPositiveSuffix(suffix);
                } else {
                    String suffix = decimalFormat.getNegativeSuffix();
                    decimalFormat.setNegativeSuffix(dot + suffix);
                    text = numberFormat.format(decimal);
                    decimalFormat.setNegativeSuffix(suffix);
                }
            } else {
                text = numberFormat.format(decimal);
            }
        }
        if (displayListener != null) {
            displayListener.showValue(text);
        }
    }

    public final void ensureStarted() {
        // While cleared is false, the next input first empties the expression and hides the " ="
        // mark before it acts.
        if (!cleared) {
            buffer.clear();
            cleared = true;
            showResult = false;
            updateDisplay();
        }
    }
}
