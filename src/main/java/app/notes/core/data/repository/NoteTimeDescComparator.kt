/*
 * Sorts notes newest first by createTime, down to seconds.
 */
package app.notes.core.data.repository

import java.util.Comparator

import app.utils.date.DateFormatter
import app.notes.core.data.db.Note

//降序排列
object NoteTimeDescComparator : Comparator<Note> {
    /**
     * Comparing o2 before o1 gives descending order; the year-first text format lets string order
     * follow time order.
     */
    override fun compare(o1: Note, o2: Note): Int {
        return DateFormatter.format(o2.createTime, "yyyy-MM-dd HH:mm:ss")
            .compareTo(DateFormatter.format(o1.createTime, "yyyy-MM-dd HH:mm:ss"))
    }
}
