/*
 * Shows a list of measurement units for one category and returns the tapped unit to the caller as
 * an activity result. initView reads the integer extra "unitType" and picks one of the hard-coded
 * UnitBean lists. It hands that list to a single UnitAdapter and installs a click listener. The
 * listener takes the bean at the clicked position from that same field list, puts it in a new
 * Intent under "UnitBean", sets RESULT_OK and finishes. The caller must start this screen for a
 * result to receive the choice.
 */
package com.dorlalio.ruaus.calculator

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.hgjdc.nmzls.UnitAdapter
import com.dorlalio.ruaus.jhdia.BaseActivity
import com.lf.memo.future.R
import com.converter.bean.UnitBean
import common.utils.core.StatusBarHelper as StatusBarUtil

/**
 * getLayoutId and initView fill in BaseActivity hooks. All unit data lives in instance fields, so
 * each instance builds fresh UnitBean objects.
 */
class UnitSelectActivity : BaseActivity() {

    /**
     * Defaults to 0 until initView reads the extra, and stays 0 if the extra is absent. 0 matches
     * no branch of the when.
     */
    var unitType = 0
    /**
     * In every list here the first constructor argument counts up from 0 and equals the entry's
     * list index, e.g. "MB" is 3 at index 3. Beans go into an Intent through putExtra, so UnitBean
     * must fit one of Intent's Parcelable or Serializable overloads.
     */
    val dataUnits = arrayListOf(
        UnitBean(0, "比特（BIT）", "BIT"),
        UnitBean(1, "字节（BYTE）", "B"),
        UnitBean(2, "千字节（KB）", "KB"),
        UnitBean(3, "兆字节（MB）", "MB"),
        UnitBean(4, "千兆字节（GB）", "GB"),
        UnitBean(5, "太字节（TB）", "TB"),
        UnitBean(6, "拍字节（PB）", "PB")
    )

    /**
     * 27 entries, numbered 0 to 26. The third value is not unique here: entries 17 and 22 both
     * carry "li". Code that tells units apart should use the first value or the position.
     */
    val lengthUnits = arrayListOf(
        UnitBean(0, "米", "m"),
        UnitBean(1, "千米", "km"),
        UnitBean(2, "分米", "dm"),
        UnitBean(3, "厘米", "cm"),
        UnitBean(4, "毫米", "mm"),
        UnitBean(5, "丝", "s"),
        UnitBean(6, "微米", "μm"),
        UnitBean(7, "纳米", "nm"),
        UnitBean(8, "皮米", "pm"),
        UnitBean(9, "英寸", "in"),
        UnitBean(10, "英尺", "ft"),
        UnitBean(11, "码", "yd"),
        UnitBean(12, "英里", "mi"),
        UnitBean(13, "海里", "nmi"),
        UnitBean(14, "英寻", "fm"),
        UnitBean(15, "弗隆", "fur"),
        UnitBean(16, "公里", "gongli"),
        UnitBean(17, "里", "li"),
        UnitBean(18, "丈", "zhang"),
        UnitBean(19, "尺", "chi"),
        UnitBean(20, "寸", "cun"),
        UnitBean(21, "分", "fen"),
        UnitBean(22, "厘", "li"),
        UnitBean(23, "毫", "hao"),
        UnitBean(24, "光年", "ly"),
        UnitBean(25, "天文单位", "au"),
        UnitBean(26, "月球距离", "ld")
    )

    /**
     * 19 entries, numbered 0 to 18.
     */
    val areaUnits = arrayListOf(
        UnitBean(0, "平方米", "m²"),
        UnitBean(1, "平方千米", "km²"),
        UnitBean(2, "公顷", "ha"),
        UnitBean(3, "公亩", "are"),
        UnitBean(4, "平方分米", "dm²"),
        UnitBean(5, "平方厘米", "cm²"),
        UnitBean(6, "平方毫米", "mm²"),
        UnitBean(7, "平方微米", "μm²"),
        UnitBean(8, "平方英寸", "in²"),
        UnitBean(9, "平方竿", "rd²"),
        UnitBean(10, "英亩", "acre"),
        UnitBean(11, "平方英里", "mile²"),
        UnitBean(12, "平方码", "yd²"),
        UnitBean(13, "平方英尺", "ft²"),
        UnitBean(14, "顷", "qing"),
        UnitBean(15, "亩", "mu"),
        UnitBean(16, "平方尺", "chi²"),
        UnitBean(17, "平方寸", "cun²"),
        UnitBean(18, "平方公里", "gongli²")
    )

