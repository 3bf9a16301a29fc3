/*
 * Puts the note editor back into editing mode when invoked. It reaches the editor through the
 * delete dialog listener's parent, turns editing on, shows the save and counter views, hides the
 * delete and edit icons, and re-enables the inputs.
 */
package com.dorlalio.ruaus.gfhisj

import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.dorlalio.ruaus.gfhisj.NoteEditor.DeleteDialogListener
import com.lf.memo.future.R

/**
 * Implements () -> Unit so it can be passed as a plain callback; each call repeats every lookup
 * through parent.noteEditor.
 */
class CancelAction(private val deleteDialogListener: DeleteDialogListener) : () -> Unit {

    override fun invoke() {
        //可编辑
        deleteDialogListener.parent.noteEditor.setEditable(true)
        //保存显示
        deleteDialogListener.parent.noteEditor.findViewById<TextView>(R.id.iv_save).visibility = View.VISIBLE
        //数字显示
        deleteDialogListener.parent.noteEditor.findViewById<TextView>(R.id.tv_title_number).visibility = View.VISIBLE
        deleteDialogListener.parent.noteEditor.findViewById<TextView>(R.id.tv_content_number).visibility = View.VISIBLE
        //删除隐藏
        deleteDialogListener.parent.noteEditor.findViewById<ImageView>(R.id.iv_delete).visibility = View.GONE
        //编辑隐藏
        deleteDialogListener.parent.noteEditor.findViewById<ImageView>(R.id.tv_edit).visibility = View.GONE
        //启用输入
        deleteDialogListener.parent.noteEditor.findViewById<EditText>(R.id.et_title).isEnabled = true
        deleteDialogListener.parent.noteEditor.findViewById<EditText>(R.id.et_content).isEnabled = true
        // The three rows below only have isEnabled set back to true; their visibility is left as
        // it was.
        deleteDialogListener.parent.noteEditor.findViewById<LinearLayout>(R.id.ll_img).isEnabled = true
        deleteDialogListener.parent.noteEditor.findViewById<LinearLayout>(R.id.ll_select_weather).isEnabled = true
        deleteDialogListener.parent.noteEditor.findViewById<LinearLayout>(R.id.ll_select_feel).isEnabled = true
    }
}
