/*
 * Holds the paywall state, mapping queried SKU details to plan types, keeping formatted prices and
 * tracking the selected plan. Each user action is logged to analytics, and UI work is requested by
 * sending SubscriptionEvent values over a channel the activity collects. The expected order is
 * onLaunch, then onSkuDetailsListQueried to fill the maps, then plan changes and the subscribe
 * click, then onSubscribed after the activity verifies a purchase. onSubscribed records the
 * subscription in preferences and sends the success event.
 */
package com.lorberia.thrive.screens.subscription

import android.content.Context
import androidx.lifecycle.viewModelScope
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.SkuDetails
import com.google.firebase.auth.FirebaseAuth
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.lorberia.thrive.R
import com.lorberia.thrive.common.BaseViewModel
import com.lorberia.thrive.helpers.AnalyticsManager
import com.lorberia.thrive.helpers.Security
import com.lorberia.thrive.models.SubscriptionFeature
import com.lorberia.thrive.store.SharedPrefManager
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader
import java.lang.reflect.Type
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

private const val TAG = "CHK"
const val MONTHLY_ID = "product_monthly"
const val ANNUAL_ID = "product_yearly"

// Analytics
private const val ANALYTICS_ACTIVE_DAY = "activeDay"
const val ANALYTICS_FREE_TRAIL_DAY = "freeTrialDay"
const val ANALYTICS_FREE_TRAIL_STATUS = "freeTrialStatus"
const val ANALYTICS_IS_LOGGED_IN = "loggedInStatus"
private const val ANALYTICS_SCREEN = "upgradeToPremiumPopUp"
private const val ANALYTICS_SELECT_PLAN = "${ANALYTICS_SCREEN}_selectPlan"
private const val ANALYTICS_SUBSCRIBE_CLICK = "${ANALYTICS_SCREEN}_subscribe"
private const val ANALYTICS_SUBSCRIBE_SUCCESSFULLY = "${ANALYTICS_SCREEN}_subscribedSuccessfully"
private const val ANALYTICS_CROSS_CLICK = "${ANALYTICS_SCREEN}_cross"

class SubscriptionViewModel : BaseViewModel() {
    lateinit var subscriptionFeatures: List<SubscriptionFeature>
    var skuDetailsList: List<SkuDetails>? = null
    /**
     * This map is empty until the SKU query returns. While it is empty, a subscribe click launches
     * nothing.
     */
    val subscriptionIdMap = mutableMapOf<SubscriptionType, SkuDetails>()
    /**
     * This same mutable map is placed in every event, so collectors see later updates to it.
     */
    val priceMap = mutableMapOf<SubscriptionType, String>()
    /**
     * Defaults to ANNUAL; only onSubscriptionChanged changes it.
     */
    var subscriptionSelection = SubscriptionType.ANNUAL
        private set
    /**
     * These ids must match the literals checked in onSkuDetailsListQueried and onSubscribed.
     */
    val skuList: ArrayList<String> = arrayListOf(
        "product_yearly",
        "product_monthly"
    )
    private val sharedPrefManager: SharedPrefManager = SharedPrefManager.getInstance()
    /**
     * The default Channel has no buffer, so each send suspends in viewModelScope until the
     * activity collects it. receiveAsFlow hands each event to only one collector.
     */
    private val subscriptionEventChannel = Channel<SubscriptionEvent>()
    val subscriptionEvent = subscriptionEventChannel.receiveAsFlow()
    private val loggedInStatus: Boolean?
    private var activeDay: Int

    init {
        // Stays null when there is no signed-in user. Analytics sends the negation, so true means
        // a non-anonymous user.
        loggedInStatus = FirebaseAuth.getInstance().currentUser?.isAnonymous
        activeDay = sharedPrefManager.getActiveDay()
    }

