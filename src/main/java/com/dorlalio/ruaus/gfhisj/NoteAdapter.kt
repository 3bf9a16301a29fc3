package com.dorlalio.ruaus.gfhisj

import app.ui.base.base.SelectorBean as NumericInputBuffer
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lf.memo.future.R

class NoteAdapter : BaseQuickAdapter<NumericInputBuffer, com.chad.library.adapter.base.viewholder.BaseViewHolder>(R.layout.item_calendar_note) {
  /**
   * Binds only the title and image, so no other field of the item shows in a row.
   */
  override fun convert(holder: com.chad.library.adapter.base.viewholder.BaseViewHolder, item: NumericInputBuffer) {
    holder.setText(R.id.tv_view_content,item.title())
    holder.setImageResource(R.id.img_note, item.imageRes())
  }
}
