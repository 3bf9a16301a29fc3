/*
 * Runs a timed cooling screen that always ends by opening ResultActivity. initData picks a path
 * from the stored start_cooling_time. Within 30 minutes it shows the animation, and a 3-second
 * stage-1 timer opens the result with type 0. Otherwise startScan lists up to 24 non-system app
 * icons, and a 2-second stage-3 timer calls startCpuCooling. That method fills 14 steps and starts
 * a 14-second stage-2 timer whose ticks check off steps and move the progress text; when it ends
 * it stores the time, sets result 301 and opens the result with type 1.
 */
package com.sydedor.rejas.bmcspd

import android.content.Intent
import android.content.pm.ApplicationInfo
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.dorlalio.ruaus.jhdia.BaseActivity
import com.lf.memo.future.R
import java.util.Date
import app.ext.data.runOnActivity
import app.model.data.data.TemperatureConverter
import app.util.data.CoolingAnimator
import app.data.prefs.SettingsStore

class CoolingActivity : BaseActivity(){
    override fun getLayoutId(): Int {

        return R.layout.activity_cooling
    }
    /**
     * Holds the latest timer from startTimer so onDestroy can cancel it. Each call replaces it,
     * and the stages run one after another.
     */
    var timer:CountDownTimer?=null
    val appIcons = mutableListOf<Drawable>()
    val drawableAdapter: DrawableAdapter by lazy {
        DrawableAdapter(this)
    }
    /**
     * Rows for the stage-2 list. onTick indexes it from 0 to 13, so it must hold the 14 entries
     * added in startCpuCooling before that timer starts.
     */
    val cpuSteps = mutableListOf<TemperatureConverter>()
    private val cpuAdapter: CpuAdapter by lazy {
        CpuAdapter(this)
    }


    /**
     * The 30-minute window is 1000*60*30 = 1,800,000 ms. Step 104 writes the start_cooling_time
     * that this compares against.
     */
    override fun initData(savedInstanceState: Bundle?) {
        CoolingAnimator.start(this,findViewById<RelativeLayout>(R.id.rl_cooling))
        SettingsStore.put("isFirst1",true)
        // cooled less than 30 minutes ago: skip the scan
        if (Date().time-SettingsStore.getLong("start_cooling_time")<(1000*60*30)){
            findViewById<RelativeLayout>(R.id.al_scan).visibility=View.GONE
            findViewById<LottieAnimationView>(R.id.lav_cooling).visibility=View.VISIBLE
            findViewById<TextView>(R.id.tv_cooling_one).visibility=View.VISIBLE
            findViewById<TextView>(R.id.tv_cooling_two).visibility=View.VISIBLE
            startTimer(1000*3,1)
        }else{
            findViewById<RelativeLayout>(R.id.al_scan).visibility=View.VISIBLE
            findViewById<LottieAnimationView>(R.id.lav_cooling).visibility=View.GONE
            findViewById<TextView>(R.id.tv_cooling_one).visibility=View.GONE
            findViewById<TextView>(R.id.tv_cooling_two).visibility=View.GONE
            startScan()
        }
    }

    override fun initView() {

    }

    private fun startScan(){
        findViewById<TextView>(R.id.tv_scan_tip).text="正在扫描中"
        findViewById<RecyclerView>(R.id.ry_app).apply {
            adapter = drawableAdapter
            drawableAdapter.setNewData(appIcons)
        }
        // Skips packages with FLAG_SYSTEM set and stops once 24 icons have been collected. The
        // adapter is notified after each icon is added.
        for (packageInfo in packageManager.getInstalledPackages(0)) {
            val appInfo: ApplicationInfo = packageInfo.applicationInfo
            if ((appInfo.flags.and(ApplicationInfo.FLAG_SYSTEM))!=0){
               continue
            }
            val drawable:Drawable=appInfo.loadIcon(packageManager)
            if (appIcons.size==24){
                break
            }
            appIcons.add(drawable)
            drawableAdapter.notifyDataSetChanged()
        }
        findViewById<TextView>(R.id.tv_scan_tip).text="正在清理运行程序"
        findViewById<ProgressTextView>(R.id.tV_scan_progress).text="20%"
        startTimer(1000*2,3)
    }
    /**
     * Does not call super, so the back key is ignored while the screen runs.
     */
    override fun onBackPressed() {

    }

