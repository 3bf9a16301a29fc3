package com.memo.tools.calculator.ui

import android.content.Context
import android.util.AttributeSet
import android.widget.EditText

/** The calculator's input line: it shows what the keypad types, so it never opens the soft keyboard. */
class CalcEditText @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : EditText(context, attrs) {
    init {
        showSoftInputOnFocus = false
    }
}
