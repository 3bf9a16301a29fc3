/*
 * Shows calculation records in a RecyclerView: onCreateViewHolder inflates item_history rows, and
 * onBindViewHolder copies the record at the row's position into that row's two text views. The
 * given list is read on every bind and count, so the row count follows its size.
 */
package com.dorlalio.ruaus.njigjs.lfosjd

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ui.dialog.CalculationRecord
import com.lf.memo.future.R

/** History rows: each entry's expression and result, in the order of the list it is given. */
class HistoryAdapter(private val context: Context, private val items: List<CalculationRecord>) :
    RecyclerView.Adapter<HistoryAdapter.Holder>() {

    /**
     * Both text views are looked up once per inflated row, so a bind only sets their text.
     */
    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val expression: TextView = view.findViewById(R.id.tv_history_expression)
        val result: TextView = view.findViewById(R.id.tv_history_result)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(context).inflate(R.layout.item_history, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        holder.expression.text = items[position].expression
        holder.result.text = items[position].result
    }

    override fun getItemCount() = items.size
}
