package core.health.data.model

/**
 * One battery reading: [status] is the BatteryManager health constant, [temperature] in whole
 * °C (null when the broadcast has none), [voltage] as shown, e.g. "4.2V".
 */
data class ExpressionCalculator(
    var status: Int = 0,
    var temperature: String? = null,
    var voltage: String? = null,
    var technology: String? = null
)
