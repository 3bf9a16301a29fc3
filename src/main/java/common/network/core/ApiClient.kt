package common.network.core

import app.data.prefs.SettingsStore
import com.app.application.AppContextHolder
import com.lf.memo.future.R
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Retrofit client of the app's servers: host 1 answers the update check and feedback, host 2 the
 * agreement links. The address is the setting "server_url", else the resource string server_url.
 */
class ApiClient(private val host: Int) {

    fun getService(): ApiService = Retrofit.Builder()
        .baseUrl(baseUrl())
        .addConverterFactory(GsonConverterFactory.create())
        .build()
        .create(ApiService::class.java)

    private fun baseUrl(): String = SettingsStore.getString("server_url")
        .ifEmpty { AppContextHolder.getContext().getString(R.string.server_url) }
}
