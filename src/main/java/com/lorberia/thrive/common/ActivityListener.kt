package com.lorberia.thrive.common

import android.view.View

/**
 * What a fragment may ask of its host activity (BaseActivity implements it).
 */
interface ActivityListener {

    /**
     * With no arguments the toolbar stays hidden, which is how every screen without an action bar
     * shows it.
     */
    fun handleActionBar(title: String? = null, visibility: Int = View.GONE)

    fun showLoading(isShow: Boolean)

    fun checkConnectionAndInit()
}
