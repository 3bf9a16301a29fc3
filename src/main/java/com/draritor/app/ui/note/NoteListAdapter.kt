/*
 * Binds Note items into item_note rows that have swipe-revealed actions. The ids registered in
 * init are routed to the host's child-click listener for the edit, delete, pin, row and state
 * taps. convert fills the texts, pin label and state icon for each item.
 */
package com.draritor.app.ui.note

import android.app.Activity
import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.chauthai.swipereveallayout.SwipeRevealLayout
import com.lf.memo.future.R

import app.notes.core.data.db.Note

class NoteListAdapter(
    activity: Activity
) : BaseQuickAdapter<Note, BaseViewHolder>(R.layout.item_note) {

    init {
        addChildClickViewIds(R.id.iv_edit, R.id.iv_delete, R.id.tv_top, R.id.cl_note_item, R.id.iv_state)
    }

    override fun convert(holder: BaseViewHolder, item: Note) {
        holder.setText(R.id.tv_title, item.title)
        holder.setText(R.id.tv_content, item.content)
        holder.setText(R.id.tv_create_time, item.createTime)
        // The pin action's label flips with isTop: "unpin" for pinned notes and "pin" otherwise.
        if (item.isTop) {
            holder.setText(R.id.tv_top, "取消置顶")
        } else {
            holder.setText(R.id.tv_top, "置顶")
        }
        holder.getView<ImageView>(R.id.iv_state).isSelected = item.isCompleted
        // Rows are recycled, so each bind closes the swipe layout to keep a reused view from
        // appearing opened.
        holder.getView<SwipeRevealLayout>(R.id.srl).close(true)
    }
}
