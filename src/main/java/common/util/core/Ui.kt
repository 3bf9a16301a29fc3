package common.util.core

import app.common.core.support.log.Logger

/** Screen-shown hook of the about screen: logs the visit (while Logger is enabled). */
object Ui {
    fun logShown() = Logger.debug("Ui", "about shown")
}
