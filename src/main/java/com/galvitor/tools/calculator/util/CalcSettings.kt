package com.galvitor.tools.calculator.util

import common.utils.ui.NumberUtils

/** Input checks of the loan calculator. */
object CalcSettings {

    /** Whether the typed text is a plain number (see NumberUtils.isValidNumber). */
    @JvmStatic
    fun isValidInput(text: String): Boolean = NumberUtils.isValidNumber(text)
}
