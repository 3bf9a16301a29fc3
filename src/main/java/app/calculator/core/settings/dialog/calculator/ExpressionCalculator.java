/*
 * Turns calculator key presses into two parallel strings: display, which the user sees with
 * grouping separators and symbols such as ×, and evalExpression, which goes to Evaluator with
 * plain digits and engine names. append dispatches each key, while a pending operator waits in
 * token and the number being typed waits in currentNumber and inputNumber; both reach the strings
 * only when a later key flushes them. handleToken adds function, postfix and bracket text,
 * handleKey clears or backspaces, and evaluate balances brackets, rewrites symbols and reports the
 * result. All output goes through DisplayListener, which must be set before any key arrives, since
 * no method checks it for null.
 */
package app.calculator.core.settings.dialog.calculator;

import java.math.BigDecimal;
import java.text.NumberFormat;

import common.utils.core.ErrorLogger;
import app.config.settings.UnitConverter;
import app.calculator.core.settings.dialog.calculator.engine.AngleMode;
import app.calculator.core.settings.dialog.calculator.engine.Evaluator;

/**
 * Keeps all input state in public fields that every method reads and rewrites in place, so calls
 * have to come in key order.
 */
public class ExpressionCalculator {

    /**
     * Key codes compared in handleKey: 1 clears everything and 2 deletes one character.
     */
    public int clearCode = 1;
    public int backspaceCode = 2;
    /**
     * Key strings that switch the angle unit in append; they are matched exactly, so letter case
     * matters.
     */
    public String radianMode = "Radians";
    public String degreeMode = "degrees";

    /*===============变量===============*/
    public DisplayListener listener;
    public String expression = "";//表达式
    public String display = "";//显示计算过程
    /**
     * Holds at most one of + × ÷ -, and is written into display and evalExpression only when the
     * next digit, function, bracket, =, angle key or handleKey call arrives, which is what lets a
     * second operator be refused.
     */
    public String token = "";//上一次输入的运算符
    public String lastAngleMode = radianMode;//上一次append()输入的角度单位
    /**
     * Reconfigured by digit entry (30 fraction digits) and by evaluate (the precision setting), so
     * +/- and % format with whichever maximum was set last; grouping follows the default locale.
     */
    public NumberFormat numberFormat = NumberFormat.getInstance();//用于显示的数字格式化(逗号分隔)

    /**
     * Together with inputNumber this holds the number still being typed, kept outside display and
     * evalExpression until flushed so that backspace, +/-, % and the point can rewrite it.
     */
    public String currentNumber = "";//逗号分隔
    public String inputNumber = "";//不带逗号 例:1000
    public String evalExpression = "";//传给外部处理的表达式，mod原样保留

    /**
     * Set by the factorial key and read by evaluate; handleKey and the first digit after a result
     * clear it.
     */
    public boolean overflow = false;//阶乘的数字位数过大
    /**
     * Set by evaluate; a digit typed while it is true starts a fresh expression, while an operator
     * clears it and continues from the result left in display.
     */
    public boolean justEvaluated = false;  // 标志：刚计算完成
    /*===================================*/

    public void setListener(DisplayListener listener) {
        this.listener = listener;
    }

