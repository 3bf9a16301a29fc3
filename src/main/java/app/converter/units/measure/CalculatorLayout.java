/*
 * Holds one constant, CALCULATOR, whose buttonIds array lists R.id.bt_0 through R.id.bt_9 in
 * order, so index n holds R.id.bt_n.
 */
package app.converter.units.measure;

import com.lf.memo.future.R;

public enum CalculatorLayout{
    CALCULATOR(
            R.id.bt_0,
            R.id.bt_1,
            R.id.bt_2,
            R.id.bt_3,
            R.id.bt_4,
            R.id.bt_5,
            R.id.bt_6,
            R.id.bt_7,
            R.id.bt_8,
            R.id.bt_9
    );

    public int[] buttonIds;

    // Constructor for the enum
     CalculatorLayout(int... buttonIds) {
        this.buttonIds = buttonIds;
    }
}
