package com.app.application

import android.app.Application
import android.content.Context
import app.ui.dialog.sound.DisplayListener
import common.util.core.AppManager

/**
 * The Application: holds the process context for the helpers that have no other way to it and
 * loads the keypad sounds once.
 */
class AppContextHolder : Application() {

    override fun onCreate() {
        super.onCreate()
        instance = this
        DisplayListener.load(this)
        registerActivityLifecycleCallbacks(AppManager.getInstance())
    }

    /** Starts the third-party SDK once the user has agreed to the privacy terms (stand-in: stubs/ holds no SDK, so this only records the start). */
    fun startSdk() {
        sdkStarted = true
    }

    companion object {
        private lateinit var instance: AppContextHolder

        @JvmField
        var sdkStarted = false

        @JvmStatic
        fun getContext(): Context = instance
    }
}
