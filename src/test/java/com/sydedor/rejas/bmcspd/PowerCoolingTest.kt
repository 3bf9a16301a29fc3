/*
 * Drives the power screen and the cooling flow under Robolectric. Battery broadcasts go to an open
 * PowerOptimizeActivity and the labels it fills are read back. Launches with a "type" extra are
 * checked against the settings keys addtime, power_day and start_cooling_time. CoolingActivity is
 * walked through its timed scan to ResultActivity. Robolectric never starts a launched activity
 * itself, so each test takes the next started intent from the shadow and builds that activity by
 * hand, and timed UI steps run only when the test advances the paused main looper.
 */
package com.sydedor.rejas.bmcspd

import android.app.Activity
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.os.BatteryManager
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.data.prefs.SettingsStore
import com.app.home.MainActivity
import com.lf.memo.future.R
import core.battery.info.UnitConverter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class PowerCoolingTest {
    /**
     * A getter, so each use reads the application Robolectric set up for the running test.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    private fun Activity.text(id: Int) = findViewById<TextView>(id).text.toString()
    /**
     * idleFor moves the main looper's clock forward and runs every callback posted for that span,
     * so screen steps delayed by seconds happen here.
     */
    private fun idle(seconds: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

    /**
     * With no intent passed, the screen opens without a "type" extra.
     */
    private fun openPower(intent: Intent = Intent(app, PowerOptimizeActivity::class.java)) =
        Robolectric.buildActivity(PowerOptimizeActivity::class.java, intent).setup().get()

    /**
     * Sends a full battery reading. The temperature is in tenths of a degree, so 365 shows as 36,
     * and 4200 mV shows as 4.2V.
     */
    private fun battery(health: Int) {
        app.sendBroadcast(Intent(Intent.ACTION_BATTERY_CHANGED)
            .putExtra(BatteryManager.EXTRA_HEALTH, health)
            .putExtra(BatteryManager.EXTRA_TEMPERATURE, 365)
            .putExtra(BatteryManager.EXTRA_VOLTAGE, 4200)
            .putExtra(BatteryManager.EXTRA_TECHNOLOGY, "Li-ion")
            .putExtra(BatteryManager.EXTRA_LEVEL, 50)
            .putExtra(BatteryManager.EXTRA_SCALE, 100))
        // Runs the receiver now, so the labels are filled before the caller asserts on them.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun batteryBroadcastReachesPowerScreenAndCoolingOpens() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.findViewById<View>(R.id.tv_power).performClick()
        // Builds the screen from the intent that the tap on tv_power started.
        val power = openPower(shadowOf(main).nextStartedActivity)
        battery(BatteryManager.BATTERY_HEALTH_GOOD)
        assertEquals("优秀", power.text(R.id.tv_health))
        assertEquals("36℃", power.text(R.id.tv_temp))
        assertEquals("36", power.text(R.id.tv_temp_one))
        assertEquals("4.2V", power.text(R.id.tv_voltage))
        assertEquals("Li-ion", power.text(R.id.tv_technology))
        assertEquals(72f, power.findViewById<CircleProgressView>(R.id.circle_progress).progress)
        // Level 50 of scale 100 gives 12.0 hours, half of 24, matching 15 % giving 3.6 h below.
        assertEquals(12.0, UnitConverter.getInstance().hours, 0.0)
        assertEquals("1", power.text(R.id.tv_day))

        power.findViewById<View>(R.id.tv_cooling).performClick()
        assertEquals(CoolingActivity::class.java.name, shadowOf(power).nextStartedActivity.component!!.className)
    }

    @Test
    fun healthLabels() {
        val power = openPower()
        battery(BatteryManager.BATTERY_HEALTH_COLD)
        assertEquals("良好", power.text(R.id.tv_health))
        battery(BatteryManager.BATTERY_HEALTH_OVERHEAT)
        assertEquals("较差", power.text(R.id.tv_health))
    }

    @Test
    fun availableTimeCarriesMinutesAndTypeOneAddsTime() {
        // 2.75 h is 2 h 45 min; the bonus of 15 to 30 min lifts it to 60..75 min, that is 3 h plus
        // 0..15 min.
        UnitConverter.getInstance().hours = 2.75
        SettingsStore.putInt("addtime", 50)
        val power = openPower(Intent(app, PowerOptimizeActivity::class.java).putExtra("type", 1))
        // 45 min of the fraction plus a 15-30 min bonus always carries into the hour
        val mins = Regex("预计可用3小时(\\d+)分钟").matchEntire(power.text(R.id.tv_available_time))!!.groupValues[1].toInt()
        assertTrue(mins in 0..15)
        // The bonus is mins + 15, since 45 + bonus - 60 = mins. It is added to the stored 50; for
        // mins 5 the total is 70, shown as 1 h 10 min.
        val total = 50 + mins + 15
        assertEquals(total, SettingsStore.getInt("addtime"))
        assertEquals("延长可用时间：1小时${total - 60}分钟", power.text(R.id.tv_add_time))
    }

    @Test
    fun reopenedPowerScreenShowsTheCurrentLevelsTimeToTheMinute() {
        // 15 % is 3.6 h (3 h 36 min), 80 % is 19.2 h (19 h 12 min); the type 1 launch stores the bonus
        for ((level, hour, minute) in listOf(Triple(15, 3, 36), Triple(80, 19, 12))) {
            // Sticky, so the activity gets this level as soon as it registers for battery changes,
            // with no broadcast sent after it opens.
            app.sendStickyBroadcast(Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, level).putExtra(BatteryManager.EXTRA_SCALE, 100))
            // Reset, so that after the type 1 launch the stored addtime is only this launch's
            // bonus.
            SettingsStore.putInt("addtime", 0)
            val power = openPower(Intent(app, PowerOptimizeActivity::class.java).putExtra("type", 1))
            // For 15 % with a bonus of 30 this is 66 min, shown as 4 h 6 min.
            val mins = minute + SettingsStore.getInt("addtime")
            assertEquals("预计可用${hour + mins / 60}小时${mins % 60}分钟", power.text(R.id.tv_available_time))
        }
    }

    @Test
    fun dayCounterRisesOncePerNewDay() {
        SettingsStore.putInt("power_day", 3)
        // The last detection start is one day back, so opening the screen counts a new day.
        SettingsStore.put("start_detection_time", System.currentTimeMillis() - 24 * 3600 * 1000L)
        assertEquals("4", openPower().text(R.id.tv_day))
        // A second open on the same day must leave the counter at 4.
        assertEquals("4", openPower().text(R.id.tv_day))
    }

    @Test
    fun coolingListsUserAppsWalksFourteenStepsAndOpensResult() {
        val pm = shadowOf(app.packageManager)
        // Installs three packages, and only the third carries FLAG_SYSTEM.
        for (i in 1..3) pm.installPackage(PackageInfo().apply {
            packageName = "test.app$i"
            applicationInfo = ApplicationInfo().apply { packageName = "test.app$i"; flags = if (i == 3) ApplicationInfo.FLAG_SYSTEM else 0 }
        })
        val power = openPower()
        power.findViewById<View>(R.id.tv_cooling).performClick()
        val cooling = Robolectric.buildActivity(CoolingActivity::class.java, shadowOf(power).nextStartedActivity).setup().get()
        // this app and the two user apps; the system app is left out
        assertEquals(3, cooling.findViewById<RecyclerView>(R.id.ry_app).adapter!!.itemCount)
        assertEquals("20%", cooling.text(R.id.tV_scan_progress))

        // After two seconds the app list gives way to the CPU step list.
        idle(2)
        val cpu = cooling.findViewById<RecyclerView>(R.id.ry_phone_cpu)
        assertEquals(View.VISIBLE, cpu.visibility)
        assertEquals(View.GONE, cooling.findViewById<View>(R.id.ry_app).visibility)
        assertEquals(14, cooling.cpuSteps.size)
        // Back during the scan is swallowed, and the screen stays open.
        cooling.onBackPressed()
        assertFalse(cooling.isFinishing)

        // Fourteen more seconds check every step, reach 100 %, store the cooling time and open the
        // result.
        idle(14)
        assertTrue(cooling.cpuSteps.all { it.checked })
        assertEquals("100%", cooling.text(R.id.tV_scan_progress))
        assertTrue(cooling.isFinishing)
        assertTrue(System.currentTimeMillis() - SettingsStore.getLong("start_cooling_time") < 60_000)
        val result = shadowOf(cooling).nextStartedActivity
        assertEquals(1, result.getIntExtra("type", -1))
        val screen = Robolectric.buildActivity(ResultActivity::class.java, result).setup().get()
        assertTrue(screen.text(R.id.tv_result).startsWith("降温完成"))
        screen.onBackPressed()
        // Leaving the result screen starts the next screen with type 1 again.
        assertEquals(1, shadowOf(screen).nextStartedActivity.getIntExtra("type", -1))
    }

    @Test
    fun withinThirtyMinutesCoolingIsSkipped() {
        // Ten minutes ago falls inside the thirty-minute window, so the screen shows the optimal
        // label and the tap starts nothing.
        SettingsStore.put("start_cooling_time", System.currentTimeMillis() - 10 * 60 * 1000L)
        val power = openPower()
        assertEquals("已是最优状态", power.text(R.id.tv_cooling))
        power.findViewById<View>(R.id.tv_cooling).performClick()
        assertNull(shadowOf(power).nextStartedActivity)

        // Opened straight, the cooling screen skips the scan, plays its animation, and after three
        // seconds starts the result with type 0.
        val cooling = Robolectric.buildActivity(CoolingActivity::class.java).setup().get()
        assertEquals(View.GONE, cooling.findViewById<View>(R.id.al_scan).visibility)
        assertEquals(View.VISIBLE, cooling.findViewById<View>(R.id.lav_cooling).visibility)
        idle(3)
        assertEquals(0, shadowOf(cooling).nextStartedActivity.getIntExtra("type", -1))
    }
}
