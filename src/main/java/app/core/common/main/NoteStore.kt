package app.core.common.main

import app.notes.core.data.db.Note
import app.notes.core.data.repository.DisplayListener

/** The note viewer's way to the notes store (the repository; its callbacks run on an IO thread). */
object NoteStore {
    fun get(id: Int, then: (Note?) -> Unit) = DisplayListener.getInstance().queryNote(id, then)

    fun save(note: Note) = DisplayListener.getInstance().updateNote(note, null)

    fun delete(note: Note) = DisplayListener.getInstance().deleteNote(note, null)
}
