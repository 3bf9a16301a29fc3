/*
 * Provides the screen for adding a new note or editing an existing one. The "note_id" extra
 * decides the mode: -1 means add, and any other id is loaded through DisplayListener.queryNote,
 * which fills the title and content fields and sets ready. saveNote checks that both fields are
 * filled, then either inserts a new Note or updates the loaded one, and finishes the activity only
 * from the store's callback. The creation time saved with the note is read from the on-screen
 * TextClock each time it is saved.
 */
package com.draritor.app.ui.note

import android.os.Bundle
import android.text.Editable
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextClock
import android.widget.TextView

import com.dorlalio.ruaus.jhdia.BaseActivity
import com.lf.memo.future.R

import common.util.core.ClickGuard as ClickBinder
import notes.common.utils.ExpressionCalculator
import common.utils.core.StatusBarHelper
import app.notes.core.data.db.Note
import app.notes.core.data.repository.DisplayListener

class NoteEditActivity : BaseActivity() {

    /**
     * -1 marks add mode; any other value is the id of the note being edited.
     */
    private var noteId: Int? = -1
    private var note: Note? = null
    // set once the note to edit has been loaded
    private var ready = false

    override fun getLayoutId() = R.layout.activity_note_edit

    override fun initViews(savedInstanceState: Bundle?) {
        val rlTop = findViewById<RelativeLayout>(R.id.rl_top)
        StatusBarHelper.setPadding(this, rlTop)
        StatusBarHelper.initialize(this)

        findViewById<ImageView>(R.id.iv_back).setOnClickListener {
            finish()
        }

        // When the extra is absent the default -1 is returned, so the screen opens in add mode
        // with the "add note" title.
        noteId = intent?.getIntExtra("note_id", -1)
        if (noteId == -1) {
            findViewById<TextView>(R.id.tv_title).text = "添加便签"
        } else {
            findViewById<TextView>(R.id.tv_title).text = "编辑便签"
            // The result is applied inside runOnUiThread because it writes state and views; ready
            // becomes true even when the query returns null, so saveNote can tell a missing note
            // apart from one still loading.
            DisplayListener.getInstance().queryNote(noteId!!) { runOnUiThread {
                ready = true
                note = it
                if (note != null) {
                    findViewById<EditText>(R.id.et_title).text =
                        Editable.Factory.getInstance().newEditable(note!!.title)
                    findViewById<EditText>(R.id.et_content).text =
                        Editable.Factory.getInstance().newEditable(note!!.content)
                }
            } }
        }

        ClickBinder.bindClick(findViewById<TextView>(R.id.tv_add), object : ClickBinder.OnClickCallback {
            override fun onClick() {
                saveNote()
            }
        })
    }

    override fun initData() {}

    /**
     * An empty title returns before content is read, so only one toast shows per tap.
     */
    private fun saveNote() {
        val title = findViewById<EditText>(R.id.et_title).text.toString()
        if (title.isEmpty()) {
            ExpressionCalculator.toast("请输入标题！")
            return
        }
        val content = findViewById<EditText>(R.id.et_content).text.toString()
        if (content.isEmpty()) {
            ExpressionCalculator.toast("请输入内容！")
            return
        }
        if (noteId == -1) {
            val newNote = Note().apply {
                this.title = findViewById<EditText>(R.id.et_title).text.toString()
                this.content = findViewById<EditText>(R.id.et_content).text.toString()
                // createTime comes from the TextClock's displayed text at save time, so an update
                // also replaces the stored time.
                this.createTime = findViewById<TextClock>(R.id.tc_create_time).text.toString()
            }
            DisplayListener.getInstance().insertNote(newNote) {
                runOnUiThread { finish() }
            }
        } else {
            // Saving before the query callback has run shows a "try later" toast and writes
            // nothing.
            if (ready) {
                if (note == null) {
                    ExpressionCalculator.toast("未知异常，请退出重试")
                    return
                }
                note!!.apply {
                    this.title = findViewById<EditText>(R.id.et_title).text.toString()
                    this.content = findViewById<EditText>(R.id.et_content).text.toString()
                    this.createTime = findViewById<TextClock>(R.id.tc_create_time).text.toString()
                }
                // finish is called only from the update callback, so the screen stays open until
                // the store reports completion.
                DisplayListener.getInstance().updateNote(note!!) {
                    runOnUiThread { finish() }
                }
            } else {
                ExpressionCalculator.toast("请稍后再试")
            }
        }
    }

}
