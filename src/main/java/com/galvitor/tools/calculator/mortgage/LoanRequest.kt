package com.galvitor.tools.calculator.mortgage

import java.io.Serializable

/**
 * A loan as typed on a mortgage tab: repayment type (等额本息 or 等额本金), business amount and
 * yearly rate, provident-fund amount and yearly rate, and the period in years. Amounts are in w元
 * and rates in percent. A single-type loan leaves the other pair null.
 */
data class LoanRequest(
    val repaymentType: String,
    val businessAmount: String?,
    val businessRate: String?,
    val fundAmount: String?,
    val fundRate: String?,
    val period: String
) : Serializable