    /**
     * 输入符号或字符
     * @param s
     */
    public void append(String s) {
        //换了角度单位，角度单位改变，把之前按的加入到表达式里(正确代入计算)
        switch (s) {
            // These keys first flush the pending operator and number, so 12, then +, then sin
            // leaves display as 12+ before sin( is added.
            case "π":
            case "e":
            case "sin":
            case "!":
            case "cos":
            case "tan":
            case "cot":
            case "lg":
            case "^":
            case "√":
            case "sin-1":
            case "cos-1":
            case "tan-1":
            case "cot-1":
            case "ln":
            case "x2":
            case "x3":
            case "2√":
            case "3√":
            case "mod":
            case "(":
            case ")":
                //每次输入符号，都不算是过一次计算
                justEvaluated = false;
                //将表达式输入上一个token、上一个数字
                display += this.token;
                display += currentNumber;
                evalExpression += this.token;
                evalExpression += inputNumber;
                handleToken(s);
                //输入符号后等待下一次输入，把上一次的数字和符号清空
                this.currentNumber = "";
                this.inputNumber = "";
                this.token = "";

                break;
            // Only notifies the listener; no input state changes.
            case "大写":
                handleToken(s);
                break;
            default:
                // A key matching no case and neither angle string changes nothing.
                if (s.equals(radianMode) || s.equals(degreeMode)) {
                    //每次输入符号，都不算是过一次计算
                    justEvaluated = false;
                    display += this.token;
                    display += currentNumber;
                    evalExpression += this.token;
                    evalExpression += inputNumber;
                    // The unit goes into the static AngleMode.mode, 1 for radians and 2 for
                    // degrees, and applies to every later evaluation; the number typed so far is
                    // flushed before the switch.
                    lastAngleMode = s;
                    //切换标准模式的角度为弧度
                    if(s.equals(radianMode))
                        AngleMode.mode = 1;
                    //切换标准模式的角度为角度
                    else
                        AngleMode.mode = 2;
                    currentNumber = "";
                    inputNumber = "";
                    this.token = "";
                }
                break;
            case "+/-":
            case "%":
            case ".":
                //每次输入符号，都不算是过一次计算
                justEvaluated = false;
                handleToken(s);
                break;
            // Flushes the last operator and number so expression captures the full text and is
            // shown before handleToken evaluates; currentNumber is left for evaluate to clear.
            case "=":
                display += this.token;
                display += currentNumber;
                evalExpression += this.token;
                evalExpression += inputNumber;
                expression = display;
                this.inputNumber = "";
                this.token = "";
                listener.showDisplay(expression);
                handleToken(s);
                break;
            case "0":
            case "1":
            case "2":
            case "3":
            case "4":
            case "5":
            case "6":
            case "7":
            case "8":
            case "9":
                if(justEvaluated){
                    // 如果之前刚计算完成，清空表达式，从新开始拼接
                    evalExpression = "";
                    display = "";
                    // 重置标志位
                    justEvaluated = false;
                    overflow = false;
                }

                display += this.token;
                evalExpression += this.token;
                // The digit goes onto the raw inputNumber, and the formatted currentNumber is
                // rebuilt from it below rather than appended to.
                inputNumber += s;

                //先解析小数点
                if(!inputNumber.contains(".")) {
                    // A second leading zero collapses: 0 then 0 gives 00, which formats as 0, so
                    // it is reset to 0; 0 then 5 keeps 05, which still formats as 5.
                    BigDecimal value = new BigDecimal(inputNumber);
                    //连续输入多个0时只保留一个0
                    if(numberFormat.format(value).equals("0") && s.equals("0"))
                        inputNumber = "0";
                }

                //包含小数点并且以零结尾
                //全部显示输入的inputNumber
                if(inputNumber.contains(".") && (inputNumber.endsWith("0"))){
                    // Formatting would drop the trailing zero of 1.50, so the raw text is shown.
                    currentNumber = inputNumber;
                }
                else{
                    BigDecimal value = new BigDecimal(inputNumber);
                    //0.0000 3  0.0000 34都还显示原数字
                    numberFormat.setMaximumFractionDigits(30);
                    // For 1234567 this gives 1,234,567 under a comma-grouping locale, and 30
                    // fraction digits keep long decimals such as 0.00034 whole.
                    currentNumber = numberFormat.format(value);
                }

                //只给令牌赋值
                this.token = "";
                // display has not received currentNumber yet, so the two are joined only for
                // showing.
                listener.showDisplay(display + currentNumber);
                break;
            // The previous number is flushed and the operator waits in token, so typing 5, +, ×
            // keeps only the +.
            case "+":
            case "×":
            case "÷":
            case "-":
                //每次输入符号，都不算是过一次计算
                justEvaluated = false;

                //如果上一次表达式是符号
                if(this.token.matches("[+×÷-]"))
                    return;

                //如果是负号，不自动补0
                //如果不是负号且当前数字和表达式都为空，代表输入了符号但没按任何数字，自动补0
                if(!s.equals("-") && currentNumber.isEmpty() && inputNumber.isEmpty() && display.isEmpty()){
                    // Example: × on a blank screen shows 0×, while - shows just -.
                    currentNumber = "0";
                    inputNumber = "0";
                }

                //输入了之前的数
                this.display += this.currentNumber;
                this.evalExpression += this.inputNumber;
                //输入完数字后等待下一次输入，先把上一次的数清空
                this.inputNumber = "";
                this.currentNumber = "";
                //输入了符号
                this.token = s;
                listener.showDisplay(display + s);
                break;
        }
    }

