/*
 * Bottom navigation bar that tells user taps apart from programmatic selection: setSelectedItemId
 * raises a flag, and the wrapped item-selected listener calls onManualTouchClickListener only when
 * that flag is not set, then clears it.
 */
package com.lorberia.thrive.common.ui.view

import android.content.Context
import android.util.AttributeSet

import com.google.android.material.R
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.navigation.NavigationBarView

class CustomTouchableBottomNav @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.bottomNavigationStyle,
    defStyleRes: Int = R.style.Widget_Design_BottomNavigationView
) : BottomNavigationView(context, attrs, defStyleAttr, defStyleRes) {

    var onManualTouchClickListener: OnItemSelectedListener? = null

    /**
     * Null rather than false means no programmatic selection is pending; every selection callback
     * resets it to null.
     */
    private var isMenuItemProgrammaticallySet: Boolean? = null

    override fun setSelectedItemId(itemId: Int) {
        isMenuItemProgrammaticallySet = true
        super.setSelectedItemId(itemId)
    }

    override fun setOnItemSelectedListener(listener: NavigationBarView.OnItemSelectedListener?) {
        super.setOnItemSelectedListener { item ->
            if (isMenuItemProgrammaticallySet != true) {
                onManualTouchClickListener?.onNavigationItemSelected(item)
            }
            isMenuItemProgrammaticallySet = null

            // With no listener given, true is returned so the tapped item is still shown as
            // selected.
            listener?.onNavigationItemSelected(item) ?: true
        }
    }
}
