/*
 * In convert, each TemperatureConverter item is bound to an item_cooling_cpu row. Its text goes to
 * tv_cpu_text, and checked picks cpu_step_done over cpu_step_waiting for the row's icon.
 */
package com.sydedor.rejas.bmcspd

import android.content.Context
import app.model.data.data.TemperatureConverter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lf.memo.future.R

/** Rows of the CPU cooling list: each step's text, marked done once checked. */
class CpuAdapter(context: Context) : BaseQuickAdapter<TemperatureConverter, BaseViewHolder>(R.layout.item_cooling_cpu) {

    override fun convert(holder: BaseViewHolder, item: TemperatureConverter) {
        holder.setText(R.id.tv_cpu_text, item.text)
        holder.setImageResource(R.id.iv_cpu_check, if (item.checked) R.drawable.cpu_step_done else R.drawable.cpu_step_waiting)
    }
}
