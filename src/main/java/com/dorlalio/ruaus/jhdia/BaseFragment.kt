package com.dorlalio.ruaus.jhdia

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment

/**
 * Base of every tab: inflates the layout that getLayoutId names, then runs the set-up hooks once
 * the view exists (views first, then data).
 */
abstract class BaseFragment : Fragment() {

    abstract fun getLayoutId(): Int

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(getLayoutId(), container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
        setupViews()
        setupFormulaView()
        bindButtons()
        initData()
    }

    open fun initViews() {}
    open fun setupViews() {}
    open fun setupFormulaView() {}
    open fun bindButtons() {}
    open fun initData() {}
}
