package com.lorberia.thrive.screens.subscription

private const val TAG = "CHK"
const val MONTHLY_ID = "product_monthly"
const val ANNUAL_ID = "product_yearly"

// Analytics
private const val ANALYTICS_ACTIVE_DAY = "activeDay"
/**
 * These share string values with SubscriptionHelper's keys, so both places report the same
 * attribute names.
 */
const val ANALYTICS_FREE_TRAIL_DAY = "freeTrialDay"
const val ANALYTICS_FREE_TRAIL_STATUS = "freeTrialStatus"
const val ANALYTICS_IS_LOGGED_IN = "loggedInStatus"
private const val ANALYTICS_SCREEN = "upgradeToPremiumPopUp"
/**
 * Event names take the screen prefix, for example "upgradeToPremiumPopUp_selectPlan".
 */
private const val ANALYTICS_SELECT_PLAN = "${ANALYTICS_SCREEN}_selectPlan"
private const val ANALYTICS_SUBSCRIBE_CLICK = "${ANALYTICS_SCREEN}_subscribe"
private const val ANALYTICS_SUBSCRIBE_SUCCESSFULLY = "${ANALYTICS_SCREEN}_subscribedSuccessfully"
private const val ANALYTICS_CROSS_CLICK = "${ANALYTICS_SCREEN}_cross"
