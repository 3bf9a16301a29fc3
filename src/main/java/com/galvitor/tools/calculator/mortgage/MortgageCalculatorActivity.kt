/*
 * Hosts a mortgage calculator with three loan forms (business, provident fund and a combination of
 * both) shown as pages of a ViewPager under a three-button radio bar. initView inflates the three
 * tab layouts once, wires each tab's repayment-method radio group into a field of its own, and
 * binds each tab's start button to a chain of checks. A form that passes every check becomes a
 * LoanRequest, which openResult hands to ResultNavigator. The radio bar and the pager drive each
 * other: tapping a button moves the pager, and selecting a page restyles and checks the matching
 * button.
 */
package com.galvitor.tools.calculator.mortgage

import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.dorlalio.ruaus.jhdia.BaseActivity
import app.util.base.ActionGate as ThreadHelper
import com.galvitor.tools.calculator.util.CalcSettings
import common.util.core.ClickGuard as ClickBinder
import common.utils.core.StatusBarHelper
import com.lf.memo.future.R
import uc2a4u30c5u30c5u3bcu30c5.uc2a4u30c5u30c5u3bcu30c5.u3bcu3bcu3bcuad7du30c5u30c5u30c5u30c5uad7d.uc2a4u30c5u30c5u3bcu30c5.onCheckedChange

/**
 * Activity whose layout comes from getLayoutId; all views and listeners are set up in initView,
 * which BaseActivity is expected to call with the saved state.
 */
class MortgageCalculatorActivity : BaseActivity() {

    /**
     * Holds the three inflated tab views in page order (business, provident fund, combination);
     * the adapter reads both its count and its pages from here, so index 0..2 must match the radio
     * ids and the highlight methods.
     */
    val tabViews: MutableList<View> = ArrayList()

    lateinit var businessTab: View

    lateinit var providentFundTab: View

    lateinit var combinationTab: View

    /**
     * Built in initView after tabViews is filled, then set on the pager.
     */
    var pagerAdapter: PagerAdapter? = null

    /**
     * Marker drawn under the active top button; the one instance is moved between buttons by the
     * highlight methods.
     */
    var selectedDrawable: Drawable? = null

    /**
     * Each tab keeps its own repayment method, starting as the equal-installment label until that
     * tab's radio group reports rb_way_two; its submit handler copies the current value into the
     * LoanRequest.
     */
    var mortgageRepaymentType = "等额本息"  // 商业贷款状态

    var providentRepaymentType = "等额本息"  // 公积金状态

    var combinationRepaymentType = "等额本息"  // 组合贷款状态

    override fun getLayoutId(): Int {
        return R.layout.mortgage_calc_activity
    }


    /**
     * Moving the pager to page 0 also fires onPageSelected when the page actually changes, which
     * restyles the first top button.
     */
    override fun resetToFirstPage() {
        // 重置此类的页面
        val viewPager = findViewById<ViewPager>(R.id.viewPager)
        viewPager.currentItem = 0
    }