    /**
     * 根据按键码处理 C--->清空
     * 根据按键码处理 清空按键--->清空
     * ⌫--->删除
     * 根据按键码处理 删除按键--->删除
     * @param keyCode
     */
    public void handleKey(int keyCode) {
        //显示表达式+上一个token
        display+= this.token;
        // The pending operator is written into both strings first, so backspace right after 12+
        // works on the + itself.
        evalExpression += this.token;
        this.overflow = false;//计算溢出状态重置
        //clear
        this.token = "";
        //清空
        if (keyCode == clearCode) {
            this.expression = "";
            this.display = "";
            this.inputNumber = "";
            this.evalExpression = "";
            this.currentNumber = "";
            listener.showDisplay("");
            listener.showExpression(expression);
            return;
        }
        //backspace
        if (keyCode == backspaceCode) {
            //如果有currentNumber，就删除currentNumber
            if(!this.currentNumber.isEmpty()){
                // Deleting from the formatted text can leave a trailing separator, e.g. 1,234
                // becomes 1,23, while inputNumber loses its own last digit separately below.
                this.currentNumber =
                        this.currentNumber.substring(0, this.currentNumber.length() - 1);
            }
            //只赋值操作
            else if(!this.display.isEmpty()) {
                //如果末尾是数字
                if(this.display.substring(this.display.length()-1).matches("[0-9]")) {
                    // A trailing digit in display is simply dropped and currentNumber stays empty.
                    this.display = this.display.substring(0, this.display.length() - 1);
                }else{
                    //找到最后一个数字
                    for(int i=this.display.length()-1; i>=0; --i){
                        //检查到最前面
                        if(i == 0){
                            // Reached only when everything before the last character is digits, dots
                            // or grouping commas, e.g. "1,234+" gives currentNumber "1,234" and an
                            // empty display.
                            this.currentNumber = this.display.substring(0, this.display.length() - 1);
                            this.display = "";
                            break;
                        }
                        //不是数字.左移一位看是不是。比如[e+]跳过只剩+，跳过)只剩。。比如[23*sin()]跳过两个就只剩4
                        if(!this.display.substring(i-1,i).matches("[0-9.,]")) {
                            // The run of digits, points and commas before the last character
                            // becomes the editable number and the last character is dropped: 3×12+
                            // leaves display 3× and currentNumber 12, while sin( leaves display
                            // sin and an empty number.
                            this.currentNumber = this.display.substring(i, this.display.length() - 1);
                            this.display = this.display.substring(0, i);
                            break;
                        }
                    }
                }
            }

            //如果有inputNumber，就删除inputNumber
            if(!this.inputNumber.isEmpty()){
                // The engine string gets the same steps, counting only digits and points as part
                // of a number.
                this.inputNumber =
                        this.inputNumber.substring(0, this.inputNumber.length() - 1);
            }
            //只赋值操作
            else if(!this.evalExpression.isEmpty()) {

                if(this.evalExpression.substring(this.evalExpression.length()-1).matches("[0-9]")) {
                    this.evalExpression = this.evalExpression.substring(0, this.evalExpression.length() - 1);
                }else{
                    //找到最后一个数字
                    for(int i=this.evalExpression.length()-1; i>=0; --i){
                        if(i == 0){
                            this.inputNumber = this.evalExpression.substring(0, this.evalExpression.length() - 1);
                            this.evalExpression = "";
                            break;
                        }
                        if(!this.evalExpression.substring(i-1, i).matches("[0-9.]")) {
                            this.inputNumber = this.evalExpression.substring(i, this.evalExpression.length() - 1);
                            this.evalExpression = this.evalExpression.substring(0, i);
                            break;//找到了就跳出循环
                        }
                    }
                }
            }
            // A clear returns before this line, and a key code other than 1 or 2 only flushes the
            // operator and resets overflow without redrawing.
            listener.showDisplay(this.display + this.currentNumber);
        }
    }

