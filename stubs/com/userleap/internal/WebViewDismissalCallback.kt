/*
 * Stand-in for the Sprig (UserLeap) SDK's internal dismissal callback type (com.userleap:userleap-android-sdk), which
 * is not served here. survey/ui/SurveyWebDialogFragment only keeps a reference of this type.
 */
package com.userleap.internal

interface WebViewDismissalCallback
