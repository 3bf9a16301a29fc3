package com.memo.tools.calculator.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView

/**
 * The keypad's erase key. A tap reports one erase to the listener set with setOnEraseListener;
 * a caller may instead take plain clicks with setOnClickListener.
 */
class EraseButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : TextView(context, attrs) {

    interface OnEraseListener {
        fun onErase()
    }

    fun setOnEraseListener(listener: OnEraseListener?) {
        setOnClickListener { listener?.onErase() }
    }
}
