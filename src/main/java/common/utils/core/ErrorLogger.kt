package common.utils.core

import app.common.core.support.log.Logger

/** Reports a step or a failure to the app's log (written only while Logger is enabled). */
object ErrorLogger {
    fun report(tag: String, msg: String) = Logger.warn(tag, msg)

    /** The calculator's failures and layout figures. */
    @JvmStatic
    fun log(msg: String) = Logger.warn("calculator", msg)
}
