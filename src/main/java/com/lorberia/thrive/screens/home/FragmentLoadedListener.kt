/*
 * Callback interface passing a nullable background drawable and a header visibility flag to its
 * implementer.
 */
package com.lorberia.thrive.screens.home

import android.graphics.drawable.Drawable

interface FragmentLoadedListener{
    fun setFragmentBackgroundForSelectedNavigationItem(drawable: Drawable?)
    fun setGameHeaderVisibility(isShow: Boolean)
}
