package com.sydedor.rejas.about

/** The about screen's update check (the update row). */
class AppUpdate private constructor() {

    /** auto: false when the user asked; the check runs the same either way. */
    fun checkAppUpdate(activity: AboutActivity, auto: Boolean) {
        AboutClickAction(activity).onAction()
    }

    companion object {
        private val instance = AppUpdate()

        fun getInstance(): AppUpdate = instance
    }
}