    fun onSubscriptionChanged(type: SubscriptionType) {
        subscriptionSelection = type
        val params = mutableMapOf<String, Any>(
            "planType" to type.name.lowercase()
        )

        // planAmount is added only once prices are known, as currency code plus price string.
        if (priceMap.containsKey(type) && subscriptionIdMap.containsKey(type)) {
            val sku: SkuDetails?
            sku = subscriptionIdMap[type]
            params["planAmount"] =
                "${sku?.priceCurrencyCode}${priceMap[type].toString()}"
        }

        params["freeTrialStatus"] = SubscriptionHelper.getFreeTrialStatus()

        AnalyticsManager.track("upgradeToPremiumPopUp_selectPlan", params)
        viewModelScope.launch {
            subscriptionEventChannel.send(
                SubscriptionEvent.ToggleCardViews(
                    type,
                    priceMap
                )
            )
        }
    }

    fun getList(
        context: Context
    ): ArrayList<SubscriptionFeature> {
        val inputStream = context.resources.openRawResource(R.raw.subscription_features)
        val reader = BufferedReader(
            InputStreamReader(inputStream)
        )
        val gson = Gson()
        val type: Type = object : TypeToken<ArrayList<SubscriptionFeature>>() {}.type
        // use closes the reader and the raw stream even if parsing throws.
        return reader.use { gson.fromJson<ArrayList<SubscriptionFeature>>(it, type) }
    }

    fun onSubscribeButtonClicked() {
        val skuDetails = subscriptionIdMap[subscriptionSelection]
        val params = mutableMapOf<String, Any>()
        params["activeDay"] = activeDay
        params["planType"] = subscriptionSelection.name.lowercase()
        if (loggedInStatus != null) params["loggedInStatus"] = !loggedInStatus!!
        params["freeTrialStatus"] = SubscriptionHelper.getFreeTrialStatus()
        AnalyticsManager.track("upgradeToPremiumPopUp_subscribe", params)
        // If the selected plan has no SKU yet, the click is still tracked but no billing flow is
        // requested.
        skuDetails?.let {

            val billingFlowParams = BillingFlowParams.newBuilder()
                .setSkuDetails(it)
                .build()
            viewModelScope.launch {
                subscriptionEventChannel.send(
                    SubscriptionEvent.LaunchBillingFlow(billingFlowParams)
                )
            }
        }
    }

    /**
     * SKUs not in skuList are ignored. A null list leaves both maps unchanged, yet both events are
     * still sent. Prices are sent before the toggle so the bottom text is built from the updated
     * map.
     */
    fun onSkuDetailsListQueried(skuDetailsList: List<SkuDetails>?) {
        this.skuDetailsList = skuDetailsList
        skuDetailsList?.forEach {
            if (it.sku == "product_yearly") {
                subscriptionIdMap[SubscriptionType.ANNUAL] = it
                priceMap[SubscriptionType.ANNUAL] = it.price
                priceMap[SubscriptionType.ANNUAL_MONTHLY] = getAnnualMonthlyPrice(it)
            } else if (it.sku == "product_monthly") {
                subscriptionIdMap[SubscriptionType.MONTHLY] = it
                priceMap[SubscriptionType.MONTHLY] = it.price
            }
        }
        viewModelScope.launch {
            subscriptionEventChannel.send(SubscriptionEvent.UpdateViewsWithPrices(priceMap))
            subscriptionEventChannel.send(
                SubscriptionEvent.ToggleCardViews(
                    subscriptionSelection,
                    priceMap
                )
            )
        }
    }

    // Currency symbol of the yearly price followed by the yearly amount spread over 12 months.
    private fun getAnnualMonthlyPrice(skuDetails: SkuDetails): String {
        val regex = "[0-9.,]".toRegex()
        // The yearly micros are divided by 12 × 1,000,000 and the symbol is kept by stripping
        // digits, dots and commas from the price. For example, 35,880,000 micros with price
        // "$35.88" gives "$2.99". The %.2f format uses the default locale, so the decimal
        // separator may be a comma.
        val monthlyPriceIn = ((skuDetails.priceAmountMicros) / (12 * 1000000f))
        return regex.replace(skuDetails.price, "") + "%.2f".format(monthlyPriceIn)
    }

