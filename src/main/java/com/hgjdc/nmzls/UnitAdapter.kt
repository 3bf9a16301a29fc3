package com.hgjdc.nmzls

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.converter.bean.UnitBean
import com.lf.memo.future.R

/**
 * The unit picker's rows: each shows the unit's name and symbol, and a selected unit is marked.
 */
class UnitAdapter : BaseQuickAdapter<UnitBean, BaseViewHolder>(R.layout.item_unit) {

    override fun convert(holder: BaseViewHolder, item: UnitBean) {
        holder.setText(R.id.tv_unit_name, item.name)
        holder.setText(R.id.tv_unit_symbol, item.unit)
        holder.itemView.isSelected = item.selected
    }
}
