package app.ui.dialog.sound

import android.content.Context
import android.media.AudioAttributes
import android.media.AudioManager
import android.media.SoundPool
import android.os.Vibrator
import app.config.settings.UnitConverter as SettingsManager
import com.app.application.AppContextHolder
import com.lf.memo.future.R

/**
 * Process-wide holder for the keypad sound pool and vibrator. load must run before play, because
 * play dereferences the sound map and pool without null checks.
 */
object DisplayListener {
    @JvmField
    var clearCode: SoundPool? = null
    @JvmField
    var backspaceCode: AudioManager? = null
    @JvmField
    var expression: Vibrator? = null

    // Sound ids keyed by digit strings, Chinese numerals, view ids and plain codes
    @JvmField
    var display: MutableMap<Any, Int>? = null
    /**
     * Stream id returned by the most recent play, zero until something has played.
     */
    @JvmField
    var token = 0

    fun play(id: Any) {
        if (backspaceCode == null) {
            backspaceCode = (AppContextHolder.expression().getSystemService(
                Context.AUDIO_SERVICE
            ) as AudioManager)
        }
        // Keys are matched by type and value, so the string "1" and the view id R.id.digit_1 are
        // separate entries. An unmapped key plays nothing.
        if (display!![id] != null) {
            // Stopping the previous stream first makes a new key press cut off the last sound
            // instead of overlapping it.
            clearCode!!.stop(token)
            // Full volume on both channels, priority 0, no loop, normal playback rate.
            token = clearCode!!.play(
                display!![id]!!,
                1f,
                1f,
                0, 0, 1f
            )
        }
    }

    fun playKey(key: Any) {
        play(key)
        vibrate()
    }

    /**
     * Does nothing when vibration is turned off in settings or the device has no vibrator.
     */
    fun vibrate() {
        if (!SettingsManager.getInstance().isVibration) {
            return
        }
        if (expression == null) {
            expression =
                AppContextHolder.expression().getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
        }
        // Pattern 0, 0, 0, 100 with repeat -1 gives a single 100 ms pulse.
        if (expression!!.hasVibrator()) {
            expression?.vibrate(longArrayOf(0, 0, 0, 100), -1)
        }
    }

    /**
     * SoundPool loads samples asynchronously, so a play issued before loading finishes may stay
     * silent. Each call replaces the map but keeps the existing pool.
     */
    fun load(context: Context) {
        display = HashMap()
        if (clearCode == null) {
            val attributesBuilder = AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_MEDIA)
                .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
            // Up to 16 streams may play at once, though play stops the previous one itself.
            clearCode = SoundPool.Builder().setMaxStreams(16).setAudioAttributes(attributesBuilder.build()).build()
        }
        display!!["0"] =
            clearCode!!.load(context, R.raw.basecalc_audio_amy, 1)
        display!!["1"] =
            clearCode!!.load(context, R.raw.basecalc_audio_bat, 1)
        display!!["2"] =
            clearCode!!.load(context, R.raw.basecalc_audio_bay, 1)
        display!!["3"] =
            clearCode!!.load(context, R.raw.basecalc_audio_cap, 1)
        display!!["4"] =
            clearCode!!.load(context, R.raw.basecalc_audio_can, 1)
        display!!["5"] =
            clearCode!!.load(context, R.raw.basecalc_audio_car, 1)
        display!!["6"] =
            clearCode!!.load(context, R.raw.basecalc_audio_dad, 1)
        display!!["7"] =
            clearCode!!.load(context, R.raw.basecalc_audio_dam, 1)
        display!!["8"] =
            clearCode!!.load(context, R.raw.basecalc_audio_ham, 1)
        display!!["9"] =
            clearCode!!.load(context, R.raw.basecalc_audio_day, 1)
        // The financial numerals reuse the digit recordings but get their own sound ids.
        display!!["零"] =
            clearCode!!.load(context, R.raw.basecalc_audio_amy, 1)
        display!!["壹"] =
            clearCode!!.load(context, R.raw.basecalc_audio_bat, 1)
        display!!["贰"] =
            clearCode!!.load(context, R.raw.basecalc_audio_bay, 1)
        display!!["叁"] =
            clearCode!!.load(context, R.raw.basecalc_audio_cap, 1)
        display!!["肆"] =
            clearCode!!.load(context, R.raw.basecalc_audio_can, 1)
        display!!["伍"] =
            clearCode!!.load(context, R.raw.basecalc_audio_car, 1)
        display!!["陆"] =
            clearCode!!.load(context, R.raw.basecalc_audio_dad, 1)
        display!!["柒"] =
            clearCode!!.load(context, R.raw.basecalc_audio_dam, 1)
        display!!["捌"] =
            clearCode!!.load(context, R.raw.basecalc_audio_ham, 1)
        display!!["玖"] =
            clearCode!!.load(context, R.raw.basecalc_audio_day, 1)
        display!!["拾"] =
            clearCode!!.load(AppContextHolder.expression(), R.raw.basecalc_audio_law, 1)
        display!!["佰"] =
            clearCode!!.load(AppContextHolder.expression(), R.raw.basecalc_audio_deal, 1)
        display!!["仟"] =
            clearCode!!.load(AppContextHolder.expression(), R.raw.basecalc_audio_kin, 1)
        display!!["万"] =
            clearCode!!.load(AppContextHolder.expression(), R.raw.basecalc_audio_ink, 1)
        display!!["亿"] =
            clearCode!!.load(AppContextHolder.expression(), R.raw.basecalc_audio_egg, 1)
        display!!["-"] =
            clearCode!!.load(AppContextHolder.expression(), R.raw.basecalc_audio_air, 1)
        display!!["."] =
            clearCode!!.load(AppContextHolder.expression(), R.raw.basecalc_audio_dot, 1)
        display!![R.id.digit_clear] =
            clearCode!!.load(context, R.raw.basecalc_audio_ask, 1)
        display!![R.id.digit_backspace] =
            clearCode!!.load(context, R.raw.basecalc_audio_age, 1)
        display!![R.id.operator_equal] =
            clearCode!!.load(context, R.raw.basecalc_audio_book, 1)
        display!![R.id.operator_equal_fun] =
            clearCode!!.load(context, R.raw.basecalc_audio_art, 1)
        display!![R.id.digit_1] =
            clearCode!!.load(context, R.raw.basecalc_audio_one, 1)
        display!![R.id.digit_2] =
            clearCode!!.load(context, R.raw.basecalc_audio_too, 1)
        display!![R.id.digit_3] =
            clearCode!!.load(context, R.raw.basecalc_audio_thr, 1)
        display!![100000] =
            clearCode!!.load(context, R.raw.basecalc_audio_all, 1)
        display!![200000] =
            clearCode!!.load(context, R.raw.basecalc_audio_bag, 1)
        display!![300000] =
            clearCode!!.load(context, R.raw.basecalc_audio_bus, 1)
    }
}
