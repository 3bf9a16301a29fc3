/*
 * Wires the scientific keypad buttons to an ExpressionCalculator, so each click appends one token
 * such as sin, lg, ^, √ or a bracket to the expression. Every key except the capital key first
 * cancels the handler's queued message with the code from ScienceCalcFragmentZs.delayCode() and
 * calls setInputFresh(true). The capital key instead appends its text through ActionGate, while
 * each other key plays a sound with KeySoundPlayer.playKey before it appends. The presenter and
 * handler come in through the constructor and are not created here.
 */
package com.dorlalio.ruaus.njigjs.lfosjd.calculator

import android.os.Handler
import android.view.View
import android.widget.TextView

import com.dorlalio.ruaus.jhdia.BaseFragment
import com.lf.memo.future.R

import app.util.base.ActionGate
import app.calculator.core.settings.dialog.calculator.ExpressionCalculator
import app.ui.dialog.sound.DisplayListener as KeySoundPlayer

/**
 * Acts as its own click listener, so initViews registers this instance on every button and onClick
 * tells them apart by view id.
 */
class ScienceKeypadFragment(private val presenter: ExpressionCalculator, private val handler: Handler) : BaseFragment(),
    View.OnClickListener {

    override fun getLayoutId(): Int {
        return R.layout.fragment_science_keypad
    }

    /**
     * Each button registered here needs a branch in onClick. A button without one would still
     * cancel the queued message and set fresh input, but it would append nothing.
     */
    override fun initViews() {
        requireView().findViewById<TextView>(R.id.calc_btn_sin).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.calc_btn_cos).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.calc_btn_tan).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.calc_btn_cot).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.calc_btn_capital).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.calc_btn_lg).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.calc_btn_power).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.calc_btn_prescribe).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.calc_btn_brackets_left).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.calc_btn_brackets_right).setOnClickListener(this)
    }

    /**
     * Nothing to load, because the keypad holds no state of its own.
     */
    override fun initData() {
    }

    override fun onClick(v: View?) {
        // v is asserted non-null, so a null view throws here before any state changes.
        val id = v!!.id
        // The capital key is left out, so pressing it leaves the queued message and the
        // fresh-input flag untouched.
        if (id != R.id.calc_btn_capital) {
            // removeMessages drops only messages with this code that are still queued; if none is
            // queued, the call does nothing.
            handler.removeMessages(ScienceCalcFragmentZs.delayCode())
            ScienceCalcFragmentZs.setInputFresh(true)
        }
        when (id) {
            // The text is appended from the callback handed to ActionGate, not on the click
            // itself.
            R.id.calc_btn_capital -> ActionGate.runGated(requireActivity()) {
                presenter.append("大写")
            }
            // playKey runs before each append; function and operator keys pass 100000,
            // brackets pass 300000.
            R.id.calc_btn_lg -> { KeySoundPlayer.playKey(100000); presenter.append("lg") }
            R.id.calc_btn_power -> { KeySoundPlayer.playKey(100000); presenter.append("^") }
            R.id.calc_btn_prescribe -> { KeySoundPlayer.playKey(100000); presenter.append("√") }
            // Each press makes exactly one append call, so pressing sin and then the left bracket
            // gives append("sin") followed by append("(").
            R.id.calc_btn_sin -> { KeySoundPlayer.playKey(100000); presenter.append("sin") }
            R.id.calc_btn_cos -> { KeySoundPlayer.playKey(100000); presenter.append("cos") }
            R.id.calc_btn_tan -> { KeySoundPlayer.playKey(100000); presenter.append("tan") }
            R.id.calc_btn_cot -> { KeySoundPlayer.playKey(100000); presenter.append("cot") }
            R.id.calc_btn_brackets_left -> { KeySoundPlayer.playKey(300000); presenter.append("(") }
            R.id.calc_btn_brackets_right -> { KeySoundPlayer.playKey(300000); presenter.append(")") }
        }
    }
}
