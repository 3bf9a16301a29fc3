/*
 * Hosts a basic and a science calculator fragment in one container and switches between them with
 * tab labels at the top. Each switch runs one fragment transaction: hide every fragment already
 * created, then either add the chosen one under its tag or show it again. The two fragment fields
 * are shared by the click handlers and the restore step, and they are filled from the fragment
 * manager's tags before the first switch. The tab label's selected state records which tab is
 * open.
 */
package com.dorlalio.ruaus.njigjs.lfosjd.calculator

import android.graphics.Typeface
import android.os.Bundle
import android.util.Log
import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentTransaction
import com.dorlalio.ruaus.jhdia.BaseActivity
import com.lf.memo.future.R
import app.config.settings.UnitConverter
import app.util.base.ActionGate.runGated as switchTab
import common.utils.core.StatusBarHelper as TabLayoutHelper

class BasicScienceTabActivity : BaseActivity() {

    /**
     * Null until the basic fragment is created or found by its "basic" tag; while null,
     * showBasicFragment adds a new instance instead of showing an existing one.
     */
    @JvmField
    var basicFragment: CalculatorFragment? = null
    /**
     * Same rule as basicFragment, for the "science" tag.
     */
    @JvmField
    var scienceFragment: ScienceCalcFragmentZs? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_basic_science
    }

    override fun onActivityReady() {
    }

    override fun initView(savedInstanceState: Bundle?) {
        TabLayoutHelper.attach(this, findViewById<LinearLayout>(R.id.ll_basic_top))

        findViewById<ImageView>(R.id.iv_back).setOnClickListener {
            finish()
        }

        // After a recreate the fragment manager brings the tabs back by tag: reuse them.
        basicFragment = supportFragmentManager.findFragmentByTag("basic") as CalculatorFragment?
        scienceFragment = supportFragmentManager.findFragmentByTag("science") as ScienceCalcFragmentZs?
        restoreSelectedTab()

        findViewById<TextView>(R.id.tv_basic).setOnClickListener {
            Log.e("home", "tv_basic")
            // Clicking the tab that is already open returns here, because the show methods set
            // isSelected and resetTabStyles clears it.
            if (findViewById<TextView>(R.id.tv_basic).isSelected) return@setOnClickListener
            Log.e("home", "tv_basic111")
            switchTab(this) { }
            showBasicFragment()
        }

        findViewById<TextView>(R.id.tv_science).setOnClickListener {
            Log.e("home", "tv_science")
            if (findViewById<TextView>(R.id.tv_science).isSelected) return@setOnClickListener
            Log.e("home", "tv_science111")
            switchTab(this) { }
            showScienceFragment()
        }
    }

    /**
     * Hiding both fragments before showing one keeps only one visible in the container; the label
     * styling is set directly on the views and is not part of the transaction.
     */
    fun showBasicFragment() {
        val transaction = supportFragmentManager.beginTransaction()
        hideFragments(transaction)
        resetTabStyles()

        // The first visit adds the fragment with the "basic" tag, which is the tag initView looks
        // up after a recreate.
        if (basicFragment == null) {
            basicFragment = CalculatorFragment()
            transaction.add(R.id.fl_basic_science_container, basicFragment!!, "basic")
        } else {
            transaction.show(basicFragment!!)
        }

        findViewById<TextView>(R.id.tv_basic).setTextColor(resources.getColor(R.color.app_tv_text))
        findViewById<TextView>(R.id.tv_basic).setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f)
        findViewById<TextView>(R.id.tv_basic).typeface =
            Typeface.defaultFromStyle(Typeface.BOLD)
        findViewById<ImageView>(R.id.iv_basic).visibility = View.VISIBLE
        findViewById<TextView>(R.id.tv_basic).isSelected = true

        // The commit is applied later, but the field already points at the new fragment, so a
        // second call before then shows it rather than adding another.
        transaction.commit()
    }

    /**
     * Works like showBasicFragment, but for the science fragment and the "science" tag.
     */
    fun showScienceFragment() {
        val transaction = supportFragmentManager.beginTransaction()
        hideFragments(transaction)
        resetTabStyles()

        if (scienceFragment == null) {
            scienceFragment = ScienceCalcFragmentZs()
            transaction.add(R.id.fl_basic_science_container, scienceFragment!!, "science")
        } else{
            transaction.show(scienceFragment!!)
        }

        findViewById<TextView>(R.id.tv_science).setTextColor(resources.getColor(R.color.app_tv_text))
        findViewById<TextView>(R.id.tv_science).setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f)
        findViewById<TextView>(R.id.tv_science).typeface =
            Typeface.defaultFromStyle(Typeface.BOLD)
        findViewById<ImageView>(R.id.iv_science).visibility = View.VISIBLE
        findViewById<TextView>(R.id.tv_science).isSelected = true

        transaction.commit()
    }

    /**
     * Puts both labels back to the unselected look: 14dp, normal weight, unselected color, and
     * indicator INVISIBLE so it still takes up its space. The show methods then set the chosen
     * label to 16dp bold.
     */
    fun resetTabStyles() {
        findViewById<TextView>(R.id.tv_basic).isSelected = false
        findViewById<TextView>(R.id.tv_science).isSelected = false
        findViewById<TextView>(R.id.tv_basic).setTextColor(resources.getColor(R.color.app_tab_unselectcolor))
        findViewById<TextView>(R.id.tv_basic).setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f)
        findViewById<TextView>(R.id.tv_basic).typeface=
            Typeface.defaultFromStyle(Typeface.NORMAL)
        findViewById<ImageView>(R.id.iv_basic).visibility = View.INVISIBLE
        findViewById<TextView>(R.id.tv_science).setTextColor(resources.getColor(R.color.app_tab_unselectcolor))
        findViewById<TextView>(R.id.tv_science).setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f)
        findViewById<TextView>(R.id.tv_science).typeface =  Typeface.defaultFromStyle(Typeface.NORMAL)
        findViewById<ImageView>(R.id.iv_science).visibility = View.INVISIBLE
    }

    /**
     * A null field means that fragment was never added, so there is nothing to hide.
     */
    fun hideFragments(transaction: FragmentTransaction) {
        if (basicFragment != null) transaction.hide(basicFragment!!)
        if (scienceFragment != null) transaction.hide(scienceFragment!!)
    }

    /**
     * Picks the tab to open from the shared UnitConverter flag; it must run after the fields are
     * looked up by tag, or a fragment that was restored would be added a second time.
     */
    fun restoreSelectedTab() {
        // The flag is set right before it is read, so the science tab always opens first.
        UnitConverter.getInstance().isScience = true
        if (UnitConverter.getInstance().isScience) {
            showScienceFragment()
        } else {
            showBasicFragment()
        }
    }
}