    //过滤以符号结尾-------------------------------------------
    public final void handleToken(String key) {
        // Called from append after any pending operator and number were flushed, except for +/-, %
        // and the point, which edit the number in place.
        switch (key) {
            case "π":
            case "e":
                evalExpression += key;
                display += key;
                listener.showDisplay(display);
                break;
            // Functions open a bracket at once, e.g. sin becomes sin( in both strings;
            // closeParentheses later balances any left open.
            case "sin": case "cos": case "tan": case "cot":
            case "sin-1": case "cos-1": case "tan-1": case "cot-1":
            case "ln":
            case "lg":
                evalExpression += key;
                evalExpression += "(";
                display += key;
                display+= "(";
                listener.showDisplay(display);
                break;
            case "!":
                // Postfix and binary keys are taken only after a digit, e or π, or on an empty
                // display; otherwise the key is dropped.
                if (endsWithOperand()) {
                    // inputNumber still holds the number just typed, because append clears it
                    // only after this call. Three or more characters, e.g. 100, set overflow, so
                    // evaluate reports out of range instead of calling the engine.
                    if (inputNumber.length() > 2)
                        this.overflow = true;
                    else
                        overflow = false;//计算溢出状态重置
                    evalExpression += key;
                    display += key;
                    listener.showDisplay(display);
                }
                break;
            case "^":
            case "√":
            case "2√":
                if (endsWithOperand()) {
                    evalExpression += key;
                    display += key;
                    listener.showDisplay(display);
                }
                break;
            case "3√":
                // The cube root uses the engine name cbrt but shows 3√, so from here the two
                // strings hold different text.
                evalExpression += "cbrt";
                evalExpression += "(";
                display += "3√";
                display += "(";
                listener.showDisplay(display);
                break;
            case "x3":
                // The squared and cubed keys add a fixed exponent with no check on what comes
                // before it.
                evalExpression += "^";
                evalExpression += 3;
                display += "^";
                display += 3;
                listener.showDisplay(display);
                break;
            case "x2":
                evalExpression += "^";
                evalExpression += 2;
                display += "^";
                display += 2;
                listener.showDisplay(display);
                break;
            case "mod":
                if (endsWithOperand()) {
                    evalExpression += key;
                    display += key;
                    listener.showDisplay(display);
                }
                break;
            case "大写":
                listener.showCapital();
                break;
            case "(":
            case ")":
                evalExpression += key;
                display += key;
                listener.showDisplay(display);
                break;
            case "=":
                // An empty display after flushing means nothing was typed, so = does nothing and
                // justEvaluated keeps its old value.
                if(display.isEmpty()){
                    return;
                }
                evaluate();
                break;
            case "+/-":
                // Empty or zero input is not negated.
                if(inputNumber.isEmpty() || inputNumber.equals("0")){
                    if(!inputNumber.isEmpty() &&  inputNumber.indexOf(".0") == inputNumber.length()-2) {
                        inputNumber = inputNumber.replace(".0", "");
                    }
                    break;
                }
                else {
                    // Negation is done by the engine as 0-x; if it returns -12 for 12,
                    // currentNumber becomes (-12) for display while inputNumber keeps -12 for the
                    // engine.
                    String[] val = Evaluator.evaluate("0-" + inputNumber);
                    //溢出返回无穷大
                    if (val[0].equals("∞") || val[0].equals("表达式错误")
                            || val[0].equals("nan+nan*i") || val[0].equals("Infinity") || val[0].equals("-Infinity")) {
                        // Any of these engine error strings puts an error message on both lines
                        // and returns before the number changes.
                        listener.showDisplay("表达式错误");
                        listener.showResult("表达式错误");
                        return;
                    }
                    //解析小数点
                    BigDecimal value = new BigDecimal(val[0]);
                    currentNumber = numberFormat.format(value);
                    inputNumber = currentNumber.replaceAll(",", "");

                    //负数加括号
                    if (Double.parseDouble(inputNumber) < 0)
                        currentNumber = "(" + currentNumber + ")";
                        // The redraw runs for both signs; only the bracket wrapping depends on the
                        // sign.
                        listener.showDisplay(display + currentNumber);
                }
                // Strips a trailing .0 from the raw number, so 5.0 becomes 5; the test passes only
                // when the first .0 sits at the very end.
                if(!inputNumber.isEmpty() && inputNumber.indexOf(".0") == inputNumber.length()-2) {
                    inputNumber = inputNumber.replace(".0", "");
                }
                break;
            case "%":
                if(!inputNumber.isEmpty()){
                    // The engine works out the percent from the raw number, e.g. 50 sends 50%, and
                    // its result replaces the number being typed.
                    String[] val = Evaluator.evaluate(inputNumber + "%");
                    //溢出返回无穷大
                    if (val[0].equals("∞") || val[0].equals("表达式错误")
                            || val[0].equals("nan+nan*i") || val[0].equals("Infinity") || val[0].equals("-Infinity")) {
                        listener.showDisplay("表达式错误");
                        listener.showResult("表达式错误");
                        return;
                    }
                    BigDecimal value = new BigDecimal(val[0]);
                    currentNumber = numberFormat.format(value);
                    inputNumber = currentNumber.replaceAll(",", "");
                    listener.showDisplay(display + currentNumber);
                }
                break;
            case ".":
                // The point goes onto a number that has none: 1,234 becomes 1,234. on screen and
                // 1234. in raw form.
                if(!currentNumber.isEmpty() && !currentNumber.contains(".")){
                    currentNumber += ".";
                    inputNumber += key;
                }
                // After an operator the point starts the next number as "0.", which the next digit
                // follows behind the operator.
                else if(!this.token.isEmpty()){
                    currentNumber = "0.";
                    inputNumber = "0.";
                }
                else if(!display.isEmpty() && !display.contains(".")){
                    // With no number and no operator pending, the point is added only if display
                    // holds no point anywhere; on an empty display the key does nothing.
                    display += ".";
                    evalExpression += ".";
                }
                listener.showDisplay(display + this.token + currentNumber);
                break;
        }
    }

