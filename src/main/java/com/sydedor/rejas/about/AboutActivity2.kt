/*
 * Shows a static about screen: the top bar is pushed below the status bar, status bar icons use
 * light mode, a fixed title and a version label are filled in, and the back icon closes the
 * screen.
 */
package com.sydedor.rejas.about

import android.os.Bundle
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.dorlalio.ruaus.jhdia.BaseActivity
import com.lf.memo.future.R
import common.utils.core.AngleMode
import common.utils.core.StatusBarHelper

class AboutActivity2 : BaseActivity() {
    override fun initData() {
        val rlTop = findViewById<RelativeLayout>(R.id.rl_top)
        StatusBarHelper.adjustTop(this, rlTop)
        StatusBarHelper.setLightMode(this)
        findViewById<TextView>(R.id.tv_title).text = "关于我们"
        // The version name gets a V prefix, so a version name of 1.2.0 shows as V1.2.0.
        findViewById<TextView>(R.id.tv_version).text = "V${AngleMode.getVersionName()}"
    }

    override fun initView(savedInstanceState: Bundle?) {
        findViewById<ImageView>(R.id.iv_back).setOnClickListener {
            finish()
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_about
    }

}
