package com.sydedor.rejas.bmcspd

import android.content.Intent
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.dorlalio.ruaus.jhdia.BaseActivity
import com.lf.memo.future.R
import common.utils.core.StatusBarHelper
import core.battery.info.UnitConverter

/**
 * The end of a cooling run: type 1 after a finished CPU pass, type 0 when the phone was cooled
 * within the last 30 minutes. Leaving it goes back to the power screen with the same type, which
 * refreshes it (type 1 adds to the extended time there).
 */
class ResultActivity : BaseActivity() {

    override fun getLayoutId() = R.layout.activity_cooling_result

    override fun initView() {
        StatusBarHelper.setupLayout(this, findViewById<RelativeLayout>(R.id.rl_top))
        findViewById<TextView>(R.id.tv_title).text = "手机降温"
        findViewById<ImageView>(R.id.iv_back).setOnClickListener { onBackPressed() }
        val done = if (intent.getIntExtra("type", 0) == 1) "降温完成" else "已是最优状态"
        findViewById<TextView>(R.id.tv_result).text = "$done\n电池温度 ${UnitConverter.getInstance().temperature.toInt()}℃"
    }

    override fun onBackPressed() {
        startActivity(Intent(this, PowerOptimizeActivity::class.java)
            .putExtra("type", intent.getIntExtra("type", 0))
            .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP))
        finish()
    }
}
