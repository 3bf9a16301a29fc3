/*
 * Fixes the order of a screen's set-up in onCreate; each hook is an empty open method, so a screen
 * overrides only the ones it uses.
 */
package com.dorlalio.ruaus.jhdia

import android.os.Bundle
import androidx.fragment.app.FragmentActivity

/**
 * Base of every screen: sets the layout that getLayoutId names, then runs the set-up hooks that
 * the screens override (views first, then listeners, then data).
 */
abstract class BaseActivity : FragmentActivity() {

    abstract fun getLayoutId(): Int

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout is set before any hook so the hooks' findViewById calls find their views.
        setContentView(getLayoutId())
        // Both the bundle and no-bundle forms of a hook run, each once, the bundle form first for
        // views and the plain form first for listeners and data.
        initView(savedInstanceState)
        initViews(savedInstanceState)
        initView()
        setupView()
        setupKeypad()
        initListeners()
        initListeners(savedInstanceState)
        showVersion()
        initData()
        initData(savedInstanceState)
        resetToFirstPage()
        onActivityReady()
    }

    override fun onDestroy() {
        onDestroyHook()
        super.onDestroy()
    }

    open fun initView(savedInstanceState: Bundle?) {}
    open fun initViews(savedInstanceState: Bundle?) {}
    open fun initView() {}
    open fun setupView() {}
    open fun setupKeypad() {}
    open fun initListeners() {}
    open fun initListeners(savedInstanceState: Bundle?) {}
    open fun showVersion() {}
    open fun initData() {}
    open fun initData(savedInstanceState: Bundle?) {}
    open fun resetToFirstPage() {}
    open fun onActivityReady() {}
    open fun onDestroyHook() {}
}
