/*
 * On a click, runs ActionGate.runGated with the note editor and opens a SelectorDialog built on
 * it. The chosen SelectorBean is stored with applyChoice, and then refreshChoice is called.
 */
package com.dorlalio.ruaus.gfhisj

import android.view.View
import app.util.base.ActionGate
import app.ui.base.base.SelectorDialog
import app.ui.base.base.SelectorBean

class ChoiceClickListener(private val noteEditor: NoteEditor) : View.OnClickListener {
    override fun onClick(v: View?) {
        ActionGate.runGated(noteEditor) {
            SelectorDialog(noteEditor).apply {
                setListener (object : SelectorDialog.DisplayListener{
                    override fun onBeanSelected(bean: SelectorBean) {
                        // applyChoice runs before refreshChoice, so the refresh sees the new bean.
                        noteEditor.applyChoice(bean)
                        noteEditor.refreshChoice()
                    }
                })
                show()
            }
        }
    }
}
