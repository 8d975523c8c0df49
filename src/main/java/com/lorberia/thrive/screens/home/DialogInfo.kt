/*
 * Mutable data holder for a dialog's title, description and optional image resource id.
 */
package com.lorberia.thrive.screens.home

data class DialogInfo(
    var titleText: String = "",
    var description: String = "",
    var imgResource: Int? = null)