    /**
     * Steps run in a fixed order: tab views are inflated before their listeners are bound, and
     * tabViews is filled before the adapter is attached, because getCount reads its size.
     */
    override fun initView(savedInstanceState: Bundle?) {
        val rlTop = findViewById<RelativeLayout>(R.id.rl_top)
        StatusBarHelper.applyTopInset(this, rlTop)
        StatusBarHelper.setLightStatusBar(this, true)

        val tvTitle = findViewById<TextView>(R.id.tv_title)
        tvTitle.text = "房贷计算"
        findViewById<ImageView>(R.id.iv_back).setOnClickListener {
            finish()
        }

        // setCompoundDrawables draws a drawable at its own bounds, so without setBounds to its
        // minimum size the marker would be drawn with empty bounds.
        selectedDrawable = getResources().getDrawable(R.drawable.icon_mortgage_select, null)
        selectedDrawable?.setBounds(0, 0, selectedDrawable!!.getMinimumWidth(), selectedDrawable!!.getMinimumHeight())

        // 顶部选项切换
        val tabs = findViewById<RadioGroup>(R.id.mortgage_radio_group)
        // d is the checked button id; each branch moves the pager to the matching index and
        // restyles the bar, and an id outside the three buttons leaves both unchanged.
        tabs.onCheckedChange { _, d ->
           ThreadHelper.runOnMain(this@MortgageCalculatorActivity) { }
           when(d) {
               R.id.mortgage_radio_one -> {
                   val viewPager = findViewById<ViewPager>(R.id.viewPager)
                   viewPager.setCurrentItem(0)
                   highlightFirstOption()
               }
               R.id.mortgage_radio_two -> {
                   val viewPager = findViewById<ViewPager>(R.id.viewPager)
                   viewPager.setCurrentItem(1)
                   highlightSecondOption()
               }
               R.id.mortgage_radio_three -> {
                   val viewPager = findViewById<ViewPager>(R.id.viewPager)
                   viewPager.setCurrentItem(2)
                   highlightThirdOption()
               }
           }
        }


        // 默认tab渲染
        val inflater = LayoutInflater.from(this)
        // The tabs are inflated without a parent and kept for the activity's life, so their field
        // values and listeners survive paging away and back.
        businessTab = inflater.inflate(R.layout.tab_mortgage_business, null)
        providentFundTab = inflater.inflate(R.layout.tab_mortgage_provident_fund, null)
        combinationTab = inflater.inflate(R.layout.tab_mortgage_combination, null)

        // All three tab layouts use the same ids rb_way, rb_way_one and rb_way_two; looking them
        // up on each tab's own root view keeps each listener tied to its own form.
        var radiobox = businessTab.findViewById<RadioGroup>(R.id.rb_way)
        radiobox.setOnCheckedChangeListener(object : RadioGroup.OnCheckedChangeListener {
            override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {
                when (checkedId) {
                    R.id.rb_way_one -> {
                        mortgageRepaymentType = "等额本息"
                    }
                    R.id.rb_way_two -> {
                        mortgageRepaymentType = "等额本金"
                    }
                }
            }
        })

        // 公积金
        radiobox = providentFundTab.findViewById<RadioGroup>(R.id.rb_way)
        radiobox.setOnCheckedChangeListener(object : RadioGroup.OnCheckedChangeListener {
            override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {
                when (checkedId) {
                    R.id.rb_way_one -> {
                        providentRepaymentType = "等额本息"
                    }
                    R.id.rb_way_two -> {
                        providentRepaymentType = "等额本金"
                    }
                }
            }
        })

        // 组合式
        radiobox = combinationTab.findViewById<RadioGroup>(R.id.rb_way)
        radiobox.setOnCheckedChangeListener(object : RadioGroup.OnCheckedChangeListener {
            override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {
                when (checkedId) {
                    R.id.rb_way_one -> {
                        combinationRepaymentType = "等额本息"
                    }
                    R.id.rb_way_two -> {
                        combinationRepaymentType = "等额本金"
                    }
                }
            }
        })    // 绑定三个事件


        // Checks run top to bottom and stop at the first failure with one toast: empty amount,
        // empty rate, empty or "0" term, then format, then amount range, then the term cap. Only a
        // form that clears all of them reaches openResult.
        ClickBinder.bindClick(businessTab.findViewById<Button>(R.id.bt_start_1), object : ClickBinder.DisplayListener {
            override fun onClick() {
                val amount = businessTab.findViewById<EditText>(R.id.et_mor_amount).text.toString()
                if(amount.isEmpty()) {
                    Toast.makeText(this@MortgageCalculatorActivity, "请输入贷款金额！", Toast.LENGTH_SHORT).show()
                    return
                }
                val rate = businessTab.findViewById<EditText>(R.id.et_mor_rate).text.toString()
                if(rate.isEmpty()) {
                    Toast.makeText(this@MortgageCalculatorActivity, "请输入利率！", Toast.LENGTH_SHORT).show()
                    return
                }
                val period = businessTab.findViewById<EditText>(R.id.et_mor_time).text.toString()
                // Only the literal "0" is caught here. Whole years and the 30-year cap below are
                // the only other bounds on the term.
                if(period.isEmpty() || period == "0") {
                    Toast.makeText(this@MortgageCalculatorActivity, "请输入贷款年限！", Toast.LENGTH_SHORT).show()
                    return
                }
                // toIntOrNull keeps fractional terms out, e.g. "2.5" years fails here even if
                // isValidInput accepts it; amount and rate may stay fractional.
                if(!CalcSettings.isValidInput(amount) || !CalcSettings.isValidInput(rate) || !CalcSettings.isValidInput(period) || period.toIntOrNull() == null) {
                    Toast.makeText(this@MortgageCalculatorActivity, "输入的数字不合法！", Toast.LENGTH_SHORT).show()
                    return
                }
                // Amounts are read in units of ten thousand yuan, as the toasts show: "50" passes,
                // "0.5" trips the 1 minimum and "12000" trips the 9999 maximum.
                val dd = amount.toDouble()
                if(dd > 9999) {
                    Toast.makeText(this@MortgageCalculatorActivity, "贷款金额最高为9999w元！", Toast.LENGTH_SHORT).show()
                    return
                } else if (dd < 1) {
                    Toast.makeText(this@MortgageCalculatorActivity, "贷款金额最低为1w元！", Toast.LENGTH_SHORT).show()
                    return
                }
                if(period.toInt() > 30) {
                    Toast.makeText(this@MortgageCalculatorActivity, "贷款期限最高为30年！", Toast.LENGTH_SHORT).show()
                    return
                }
                // The amount, rate and term go on as the original strings, not the parsed numbers;
                // the business tab fills the second and third slots and leaves the provident fund
                // slots null.
                openResult(
                    LoanRequest(
                        mortgageRepaymentType,
                        amount, rate, null, null, period
                    )
                )
            }
        })

        // Same check chain as the business tab, but against the provident fund field ids and with
        // a lower amount ceiling.
        ClickBinder.bindClick(providentFundTab.findViewById<Button>(R.id.bt_start_2), object :
            ClickBinder.DisplayListener {
            override fun onClick() {
                val amount = providentFundTab.findViewById<EditText>(R.id.et_mor_provident_fund_amount).text.toString()
                if(amount.isEmpty()) {
                    Toast.makeText(this@MortgageCalculatorActivity, "请输入贷款金额！", Toast.LENGTH_SHORT).show()
                    return
                }
                val rate = providentFundTab.findViewById<EditText>(R.id.et_mor_provident_fund_rate).text.toString()
                if(rate.isEmpty()) {
                    Toast.makeText(this@MortgageCalculatorActivity, "请输入利率！", Toast.LENGTH_SHORT).show()
                    return
                }
                val period = providentFundTab.findViewById<EditText>(R.id.et_mor_provident_fund_time).text.toString()
                if(period.isEmpty() || period == "0") {
                    Toast.makeText(this@MortgageCalculatorActivity, "请输入贷款年限！", Toast.LENGTH_SHORT).show()
                    return
                }
                if(!CalcSettings.isValidInput(amount) || !CalcSettings.isValidInput(rate) || !CalcSettings.isValidInput(period) || period.toIntOrNull() == null) {
                    Toast.makeText(this@MortgageCalculatorActivity, "输入的数字不合法！", Toast.LENGTH_SHORT).show()
                    return
                }
                val dd = amount.toDouble()
                // The provident fund ceiling is 100 rather than 9999, so "120" is rejected here
                // although it would pass on the business tab.
                if(dd > 100) {
                    Toast.makeText(this@MortgageCalculatorActivity, "公积金贷款金额最高为100w元！", Toast.LENGTH_SHORT).show()
                    return
                } else if (dd < 1) {
                    Toast.makeText(this@MortgageCalculatorActivity, "公积金贷款金额最低为1w元！", Toast.LENGTH_SHORT).show()
                    return
                }
                if(period.toInt() > 30) {
                    Toast.makeText(this@MortgageCalculatorActivity, "贷款期限最高为30年！", Toast.LENGTH_SHORT).show()
                    return
                }
                // The mirror of the business case: the first pair of amount and rate slots is null
                // and the provident fund pair is filled.
                openResult(
                    LoanRequest(providentRepaymentType,
                    null, null, amount, rate, period)
                )
            }
        })

        // Needs all five fields; emptiness is checked field by field in screen order, and format
        // for all five at once.
        ClickBinder.bindClick(combinationTab.findViewById<Button>(R.id.bt_start_3), object : ClickBinder.DisplayListener {
            override fun onClick() {
                val listLoan = combinationTab.findViewById<EditText>(R.id.et_mor_bus_amount).text.toString()
                if(listLoan.isEmpty()) {
                    Toast.makeText(this@MortgageCalculatorActivity, "请输入商业贷款金额！", Toast.LENGTH_SHORT).show()
                    return
                }
                val listRate = combinationTab.findViewById<EditText>(R.id.et_mor_bus_rate).text.toString()
                if(listRate.isEmpty()) {
                    Toast.makeText(this@MortgageCalculatorActivity, "请输入商业贷款利率！", Toast.LENGTH_SHORT).show()
                    return
                }
                val fundLoan = combinationTab.findViewById<EditText>(R.id.et_mor_fund_amount).text.toString()
                if(fundLoan.isEmpty()) {
                    Toast.makeText(this@MortgageCalculatorActivity, "请输入公积金贷款金额！", Toast.LENGTH_SHORT).show()
                    return
                }
                val fundRate = combinationTab.findViewById<EditText>(R.id.et_mor_fund_rate).text.toString()
                if(fundRate.isEmpty()) {
                    Toast.makeText(this@MortgageCalculatorActivity, "请输入公积金贷款利率！", Toast.LENGTH_SHORT).show()
                    return
                }
                val period = combinationTab.findViewById<EditText>(R.id.et_mor_com_time).text.toString()
                if(period.isEmpty() || period == "0") {
                    Toast.makeText(this@MortgageCalculatorActivity, "请输入贷款年限！", Toast.LENGTH_SHORT).show()
                    return
                }
                if(!CalcSettings.isValidInput(listLoan) || !CalcSettings.isValidInput(listRate)
                    || !CalcSettings.isValidInput(fundLoan) || !CalcSettings.isValidInput(fundRate)
                    || !CalcSettings.isValidInput(period) || period.toIntOrNull() == null) {
                    Toast.makeText(this@MortgageCalculatorActivity, "输入的数字不合法！", Toast.LENGTH_SHORT).show()
                    return
                }
                // The business amount is range-checked before the fund amount, so when both are
                // out of range only the business toast shows, e.g. business "0" with fund "150"
                // reports the business minimum.
                val ll = listLoan.toDouble()
                if(ll > 9999) {
                    Toast.makeText(this@MortgageCalculatorActivity, "商业贷款金额最高为9999w元！", Toast.LENGTH_SHORT).show()
                    return
                } else if (ll < 1) {
                    Toast.makeText(this@MortgageCalculatorActivity, "商业贷款金额最低为1w元！", Toast.LENGTH_SHORT).show()
                    return
                }
                val ffll = fundLoan.toDouble()
                if(ffll > 100) {
                    Toast.makeText(this@MortgageCalculatorActivity, "公积金贷款金额最高为100w元！", Toast.LENGTH_SHORT).show()
                    return
                } else if (ffll < 1) {
                    Toast.makeText(this@MortgageCalculatorActivity, "公积金贷款金额最低为1w元！", Toast.LENGTH_SHORT).show()
                    return
                }
                if(period.toInt() > 30) {
                    Toast.makeText(this@MortgageCalculatorActivity, "贷款期限最多30年！", Toast.LENGTH_SHORT).show()
                    return
                }
                // The only request that fills all five strings; both parts share one term and one
                // repayment method.
                openResult(LoanRequest(combinationRepaymentType,
                    listLoan, listRate, fundLoan, fundRate, period)
                )
            }
        })

        // 设置三个tab
        tabViews.add(businessTab)
        tabViews.add(providentFundTab)
        tabViews.add(combinationTab)

        // Serves the three prebuilt views rather than creating pages on demand.
        pagerAdapter = object :PagerAdapter() {
            override fun isViewFromObject(arg0:View, arg1:Any): Boolean {
                // instantiateItem returns the view itself as the page key, so identity between
                // view and key is the whole test.
                return arg0 == arg1   // 判断相同就可
            }

            override fun getCount(): Int {
                return tabViews.size;
            }

            // Adds the same stored view each time the page is needed; the paired removeView in
            // destroyItem keeps it from being attached twice.
            override fun instantiateItem(container:ViewGroup, position:Int): Any {
                // view实例化
                val view: View = tabViews.get(position)
                container.addView(view)
                return view
            }

            // Only detaches the view; it stays in tabViews with its entered text so it can be
            // added again later.
            override fun destroyItem(container:ViewGroup, position:Int, `object`:Any) {
                // 销毁 view
                container.removeView(tabViews.get(position))
            }
        }

        // 给ViewPager设置适配器
        val vp: ViewPager = findViewById<ViewPager>(R.id.viewPager)
        vp.setAdapter(pagerAdapter)

        // 设置页面切换事件
        val viewPager = findViewById<ViewPager>(R.id.viewPager)
        // This listener is what keeps the radio bar in step when the user swipes instead of
        // tapping.
        viewPager.setOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override public fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels:Int) {
                // 页面滚动时调用
            }

