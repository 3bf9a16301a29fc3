package com.galvitor.engine.model;

import java.math.BigDecimal;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * The finished part of an entry: each value is followed by the operator typed after it, so
 * values and operators grow and shrink together.
 */
public class Expression {

    public enum Operator {
        ADD("+"), SUBTRACT("-"), MULTIPLY("×"), DIVIDE("÷");

        public final String symbol;

        Operator(String symbol) {
            this.symbol = symbol;
        }
    }

    public final List<BigDecimal> values = new ArrayList<>();
    public final List<Operator> operators = new ArrayList<>();

    public boolean isEmpty() {
        return values.isEmpty();
    }

    public void clear() {
        values.clear();
        operators.clear();
    }

    /**
     * Writes each value with the given format and its operator after it, e.g. "1,200 + 3 ×".
     */
    public String format(NumberFormat format) {
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < values.size(); i++) {
            if (i > 0) {
                text.append(' ');
            }
            text.append(format.format(values.get(i)));
            if (i < operators.size()) {
                text.append(' ').append(operators.get(i).symbol);
            }
        }
        return text.toString();
    }
}
