/*
 * Draws a grey full ring with a theme-blue arc over it from the top. setProgress stores the
 * clamped target and, when animating, runs a ValueAnimator that onDraw reads each frame instead of
 * progress.
 */
package com.sydedor.rejas.bmcspd

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import com.lf.memo.future.R

/** A ring that fills clockwise from the top by [progress] out of 100. */
class CircleProgressView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {

    var progress = 0f
        private set

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        // The stroke is 10 dp, and onDraw insets the oval by half of it so the ring stays inside
        // the view.
        strokeWidth = 10 * resources.displayMetrics.density
        strokeCap = Paint.Cap.ROUND
    }
    private val oval = RectF()
    private var animator: ValueAnimator? = null

    /** Sets the progress (kept within 0 to 100), sliding the ring there when [animate]. */
    fun setProgress(value: Float, animate: Boolean) {
        val target = value.coerceIn(0f, 100f)
        animator?.cancel()
        progress = target
        if (animate) {
            // progress already holds the target, while the animation always climbs from 0 to it
            // over one second, whatever was shown before.
            animator = ValueAnimator.ofFloat(0f, target).apply {
                duration = 1000
                addUpdateListener { invalidate() }
                start()
            }
        }
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        val half = paint.strokeWidth / 2
        oval.set(half, half, width - half, height - half)
        paint.color = Color.LTGRAY
        canvas.drawArc(oval, 0f, 360f, false, paint)
        paint.color = resources.getColor(R.color.theme_blue, null)
        val shown = animator?.takeIf { it.isRunning }?.animatedValue as Float? ?: progress
        // The sweep is the value times 3.6 degrees, so 50 draws 180°, half the ring.
        canvas.drawArc(oval, -90f, shown * 3.6f, false, paint)
    }
}
