// Stand-in for SwipeRevealLayout (com.chauthai.swipereveallayout), which no registry this build
// uses serves: a row whose last child (the main view) slides left under a horizontal drag to show
// the first child (the actions, laid at the row's end); only the members this app calls.
package com.chauthai.swipereveallayout

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import android.widget.FrameLayout
import kotlin.math.abs

class SwipeRevealLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {

    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private var downX = 0f
    private var startOffset = 0f
    private var dragging = false

    private val mainView get() = getChildAt(childCount - 1)
    private val revealWidth get() = getChildAt(0).width.toFloat()

    /** Closes the row: the main view covers the actions again ([animation]: slide rather than jump). */
    fun close(animation: Boolean) {
        if (childCount < 2) return
        mainView.animate().cancel()
        if (animation) mainView.animate().translationX(0f).start() else mainView.translationX = 0f
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downX = ev.x
                startOffset = mainView.translationX
                dragging = false
            }
            MotionEvent.ACTION_MOVE -> if (abs(ev.x - downX) > touchSlop) {
                dragging = true
                parent.requestDisallowInterceptTouchEvent(true)
            }
        }
        return dragging
    }

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        when (ev.actionMasked) {
            MotionEvent.ACTION_MOVE -> mainView.translationX = (startOffset + ev.x - downX).coerceIn(-revealWidth, 0f)
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                val open = mainView.translationX < -revealWidth / 2
                mainView.animate().translationX(if (open) -revealWidth else 0f).start()
                dragging = false
            }
        }
        return true
    }
}
