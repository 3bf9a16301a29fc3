/*
 * On a click gated by ActionGate.runGated, opens a PickerDialog. The SelectorBean it reports goes
 * to the note editor through applyPick, followed by refreshPick.
 */
package com.dorlalio.ruaus.gfhisj

import android.view.View
import app.util.base.ActionGate
import app.ui.base.base.SelectorBean
import app.ui.base.base.PickerDialog

class PickClickListener(private val noteEditor: NoteEditor) : View.OnClickListener {
    override fun onClick(v: View?) {
        ActionGate.runGated(noteEditor) {
            // A new dialog is built on each gated click, with the editor as its constructor
            // argument.
            PickerDialog(noteEditor).apply {
                setListener ( object : PickerDialog.DisplayListener{
                    override fun onBeanSelected(bean: SelectorBean) {
                        noteEditor.applyPick(bean)
                        noteEditor.refreshPick()
                    }
                })
                show()
            }
        }
    }
}