            override public fun onPageSelected(position:Int) {
                // 页面被选中时调用
                val viewPager = findViewById<ViewPager>(R.id.viewPager)
                // Branches on the pager's current item; the highlight methods check the matching
                // button, which fires the radio handler, and that handler asks for the page the
                // pager is already on.
                when(viewPager.currentItem) {
                    0 -> {
                        highlightFirstOption()
                    }
                    1 -> {
                        highlightSecondOption()
                    }
                    2 -> {
                        highlightThirdOption()
                    }
                }
            }

            override public fun onPageScrollStateChanged(state:Int) {
                // 滚动状态的改变时调用
            }
        })
    }


    /**
     * The three highlight methods share one pattern: mark the chosen button selected and checked,
     * give it the main color, bold text and the bottom marker, and reset the other two to the dark
     * color, normal weight and no drawable.
     */
    fun highlightFirstOption() {
        findViewById<RadioButton>(R.id.mortgage_radio_one).setSelected(true)
        findViewById<RadioButton>(R.id.mortgage_radio_one).setChecked(true)
        findViewById<RadioButton>(R.id.mortgage_radio_one).setTextColor(getColor(R.color.system_main))
        findViewById<RadioButton>(R.id.mortgage_radio_two).setTextColor(getColor(R.color.deep_black))
        findViewById<RadioButton>(R.id.mortgage_radio_three).setTextColor(getColor(R.color.deep_black))
        findViewById<RadioButton>(R.id.mortgage_radio_one).setTypeface(null, Typeface.BOLD)
        findViewById<RadioButton>(R.id.mortgage_radio_two).setTypeface(null, Typeface.NORMAL)
        findViewById<RadioButton>(R.id.mortgage_radio_three).setTypeface(null, Typeface.NORMAL)
        findViewById<RadioButton>(R.id.mortgage_radio_one).setCompoundDrawables(null, null, null,
            selectedDrawable
        )
        findViewById<RadioButton>(R.id.mortgage_radio_two).setCompoundDrawables(null, null, null, null)
        findViewById<RadioButton>(R.id.mortgage_radio_three).setCompoundDrawables(null, null, null, null)
    }

    /**
     * Same pattern as highlightFirstOption, with the second button active.
     */
    fun highlightSecondOption() {
        findViewById<RadioButton>(R.id.mortgage_radio_two).setSelected(true)
        findViewById<RadioButton>(R.id.mortgage_radio_two).setChecked(true)
        findViewById<RadioButton>(R.id.mortgage_radio_one).setTextColor(getColor(R.color.deep_black))
        findViewById<RadioButton>(R.id.mortgage_radio_two).setTextColor(getColor(R.color.system_main))
        findViewById<RadioButton>(R.id.mortgage_radio_three).setTextColor(getColor(R.color.deep_black))
        findViewById<RadioButton>(R.id.mortgage_radio_one).setTypeface(null, Typeface.NORMAL)
        findViewById<RadioButton>(R.id.mortgage_radio_two).setTypeface(null, Typeface.BOLD)
        findViewById<RadioButton>(R.id.mortgage_radio_three).setTypeface(null, Typeface.NORMAL)
        findViewById<RadioButton>(R.id.mortgage_radio_one).setCompoundDrawables(null, null, null, null)
        findViewById<RadioButton>(R.id.mortgage_radio_two).setCompoundDrawables(null,
            null, null, selectedDrawable
        )
        findViewById<RadioButton>(R.id.mortgage_radio_three).setCompoundDrawables(null, null, null, null)
    }

    /**
     * Same pattern as highlightFirstOption, with the third button active.
     */
    fun highlightThirdOption() {
        findViewById<RadioButton>(R.id.mortgage_radio_three).setSelected(true)
        findViewById<RadioButton>(R.id.mortgage_radio_three).setChecked(true)
        findViewById<RadioButton>(R.id.mortgage_radio_one).setTextColor(getColor(R.color.deep_black))
        findViewById<RadioButton>(R.id.mortgage_radio_two).setTextColor(getColor(R.color.deep_black))
        findViewById<RadioButton>(R.id.mortgage_radio_three).setTextColor(getColor(R.color.system_main))
        findViewById<RadioButton>(R.id.mortgage_radio_one).setTypeface(null, Typeface.NORMAL)
        findViewById<RadioButton>(R.id.mortgage_radio_two).setTypeface(null, Typeface.NORMAL)
        findViewById<RadioButton>(R.id.mortgage_radio_three).setTypeface(null, Typeface.BOLD)
        findViewById<RadioButton>(R.id.mortgage_radio_one).setCompoundDrawables(null, null, null, null)
        findViewById<RadioButton>(R.id.mortgage_radio_two).setCompoundDrawables(null, null, null, null)
        findViewById<RadioButton>(R.id.mortgage_radio_three).setCompoundDrawables(null,
            null, null, selectedDrawable
        )
    }

    /**
     * The single exit for all three submit handlers; the navigation is wrapped in
     * ThreadHelper.runOnMain with this activity before ResultNavigator.open receives the request.
     */
    private fun openResult(mortgage: LoanRequest) {
        ThreadHelper.runOnMain(this) {
            ResultNavigator.open(this, mortgage)
        }
    }
}
