/*
 * Plays short clips for calculator keys and can follow them with a vibration, keeping all audio
 * state in one shared singleton. load must run first: it builds the pool once and fills soundIds,
 * and play dereferences both with !!, so calling play earlier throws. play looks a key up, stops
 * the stream recorded in streamId and starts the new clip, so only one clip from here sounds at a
 * time. System services are fetched lazily on first use.
 */
package app.ui.dialog.sound

import android.content.Context
import android.media.AudioAttributes
import android.media.AudioManager
import android.media.SoundPool
import android.os.Vibrator
import app.config.settings.UnitConverter as SettingsManager
import com.app.application.AppContextHolder
import com.lf.memo.future.R

object DisplayListener {
    /**
     * Created by the first load call and reused by later ones.
     */
    @JvmField
    var soundPool: SoundPool? = null
    /**
     * Fetched lazily on the first play call.
     */
    @JvmField
    var audioManager: AudioManager? = null
    /**
     * Fetched on the first vibrate call that passes the settings check.
     */
    @JvmField
    var vibrator: Vibrator? = null

    // Sound ids keyed by digit strings, Chinese numerals, view ids and plain codes
    @JvmField
    var soundIds: MutableMap<Any, Int>? = null
    /**
     * Id of the last stream started by play; 0 until the first play, and 0 again if a play fails
     * to start.
     */
    @JvmField
    var streamId = 0

    fun play(id: Any) {
        if (audioManager == null) {
            audioManager = (AppContextHolder.getContext().getSystemService(
                Context.AUDIO_SERVICE
            ) as AudioManager)
        }
        // Keys compare by equals, so the String "1" and an Int view id are different entries; an
        // unknown key plays nothing and leaves the current stream running.
        if (soundIds!![id] != null) {
            // Stopping the previous stream first cuts off a clip still playing, so quick presses
            // don't overlap.
            soundPool!!.stop(streamId)
            // Full volume on both channels, priority 0, no loop and normal rate; if the sample
            // hasn't finished loading, SoundPool returns 0 and nothing is heard.
            streamId = soundPool!!.play(
                soundIds!![id]!!,
                1f,
                1f,
                0, 0, 1f
            )
        }
    }

    /**
     * The vibration still follows when the key has no clip.
     */
    fun playKey(key: Any) {
        play(key)
        vibrate()
    }

    fun vibrate() {
        // The setting is read on every call, so switching vibration off takes effect at once.
        if (!SettingsManager.getInstance().isVibration) {
            return
        }
        if (vibrator == null) {
            vibrator =
                AppContextHolder.getContext().getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
        }
        if (vibrator!!.hasVibrator()) {
            // The pattern starts with a wait, then alternates on and off times, so 0 wait, 0 on, 0
            // off, 100 on gives one 100 ms pulse; -1 means no repeat.
            vibrator?.vibrate(longArrayOf(0, 0, 0, 100), -1)
        }
    }

