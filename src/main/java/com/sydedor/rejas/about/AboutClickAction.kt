/*
 * When the dialog action fires, starts an update check for the about screen through
 * UpdateCallback.
 */
package com.sydedor.rejas.about

import common.update.core.UpdateChecker
import common.utils.core.ActionDialog

class AboutClickAction(private val aboutActivity: AboutActivity) : ActionDialog.DisplayListener {
    override fun onAction() {
        UpdateChecker.show(aboutActivity, UpdateCallback(this))
    }
}
