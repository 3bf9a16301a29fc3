package com.galvitor.tools.calculator.mortgage

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.dorlalio.ruaus.jhdia.BaseActivity
import common.utils.core.StatusBarHelper
import com.lf.memo.future.R
import kotlin.math.pow

/**
 * Result of a LoanRequest: the monthly payment (for 等额本金 the first month's and its monthly
 * decrease), total interest and total repayment, summed over the business and provident-fund parts
 * that the request holds.
 */
class MortgageResultActivity : BaseActivity() {

    override fun getLayoutId(): Int = R.layout.activity_mortgage_result

    override fun initView(savedInstanceState: Bundle?) {
        StatusBarHelper.applyTopInset(this, findViewById<RelativeLayout>(R.id.rl_top))
        StatusBarHelper.setLightStatusBar(this, true)
        findViewById<TextView>(R.id.tv_title).text = "计算结果"
        findViewById<ImageView>(R.id.iv_back).setOnClickListener { finish() }

        val request = intent.getSerializableExtra(ResultNavigator.EXTRA_LOAN) as LoanRequest
        val months = request.period.toInt() * 12
        // Each part: principal in 元 and monthly rate.
        val parts = listOf(request.businessAmount to request.businessRate, request.fundAmount to request.fundRate)
            .filter { it.first != null }
            .map { it.first!!.toDouble() * 10000 to it.second!!.toDouble() / 100 / 12 }
        val principal = parts.sumOf { it.first }
        var monthly = 0.0
        var decrease = 0.0
        var interest = 0.0
        val equalPrincipal = request.repaymentType == "等额本金"
        for ((p, r) in parts) {
            if (equalPrincipal) {
                // Principal p/n each month plus interest on what is still owed.
                monthly += p / months + p * r
                decrease += p / months * r
                interest += p * r * (months + 1) / 2
            } else {
                // The same payment every month.
                val payment = if (r == 0.0) p / months else p * r * (1 + r).pow(months) / ((1 + r).pow(months) - 1)
                monthly += payment
                interest += payment * months - p
            }
        }

        findViewById<TextView>(R.id.tv_result_type).text = "还款方式：${request.repaymentType}"
        findViewById<TextView>(R.id.tv_result_amount).text = String.format("贷款总额：%.2f元", principal)
        findViewById<TextView>(R.id.tv_result_months).text = "还款月数：${months}月"
        findViewById<TextView>(R.id.tv_result_monthly).text =
            String.format(if (equalPrincipal) "首月月供：%.2f元" else "每月月供：%.2f元", monthly)
        val decreaseView = findViewById<TextView>(R.id.tv_result_decrease)
        decreaseView.visibility = if (equalPrincipal) View.VISIBLE else View.GONE
        decreaseView.text = String.format("每月递减：%.2f元", decrease)
        findViewById<TextView>(R.id.tv_result_interest).text = String.format("支付利息：%.2f元", interest)
        findViewById<TextView>(R.id.tv_result_total).text = String.format("还款总额：%.2f元", principal + interest)
    }
}
