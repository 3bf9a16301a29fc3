/*
 * Keeps notes in one SQLite table through a single SQLiteOpenHelper, made from the application
 * context on the first getInstance. CacheDao maps Note objects to rows and back: values writes
 * every column but id, note reads each column of a cursor row, and query runs a one-argument
 * filter ordered by id. Booleans are stored as 1 or 0. The schema is created at version 1, and
 * onUpgrade does nothing.
 */
package com.sydedor.rejas.osmakz.yusiaj

import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import app.notes.core.data.db.Note
import com.app.application.AppContextHolder

/**
 * The notes database (SQLite file notes.db), one for the application; cacheDao() reads and writes
 * its note table.
 */
class AppDatabase private constructor(context: Context) : SQLiteOpenHelper(context, "notes.db", null, 1) {

    /**
     * There is one CacheDao per helper, and being inner it uses this helper's readable and
     * writable databases.
     */
    private val dao = CacheDao()

    fun cacheDao() = dao

    override fun onCreate(db: SQLiteDatabase) {
        db.execSQL("CREATE TABLE note (id INTEGER PRIMARY KEY AUTOINCREMENT, title TEXT NOT NULL, content TEXT NOT NULL, " +
            "create_time TEXT NOT NULL, top INTEGER NOT NULL, completed INTEGER NOT NULL, weather TEXT NOT NULL, " +
            "feel TEXT NOT NULL, image TEXT NOT NULL)")
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {}

    inner class CacheDao {
        /** Stores a new note and gives it the id the table assigned. */
        fun insertNote(note: Note) {
            // On failure, such as a null in a NOT NULL column, insertOrThrow throws instead of
            // returning -1. The returned row id is written back into the note.
            note.id = writableDatabase.insertOrThrow("note", null, values(note)).toInt()
        }

        /**
         * Returns null when no row has that id.
         */
        fun queryNote(id: Int): Note? = query("id = ?", id.toString()).firstOrNull()

        fun updateNote(note: Note) {
            writableDatabase.update("note", values(note), "id = ?", arrayOf(note.id.toString()))
        }

        fun deleteNote(note: Note) {
            writableDatabase.delete("note", "id = ?", arrayOf(note.id.toString()))
        }

        /** The notes whose top flag is [top], in table order. */
        fun queryNotes(top: Boolean): MutableList<Note> = query("top = ?", if (top) "1" else "0")

        /**
         * Rows come in ascending id order, and use closes the cursor even if reading a row throws.
         */
        private fun query(where: String, arg: String): MutableList<Note> =
            readableDatabase.query("note", null, where, arrayOf(arg), null, null, "id").use { c ->
                val notes = mutableListOf<Note>()
                while (c.moveToNext()) notes.add(note(c))
                notes
            }

        private fun note(c: Cursor) = Note().apply {
            id = c.getInt(c.getColumnIndexOrThrow("id"))
            title = c.getString(c.getColumnIndexOrThrow("title"))
            content = c.getString(c.getColumnIndexOrThrow("content"))
            createTime = c.getString(c.getColumnIndexOrThrow("create_time"))
            isTop = c.getInt(c.getColumnIndexOrThrow("top")) != 0
            isCompleted = c.getInt(c.getColumnIndexOrThrow("completed")) != 0
            weather = c.getString(c.getColumnIndexOrThrow("weather"))
            feel = c.getString(c.getColumnIndexOrThrow("feel"))
            image = c.getString(c.getColumnIndexOrThrow("image"))
        }

        /**
         * The id is left out, so inserts take the table's autoincrement id and updates never
         * change a row's id.
         */
        private fun values(note: Note) = ContentValues().apply {
            put("title", note.title)
            put("content", note.content)
            put("create_time", note.createTime)
            put("top", if (note.isTop) 1 else 0)
            put("completed", if (note.isCompleted) 1 else 0)
            put("weather", note.weather)
            put("feel", note.feel)
            put("image", note.image)
        }
    }

    companion object {
        private var instance: AppDatabase? = null

        @Synchronized
        @JvmStatic
        fun getInstance(): AppDatabase {
            // Because getInstance is synchronized, concurrent first calls still make only one
            // helper.
            if (instance == null) instance = AppDatabase(AppContextHolder.getContext())
            return instance!!
        }
    }
}
