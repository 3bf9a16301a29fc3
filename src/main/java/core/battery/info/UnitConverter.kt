package core.battery.info

import android.content.Intent
import android.content.IntentFilter
import android.os.BatteryManager
import com.app.application.AppContextHolder

/**
 * Battery figures shared between the power screens: [hours] of use left, estimated from the
 * charge level (a full battery lasts [FULL_CHARGE_HOURS]), and the last [temperature] in °C.
 */
class UnitConverter private constructor() {

    var hours = 0.0
    var temperature = 0.0

    /** Takes the charge level of a battery broadcast; one without a level leaves [hours] as it is. */
    fun update(battery: Intent?) {
        val level = battery?.getIntExtra(BatteryManager.EXTRA_LEVEL, -1) ?: -1
        val scale = battery?.getIntExtra(BatteryManager.EXTRA_SCALE, 100) ?: 100
        if (level >= 0 && scale > 0) hours = level * FULL_CHARGE_HOURS / scale
    }

    companion object {
        const val FULL_CHARGE_HOURS = 24.0

        private val shared = UnitConverter()

        // takes the last (sticky) battery broadcast each time, so a screen always has the current hours
        @JvmStatic
        fun getInstance(): UnitConverter = shared.apply {
            update(AppContextHolder.getContext().registerReceiver(null, IntentFilter(Intent.ACTION_BATTERY_CHANGED)))
        }
    }
}