    /**
     * Loading is asynchronous, so clips may not be ready for play right after this returns.
     */
    fun load(context: Context) {
        // A fresh map on each call; calling load again loads every clip anew into the existing
        // pool.
        soundIds = HashMap()
        if (soundPool == null) {
            val attributesBuilder = AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_MEDIA)
                .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
            // Up to 16 streams, with media usage and music content type.
            soundPool = SoundPool.Builder().setMaxStreams(16).setAudioAttributes(attributesBuilder.build()).build()
        }
        soundIds!!["0"] =
            soundPool!!.load(context, R.raw.basecalc_audio_amy, 1)
        soundIds!!["1"] =
            soundPool!!.load(context, R.raw.basecalc_audio_bat, 1)
        soundIds!!["2"] =
            soundPool!!.load(context, R.raw.basecalc_audio_bay, 1)
        soundIds!!["3"] =
            soundPool!!.load(context, R.raw.basecalc_audio_cap, 1)
        soundIds!!["4"] =
            soundPool!!.load(context, R.raw.basecalc_audio_can, 1)
        soundIds!!["5"] =
            soundPool!!.load(context, R.raw.basecalc_audio_car, 1)
        soundIds!!["6"] =
            soundPool!!.load(context, R.raw.basecalc_audio_dad, 1)
        soundIds!!["7"] =
            soundPool!!.load(context, R.raw.basecalc_audio_dam, 1)
        soundIds!!["8"] =
            soundPool!!.load(context, R.raw.basecalc_audio_ham, 1)
        soundIds!!["9"] =
            soundPool!!.load(context, R.raw.basecalc_audio_day, 1)
        // The Chinese numerals load the same files as the digits in order, e.g. "叁" and "3", but
        // each load yields its own sample id.
        soundIds!!["零"] =
            soundPool!!.load(context, R.raw.basecalc_audio_amy, 1)
        soundIds!!["壹"] =
            soundPool!!.load(context, R.raw.basecalc_audio_bat, 1)
        soundIds!!["贰"] =
            soundPool!!.load(context, R.raw.basecalc_audio_bay, 1)
        soundIds!!["叁"] =
            soundPool!!.load(context, R.raw.basecalc_audio_cap, 1)
        soundIds!!["肆"] =
            soundPool!!.load(context, R.raw.basecalc_audio_can, 1)
        soundIds!!["伍"] =
            soundPool!!.load(context, R.raw.basecalc_audio_car, 1)
        soundIds!!["陆"] =
            soundPool!!.load(context, R.raw.basecalc_audio_dad, 1)
        soundIds!!["柒"] =
            soundPool!!.load(context, R.raw.basecalc_audio_dam, 1)
        soundIds!!["捌"] =
            soundPool!!.load(context, R.raw.basecalc_audio_ham, 1)
        soundIds!!["玖"] =
            soundPool!!.load(context, R.raw.basecalc_audio_day, 1)
        // These keys load through the application context rather than the passed one.
        soundIds!!["拾"] =
            soundPool!!.load(AppContextHolder.getContext(), R.raw.basecalc_audio_law, 1)
        soundIds!!["佰"] =
            soundPool!!.load(AppContextHolder.getContext(), R.raw.basecalc_audio_deal, 1)
        soundIds!!["仟"] =
            soundPool!!.load(AppContextHolder.getContext(), R.raw.basecalc_audio_kin, 1)
        soundIds!!["万"] =
            soundPool!!.load(AppContextHolder.getContext(), R.raw.basecalc_audio_ink, 1)
        soundIds!!["亿"] =
            soundPool!!.load(AppContextHolder.getContext(), R.raw.basecalc_audio_egg, 1)
        soundIds!!["-"] =
            soundPool!!.load(AppContextHolder.getContext(), R.raw.basecalc_audio_air, 1)
        soundIds!!["."] =
            soundPool!!.load(AppContextHolder.getContext(), R.raw.basecalc_audio_dot, 1)
        // View ids are stored as Int keys, separate from the string entries above.
        soundIds!![R.id.digit_clear] =
            soundPool!!.load(context, R.raw.basecalc_audio_ask, 1)
        soundIds!![R.id.digit_backspace] =
            soundPool!!.load(context, R.raw.basecalc_audio_age, 1)
        soundIds!![R.id.operator_equal] =
            soundPool!!.load(context, R.raw.basecalc_audio_book, 1)
        soundIds!![R.id.operator_equal_fun] =
            soundPool!!.load(context, R.raw.basecalc_audio_art, 1)
        soundIds!![R.id.digit_1] =
            soundPool!!.load(context, R.raw.basecalc_audio_one, 1)
        soundIds!![R.id.digit_2] =
            soundPool!!.load(context, R.raw.basecalc_audio_too, 1)
        soundIds!![R.id.digit_3] =
            soundPool!!.load(context, R.raw.basecalc_audio_thr, 1)
        // Plain integer keys, each with its own clip.
        soundIds!![100000] =
            soundPool!!.load(context, R.raw.basecalc_audio_all, 1)
        soundIds!![200000] =
            soundPool!!.load(context, R.raw.basecalc_audio_bag, 1)
        soundIds!![300000] =
            soundPool!!.load(context, R.raw.basecalc_audio_bus, 1)
    }
}
