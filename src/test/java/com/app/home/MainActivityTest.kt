/*
 * Starts MainActivity through Robolectric, with or without an "index" extra. It checks which tab
 * fragment is visible and that tab clicks switch fragments. It also checks that the power and
 * about entries start the expected activities. shown requires exactly one visible fragment, so a
 * test fails if two tabs show at once.
 */
package com.app.home

import android.content.Intent
import android.widget.TextView
import com.dorlalio.ruaus.calculator.CalculatorHomeFragment
import com.draritor.app.ui.note.NoteListFragment
import com.lf.memo.future.R
import com.sydedor.rejas.about.AboutActivity
import com.sydedor.rejas.bmcspd.PowerOptimizeActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    private fun start(index: Int?): MainActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java)
        // Without the extra the activity uses its default tab, which the first assertion expects
        // to be the calculator tab.
        if (index != null) intent.putExtra("index", index)
        return Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
    }

    private fun shown(activity: MainActivity) =
        activity.supportFragmentManager.fragments.single { it.isVisible }

    @Test
    fun indexPicksTheTabAndTabsSwitch() {
        assertTrue(shown(start(null)) is CalculatorHomeFragment)
        val main = start(1)
        assertTrue(shown(main) is NoteListFragment)
        assertTrue(main.findViewById<TextView>(R.id.tv_tab_notes).isSelected)
        main.findViewById<TextView>(R.id.tv_tab_tools).performClick()
        assertTrue(shown(main) is CalculatorHomeFragment)

        // a recreate (rotation) keeps one set of tabs
        val controller = Robolectric.buildActivity(MainActivity::class.java, Intent().putExtra("index", 1)).setup()
        controller.recreate().get().findViewById<TextView>(R.id.tv_tab_tools).performClick()
        // After recreate and a switch back to tools, the fragment manager must hold just the two
        // tab fragments; a second set added on recreation would raise the count.
        assertEquals(2, controller.get().supportFragmentManager.fragments.size)
        assertTrue(shown(controller.get()) is CalculatorHomeFragment)
    }

    @Test
    fun entriesOpenPowerOptimizeAndAbout() {
        val main = start(0)
        main.findViewById<TextView>(R.id.tv_power).performClick()
        // nextStartedActivity takes the intent off the queue, so the next check sees only the
        // about launch.
        assertEquals(PowerOptimizeActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
        main.findViewById<TextView>(R.id.tv_about).performClick()
        assertEquals(AboutActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
    }
}
