/*
 * Binds each SelectorBean to an item_calendar_note row of a BaseQuickAdapter list, putting its
 * title() text in tv_view_content and its imageRes() drawable in img_note.
 */
package com.dorlalio.ruaus.gfhisj

import app.ui.base.base.SelectorBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lf.memo.future.R

class NoteAdapter : BaseQuickAdapter<SelectorBean, com.chad.library.adapter.base.viewholder.BaseViewHolder>(R.layout.item_calendar_note) {
  override fun convert(holder: com.chad.library.adapter.base.viewholder.BaseViewHolder, item: SelectorBean) {
    holder.setText(R.id.tv_view_content,item.title())
    holder.setImageResource(R.id.img_note, item.imageRes())
  }
}
