package com.lorberia.thrive.screens.home.account

const val ANALYTICS_ACCOUNT_NAME = "myAccountScreen"
/**
 * Event keys take the screen name as a prefix, e.g. ANALYTICS_SIGN_IN is "myAccountScreen_signIn".
 */
const val ANALYTICS_ACCOUNT_DETAILS = "${ANALYTICS_ACCOUNT_NAME}_accountDetails"
const val ANALYTICS_SUBSCRIPTION = "${ANALYTICS_ACCOUNT_NAME}_subscription"
const val ANALYTICS_UPGRADE_TO_PREMIUM = "${ANALYTICS_ACCOUNT_NAME}_upgradeToPremium"
const val ANALYTICS_ACCOUNT_TOS = "${ANALYTICS_ACCOUNT_NAME}_termsOfService"
const val ANALYTICS_ACCOUNT_PRIVACY = "${ANALYTICS_ACCOUNT_NAME}_privacyPolicy"
const val ANALYTICS_SIGN_IN = "${ANALYTICS_ACCOUNT_NAME}_signIn"
const val PLAY_STORE_SUBSCRIPTION = "https://play.google.com/store/account/subscriptions"
