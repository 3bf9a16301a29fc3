package app.calculator.core.settings.dialog.calculator.engine;

import java.math.BigDecimal;

/**
 * Evaluates the expressions that ExpressionCalculator builds: numbers, + - * / and mod (the
 * remainder, ranked with * and /) with precedence, ^ and a√b (the a-th root of b; a lone √b is the
 * square root) bound to the right, postfix ! and %, brackets, implicit multiplication (2π,
 * 3sin(30)), π, e and the functions sin cos tan cot asin acos atan acot (in AngleMode.mode), ln,
 * lg, cbrt and remn(a,b), the remainder of a / b.
 * The answer is {value, shownAsIs}: a plain number, E notation from 1e16 up, or one of the fault
 * values "表达式错误" (syntax, domain) and "∞" (division by zero) with "false"; an overflow
 * comes back as "值太大了，超出范围" with "true".
 */
public class Evaluator {

    private final String text;
    private int pos;

    private Evaluator(String text) {
        this.text = text;
    }

    public static String[] evaluate(String expression) {
        double value;
        try {
            Evaluator parser = new Evaluator(expression);
            value = parser.sum();
            if (parser.pos != expression.length()) throw new IllegalArgumentException();
        } catch (ArithmeticException e) {
            return new String[]{"∞", "false"};
        } catch (RuntimeException e) {
            return new String[]{"表达式错误", "false"};
        }
        if (Double.isNaN(value)) return new String[]{"表达式错误", "false"};
        if (Double.isInfinite(value)) return new String[]{"值太大了，超出范围", "true"};
        if (Math.abs(value) >= 1e16) return new String[]{Double.toString(value), "false"};
        return new String[]{BigDecimal.valueOf(value).stripTrailingZeros().toPlainString(), "false"};
    }

    private boolean eat(char c) {
        if (pos < text.length() && text.charAt(pos) == c) {
            pos++;
            return true;
        }
        return false;
    }

    private double sum() {
        double value = product();
        while (true) {
            if (eat('+')) value += product();
            else if (eat('-')) value -= product();
            else return value;
        }
    }

    private double product() {
        double value = unary();
        while (pos < text.length()) {
            char c = text.charAt(pos);
            if (eat('*')) {
                value *= unary();
            } else if (eat('/')) {
                double divisor = unary();
                if (divisor == 0) throw new ArithmeticException();
                value /= divisor;
            } else if (text.startsWith("mod", pos)) {
                pos += 3;
                value %= unary();
            } else if (Character.isLetterOrDigit(c) || c == '.' || c == '(' || c == 'π' || c == '√') {
                value *= unary();
            } else {
                return value;
            }
        }
        return value;
    }

    private double unary() {
        if (eat('-')) return -unary();
        if (eat('+')) return unary();
        return power();
    }

    private double power() {
        double base = postfix();
        if (eat('^')) return Math.pow(base, unary());
        if (eat('√')) return Math.pow(unary(), 1 / base);
        return base;
    }

    private double postfix() {
        double value = primary();
        while (true) {
            if (eat('!')) value = factorial(value);
            else if (eat('%')) value /= 100;
            else return value;
        }
    }

    private double primary() {
        if (pos >= text.length()) throw new IllegalArgumentException();
        char c = text.charAt(pos);
        if (eat('(')) {
            double value = sum();
            if (!eat(')')) throw new IllegalArgumentException();
            return value;
        }
        if (eat('π')) return Math.PI;
        if (eat('e')) return Math.E;
        if (eat('√')) return Math.sqrt(unary());
        if (Character.isDigit(c) || c == '.') {
            int start = pos;
            while (pos < text.length() && (Character.isDigit(text.charAt(pos)) || text.charAt(pos) == '.')) pos++;
            // the E notation that evaluate gives from 1e16 up, read back when a result is built on
            if (eat('E')) while (pos < text.length() && Character.isDigit(text.charAt(pos))) pos++;
            return Double.parseDouble(text.substring(start, pos));
        }
        int start = pos;
        while (pos < text.length() && Character.isLetter(text.charAt(pos)) && text.charAt(pos) != 'π') pos++;
        String name = text.substring(start, pos);
        if (!eat('(')) throw new IllegalArgumentException();
        double x = sum();
        if (name.equals("remn")) {
            if (!eat(',')) throw new IllegalArgumentException();
            double y = sum();
            if (!eat(')')) throw new IllegalArgumentException();
            return x % y;
        }
        if (!eat(')')) throw new IllegalArgumentException();
        return function(name, x);
    }

    private static double function(String name, double x) {
        boolean degrees = AngleMode.mode == 2;
        double angle = degrees ? Math.toRadians(x) : x;
        switch (name) {
            case "sin": return snap(Math.sin(angle));
            case "cos": return snap(Math.cos(angle));
            case "tan": return divide(snap(Math.sin(angle)), snap(Math.cos(angle)));
            case "cot": return divide(snap(Math.cos(angle)), snap(Math.sin(angle)));
            case "asin": return toAngle(Math.asin(x), degrees);
            case "acos": return toAngle(Math.acos(x), degrees);
            case "atan": return toAngle(Math.atan(x), degrees);
            case "acot": return toAngle(Math.atan(1 / x), degrees);
            case "ln": return x > 0 ? Math.log(x) : Double.NaN;
            case "lg": return x > 0 ? Math.log10(x) : Double.NaN;
            case "cbrt": return Math.cbrt(x);
            default: throw new IllegalArgumentException(name);
        }
    }

    /** Rounding noise such as sin(π) = 1.2e-16 is taken as the exact zero it stands for. */
    private static double snap(double value) {
        return Math.abs(value) < 1e-12 ? 0 : value;
    }

    private static double divide(double a, double b) {
        if (b == 0) throw new ArithmeticException();
        return a / b;
    }

    private static double toAngle(double radians, boolean degrees) {
        return degrees ? Math.toDegrees(radians) : radians;
    }

    /** Non-negative integers only; 171! and more overflow to infinity. */
    private static double factorial(double n) {
        if (n < 0 || n != Math.floor(n)) return Double.NaN;
        double result = 1;
        for (int i = 2; i <= n && !Double.isInfinite(result); i++) result *= i;
        return result;
    }
}
