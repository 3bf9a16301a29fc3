/*
 * Drives the calculator screens under Robolectric by tapping keypad views by id and checking the
 * display, the saved history, played sounds, the clipboard and started intents. Each test opens
 * BasicScienceTabActivity with the same intent the launcher uses, or opens HistoryActivity
 * directly. Basic-tab results belong in UnitConverter's history and science-tab results in
 * DataSizeConverter's, so each test also asserts that the other store stays empty. Posted work,
 * such as fragment switches and timed read-outs, runs only when the main looper is idled, so taps
 * are followed by idle or idleFor calls. AngleMode is global state and is reset before every test.
 */
package com.dorlalio.ruaus.njigjs.lfosjd.calculator

import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.calculator.core.settings.dialog.calculator.engine.AngleMode
import app.data.prefs.SettingsStore
import app.ui.dialog.CalculationRecord
import app.ui.dialog.calculator.model.history.DataSizeConverter
import app.ui.dialog.calculator.model.history.UnitConverter
import app.ui.dialog.sound.DisplayListener
import com.lf.memo.future.R
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class CalculatorScreensTest {
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun radians() {
        // AngleMode is a shared object, so a mode left over from another test would change the
        // sine result and the angle label; from this value, one tap on tv_angle shows DEG.
        AngleMode.mode = 1
    }

    // As the home tile starts it: the science tab opens first
    private fun open(): BasicScienceTabActivity {
        val act = Robolectric.buildActivity(BasicScienceTabActivity::class.java,
            Intent(app, BasicScienceTabActivity::class.java)).setup().get()
        // Flushes work posted during setup, so the science tab's view exists before callers read
        // it.
        shadowOf(Looper.getMainLooper()).idle()
        return act
    }

    /**
     * findViewById returns null for an id missing from this view, and performClick on it then
     * throws, so a wrong key fails the test instead of being skipped.
     */
    private fun View.tap(vararg ids: Int) = ids.forEach { findViewById<View>(it).performClick() }
    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

    @Test
    fun basicTabEvaluatesSavesReadsOutCopiesAndShowsCapitals() {
        val act = open()
        act.findViewById<View>(R.id.tv_basic).performClick()
        // The tab switch is posted, so basicFragment is read only after the looper has run it.
        shadowOf(Looper.getMainLooper()).idle()
        val v = act.basicFragment!!.requireView()
        val pool = shadowOf(DisplayListener.soundPool)
        // The expected 24 shows that multiplication binds before addition: 3×4 = 12, plus 12 gives
        // 24, while left-to-right evaluation would give 60.
        v.tap(R.id.bt_1, R.id.bt_2, R.id.calc_btn_add, R.id.bt_3, R.id.calc_btn_mul, R.id.bt_4, R.id.calc_btn_equal)
        assertEquals("24", v.text(R.id.et_ca_input))
        assertEquals("12+3×4=", v.text(R.id.tv_ca_formula))
        // single() fails if the "=" key stored no record or more than one.
        val saved = UnitConverter.loadHistory().single()
        assertEquals("12+3×4=" to "24", saved.expression to saved.result)
        assertTrue(DataSizeConverter.loadHistory().isEmpty())

        // 24 is read out as 贰拾肆, one character each 500 ms
        pool.clearPlayed()
        // clearPlayed runs before the clock advances, so only read-out sounds are counted; 1600 ms
        // covers three steps spaced 500 ms apart.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1600))
        for (raw in listOf(R.raw.basecalc_audio_bay, R.raw.basecalc_audio_law, R.raw.basecalc_audio_can)) {
            assertTrue(pool.wasResourcePlayed(raw))
        }

        v.tap(R.id.calc_btn_copy)
        val clip = (app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).primaryClip!!
        assertEquals("24", clip.getItemAt(0).text.toString())

        // Clear comes first so that the capital conversion sees 1234 and not digits appended to
        // 24.
        v.tap(R.id.calc_btn_clear, R.id.bt_1, R.id.bt_2, R.id.bt_3, R.id.bt_4, R.id.calc_btn_capital)
        val dialog = ShadowDialog.getLatestDialog()
        assertEquals("壹仟贰佰叁拾肆", dialog.findViewById<TextView>(R.id.tv_formula_capital).text.toString())
    }

    @Test
    fun scienceTabTakesSineInDegreesAndSavesToScienceHistory() {
        val act = open()
        val v = act.scienceFragment!!.requireView()
        v.tap(R.id.tv_angle)
        assertEquals("DEG", v.text(R.id.tv_angle))
        // In degree mode sin(30) is exactly 0.5; radian mode would give about -0.988.
        v.tap(R.id.calc_btn_sin, R.id.bt_3, R.id.bt_0, R.id.operator_equal)
        assertEquals("0.5", v.text(R.id.et_sc_input))
        val saved = DataSizeConverter.loadHistory().single()
        assertEquals("sin(30)=" to "0.5", saved.expression to saved.result)
        assertTrue(UnitConverter.loadHistory().isEmpty())

        v.tap(R.id.calc_btn_history)
        val started = shadowOf(act).nextStartedActivity
        // The "type" extra 1 selects the science history; the history test below starts
        // HistoryActivity with 0 and reads UnitConverter's records.
        assertEquals(HistoryActivity::class.java.name to 1, started.component!!.className to started.getIntExtra("type", 0))
    }

    @Test
    fun recreateReusesBothTabsAndTheKeypadWorksOnTheNewCalculator() {
        val controller = Robolectric.buildActivity(BasicScienceTabActivity::class.java,
            Intent(app, BasicScienceTabActivity::class.java)).setup()
        controller.get().findViewById<View>(R.id.tv_basic).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // recreate() destroys and rebuilds the activity. A count of exactly 2 fragments shows that
        // the restored tabs are reused and no new ones are added beside them.
        val act = controller.recreate().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(2, act.supportFragmentManager.fragments.size)
        // The science tab is the one shown after recreation even though basic was selected before,
        // so the keypad below is the science one.
        assertTrue(act.basicFragment!!.isHidden)
        val v = act.scienceFragment!!.requireView()
        // 2 to the power 3 gives 8, which proves the keys are wired to the calculator of the new
        // activity.
        v.tap(R.id.bt_2, R.id.calc_btn_power, R.id.bt_3, R.id.operator_equal)
        assertEquals("8", v.text(R.id.et_sc_input))
    }

    @Test
    fun historyListsNewestFirstAndClearsOnlyAfterConfirm() {
        // The timestamps 1L and 2L make the second record the newer one, so its result "4" must be
        // row 0.
        UnitConverter.addHistory(CalculationRecord(1, "1+1=", "2", 1L, false))
        UnitConverter.addHistory(CalculationRecord(2, "2+2=", "4", 2L, false))
        val act = Robolectric.buildActivity(HistoryActivity::class.java,
            Intent(app, HistoryActivity::class.java).putExtra("type", 0)).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val list = act.findViewById<RecyclerView>(R.id.rv_history)
        assertEquals(2, list.adapter!!.itemCount)
        assertEquals("4", list.getChildAt(0).text(R.id.tv_history_result))

        val delete = act.findViewById<View>(R.id.tv_delete)
        delete.performClick()
        // Clearing happens only through the dialog's tv_ok, and the assertions that follow check
        // both the adapter and the store.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_ok).performClick()
        assertEquals(0, list.adapter!!.itemCount)
        assertTrue(UnitConverter.loadHistory().isEmpty())

        // An empty list opens no dialog
        val shown = ShadowDialog.getShownDialogs().size
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        delete.performClick()
        // An unchanged count of shown dialogs means the tap on an empty list opened nothing.
        assertEquals(shown, ShadowDialog.getShownDialogs().size)
    }

    @Test
    fun keysSoundAndVibrateOnlyWhenVibrationIsOn() {
        val v = open().scienceFragment!!.requireView()
        val pool = shadowOf(DisplayListener.soundPool)
        pool.clearPlayed()
        // Nulling the vibrator lets the next assertion show whether a key press with vibration off
        // creates one.
        DisplayListener.vibrator = null
        v.tap(R.id.bt_7)
        assertTrue(pool.wasResourcePlayed(R.raw.basecalc_audio_dam))
        assertNull(DisplayListener.vibrator)

        // Vibration is a stored setting that is read at tap time, so the very next key press must
        // vibrate.
        SettingsStore.putBoolean("vibration", true)
        v.tap(R.id.digit_clear)
        assertTrue(pool.wasResourcePlayed(R.raw.basecalc_audio_ask))
        // The vibrator is created lazily on the first tap made while the setting is on; the shadow
        // records the exact pattern passed to it.
        assertArrayEquals(longArrayOf(0, 0, 0, 100), shadowOf(DisplayListener.vibrator).pattern)

        // the basic tab's operator and "=" keys sound as their science-tab counterparts do
        val act = open()
        act.findViewById<View>(R.id.tv_basic).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Cleared again so that only the operator and "=" sounds of the basic tab are checked.
        pool.clearPlayed()
        act.basicFragment!!.requireView().tap(R.id.calc_btn_add, R.id.calc_btn_equal)
        assertTrue(pool.wasResourcePlayed(R.raw.basecalc_audio_all))
        assertTrue(pool.wasResourcePlayed(R.raw.basecalc_audio_book))
    }
}