    /**
     * 17 entries, numbered 0 to 16.
     */
    val volumeUnits = arrayListOf(
        UnitBean(0, "立方米", "m³"),
        UnitBean(1, "立方分米", "dm³"),
        UnitBean(2, "立方厘米", "cm³"),
        UnitBean(3, "立方毫米", "mm³"),
        UnitBean(4, "公石", "hl"),
        UnitBean(5, "升", "l"),
        UnitBean(6, "分升", "dl"),
        UnitBean(7, "厘升", "cl"),
        UnitBean(8, "毫升", "ml"),
        UnitBean(9, "立方英尺", "ft³"),
        UnitBean(10, "立方英寸", "in³"),
        UnitBean(11, "立方码", "yd³"),
        UnitBean(12, "亩英尺", "af³"),
        UnitBean(13, "英制加仑", "uk gal"),
        UnitBean(14, "美制加仑", "us gal"),
        UnitBean(15, "英制液体盎司", "uk oz"),
        UnitBean(16, "美制液体盎司", "us oz")
    )

    /**
     * 5 entries, numbered 0 to 4.
     */
    val temperatureUnits = arrayListOf(
        UnitBean(0, "摄氏度", "°C"),
        UnitBean(1, "华氏度", "°F"),
        UnitBean(2, "开尔文", "K"),
        UnitBean(3, "兰氏度", "°R"),
        UnitBean(4, "列氏度", "°Re")
    )

    /**
     * 10 entries, numbered 0 to 9.
     */
    val speedUnits = arrayListOf(
        UnitBean(0, "米/秒", "m/s"),
        UnitBean(1, "千米/小时", "km/h"),
        UnitBean(2, "千米/分", "km/min"),
        UnitBean(3, "千米/秒", "km/s"),
        UnitBean(4, "光速", "c"),
        UnitBean(5, "马赫", "Ma"),
        UnitBean(6, "海里/小时", "kn"),
        UnitBean(7, "英里/小时", "mph"),
        UnitBean(8, "英尺/秒", "fps"),
        UnitBean(9, "英寸/秒", "ips")
    )

    /**
     * 9 entries, numbered 0 to 8. The numbers follow list order, not size: ms, μs and ps come
     * after yr.
     */
    val timeUnits = arrayListOf(
        UnitBean(0, "秒", "s"),
        UnitBean(1, "分", "min"),
        UnitBean(2, "小时", "h"),
        UnitBean(3, "天", "day"),
        UnitBean(4, "周", "wk"),
        UnitBean(5, "年", "yr"),
        UnitBean(6, "毫秒", "ms"),
        UnitBean(7, "微秒", "μs"),
        UnitBean(8, "皮秒", "ps")
    )

    /**
     * 20 entries, numbered 0 to 19. Entries 13 and 14 share the third value "cwt", so only the
     * first value or the name separates them.
     */
    val massUnits = arrayListOf(
        UnitBean(0, "千克", "kg"),
        UnitBean(1, "吨", "t"),
        UnitBean(2, "克", "g"),
        UnitBean(3, "毫克", "mg"),
        UnitBean(4, "微克", "μg"),
        UnitBean(5, "公担", "q"),
        UnitBean(6, "克拉", "ct"),
        UnitBean(7, "磅", "lb"),
        UnitBean(8, "盎司", "oz"),
        UnitBean(9, "格令", "gr"),
        UnitBean(10, "长吨", "l.t"),
        UnitBean(11, "短吨", "sh.t"),
        UnitBean(12, "打兰", "dr"),
        UnitBean(13, "英担", "cwt"),
        UnitBean(14, "美担", "cwt"),
        UnitBean(15, "英石", "uk.st"),
        UnitBean(16, "斤", "jin"),
        UnitBean(17, "两", "liang"),
        UnitBean(18, "钱", "qian"),
        UnitBean(19, "担", "dan")
    )
    override fun getLayoutId(): Int {
        // 布局资源 id
        return R.layout.activity_unit_select
    }

    /**
     * Nullable and assigned once in initView. The branches below reach it through ?. calls.
     */
    var unitAdapter: UnitAdapter? = null

    override fun onDestroyHook() {
    }

