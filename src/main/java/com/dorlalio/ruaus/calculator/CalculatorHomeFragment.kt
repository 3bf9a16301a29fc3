/*
 * Home screen of calculator tools. Four image tiles each open a different activity through the
 * same chain: ClickGuard receives the tap, then PermissionGate.check receives a lambda, and the
 * lambda starts the target activity. The top bar is bound to the scrolling container. Each time
 * the screen resumes, a stored preference flag is cleared.
 */
package com.dorlalio.ruaus.calculator

import android.widget.ImageView
import androidx.annotation.RequiresApi
import androidx.core.widget.NestedScrollView
import com.dorlalio.ruaus.jhdia.BaseFragment
import com.dorlalio.ruaus.njigjs.lfosjd.calculator.BasicScienceTabActivity
import com.galvitor.tools.calculator.mortgage.MortgageCalculatorActivity
import com.lf.memo.future.R
import app.util.base.ActionGate as PermissionGate
import app.data.prefs.SettingsStore as AppPrefs
import common.util.core.ClickGuard
import common.utils.core.StatusBarHelper as TopBarBinder
import org.jetbrains.anko.startActivity

class CalculatorHomeFragment : BaseFragment() {
    // Layout resource id
    override fun getLayoutId(): Int = R.layout.fragment_calculator_home

    /**
     * Every lookup uses requireView(), so this must run only after the fragment's view exists. The
     * listeners call requireActivity() again at click time instead of reusing the captured
     * activity.
     */
    override fun initViews() {
        val activity = requireActivity()
        TopBarBinder.bind(activity, requireView().findViewById<NestedScrollView>(R.id.compute_top))

        // The launch sits inside the lambda passed to PermissionGate.check, so the activity opens
        // only if the gate invokes that callback.
        ClickGuard.setOnClick(requireView().findViewById<ImageView>(R.id.iv_jsq), object : ClickGuard.Listener {
            override fun onClick() {
                // requireActivity() throws IllegalStateException if a click arrives after the
                // fragment has detached.
                PermissionGate.check(requireActivity()) { requireActivity().startActivity<BasicScienceTabActivity>() }
            }
        })

        ClickGuard.setOnClick(requireView().findViewById<ImageView>(R.id.iv_bmi), object : ClickGuard.Listener {
            override fun onClick() {
                PermissionGate.check(requireActivity()) { requireActivity().startActivity<BmiActivity>() }
            }
        })

        ClickGuard.setOnClick(requireView().findViewById<ImageView>(R.id.iv_fdjs), object : ClickGuard.Listener {
            override fun onClick() {
                PermissionGate.check(requireActivity()) { requireActivity().startActivity<MortgageCalculatorActivity>() }
            }
        })

        ClickGuard.setOnClick(requireView().findViewById<ImageView>(R.id.iv_cchs), object : ClickGuard.Listener {
            override fun onClick() {
                PermissionGate.check(requireActivity()) { requireActivity().startActivity<UnitConverterActivity>() }
            }
        })
    }

    override fun onResume() {
        // Fragment requires the super call here; omitting it throws at runtime.
        super.onResume()
        // Resuming this screen resets the "isMineNative" flag; it is written only when getBoolean
        // reports it.
        if (AppPrefs.getBoolean("isMineNative")) {
            AppPrefs.putBoolean("isMineNative", false)
        }
    }

    @RequiresApi(23)
    override fun initData() {
    }
}
