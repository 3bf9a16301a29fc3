package app.calc.core.feature.basic

/** Chinese capital numerals (大写) of whole numbers, the words the key sounds read out. */
object DataHelper {
    private const val DIGITS = "零壹贰叁肆伍陆柒捌玖"
    private val UNITS = arrayOf("仟", "佰", "拾", "")

    /**
     * Reads digits in groups of four (仟佰拾), each group followed by 万 or 亿 (亿亿 past 16 digits); a run of
     * zeros inside the number is read as one 零, zeros at the end are not read. Grouping commas are skipped;
     * other text that is not all digits is returned as it is.
     */
    fun saveRight(number: String): String {
        val plain = number.replace(",", "")
        if (plain.isEmpty() || !plain.all { it in '0'..'9' }) return number
        val digits = plain.trimStart('0')
        if (digits.isEmpty()) return "零"
        val groups = (digits.length + 3) / 4
        val padded = digits.padStart(groups * 4, '0')
        val sb = StringBuilder()
        var zero = false
        var section = false
        for (g in 0 until groups) {
            val level = groups - 1 - g
            val part = padded.substring(g * 4, g * 4 + 4)
            for (i in 0..3) {
                val d = part[i] - '0'
                if (d == 0) {
                    zero = sb.isNotEmpty()
                } else {
                    if (zero) sb.append('零')
                    zero = false
                    sb.append(DIGITS[d]).append(UNITS[i])
                }
            }
            if (level % 2 == 1) {
                if (part != "0000") sb.append('万')
                section = part != "0000"
            } else {
                if (part != "0000" || section) sb.append("亿".repeat(level / 2))
                section = false
            }
        }
        return sb.toString()
    }
}
