package app.utils.date

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale

object DateFormatter {
    /** The form in which the note editor's clock shows, and so stores, a time. */
    const val STORED = "yyyy-MM-dd HH:mm:ss"

    /** Writes [time], a time in the stored form, in [pattern]; other text comes back as it is. */
    @JvmStatic
    fun format(time: String, pattern: String): String {
        val date = try {
            SimpleDateFormat(STORED, Locale.US).parse(time)
        } catch (e: ParseException) {
            null
        } ?: return time
        return SimpleDateFormat(pattern, Locale.US).format(date)
    }
}
