/*
 * Shows a stored calculation history in a vertical list and lets the user wipe it. The int extra
 * "type" picks the source: 0 loads from UnitConverter, and any other value loads from
 * DataSizeConverter. The loaded list goes through HistoryOrder.newestFirst, and then that same
 * list object is handed to HistoryAdapter. The delete button opens a DeleteDialog, and only its
 * confirm callback clears the stored history, empties the list and refreshes the adapter.
 */
package com.dorlalio.ruaus.njigjs.lfosjd.calculator

import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.dorlalio.ruaus.jhdia.BaseActivity
import com.dorlalio.ruaus.njigjs.lfosjd.HistoryAdapter
import com.lf.memo.future.R

import common.utils.core.StatusBarHelper as TopBarHelper
import common.util.core.ClickGuard as HistoryBinder
import app.ui.dialog.DeleteDialog
import app.ui.dialog.CalculationRecord as HistoryItem
import app.ui.dialog.calculator.model.history.DataSizeConverter
import app.ui.dialog.calculator.model.history.UnitConverter

import uad7du30c5uad7duad7duc2a4uc2a4u3bcu30c5u30c5u3bc.u30c5u30c5u3bcuc2a4uad7du3bcu3bcu30c5.HistoryOrder

class HistoryActivity : BaseActivity() {
    /**
     * Read from the "type" extra in initViews, and 0 when the extra is absent; the delete callback
     * reads it again to decide which store to clear.
     */
    private var historyType = 0
    private var adapter: HistoryAdapter? = null
    /**
     * Replaced in initViews by the loaded history. The delete callback empties it with clear()
     * rather than reassigning it, so the object passed to the adapter is the one emptied.
     */
    private var items: MutableList<HistoryItem> = ArrayList()

    override fun getLayoutId(): Int {
        return R.layout.activity_history
    }

    override fun initViews(savedInstanceState: Bundle?) {
        val rlTop = findViewById<ConstraintLayout>(R.id.rl_top)
        TopBarHelper.setup(this, rlTop)
        historyType = intent.getIntExtra("type", 0)

        val rvHistory = findViewById<RecyclerView>(R.id.rv_history)
        rvHistory.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)

        items = if (historyType == 0) UnitConverter.loadHistory() else DataSizeConverter.loadHistory()
        // Runs before the adapter is built, so the list the adapter receives has already passed
        // through newestFirst.
        HistoryOrder.newestFirst(items)
        adapter = HistoryAdapter(this, items)
        rvHistory.adapter = adapter

        findViewById<ImageView>(R.id.iv_back).setOnClickListener{ finish() }

        HistoryBinder.bindClick(findViewById<TextView>(R.id.tv_delete), object : HistoryBinder.DisplayListener {
            override fun onClick() {
                // No dialog is shown when there is nothing to delete.
                if (items.isEmpty()) return
                val dialog = DeleteDialog(this@HistoryActivity)
                dialog.setListener(object : DeleteDialog.Listener {
                    override fun onConfirm() {
                        // Stored history is cleared first and the on-screen list second, and both
                        // happen only after the user confirms.
                        when (historyType) {
                            0 -> UnitConverter.clearHistory()
                            1 -> DataSizeConverter.clearHistory()
                        }
                        items.clear()
                        // A full refresh, because every row was removed at once.
                        adapter?.notifyDataSetChanged()
                    }
                })
                dialog.show()
            }
        })
    }

    override fun initListeners() { /* iv_back bound in initViews */ }
}
