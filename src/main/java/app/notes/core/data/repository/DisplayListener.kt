/*
 * Runs note inserts, lookups, updates, deletes and a combined listing, each on a new coroutine on
 * Dispatchers.IO, and reports back through an optional callback. The database is fetched lazily
 * through DatabaseInitializer on first use. Callbacks therefore run on an IO thread, not the
 * caller's.
 */
package app.notes.core.data.repository

import app.notes.core.data.db.Note

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class DisplayListener {
    //数据库实例
    val database by lazy(DatabaseInitializer)

    fun insertNote(bean: Note, then: (() -> Unit)?) {
        CoroutineScope(Dispatchers.IO).launch {
            try {
                database?.cacheDao()?.insertNote(bean)
                then?.invoke()
            } catch (error: Exception) {
                // The catch also invokes the callback, so write callbacks fire the same way
                // whether the write succeeded or threw.
                then?.invoke()
            }
        }
    }

    fun queryNote(id: Int, then: ((Note?) -> Unit)?) {
        CoroutineScope(Dispatchers.IO).launch {
            try {
                val result = database?.cacheDao()?.queryNote(id)
                then?.invoke(result)
            } catch (error: Exception) {
                // Any exception yields null, indistinguishable from a null lookup result.
                then?.invoke(null)
            }
        }
    }

    fun updateNote(bean: Note, then: (() -> Unit)?) {
        CoroutineScope(Dispatchers.IO).launch {
            try {
                database?.cacheDao()?.updateNote(bean)
                then?.invoke()
            } catch (error: Exception) {
                then?.invoke()
            }
        }
    }

    fun deleteNote(bean: Note, then: (() -> Unit)?) {
        CoroutineScope(Dispatchers.IO).launch {
            try {
                database?.cacheDao()?.deleteNote(bean)
                then?.invoke()
            } catch (error: Exception) {
                then?.invoke()
            }
        }
    }


    fun getTopList(then: ((List<Note>?) -> Unit)?) {
        CoroutineScope(Dispatchers.IO).launch {
            try {
                // Notes from the true query come first, then the false ones, and each group is
                // sorted newest first on its own, so a true-group note from last year still
                // precedes a false-group note from today.
                val list1 = database?.cacheDao()?.queryNotes(true)
                val list2 = database?.cacheDao()?.queryNotes(false)
                list1?.sortWith(NoteTimeDescComparator)
                list2?.sortWith(NoteTimeDescComparator)
                val list = mutableListOf<Note>()
                if (list1 != null && list1.isNotEmpty()) list.addAll(list1)
                if (list2 != null && list2.isNotEmpty()) list.addAll(list2)
                // Null or empty groups are skipped, so this passes an empty list rather than null
                // when no notes exist; null only follows an exception.
                then?.invoke(list)
            } catch (error: Exception) {
                then?.invoke(null)
            }
        }
    }


    companion object {
        private var instance: DisplayListener? = null
        @Synchronized
        fun getInstance(): DisplayListener {
            // The companion's lock from @Synchronized makes this check-and-create atomic, so
            // concurrent callers share one instance.
            if (null == instance) instance = DisplayListener()
            return instance!!
        }
    }
}