    override fun initView(savedInstanceState: Bundle?) {
        StatusBarUtil.fitTitleBar(this, findViewById<RelativeLayout>(R.id.rl_top))
        StatusBarUtil.setLightStatusBar(this, true)
        findViewById<TextView>(R.id.tv_title).text = "选择单位"
        // Finishes without calling setResult, so the caller gets RESULT_CANCELED with no data.
        findViewById<ImageView>(R.id.iv_back).setOnClickListener { view: View? ->
            finish()
        }
        // Read before the when below chooses a list. Without this read, every launch would fall
        // through to the empty case.
        unitType = intent.getIntExtra("unitType", 0)

        findViewById<RecyclerView>(R.id.rcv_unit).layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        // The adapter is attached empty. The chosen branch fills it later through setList.
        unitAdapter = UnitAdapter()
        findViewById<RecyclerView>(R.id.rcv_unit).adapter = unitAdapter
        // unitType mapping is 4 data, 6 length, 7 area, 8 volume, 9 temperature, 10 speed, 11 time
        // and 12 mass. 5 and every other value match no branch: the list stays empty, no click
        // listener is set, and only the back button leaves the screen.
        when(unitType){
            // Data units. This is the only branch that marks the tapped item and refreshes the
            // list before returning. Other branches return the bean untouched.
            4->{
                unitAdapter?.setList(dataUnits)
                unitAdapter?.setOnItemClickListener(object : OnItemClickListener {
                    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                        (adapter.getItem(position) as UnitBean).selected = true //标记为选中
                        // The refresh runs just before finish(), so the marked row shows at most
                        // briefly.
                        adapter.notifyDataSetChanged()
                        val intent2 = Intent()
                        // The bean comes from dataUnits, not from the adapter. This relies on the
                        // adapter showing that list unfiltered and in order. For example, tapping
                        // row 3 returns UnitBean(3, "兆字节（MB）", "MB").
                        intent2.putExtra("UnitBean", dataUnits[position])
                        // setResult must come before finish() so the result is set when the caller
                        // is resumed.
                        setResult(RESULT_OK, intent2)
                        finish()
                    }
                })
            }
            // Length units. Tapping row 9 returns the "in" entry.
            6->{
                unitAdapter?.setList(lengthUnits)
                unitAdapter?.setOnItemClickListener(object : OnItemClickListener {
                    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                        val intent2 = Intent()
                        // Indexes lengthUnits by adapter position, the same way as the data
                        // branch.
                        intent2.putExtra("UnitBean", lengthUnits[position])
                        setResult(RESULT_OK, intent2)
                        finish()
                    }
                })
            }
            // Area units. Tapping row 2 returns the "ha" entry.
            7->{
                unitAdapter?.setList(areaUnits)
                unitAdapter?.setOnItemClickListener(object : OnItemClickListener {
                    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                        val intent2 = Intent()
                        intent2.putExtra("UnitBean", areaUnits[position])
                        setResult(RESULT_OK, intent2)
                        finish()
                    }
                })
            }
            // Volume units. Tapping row 5 returns the "l" entry.
            8->{
                unitAdapter?.setList(volumeUnits)
                unitAdapter?.setOnItemClickListener(object : OnItemClickListener {
                    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                        val intent2 = Intent()
                        intent2.putExtra("UnitBean", volumeUnits[position])
                        setResult(RESULT_OK, intent2)
                        finish()
                    }
                })
            }
            // Temperature units. Only positions 0 to 4 exist, so any tap maps to one of the five
            // scales.
            9->{
                unitAdapter?.setList(temperatureUnits)
                unitAdapter?.setOnItemClickListener(object : OnItemClickListener {
                    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                        val intent2 = Intent()
                        intent2.putExtra("UnitBean", temperatureUnits[position])
                        setResult(RESULT_OK, intent2)
                        finish()
                    }
                })
            }
            // Speed units. Tapping row 4 returns the "c" entry.
            10->{
                unitAdapter?.setList(speedUnits)
                unitAdapter?.setOnItemClickListener(object : OnItemClickListener {
                    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                        val intent2 = Intent()
                        intent2.putExtra("UnitBean", speedUnits[position])
                        setResult(RESULT_OK, intent2)
                        finish()
                    }
                })
            }
            // Time units. Tapping row 6 returns "ms", which sits after "yr" in this list.
            11->{
                unitAdapter?.setList(timeUnits)
                unitAdapter?.setOnItemClickListener(object : OnItemClickListener {
                    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                        val intent2 = Intent()
                        intent2.putExtra("UnitBean", timeUnits[position])
                        setResult(RESULT_OK, intent2)
                        finish()
                    }
                })
            }
            // Mass units. Rows 13 and 14 both show "cwt" as their third value but come back as
            // distinct beans with first values 13 and 14.
            12->{
                unitAdapter?.setList(massUnits)
                unitAdapter?.setOnItemClickListener(object : OnItemClickListener {
                    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                        val intent2 = Intent()
                        // Indexes massUnits by adapter position, the same way as the other
                        // branches.
                        intent2.putExtra("UnitBean", massUnits[position])
                        setResult(RESULT_OK, intent2)
                        finish()
                    }
                })
            }
        }

    }
}
