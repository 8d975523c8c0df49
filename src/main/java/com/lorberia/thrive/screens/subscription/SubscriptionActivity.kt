package com.lorberia.thrive.screens.subscription

/**
 * This tag is private, so it does not clash with the TAG in the view model file.
 */
private const val TAG = "SubscriptionActivity"