    override fun onDestroy() {
        timer?.cancel()
        super.onDestroy()
    }
    /**
     * stage selects what happens. Stage 1 opens the result with type 0. Stage 2 drives the step
     * list, then saves the cooling time. Stage 3 moves from the scan to startCpuCooling. Ticks
     * come every 1000 ms.
     */
    fun startTimer(time:Long,stage:Int){
        // Starts at 30 to match the 30% shown at step 6. Each later tick adds 10, so steps 7 to 13
        // give 40% up to 100%.
        var progress=30
        timer=object :CountDownTimer(time,1000){
            override fun onFinish() {
                // Skips the next step when the activity is already closing.
                if (isFinishing){
                    return
                }
                // Stage 3 moves on directly. The other stages open ResultActivity inside
                // runOnActivity.
                if (stage==3){
                    startCpuCooling()
                }else{
                    runOnActivity(object:()->Unit{
                        override fun invoke() {
                            if (stage==2){
                                // Saving this time is what makes initData skip the scan for the
                                // next 30 minutes.
                                SettingsStore.put("start_cooling_time",System.currentTimeMillis())
                                setResult(301, Intent())
                                startActivity(Intent(this@CoolingActivity,ResultActivity::class.java).putExtra("type",1))
                                finish()
                            }else{
                                startActivity(Intent(this@CoolingActivity,ResultActivity::class.java).putExtra("type",0))
                                finish()
                            }

                        }

                    })
                }

            }
            override fun onTick(millisUntilFinished: Long){
                if (stage==2){
                    (14- (millisUntilFinished/1000).toInt()).apply {
                        if (this<14){
                            cpuSteps.get(this).checked=true
                            cpuAdapter.notifyItemChanged(this)
                            findViewById<RecyclerView>(R.id.ry_phone_cpu).smoothScrollToPosition(this)
                            // Steps 3 and 6 set fixed values. Steps 0 to 2, 4 and 5 leave the text
                            // unchanged.
                            when(this){
                                3->findViewById<ProgressTextView>(R.id.tV_scan_progress).text="25%"
                                6->findViewById<ProgressTextView>(R.id.tV_scan_progress).text="30%"
                                else->if (this>6) {
                                    progress+=10
                                    findViewById<ProgressTextView>(R.id.tV_scan_progress).text=progress.toString()+"%"
                                }
                            }
                        }

                    }
                }


            }
        }.start()

    }

    /**
     * Swaps the icon list for the step list and fills it with 14 rows, with only the first already
     * checked. It then gives the list to cpuAdapter before the 14-second timer checks off the
     * rest.
     */
    private fun startCpuCooling(){
        findViewById<TextView>(R.id.tv_scan_tip).text="手机CPU硬件降温"
        findViewById<RecyclerView>(R.id.ry_app).visibility=View.GONE
        findViewById<RecyclerView>(R.id.ry_phone_cpu).visibility=View.VISIBLE
        cpuSteps.add(TemperatureConverter("正在初始化手机内存控制程序",true))
        cpuSteps.add(TemperatureConverter("正在进行手机内存检测",false))
        cpuSteps.add(TemperatureConverter("The program began to work",false))
        cpuSteps.add(TemperatureConverter("phone menory performance test",false))
        cpuSteps.add(TemperatureConverter("Memory framents are finishing",false))
        cpuSteps.add(TemperatureConverter("Adjusting performance",false))
        cpuSteps.add(TemperatureConverter("Re acquisition memory data",false))
        cpuSteps.add(TemperatureConverter("正在初始化显示芯片散热程序",false))
        cpuSteps.add(TemperatureConverter("正在进行显示芯片检测",false))
        cpuSteps.add(TemperatureConverter("Display chip proofreading",false))
        cpuSteps.add(TemperatureConverter("Display chip performance test",false))
        cpuSteps.add(TemperatureConverter("Test are intelligent",false))
        cpuSteps.add(TemperatureConverter("The intelligent control",false))
        cpuSteps.add(TemperatureConverter("Re read the display chip data",false))
        findViewById<RecyclerView>(R.id.ry_phone_cpu).apply {
            adapter=cpuAdapter
            cpuAdapter.setNewData(cpuSteps)
        }
        startTimer(1000*14,2)
    }

}
