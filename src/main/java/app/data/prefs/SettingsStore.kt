/*
 * Reads and writes typed values by key in one private preferences file named "settings", with
 * named accessors for the consent, agreement link, auto-check and account keys.
 */
package app.data.prefs

import android.content.Context
import android.content.SharedPreferences
import com.app.application.AppContextHolder

/**
 * The app's one key-value store, kept in SharedPreferences. The screens reach it under several
 * names (Prefs, CalcSettings, AppPrefs, PrivacyHelper, AgreementStore).
 */
object SettingsStore {

    /**
     * Looked up on every access through the Application context, so it works only after
     * AppContextHolder.onCreate has run.
     */
    private val prefs: SharedPreferences
        get() = AppContextHolder.getContext().getSharedPreferences("settings", Context.MODE_PRIVATE)

    /**
     * A missing key reads as empty text, never null.
     */
    @JvmStatic
    fun getString(key: String): String = prefs.getString(key, "") ?: ""

    /**
     * apply() updates the in-memory values at once and writes the file in the background; a null
     * value removes the key.
     */
    @JvmStatic
    fun putString(key: String, value: String?) = prefs.edit().putString(key, value).apply()

    @JvmStatic
    fun getBoolean(key: String): Boolean = prefs.getBoolean(key, false)

    @JvmStatic
    fun putBoolean(key: String, value: Boolean) = prefs.edit().putBoolean(key, value).apply()

    @JvmStatic
    @JvmOverloads
    fun getInt(key: String, default: Int = 0): Int = prefs.getInt(key, default)

    @JvmStatic
    fun putInt(key: String, value: Int) = prefs.edit().putInt(key, value).apply()

    @JvmStatic
    @JvmOverloads
    fun getLong(key: String, default: Long = 0L): Long = prefs.getLong(key, default)

    /**
     * Picks the editor call by runtime type; anything else, a Double too, is stored as its
     * toString text, so 1.5 becomes "1.5" and reads back only through getString.
     */
    @JvmStatic
    fun put(key: String, value: Any) {
        val editor = prefs.edit()
        when (value) {
            is Boolean -> editor.putBoolean(key, value)
            is Int -> editor.putInt(key, value)
            is Long -> editor.putLong(key, value)
            is Float -> editor.putFloat(key, value)
            else -> editor.putString(key, value.toString())
        }
        editor.apply()
    }

    /** Privacy consent. */
    @JvmStatic
    fun isAgreed(): Boolean = getBoolean("agreed")

    @JvmStatic
    fun setAgreed(agreed: Boolean) = putBoolean("agreed", agreed)

    /** Agreement links, by kind (privacy_agreement, user_agreement...). */
    @JvmStatic
    fun saveUrl(key: String, url: String?) = putString(key, url)

    /** About screen's update auto-check switch. */
    fun isAutoCheck(): Boolean = getBoolean("auto_check")

    fun setAutoCheck(on: Boolean) = putBoolean("auto_check", on)

    /** Account state: cleared by logout. */
    fun setActive(active: Boolean) = putBoolean("account_active", active)
}