    /**
     * Only IOException is turned into false; any other exception from the check propagates to the
     * caller.
     */
    fun verifyValidSignature(signedData: String, signature: String): Boolean {
        return try {
            val base64Key =
                "YOUR_BASE64_ENCODED_PUBLIC_KEY"
            Security.verifyPurchase(base64Key, signedData, signature)
        } catch (e: IOException) {
            false
        }
    }

    /**
     * planType and planAmount come from the current selection, while the stored subscription type
     * comes from the purchase's first SKU. The purchase date saved here is what SubscriptionHelper
     * counts trial days from.
     */
    fun onSubscribed(purchase: Purchase, launchScreen: String?) {
        val params = mutableMapOf<String, Any>()
        params["activeDay"] = activeDay
        params["planType"] = subscriptionSelection.name.lowercase()

        if (!launchScreen.isNullOrEmpty()) {
            params["launchSource"] = launchScreen
        }

        if (loggedInStatus != null) params["loggedInStatus"] = !loggedInStatus!!

        // A first-ever subscription is reported as day 1 of the trial; any later one is reported
        // as completed.
        if (!sharedPrefManager.hasPreviousSubscription()) {
            params["freeTrialStatus"] = "inProgress"
            params["freeTrialDay"] = 1
        } else {
            params["freeTrialStatus"] = "completed"
        }

        if (priceMap.containsKey(subscriptionSelection) && subscriptionIdMap.containsKey(
                subscriptionSelection
            )
        ) {
            val sku: SkuDetails?
            sku = subscriptionIdMap[subscriptionSelection]
            params["planAmount"] =
                "${sku?.priceCurrencyCode}${priceMap[subscriptionSelection].toString()}"
        }

        AnalyticsManager.track("upgradeToPremiumPopUp_subscribedSuccessfully", params)

        sharedPrefManager.setPurchased(true)
        sharedPrefManager.setHasPreviousSubscription(true)

        // Any first SKU other than the yearly id is stored as MONTHLY.
        if(purchase.skus[0] == "product_yearly") {
            sharedPrefManager.setSubscriptionType(SubscriptionType.ANNUAL)
        }else{
            sharedPrefManager.setSubscriptionType(SubscriptionType.MONTHLY)
        }

        sharedPrefManager.setSubscriptionPurchaseDate(purchase.purchaseTime)

        viewModelScope.launch {
            subscriptionEventChannel.send(SubscriptionEvent.SubscribedSuccessfully)
        }
    }

    fun onCrossButtonClicked() {
        AnalyticsManager.track("upgradeToPremiumPopUp_cross")
        viewModelScope.launch {
            subscriptionEventChannel.send(SubscriptionEvent.CrossButtonClicked)
        }
    }

    /**
     * The intent parameter holds the launch-source string, not an Intent, and null is simply left
     * out of the event.
     */
    fun onLaunch(intent: String?) {
        val map: MutableMap<String, Any> = mutableMapOf()
        map["activeDay"] = activeDay

        if (intent != null) {
            map["launchSource"] = intent
        }

        if (loggedInStatus != null) {
            map["loggedInStatus"] = !loggedInStatus!!
        }
        map["freeTrialStatus"] =
            SubscriptionHelper.getFreeTrialStatus()
        AnalyticsManager.track("upgradeToPremiumPopUp", map)
    }

    /**
     * Each variant corresponds to one branch of the activity's collector, and adding a variant
     * requires a new branch there. Variants without data are objects.
     */
    sealed class SubscriptionEvent {
        data class ToggleCardViews(
            val type: SubscriptionType,
            val priceMap: Map<SubscriptionType, String>
        ) : SubscriptionEvent()

        data class UpdateViewsWithPrices(
            val priceMap: Map<SubscriptionType, String>
        ) : SubscriptionEvent()

        data class LaunchBillingFlow(
            val flowParams: BillingFlowParams
        ) : SubscriptionEvent()

        object SubscribedSuccessfully : SubscriptionEvent()

        object CrossButtonClicked : SubscriptionEvent()
    }
}
