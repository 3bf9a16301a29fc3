package com.dorlalio.ruaus.gfhisj

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import app.core.common.main.NoteStore
import app.notes.core.data.db.Note
import app.ui.base.base.PickerDialog
import app.ui.base.base.SelectorBean
import app.util.base.ActionGate
import com.dorlalio.ruaus.jhdia.BaseActivity
import com.lf.memo.future.R
import common.utils.core.StatusBarHelper

/**
 * Base of the note viewer: shows the note named by the "note_id" extra read-only and holds what
 * its edit mode changes: the editable fields, the three picks on the note, and saving.
 */
abstract class NoteActivity : BaseActivity() {

    /** What became of the note ("save", "delete"), for the screen that started this one. */
    interface DisplayListener {
        fun onEvent(event: String)
    }

    private var note: Note? = null

    private val resultListener = object : DisplayListener {
        override fun onEvent(event: String) {
            setResult(RESULT_OK, Intent().putExtra("event", event).putExtra("note_id", intent.getIntExtra("note_id", -1)))
        }
    }

    override fun getLayoutId() = R.layout.activity_note_view

    /** Binds the viewer's click listeners to the views they name. */
    protected abstract fun bindListeners()

    override fun initViews(savedInstanceState: Bundle?) {
        StatusBarHelper.setPadding(this, findViewById<RelativeLayout>(R.id.rl_top))
        findViewById<ImageView>(R.id.iv_back).setOnClickListener { finish() }
        findViewById<TextView>(R.id.iv_save).setOnClickListener { save() }
        countInto(R.id.et_title, R.id.tv_title_number)
        countInto(R.id.et_content, R.id.tv_content_number)
        setEditable(false)
        bindListeners()
        NoteStore.get(intent.getIntExtra("note_id", -1)) { found ->
            ActionGate.runOnMain(this) {
                note = found
                findViewById<EditText>(R.id.et_title).setText(found?.title)
                findViewById<EditText>(R.id.et_content).setText(found?.content)
                refreshChoice()
                refreshOption()
                refreshPick()
            }
        }
    }

    fun currentNote(): Note? = note

    fun displayListener(): DisplayListener? = resultListener

    /** Lets the title and content take input and the three pick rows open (true), or only show (false). */
    fun setEditable(editable: Boolean) {
        for (id in intArrayOf(R.id.et_title, R.id.et_content)) {
            findViewById<EditText>(id).apply {
                isFocusable = editable
                isFocusableInTouchMode = editable
            }
        }
        for (id in intArrayOf(R.id.ll_select_weather, R.id.ll_select_feel, R.id.ll_img)) findViewById<View>(id).isEnabled = editable
    }

    fun applyChoice(bean: SelectorBean) {
        note?.weather = bean.title()
    }

    fun refreshChoice() {
        findViewById<TextView>(R.id.tv_weather).text = note?.weather
    }

    fun applyOption(bean: SelectorBean) {
        note?.feel = bean.title()
    }

    fun refreshOption() {
        findViewById<TextView>(R.id.tv_feel).text = note?.feel
    }

    fun applyPick(bean: SelectorBean) {
        note?.image = bean.title()
    }

    fun refreshPick() {
        val bean = PickerDialog.IMAGES.find { it.title() == note?.image }
        findViewById<TextView>(R.id.tv_img).text = bean?.title()
        val image = findViewById<ImageView>(R.id.iv_img)
        if (bean == null) image.setImageDrawable(null) else image.setImageResource(bean.imageRes())
    }

    /** Stores the edited title, content and picks, reports "save" and closes. */
    private fun save() {
        note?.let {
            it.title = findViewById<EditText>(R.id.et_title).text.toString()
            it.content = findViewById<EditText>(R.id.et_content).text.toString()
            NoteStore.save(it)
        }
        displayListener()?.onEvent("save")
        finish()
    }

    /** Shows the length of the text in [editId] in [numberId] as it changes. */
    private fun countInto(editId: Int, numberId: Int) {
        findViewById<EditText>(editId).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                findViewById<TextView>(numberId).text = "${s?.length ?: 0}字"
            }
        })
    }
}
