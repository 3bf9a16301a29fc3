/*
 * Computes a body mass index from a height in centimetres and a weight typed into two fields, then
 * shows the index, a standard weight and a verdict in three text views. The calculate button's
 * listener runs its checks in a fixed order: both fields filled, both numeric, height 50–300,
 * weight 0–300. The first check that fails shows a toast and stops. Only when all pass does it
 * hide the keyboard and reach calculateBmi through showDialog. Every step reads the field text
 * afresh instead of caching it.
 */
package com.dorlalio.ruaus.calculator

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.constraintlayout.widget.ConstraintLayout

import com.dorlalio.ruaus.jhdia.BaseActivity
import com.lf.memo.future.R

import java.math.BigDecimal

import common.util.core.ClickGuard as ClickUtils
import common.utils.ui.NumberUtils
import common.utils.core.StatusBarHelper as TitleBar
import common.dialog.ui.confirm
import common.dialog.ui.showDialog

class BmiActivity : BaseActivity() {

    override fun getLayoutId(): Int {
        return R.layout.activity_bmi
    }


    override fun setupView() {
        TitleBar.bindLayout(this, findViewById<RelativeLayout>(R.id.rl_top))
        TitleBar.setFlag(this, true)
        findViewById<TextView>(R.id.tv_title).text = "BMI指数计算"
    }

    override fun initListeners(savedInstanceState: Bundle?) {
        findViewById<ImageView>(R.id.iv_back).setOnClickListener {
            finish()
        }
        // Reset acts only after the user accepts the confirm dialog, and it hides the result panel
        // so values from an earlier calculation are not left showing.
        ClickUtils.bind(findViewById<TextView>(R.id.tv_reset), object : ClickUtils.OnClick {
            override fun onClick() {
                confirm(this@BmiActivity) {
                    findViewById<ConstraintLayout>(R.id.con_result).visibility = View.GONE
                    findViewById<EditText>(R.id.et_height).setText("")
                    findViewById<EditText>(R.id.et_weight).setText("")
                }
            }
        })
        ClickUtils.bind(findViewById<TextView>(R.id.bt_js), object : ClickUtils.OnClick {
            override fun onClick() {
            if (findViewById<EditText>(R.id.et_height).text.toString().isEmpty() || findViewById<EditText>(R.id.et_weight).text.toString().isEmpty()) {
                Toast.makeText(this@BmiActivity, "条件不足！", Toast.LENGTH_SHORT).show()
            } else {

                if (!NumberUtils.isValidNumber(findViewById<EditText>(R.id.et_height).text.toString()) || !NumberUtils.isValidNumber(findViewById<EditText>(R.id.et_weight).text.toString())) {
                    Toast.makeText(this@BmiActivity, "输入的数字不合法！", Toast.LENGTH_SHORT).show()

                } else {

                    // Both height bounds are inclusive, so 50 and 300 pass while 49.9 is rejected.
                    if (findViewById<EditText>(R.id.et_height).text.toString().toDouble() < 50 || findViewById<EditText>(R.id.et_height).text.toString().toDouble() > 300) {
                        Toast.makeText(this@BmiActivity, "请输入正常的身高！", Toast.LENGTH_SHORT).show()

                    } else {
                        // A weight of exactly 0 or 300 passes this check.
                        if (findViewById<EditText>(R.id.et_weight).text.toString().toDouble() < 0 || findViewById<EditText>(R.id.et_weight).text.toString().toDouble() > 300) {
                            Toast.makeText(this@BmiActivity, "请输入正常的体重！", Toast.LENGTH_SHORT).show()

                        } else {
                            // The keyboard is hidden before the dialog opens; calculateBmi runs
                            // inside the dialog's block rather than directly here.
                            hideKeyboard()
                            showDialog(this@BmiActivity) {
                                calculateBmi()
                            }
                        }
                    }
                }
            }
            }
        })
    }

    private fun hideKeyboard() {
        // peekDecorView returns the existing decor view without creating one, and its window token
        // tells the input method which window to close the keyboard for.
        val view: View = this.window.peekDecorView()
        val imm = this.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }

    private fun calculateBmi() {
        findViewById<ConstraintLayout>(R.id.con_result).visibility = View.VISIBLE
        // Height is turned from centimetres into metres and squared, so 170 gives about 2.89;
        // BigDecimal of a double keeps its binary expansion, so the square is not exact.
        val h =
            BigDecimal(findViewById<EditText>(R.id.et_height).text.toString().toDouble() / 100.0)
        val height =
            h.multiply(BigDecimal(findViewById<EditText>(R.id.et_height).text.toString().toDouble() / 100.0))
        val w = findViewById<EditText>(R.id.et_weight).text.toString()
        val weight = BigDecimal(w)
        // Division keeps two decimals with half-up rounding, so a weight of 65 over 2.89 gives
        // 22.49.
        val bmi = weight.divide(height, 2, BigDecimal.ROUND_HALF_UP)
        findViewById<TextView>(R.id.tv_bmi_value).text = bmi.toString()
        // standard weight: (height in cm - 100) * 0.9
        findViewById<TextView>(R.id.tv_bz_weight).text = String.format("%.2f",
            (findViewById<EditText>(R.id.et_height).text.toString().toDouble() - 100) * 0.9
        )
        // The bands are tested on the rounded index and run on from each other: below 18.5, then
        // 18.5 up to 23, then 23 up to 30, and anything from 30 up falls to the last branch. For
        // example, 22.49 lands in the second band.
        if (bmi.toDouble() < 18.5) {
            findViewById<TextView>(R.id.tv_zk).text = "偏瘦"
            findViewById<TextView>(R.id.tv_jb).text = "低"
            findViewById<TextView>(R.id.tv_hs).text = "你的体型适合当模特"
        } else if (bmi.toDouble() >= 18.5 && bmi.toDouble() < 23.0) {
            findViewById<TextView>(R.id.tv_zk).text = "正常"
            findViewById<TextView>(R.id.tv_jb).text = "低"
            findViewById<TextView>(R.id.tv_hs).text = "哇，你的体型好标准"
        } else if (bmi.toDouble() >= 23.0 && bmi.toDouble() < 30.0) {
            findViewById<TextView>(R.id.tv_zk).text = "过重"
            findViewById<TextView>(R.id.tv_jb).text = "略高"
            findViewById<TextView>(R.id.tv_hs).text = "您的体型在大唐是标准身材哦"
        } else {
            findViewById<TextView>(R.id.tv_zk).text = "肥胖"
            findViewById<TextView>(R.id.tv_jb).text = "高"
            findViewById<TextView>(R.id.tv_hs).text = "额～自己开心就好！o(π--π)o"
        }

    }
}
