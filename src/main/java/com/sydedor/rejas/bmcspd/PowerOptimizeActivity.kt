/*
 * Fills the power-usage screen, all from initView. It shows an estimated remaining time with a
 * random bonus added, a running total of added minutes, a once-per-day counter, and health,
 * temperature and voltage from HealthViewModel's LiveData. It also shows a cooling entry that
 * depends on the last cooling time. State persists in the SettingsStore keys addtime, power_day,
 * start_detection_time and start_cooling_time. The power_day counter relies on isDetectionToday
 * reading start_detection_time before initView stamps it again.
 */
package com.sydedor.rejas.bmcspd

import android.content.Intent
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.dorlalio.ruaus.jhdia.BaseActivity
import com.lf.memo.future.R
import com.quavetro.dtrua.HealthViewModel
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Random
import common.utils.core.StatusBarHelper
import app.data.prefs.SettingsStore
import common.util.core.ClickGuard as CoolingHelper
import core.battery.info.UnitConverter
import core.health.data.model.ExpressionCalculator
import core.ad.helper.AdHelper

class PowerOptimizeActivity : BaseActivity() {

    override fun getLayoutId() = R.layout.activity_power_optimize

    override fun initView(savedInstanceState: Bundle?) {

        StatusBarHelper.setupLayout(this, findViewById<RelativeLayout>(R.id.rl_top)) //状态栏处理
        findViewById<TextView>(R.id.tv_title).text = "耗电优化"
        findViewById<ImageView>(R.id.iv_back).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                finish()
            }
        })

        // The bonus is 15 to 30 minutes inclusive, because nextInt(16) gives 0..15. The same value
        // is shown in the estimate and may be added to the stored total.
        var addTime = Random().nextInt(31 - 15) + 15

        // The estimate and the added-time text are set only when UnitConverter reports a positive
        // hour count.
        if(UnitConverter.getInstance().hours > 0){
            var hour = UnitConverter.getInstance().hours.toInt()
            // Example: for 3.75 hours, hour is 3 and mins is round(0.75*60)=45 plus a bonus of 30,
            // giving 75. The carry below turns that into 4 hours 15 minutes.
            var mins  = Math.round((UnitConverter.getInstance().hours - hour) * 60).toInt() + addTime
            // The fraction is at most 60 and the bonus at most 30, so one carry always suffices.
            if(mins >= 60){
                mins -= 60
                hour += 1
            }
            var text = SpannableString("预计可用${Math.abs(hour)}小时${Math.abs(mins)}分钟")
            // Only the labels 预计可用, 小时 and 分钟 get the 16dp size and theme blue, so the digits keep
            // the TextView's own style. Each end index is one past the label's last character
            // because span ends are exclusive.
            text.setSpan(
                AbsoluteSizeSpan(16, true), 0,
                text.indexOf("用") + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            );
            text.setSpan(
                AbsoluteSizeSpan(16, true), text.indexOf("小"),
                text.indexOf("时") + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            );
            text.setSpan(
                AbsoluteSizeSpan(16, true), text.indexOf("分"),
                text.indexOf("钟") + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            );

            text.setSpan(
                ForegroundColorSpan(resources.getColor(R.color.theme_blue))  , 0,
                text.indexOf("用") + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            );
            text.setSpan(
                ForegroundColorSpan(resources.getColor(R.color.theme_blue))  , text.indexOf("小"),
                text.indexOf("时") + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            );
            text.setSpan(
                ForegroundColorSpan(resources.getColor(R.color.theme_blue))  , text.indexOf("分"),
                text.indexOf("钟") + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            );

            findViewById<TextView>(R.id.tv_available_time).text = text

            // The total grows only on launches with extra type 1, and every such launch adds
            // again.
            if(intent.getIntExtra("type",0) == 1){
                SettingsStore.putInt("addtime",SettingsStore.getInt("addtime") +addTime)
            }

            // Totals under 60 are shown in minutes. Larger totals are split by 60, so 135 shows
            // 2小时15分钟.
            if(SettingsStore.getInt("addtime") < 60){
                findViewById<TextView>(R.id.tv_add_time).text = "延长可用时间：${SettingsStore.getInt("addtime")}分钟"
            }else{

                if(SettingsStore.getInt("addtime") > 0){
                    findViewById<TextView>(R.id.tv_add_time).text = "延长可用时间：" +
                            (SettingsStore.getInt("addtime") / 60) +
                            "小时${SettingsStore.getInt("addtime") % 60}分钟"
                }


            }
        }


        //连休天数
        var tempDay = SettingsStore.getInt("power_day")
        // The counter rises at most once per calendar day. On the first run 0 becomes 1, and on a
        // day without a detection stamp from today it increments and stamps the current time.
        // Later visits that day leave it unchanged. The prefix increment stores and displays the
        // new value.
        if(tempDay == 0 || !isDetectionToday()){
            SettingsStore.putInt("power_day", ++tempDay)
            SettingsStore.put("start_detection_time", Date().time)
        }
        findViewById<TextView>(R.id.tv_day).text = tempDay.toString()

        //健康度数据获取监听
        val healthViewModel = ViewModelProviders.of(this).get(HealthViewModel::class.java)
        healthViewModel.healthData.observe(this, object : Observer<ExpressionCalculator>{
            override fun onChanged(t: ExpressionCalculator?) {

                // t is asserted non-null, so a null emission throws. Only status codes 2 and 7 get
                // the two better labels, and every other code shows 较差.
                if(t!!.status == 2){
                    findViewById<TextView>(R.id.tv_health).text = "优秀"
                }else if(t.status == 7){
                    findViewById<TextView>(R.id.tv_health).text = "良好"
                }else{
                    findViewById<TextView>(R.id.tv_health).text = "较差"
                }

                findViewById<TextView>(R.id.tv_technology).text = t.technology
                if(!t.temperature.isNullOrEmpty()){
                    // Progress is twice the temperature, so 36.5 becomes 73. The value is also
                    // stored in the shared UnitConverter instance.
                    findViewById<CircleProgressView>(R.id.circle_progress).setProgress(t.temperature!!.toFloat() * 2, true)
                    findViewById<TextView>(R.id.tv_temp).text = "${t.temperature!!.toInt()}℃"
                    findViewById<TextView>(R.id.tv_temp_one).text = "${t.temperature!!.toInt()}"

                    UnitConverter.getInstance().temperature = t.temperature!!.toDouble()
                }
                findViewById<TextView>(R.id.tv_voltage).text = t.voltage
            }
        })

        val lastCoolingTime = SettingsStore.getLong("start_cooling_time")
        // Within 30 minutes (1,800,000 ms) of the stored cooling start, the entry shows a finished
        // state and gets no tap action. After that, the bound callback opens CoolingActivity.
        if((Date().time - lastCoolingTime) < 1000 * 60 * 30){
            findViewById<LinearLayout>(R.id.ly_cooling_bg)
                .setBackgroundResource(R.drawable.bg_cooling_done)
            findViewById<TextView>(R.id.tv_cooling).text = "已是最优状态"
            findViewById<TextView>(R.id.tv_cooling).setTextColor(resources.getColor(R.color.text_gray))
        }else{
            CoolingHelper.bindCoolingView(findViewById<TextView>(R.id.tv_cooling), object : CoolingHelper.Callback{
                override fun onAction() {
                    startActivity(Intent(this@PowerOptimizeActivity, CoolingActivity::class.java))
                }
            })
        }
        AdHelper.loadBanner(this, findViewById<FrameLayout>(R.id.fl_container_complte))
    }


    /**
     * Returns true when no time is stored (0L) or when the stored time falls on today. The stored
     * millis are formatted as yyyyMMdd, and each part is compared with Calendar's current date,
     * both in the default time zone.
     */
    fun isDetectionToday(): Boolean{
        val lastTime = SettingsStore.getLong("start_detection_time")
        if(lastTime != 0L){
            val sdf = SimpleDateFormat("yyyyMMdd")
            val lastDate = sdf.format(lastTime)
            val lastYear = Integer.parseInt(lastDate.substring(0, 4))
            val lastMonth = Integer.parseInt(lastDate.substring(4, 6))
            val lastDay = Integer.parseInt(lastDate.substring(6, 8))
            val calender = Calendar.getInstance()

            val year = calender.get(Calendar.YEAR)
            // Calendar.MONTH is zero-based, so 1 is added to match the format's 01..12 month.
            val month = calender.get(Calendar.MONTH) + 1
            val day = calender.get(Calendar.DAY_OF_MONTH)

            if (lastYear != year) {
                return false
            }
            if (lastMonth != month) {
                return false
            }
            if (lastDay != day) {
                return false
            }
        }
        return true

    }


    /**
     * Left empty, because all binding happens in initView.
     */
    override fun initData() {
    }
}
