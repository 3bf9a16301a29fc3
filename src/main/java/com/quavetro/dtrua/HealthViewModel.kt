package com.quavetro.dtrua

import android.app.Application
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.BatteryManager
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import core.battery.info.UnitConverter
import core.health.data.model.ExpressionCalculator

/**
 * Listens to the system's battery broadcast while its screen lives: each one becomes a
 * [healthData] value (health status, temperature in whole °C, voltage, technology) and refreshes
 * the hours left in [UnitConverter].
 */
class HealthViewModel(application: Application) : AndroidViewModel(application) {

    val healthData = MutableLiveData<ExpressionCalculator>()

    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            UnitConverter.getInstance().update(intent)
            healthData.value = ExpressionCalculator(
                intent.getIntExtra(BatteryManager.EXTRA_HEALTH, BatteryManager.BATTERY_HEALTH_UNKNOWN),
                // the broadcast gives tenths of a degree
                if (intent.hasExtra(BatteryManager.EXTRA_TEMPERATURE)) (intent.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0) / 10).toString() else null,
                "${intent.getIntExtra(BatteryManager.EXTRA_VOLTAGE, 0) / 1000f}V",
                intent.getStringExtra(BatteryManager.EXTRA_TECHNOLOGY)
            )
        }
    }

    init {
        application.registerReceiver(receiver, IntentFilter(Intent.ACTION_BATTERY_CHANGED))
    }

    override fun onCleared() {
        getApplication<Application>().unregisterReceiver(receiver)
    }
}
