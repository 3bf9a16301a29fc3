/*
 * Exercises the notes screens against the app's Room-style database: notes are inserted straight
 * through the DAO, then the notes list in MainActivity, the NoteEditActivity editor and the
 * NoteEditor viewer are driven by taps. Results are checked both on screen and in stored rows.
 * Several results arrive only after the tap returns, so most checks go through waitFor, which
 * idles the main looper and polls for about five seconds before failing. edit() replays the round
 * trip from the list to the editor and back: it starts the editor from the recorded intent and
 * feeds RESULT_OK back to the list. reset() drops the cached singletons before every test.
 */
package com.draritor.app.ui.note

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.TextClock
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.notes.core.data.db.Note
import app.notes.core.data.repository.DisplayListener
import com.app.home.MainActivity
import com.dorlalio.ruaus.gfhisj.NoteEditor
import com.lf.memo.future.R
import com.sydedor.rejas.osmakz.yusiaj.AppDatabase
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class NotesTest {
    /**
     * A getter, so every access goes to whatever AppDatabase instance exists now; reset() replaces
     * it per test.
     */
    private val dao get() = AppDatabase.getInstance().cacheDao()

    /** Each test has its own application, so the store singletons start over on its database. */
    @Before
    fun reset() {
        // Both singletons are static fields named "instance", reached by reflection. Only the
        // AppDatabase value is closed, because the safe cast yields null for DisplayListener's
        // value.
        for ((c, f) in listOf(DisplayListener::class.java to "instance", AppDatabase::class.java to "instance")) {
            val field = c.getDeclaredField(f).apply { isAccessible = true }
            (field.get(null) as? AppDatabase)?.close()
            field.set(null, null)
        }
    }

    private fun note(title: String, time: String, top: Boolean = false) =
        Note().apply { this.title = title; content = "$title!"; createTime = time; isTop = top }.also { dao.insertNote(it) }

    private fun waitFor(cond: () -> Boolean) {
        // Up to 500 polls with a 10 ms sleep and a looper idle each time; the lambda returns from
        // waitFor as soon as the condition holds.
        repeat(500) {
            shadowOf(Looper.getMainLooper()).idle()
            if (cond()) return
            Thread.sleep(10)
        }
        fail("condition not met")
    }

    private fun rows(list: RecyclerView, id: Int = R.id.tv_title): List<String> {
        val spec = { size: Int -> View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.EXACTLY) }
        // Forces a measure and layout at 1080×1920 so the RecyclerView binds children for its
        // current adapter data; without this, childCount can reflect an older layout.
        list.measure(spec(1080), spec(1920))
        list.layout(0, 0, 1080, 1920)
        return (0 until list.childCount).map { i ->
            list.getChildAt(i).let { (it.findViewById<TextView>(id) ?: it as TextView).text.toString() }
        }
    }

    private fun tap(view: View) {
        // Moves the main looper's clock two seconds forward before every click, so pending posted
        // work runs first and consecutive taps are two seconds apart.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        view.performClick()
    }

    private fun notesTab(): Pair<MainActivity, RecyclerView> {
        val main = Robolectric.buildActivity(MainActivity::class.java, Intent().putExtra("index", 1)).setup().get()
        return main to main.findViewById(R.id.recycler_view)
    }

    /** Runs the editor that [main] started, with [title] and [content] typed in, then returns to [main]. */
    private fun edit(main: Activity, title: String, content: String): NoteEditActivity {
        // The list starts the editor for a result; this consumes that recorded intent, so edit()
        // must follow the tap that launched it.
        val started = shadowOf(main).nextStartedActivityForResult
        val editor = Robolectric.buildActivity(NoteEditActivity::class.java, started.intent).setup().get()
        // Robolectric never tells the window it is shown, which is what starts the clock ticking.
        editor.findViewById<TextClock>(R.id.tc_create_time).onVisibilityAggregated(true)
        // A new note has no note_id and needs no wait. For an existing note, the check waits until
        // the stored title has loaded, so the stored values cannot overwrite the text typed next.
        waitFor { started.intent.getIntExtra("note_id", -1) == -1 || editor.findViewById<EditText>(R.id.et_title).text.isNotEmpty() }
        editor.findViewById<EditText>(R.id.et_title).setText(title)
        editor.findViewById<EditText>(R.id.et_content).setText(content)
        tap(editor.findViewById(R.id.tv_add))
        waitFor { editor.isFinishing }
        // The result is delivered by hand, which makes the list handle RESULT_OK just as after a
        // real return.
        shadowOf(main).receiveResult(started.intent, Activity.RESULT_OK, null)
        return editor
    }

    @Test
    fun listShowsTopThenNewestAndTogglesAndDeletesAfterConfirm() {
        val (main, list) = notesTab()
        // An empty list shows one row holding the note_empty string, which is read through the
        // TextView fallback in rows().
        waitFor { rows(list) == listOf(main.getString(R.string.note_empty)) }
        val pinned = note("置顶的", "2000-01-01 00:00:00", top = true)
        tap(main.findViewById(R.id.iv_notelist_add))
        edit(main, "第一条", "a")
        tap(main.findViewById(R.id.iv_notelist_add))
        edit(main, "第二条", "b")
        // The pinned note comes first even though it is the oldest; the unpinned notes follow
        // newest first, so 第二条 comes before 第一条.
        waitFor { rows(list) == listOf("置顶的", "第二条", "第一条") }
        // The tv_top label is 取消置顶 on a pinned row and 置顶 on the others.
        assertEquals(listOf("取消置顶", "置顶", "置顶"), rows(list, R.id.tv_top))

        tap(list.getChildAt(1).findViewById(R.id.iv_delete))
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_ok).performClick()
        waitFor { rows(list) == listOf("置顶的", "第一条") }
        // queryNotes(true) returns the pinned notes and queryNotes(false) the others, so their
        // concatenation must match the order of the list.
        assertEquals(listOf("置顶的", "第一条"), dao.queryNotes(true).map { it.title } + dao.queryNotes(false).map { it.title })

        tap(list.getChildAt(0).findViewById(R.id.iv_state))
        // The completed note stays in the list, still as 2 rows, and its state icon shows as
        // selected.
        waitFor { dao.queryNote(pinned.id)!!.isCompleted && rows(list).size == 2 && list.getChildAt(0).findViewById<View>(R.id.iv_state).isSelected }

        // 置顶 pins 第一条 too; 取消置顶 on 置顶的 then leaves 第一条 first
        tap(list.getChildAt(1).findViewById(R.id.tv_top))
        waitFor { rows(list, R.id.tv_top) == listOf("取消置顶", "取消置顶") }
        tap(list.getChildAt(0).findViewById(R.id.tv_top))
        // Once 置顶的 is unpinned, 第一条 is the only pinned note, so it moves to the top.
        waitFor { rows(list) == listOf("第一条", "置顶的") && rows(list, R.id.tv_top) == listOf("取消置顶", "置顶") }
    }

    @Test
    fun tappedRowOpensEditorThatStoresTheChange() {
        val old = note("旧标题", "2000-01-01 00:00:00")
        val (main, list) = notesTab()
        waitFor { rows(list) == listOf("旧标题") }
        tap(list.getChildAt(0).findViewById(R.id.cl_note_item))
        val editor = edit(main, "新标题", "新内容")
        val stored = dao.queryNote(old.id)!!
        assertEquals("新内容", stored.content)
        // The saved createTime equals the editor clock's text, so saving stamps the current time
        // over 2000-01-01.
        assertEquals(editor.findViewById<TextView>(R.id.tc_create_time).text.toString(), stored.createTime)
        waitFor { rows(list) == listOf("新标题") && rows(list, R.id.tv_content) == listOf("新内容") }
    }

    @Test
    fun emptyTitleOrContentIsRefusedWithAToast() {
        // Built without a note_id, so the editor works on a new note.
        val editor = Robolectric.buildActivity(NoteEditActivity::class.java).setup().get()
        tap(editor.findViewById(R.id.tv_add))
        // The title is checked before the content, so with both empty the title toast appears.
        assertEquals("请输入标题！", ShadowToast.getTextOfLatestToast())
        editor.findViewById<EditText>(R.id.et_title).setText("标题")
        tap(editor.findViewById(R.id.tv_add))
        assertEquals("请输入内容！", ShadowToast.getTextOfLatestToast())
        assertFalse(editor.isFinishing)
        assertTrue(dao.queryNotes(false).isEmpty())
    }

    @Test
    fun editingAMissingNoteReportsIt() {
        // The database is empty, so no note has id 42.
        val intent = Intent().putExtra("note_id", 42)
        val editor = Robolectric.buildActivity(NoteEditActivity::class.java, intent).setup().get()
        editor.findViewById<EditText>(R.id.et_title).setText("标题")
        editor.findViewById<EditText>(R.id.et_content).setText("内容")
        // The save tap is repeated on every poll until the error toast shows.
        waitFor {
            tap(editor.findViewById(R.id.tv_add))
            ShadowToast.getTextOfLatestToast() == "未知异常，请退出重试"
        }
        assertFalse(editor.isFinishing)
    }

    @Test
    fun topNotesComeFirstThenEachGroupNewestFirst() {
        note("普通旧", "2021-05-01 08:00:00")
        note("置顶新", "2021-06-01 08:00:00", top = true)
        note("普通新", "2021-05-01 08:00:01")
        note("置顶旧", "2020-12-31 23:59:59", top = true)
        var titles: List<String>? = null
        // The callback can pass null, and titles stays null until the callback runs, which is what
        // waitFor watches.
        DisplayListener.getInstance().getTopList { list -> titles = list?.map { it.title } }
        waitFor { titles != null }
        // Within each group the createTime strings decide the order; 普通新 is only one second newer
        // than 普通旧.
        assertEquals(listOf("置顶新", "置顶旧", "普通新", "普通旧"), titles)
    }

    private fun viewer(note: Note): NoteEditor {
        val intent = Intent().setClassName("com.lf.memo.future", NoteEditor::class.java.name).putExtra("note_id", note.id)
        val viewer = Robolectric.buildActivity(NoteEditor::class.java, intent).setup().get()
        // The viewer loads its note after setup, so callers get it only once the stored title is
        // shown.
        waitFor { viewer.findViewById<EditText>(R.id.et_title).text.toString() == note.title }
        return viewer
    }

    @Test
    fun viewerEntersEditModeAndStoresAPick() {
        val note = note("看看", "2021-05-01 08:00:00")
        val viewer = viewer(note)
        val title = viewer.findViewById<EditText>(R.id.et_title)
        // The viewer opens read-only, with its fields disabled.
        assertFalse(title.isEnabled)
        // read-only: a finger's tap on a pick row opens no picker
        for (action in intArrayOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            // Raw DOWN and UP events imitate a finger on the row, instead of calling performClick.
            viewer.findViewById<View>(R.id.ll_select_weather).dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 1f, 1f, 0))
        }
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(ShadowDialog.getLatestDialog())
        // Edit mode enables the fields, shows save and hides delete.
        tap(viewer.findViewById(R.id.tv_edit))
        assertTrue(title.isEnabled)
        assertEquals(View.VISIBLE, viewer.findViewById<View>(R.id.iv_save).visibility)
        assertEquals(View.GONE, viewer.findViewById<View>(R.id.iv_delete).visibility)

        tap(viewer.findViewById(R.id.ll_select_weather))
        val picker = ShadowDialog.getLatestDialog()
        val options = picker.findViewById<RecyclerView>(R.id.rv_picker)
        assertEquals(listOf("晴", "阴", "雨"), rows(options, R.id.tv_view_content))
        // Row 2 of the picker is 雨, which the viewer must copy into tv_weather.
        options.getChildAt(2).performClick()
        assertEquals("雨", viewer.findViewById<TextView>(R.id.tv_weather).text.toString())
        title.setText("改过")
        tap(viewer.findViewById(R.id.iv_save))
        // Both the picked weather and the edited title must reach the store before the viewer
        // finishes.
        waitFor { dao.queryNote(note.id)!!.let { it.weather == "雨" && it.title == "改过" } }
        assertTrue(viewer.isFinishing)
    }

    @Test
    fun viewerDeletesOnlyAfterConfirm() {
        val note = note("删掉", "2021-05-01 08:00:00")
        val viewer = viewer(note)
        tap(viewer.findViewById(R.id.iv_delete))
        val confirm: Dialog = ShadowDialog.getLatestDialog()
        // Cancel leaves the note stored and the viewer open.
        confirm.findViewById<View>(R.id.tv_cancel).performClick()
        assertFalse(viewer.isFinishing)
        assertEquals("删掉", dao.queryNote(note.id)!!.title)
        tap(viewer.findViewById(R.id.iv_delete))
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_ok).performClick()
        waitFor { dao.queryNote(note.id) == null }
        assertTrue(viewer.isFinishing)
        // The "event" extra tells the caller that the note was deleted.
        assertEquals("delete", shadowOf(viewer).resultIntent.getStringExtra("event"))
    }
}