    /**
     * Looks only at display, into which append has already flushed the typed number, so 12 then !
     * sees the 2; an empty display counts as ending in an operand.
     */
    public final boolean endsWithOperand() {
        if (!display.isEmpty()) {
            String last = display.substring(display.length() - 1);
            return last.matches("[0-9eπ]");
        }
        return true;
    }
    //-----------------------------------------------------------------------------------------------

    /**
     * 补全缺少的右括号，并显示带等号的表达式
     */
    public final void closeParentheses() {
        //先判断括号 并补上--------------------------
        int leftCount = 0;
        int rightCount = 0;
        for(int i=0; i<expression.length(); ++i){
            if(expression.charAt(i) ==  '(')
                ++leftCount;
            if(expression.charAt(i) == ')')
                ++rightCount;
        }
        // Only missing right brackets are added, so sin(30 becomes sin(30); surplus right brackets
        // are left untouched.
        int redundant = leftCount - rightCount;
        while(redundant > 0){
            expression += ')';
            --redundant;
        }
        //-----------------------------
        //evalExpression
        leftCount = 0;
        rightCount = 0;
        for(int i=0; i<evalExpression.length(); ++i){
            if(evalExpression.charAt(i) ==  '(')
                ++leftCount;
            if(evalExpression.charAt(i) == ')')
                ++rightCount;
        }
        redundant = leftCount - rightCount;
        while(redundant > 0){
            evalExpression += ')';
            --redundant;
        }

        // The expression line gets a trailing = that expression itself does not store.
        listener.showExpression(expression+'=');
    }

