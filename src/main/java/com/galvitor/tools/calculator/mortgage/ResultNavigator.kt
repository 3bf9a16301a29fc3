package com.galvitor.tools.calculator.mortgage

import android.app.Activity
import android.content.Intent

/** Opens the mortgage result screen for a loan request. */
object ResultNavigator {
    const val EXTRA_LOAN = "loan_request"

    fun open(activity: Activity, request: LoanRequest) {
        activity.startActivity(Intent(activity, MortgageResultActivity::class.java).putExtra(EXTRA_LOAN, request))
    }
}
