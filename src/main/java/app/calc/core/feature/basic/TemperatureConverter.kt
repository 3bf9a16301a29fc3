package app.calc.core.feature.basic

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import com.app.application.AppContextHolder

/** The copy key: puts the shown number on the clipboard. */
object TemperatureConverter {
    fun copy(number: String) {
        val clipboard = AppContextHolder.getContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboard.setPrimaryClip(ClipData.newPlainText("result", number))
    }
}
