/*
 * Keeps two tab fragments in one container and shows one at a time, adding each the first time it
 * is picked and then only hiding and showing it, so its state stays.
 */
package com.app.home

import android.content.Intent
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.dorlalio.ruaus.calculator.CalculatorHomeFragment
import com.dorlalio.ruaus.jhdia.BaseActivity
import com.draritor.app.ui.note.NoteListFragment
import com.lf.memo.future.R
import com.sydedor.rejas.about.AboutActivity
import com.sydedor.rejas.bmcspd.PowerOptimizeActivity

/**
 * Main screen: the tools tab (0) and the notes tab (1), picked by the "index" extra, with entries
 * to power optimize and about.
 */
class MainActivity : BaseActivity() {
    // after a recreate the fragment manager brings the tabs back by tag: reuse them
    private val tabs by lazy {
        // The "tab$n" tags must match those given in selectTab's add, or a restored fragment would
        // not be found and a second copy would be added.
        listOf<Fragment>(CalculatorHomeFragment(), NoteListFragment()).mapIndexed { n, tab -> supportFragmentManager.findFragmentByTag("tab$n") ?: tab }
    }
    private val tabViews by lazy { listOf(findViewById<TextView>(R.id.tv_tab_tools), findViewById<TextView>(R.id.tv_tab_notes)) }

    override fun getLayoutId() = R.layout.activity_main

    override fun initView() {
        tabViews.forEachIndexed { i, tab -> tab.setOnClickListener { selectTab(i) } }
        findViewById<TextView>(R.id.tv_power).setOnClickListener { startActivity(Intent(this, PowerOptimizeActivity::class.java)) }
        findViewById<TextView>(R.id.tv_about).setOnClickListener { startActivity(Intent(this, AboutActivity::class.java)) }
        selectTab(intent.getIntExtra("index", 0))
    }

    private fun selectTab(index: Int) {
        // An index outside the list falls back to the tools tab: an "index" extra of 5 shows tab
        // 0.
        val i = if (index in tabs.indices) index else 0
        val transaction = supportFragmentManager.beginTransaction()
        tabs.forEachIndexed { n, fragment ->
            if (n == i) {
                if (fragment.isAdded) transaction.show(fragment) else transaction.add(R.id.fl_main, fragment, "tab$n")
            } else if (fragment.isAdded) {
                transaction.hide(fragment)
            }
            tabViews[n].isSelected = n == i
        }
        // commitNow applies the change at once, so isAdded is already true on the next tap.
        transaction.commitNow()
    }
}
