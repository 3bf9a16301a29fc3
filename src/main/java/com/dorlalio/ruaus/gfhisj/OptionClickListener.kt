/*
 * On a click gated by ActionGate.runGated, shows a WeightConverter built on the note editor. The
 * SelectorBean it reports is stored with applyOption and then shown by refreshOption.
 */
package com.dorlalio.ruaus.gfhisj

import android.view.View
import app.util.base.ActionGate
import app.ui.base.base.WeightConverter
import app.ui.base.base.SelectorBean

class OptionClickListener(private val noteEditor: NoteEditor) : View.OnClickListener {
    /**
     * The clicked view v is ignored; only the editor passed in at construction is used.
     */
    override fun onClick(v: View?) {
        ActionGate.runGated(noteEditor) {
            WeightConverter(noteEditor).apply {
                setListener ( object : WeightConverter.DisplayListener{
                    override fun onBeanSelected(bean: SelectorBean) {
                        noteEditor.applyOption(bean)
                        noteEditor.refreshOption()
                    }
                })
                show()
            }
        }
    }
}