    public final void evaluate() {
        //标记这次表达式“刚刚计算过”
        justEvaluated = true;

        //显示刚刚输入的原表达式-----
        listener.showExpression(expression);

        // Shows expression before and after balancing; the second call, with the added brackets
        // and =, is the one left on screen.
        closeParentheses();
        //----------------------------------------------------------------------------------

        //准备计算----------------------------
        //符号转换
        evalExpression = evalExpression.replaceAll("×", "*");
        evalExpression = evalExpression.replaceAll("÷", "/");
        // "mod" stays in the expression: the engine ranks it with * and /, so 2+7mod3 is 2+(7mod3).
        evalExpression = evalExpression.replaceAll("sin-1", "asin");
        evalExpression = evalExpression.replaceAll("cos-1", "acos");
        evalExpression = evalExpression.replaceAll("tan-1", "atan");
        evalExpression = evalExpression.replaceAll("cot-1", "acot");

        //解析--------------------------------------------------------------------------------------
        try {

            //阶乘的数字位数大于2时视为超出范围
            if (this.overflow) {
                // The factorial flag skips the engine entirely, and inputNumber and currentNumber
                // are not reset in this branch.
                listener.showDisplay("值太大了，超出范围");
                listener.showResult("值太大了，超出范围");
            } else {

                String[] val = null;
                //表达式含逗号时作为remn(a,b)的两个参数计算
                if (!evalExpression.contains(",")) {
                    val = Evaluator.evaluate(evalExpression);
                } else //换成自定义函数调用
                {
                    val = Evaluator.evaluate("remn(" + evalExpression + ")");  //例：remn(7.2,0.5)
                }

                // When the second element is true the first is shown unchanged on both lines, with
                // no reformatting and no change to display.
                if(val[1].equals("true") ){
                    listener.showDisplay(val[0]);
                    listener.showResult(val[0]);
                }
                else {
                    //溢出返回无穷大，表达式错误返回表达式错误
                    if (val[0].equals("∞") || val[0].equals("表达式错误")
                            || val[0].equals("nan+nan*i") || val[0].equals("Infinity") || val[0].equals("-Infinity") || val[0].equals("NaN")) {
                        // Error strings are caught here, so they never reach the BigDecimal parse
                        // below.
                        listener.showDisplay("表达式错误");
                        listener.showResult("表达式错误");
                    }
                    //1.0E+13等数字
                    else if (val[0].contains("E")) {
                        // An E-notation result is shown as returned and becomes display and the
                        // engine's expression, so the next input builds on it.
                        display = val[0];//导致下一次输入基于此做改变
                        evalExpression = val[0];
                        listener.showDisplay(val[0]);
                        listener.showResult(val[0]);
                    } else if(val[0].contains("值太大了，超出范围")){
                        // The range message goes to the input line only; the result line keeps
                        // what it showed.
                        listener.showDisplay(val[0]);
                    }else {
                        //计算结果普通
                        evalExpression = val[0];
                        //解析小数点
                        BigDecimal value = new BigDecimal(evalExpression);
                        //是否设置小数精度
                        numberFormat.setMaximumFractionDigits(
                                UnitConverter.getInstance().getPoint()==0 ? 10 : UnitConverter.getInstance().getPoint());
                        //准备显示
                        currentNumber = numberFormat.format(value);
                        // Precision comes from UnitConverter's point setting, with 0 meaning 10
                        // digits, so 1/3 shows 0.3333 at 4; a zero result leaves display empty, so
                        // a following operator gets the automatic 0, while any other result stays
                        // in display for the next input.
                        if (currentNumber.equals("0.0") || currentNumber.equals("0")) {
                            display = "";
                        }
                        else
                            display = currentNumber;//导致下一次输入基于此做改变
                        listener.showDisplay(currentNumber);
                        listener.showResult(currentNumber);
                    }
                }
                //重置当前数值
                inputNumber = "";
                // The result now lives in display and evalExpression, not in the number fields, so
                // backspace edits it through display.
                currentNumber = "";
            }
        } catch (Exception e) {
            //记录计算异常
            ErrorLogger.log(e.toString());
            // Any exception, such as BigDecimal rejecting a result string, is logged and printed,
            // and the listener receives nothing further.
            e.printStackTrace();
        }
        // Runs whether or not evaluation succeeded; a raw result of 12.0 becomes 12.
        if(!evalExpression.isEmpty() &&  evalExpression.indexOf(".0") == evalExpression.length()-2) {
            evalExpression = evalExpression.replace(".0", "");
        }
    }

    /**
     * Callbacks for the input line, the expression line and the result line. showCapital is only
     * relayed from the "大写" key.
     */
    public interface DisplayListener {
        /**
         * Receives the input line: typed text, a result or an error message.
         */
        void showDisplay(String text);
        /**
         * Receives the expression line, shown with = once brackets are balanced.
         */
        void showExpression(String expression);
        /**
         * Receives the final result or an error message.
         */
        void showResult(String result);
        void showCapital();
    }
}
