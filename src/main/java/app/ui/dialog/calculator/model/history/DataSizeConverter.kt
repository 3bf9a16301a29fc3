/*
 * Keeps one history list as a single Gson JSON string under the "science_history_manager"
 * preference, always read and rewritten whole. addHistory loads the list, drops entries with the
 * new entry's id, appends the new one and saves.
 */
package app.ui.dialog.calculator.model.history

import android.text.TextUtils
import app.data.prefs.SettingsStore as Prefs
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

object DataSizeConverter {

    fun loadHistory(): MutableList<app.ui.dialog.calculator.model.DataSizeConverter> {
        val json = Prefs.getString("science_history_manager")
        if (TextUtils.isEmpty(json)) {
            return mutableListOf()
        }
        val gson = Gson()
        val type: TypeToken<List<app.ui.dialog.calculator.model.DataSizeConverter>> =
            object : TypeToken<List<app.ui.dialog.calculator.model.DataSizeConverter>>() {}
        return gson.fromJson(json, type.type)
    }

    fun saveHistory(list: MutableList<app.ui.dialog.calculator.model.DataSizeConverter>) {
        // Empty lists are skipped, so the stored value stays unchanged; clearHistory is what
        // blanks it.
        if (list.isEmpty()) {
            return
        }
        Prefs.putString("science_history_manager", Gson().toJson(list))
    }

    fun addHistory(historyEntity: app.ui.dialog.calculator.model.DataSizeConverter) {
        val list = loadHistory()
        val it = list.iterator()
        while (it.hasNext()) {
            val next = it.next()
            if (next.id == historyEntity.id) {
                it.remove()
            }
        }
        // Re-adding moves an entry to the end: stored ids [1, 2, 3] plus id 2 give [1, 3, 2].
        list.add(historyEntity)
        saveHistory(list)
    }

    /**
     * 清空历史记录
     */
    fun clearHistory() {
        Prefs.putString("science_history_manager", "")
    }
}
