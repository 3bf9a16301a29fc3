package common.utils.ui

/**
 * Checks typed number text: an optional minus sign, digits and at most one decimal point, with a
 * digit on at least one side of it. Text that passes can be read by toDouble and BigDecimal.
 */
object NumberUtils {
    private val NUMBER = Regex("-?(\\d+\\.?\\d*|\\.\\d+)")

    @JvmStatic
    fun isValidNumber(text: String): Boolean = NUMBER.matches(text)
}
