/*
 * Holds one calculation's expression and result; only result can change later.
 */
package app.ui.dialog

class CalculationRecord(
    val id: Int = 0,
    val expression: String? = null,
    var result: String? = null,
    val time: Long? = null,
    val isSelected: Boolean? = false
) {
    /**
     * Null fields print as the text null, because concatenation stringifies them.
     */
    override fun toString(): String {
        return "CalculationRecord(id=" + id + ", expression=" + expression + ", result=" + result +
                ", time=" + time + ", isSelected=" + isSelected + ")"
    }
}
