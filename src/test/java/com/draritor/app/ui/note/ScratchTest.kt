package com.draritor.app.ui.note

import android.os.Looper
import android.widget.TextClock
import com.lf.memo.future.R
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class ScratchTest {
    @Test
    fun clock() {
        val c = Robolectric.buildActivity(NoteEditActivity::class.java).setup()
        val a = c.get()
        val tc = a.findViewById<TextClock>(R.id.tc_create_time)
        println("DBG1 [" + tc.text + "] att=" + tc.isAttachedToWindow + " shown=" + tc.isShown + " fmt=" + tc.format24Hour + " 24=" + tc.is24HourModeEnabled + " now=" + System.currentTimeMillis())
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        println("DBG2 [" + tc.text + "] att=" + tc.isAttachedToWindow + " agg=" + tc.isAggregatedVisible + " win=" + a.window.decorView.windowVisibility)
        c.visible()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        println("DBG3 [" + tc.text + "]")
    }
}
