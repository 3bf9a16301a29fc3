/*
 * Gives NoteActivity's note screen its click handling for delete, edit and the weather, feel and
 * image pickers. The delete icon passes ConfirmDialogOpener to DialogUtil.showDialog. That opener
 * shows a ConfirmDialog, and the dialog's delete callback removes the current note from NoteStore,
 * sends a "delete" event and finishes the activity. The edit icon passes EnterEditModeAction in
 * the same way, which turns the screen from viewing into editing. The inner classes reach the
 * activity through this@NoteEditor, so they share its views and current note rather than holding
 * their own state.
 */
package com.dorlalio.ruaus.gfhisj

import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.core.common.main.ConfirmDialog
import app.core.common.main.DeleteDialog
import app.core.common.main.NoteStore
import app.util.base.ActionGate as DialogUtil
import com.lf.memo.future.R

class NoteEditor : NoteActivity() {
  /**
   * The picker listeners get this activity as a constructor argument, while the delete and edit
   * listeners are inner classes that reach it directly.
   */
  override fun bindListeners() {
    findViewById<ImageView>(R.id.iv_delete).setOnClickListener(DeleteClickListener())
    findViewById<ImageView>(R.id.tv_edit).setOnClickListener(EditClickListener())
    findViewById<LinearLayout>(R.id.ll_select_weather).setOnClickListener(ChoiceClickListener(this))
    findViewById<LinearLayout>(R.id.ll_select_feel).setOnClickListener(OptionClickListener(this))
    findViewById<LinearLayout>(R.id.ll_img).setOnClickListener(PickClickListener(this))
  }

  inner class DeleteDialogOpener : () -> Unit {
    val noteEditor = this@NoteEditor

    override fun invoke() {
      // The dialog's callbacks go to a DeleteDialogListener that keeps a reference to this opener.
      val dialog = DeleteDialog(this@NoteEditor)
      dialog.setListener(DeleteDialogListener(this))
      dialog.show()
    }
  }

  inner class DeleteDialogListener(val parent: DeleteDialogOpener) : DeleteDialog.Listener {
    override fun onDelete() {
      // Both callbacks hand an action to DialogUtil.showDialog rather than acting at once.
      DialogUtil.showDialog(this@NoteEditor, DeleteConfirmAction(this))
    }

    override fun onCancel() {
      DialogUtil.showDialog(this@NoteEditor, CancelAction(this))
    }
  }

  // Removes the current note, reports the deletion and closes the screen.
  private inner class DeleteConfirmAction(private val listener: DeleteDialogListener) : () -> Unit {
    override fun invoke() {
      // With no current note the store call is skipped, but the "delete" event and finish() still
      // happen.
      val note = currentNote()
      note?.let{
        NoteStore.delete(it)
      }
      displayListener()?.onEvent("delete")
      finish()
    }
  }

  private inner class DeleteClickListener : View.OnClickListener {
    override fun onClick(v: View?) {
      // The click does not delete anything; it only passes on the opener for the confirmation
      // dialog.
      DialogUtil.showDialog(this@NoteEditor, ConfirmDialogOpener(this))
    }
  }

  private inner class ConfirmDialogOpener(private val listener: DeleteClickListener) : () -> Unit {
    override fun invoke() {
      val dialog = ConfirmDialog(this@NoteEditor)
      dialog.setListener(ConfirmDialogListener())
      dialog.show()
    }
  }

  private inner class ConfirmDialogListener : ConfirmDialog.Listener {
    override fun delete() {
      // Same steps as DeleteConfirmAction: a null note only skips NoteStore.delete.
      val note = currentNote()
      note?.let{
        NoteStore.delete(it)
      }
      displayListener()?.onEvent("delete")
      finish()
    }
  }

  private inner class EditClickListener : View.OnClickListener {
    override fun onClick(v: View?) {
      DialogUtil.showDialog(this@NoteEditor, EnterEditModeAction())
    }
  }

  private inner class EnterEditModeAction : () -> Unit {
    /**
     * Save and both counters appear, and delete and edit are set to GONE so they can't be tapped
     * while editing. The two text fields and the three picker rows are enabled.
     */
    override fun invoke() {
      setEditable(true)
      val tvSave = findViewById<TextView>(R.id.iv_save)
      tvSave.visibility = View.VISIBLE
      val tvTitleNumber = findViewById<TextView>(R.id.tv_title_number)
      tvTitleNumber.visibility = View.VISIBLE
      val tvContentNumber = findViewById<TextView>(R.id.tv_content_number)
      tvContentNumber.visibility = View.VISIBLE
      val imgDelete = findViewById<ImageView>(R.id.iv_delete)
      imgDelete.visibility = View.GONE
      val imgEdit = findViewById<ImageView>(R.id.tv_edit)
      imgEdit.visibility = View.GONE
      val etTitle = findViewById<EditText>(R.id.et_title)
      etTitle.isEnabled = true
      val etContent = findViewById<EditText>(R.id.et_content)
      etContent.isEnabled = true
      val llImg = findViewById<LinearLayout>(R.id.ll_img)
      llImg.isEnabled = true
      val llWeather = findViewById<LinearLayout>(R.id.ll_select_weather)
      llWeather.isEnabled = true
      val llFeel = findViewById<LinearLayout>(R.id.ll_select_feel)
      llFeel.isEnabled = true
    }
  }
}
