/*
 * Clicks each of the four tool tiles on MainActivity's default tab and checks that the next
 * started activity is that tool's screen. One activity serves every tile. nextStartedActivity
 * removes each intent as it is read, so each check sees only the launch from its own click.
 */
package com.dorlalio.ruaus.calculator

import android.widget.ImageView
import com.app.home.MainActivity
import com.dorlalio.ruaus.njigjs.lfosjd.calculator.BasicScienceTabActivity
import com.galvitor.tools.calculator.mortgage.MortgageCalculatorActivity
import com.lf.memo.future.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class HomeToolsTest {

    @Test
    fun eachTileOfTheToolsTabOpensItsTool() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val tiles = mapOf(
            R.id.iv_jsq to BasicScienceTabActivity::class.java,
            R.id.iv_bmi to BmiActivity::class.java,
            R.id.iv_fdjs to MortgageCalculatorActivity::class.java,
            R.id.iv_cchs to UnitConverterActivity::class.java
        )
        for ((tile, screen) in tiles) {
            main.findViewById<ImageView>(tile).performClick()
            assertEquals(screen.name, shadowOf(main).nextStartedActivity.component!!.className)
        }
    }
}
