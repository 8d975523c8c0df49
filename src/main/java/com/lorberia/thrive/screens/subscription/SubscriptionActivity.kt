/*
 * Paywall screen that connects to Play Billing, loads subscription prices, shows them on two plan
 * cards, and runs the purchase. The view model sends SubscriptionEvent values through a channel,
 * and this activity collects them while started to update views, launch the billing flow or close.
 * Purchase results return through onPurchasesUpdated and handlePurchase, which verify and
 * acknowledge them before handing them to the view model. The view model's success event then
 * closes the screen. A carousel of feature cards auto-scrolls while the screen is resumed.
 */
package com.lorberia.thrive.screens.subscription

import android.os.Build
import android.os.Bundle
import android.text.Spannable
import android.text.style.ForegroundColorSpan
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import androidx.viewpager2.widget.ViewPager2.ORIENTATION_HORIZONTAL
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.SkuDetailsParams
import com.android.billingclient.api.acknowledgePurchase
import com.android.billingclient.api.querySkuDetails
import com.lorberia.thrive.common.VMBaseActivity
import com.lorberia.thrive.databinding.ActivitySubscriptionBinding
import com.lorberia.thrive.screens.subscription.SubscriptionViewModel.SubscriptionEvent
import java.text.SimpleDateFormat
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

private const val TAG = "SubscriptionActivity"

class SubscriptionActivity : VMBaseActivity<SubscriptionViewModel, ActivitySubscriptionBinding>(), PurchasesUpdatedListener {

	private lateinit var billingClient:BillingClient
	val simpleDateFormat = SimpleDateFormat("dd/MM/yyyy")

	lateinit var adapter: SubscriptionAdapter

	private var subType: SubscriptionType?=null

	/**
	 * Holds the "launchSource" intent extra, which is null when the extra is missing. It is
	 * reported in analytics on launch and on a successful subscription.
	 */
	private var launchSourceScreen: String? = ""

	override fun inflater(): (LayoutInflater, ViewGroup?, Boolean) -> ActivitySubscriptionBinding =
		ActivitySubscriptionBinding::inflate

	override fun getViewModelBaseClass(): Class<SubscriptionViewModel> {
		return SubscriptionViewModel::class.java
	}

	/**
	 * The order matters. initVariables must run first because setupViews reads the lateinit
	 * adapter and initListeners starts the lateinit billingClient; either would throw if it were
	 * not yet set.
	 */
	override fun onCreate(instance: Bundle?, viewModel: SubscriptionViewModel, binding: ActivitySubscriptionBinding) {
		initVariables()
		setupViews()
		initListeners()
	}

	private fun initVariables() {
		// The carousel pages come from the raw JSON list the view model parses.
		adapter = SubscriptionAdapter(viewModel.getList(this))

		// Registering this activity as the listener routes every purchase result to
		// onPurchasesUpdated. The billing library requires enablePendingPurchases before it will
		// build the client.
		billingClient =
			BillingClient.newBuilder(this).enablePendingPurchases().setListener(this).build()
		launchSourceScreen = intent.getStringExtra("launchSource")
		// Logs the paywall-opened analytics event with the launch source.
		viewModel.onLaunch(launchSourceScreen)
	}

	private fun initListeners() {
		binding.cvAnnual.setOnClickListener {
			viewModel.onSubscriptionChanged(SubscriptionType.ANNUAL)
		}

		binding.cvMonthly.setOnClickListener {
			viewModel.onSubscriptionChanged(SubscriptionType.MONTHLY)
		}

		binding.btnTryAndSubscribe.setOnClickListener {
			viewModel.onSubscribeButtonClicked()
		}

		binding.btnClose.setOnClickListener {
			viewModel.onCrossButtonClicked()
		}

		// Prices are queried only after setup reports OK. On failure the event is only logged, so
		// the subscribe button stays disabled, because setupViews disabled it and only an
		// UpdateViewsWithPrices event enables it.
		billingClient.startConnection(object: BillingClientStateListener {
			override fun onBillingSetupFinished(billingResult: BillingResult) {
				if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
					lifecycleScope.launch {
						querySkuDetails()
					}
				} else {
					Log.d("SubscriptionActivity", "onBillingSetupFinished: failed")
				}
			}

			// Disables subscribing when the billing service drops. The button comes back only with
			// a later UpdateViewsWithPrices event.
			override fun onBillingServiceDisconnected() {
				binding.btnTryAndSubscribe.isEnabled = false
			}
		})

		// Collection pauses while the activity is stopped. The channel has no buffer, so
		// view-model sends wait until collection resumes instead of being lost.
		lifecycleScope.launchWhenStarted{
			viewModel.subscriptionEvent.collect{
				when(it){
					is SubscriptionEvent.ToggleCardViews->{
						toggleCardViews(it.type)
						// The view model sets subscriptionSelection before sending
						// ToggleCardViews, so it matches it.type here. The literal fallback prices
						// appear while the price map lacks an entry, for example before the SKU
						// query returns or when it returns nothing.
						binding.tvBottomText.text = if(viewModel.subscriptionSelection == SubscriptionType.ANNUAL){
							val prices = it.priceMap[SubscriptionType.ANNUAL_MONTHLY]
							"7 days for free, then ${prices ?: "\$3.49"}/month and automatically renews each year."
						}else{
							val prices = it.priceMap[SubscriptionType.MONTHLY]
							"7 days for free, then ${prices ?: "\$3.99"}/month and automatically renews each month."
						}
					}

					is SubscriptionEvent.UpdateViewsWithPrices->{
						// Each known key fills its own label. A missing key leaves that label with
						// its layout text.
						it.priceMap.forEach { (key, value) ->
							if(key == SubscriptionType.ANNUAL){
								binding.tvAnnualPrice.text = "Annual $value"
							}else if(key == SubscriptionType.MONTHLY){
								binding.tvMonthlyPrice.text = "$value/month"
							}else if(key == SubscriptionType.ANNUAL_MONTHLY){
								binding.tvAnnualMonthlyPrice.text = "or $value/month"
							}
						}
						// This is the only place the subscribe button is enabled.
						binding.btnTryAndSubscribe.isEnabled = true
					}

					is SubscriptionEvent.LaunchBillingFlow->{
						// The progress bar replaces the button until onPurchasesUpdated reports a
						// cancel or error, or the success event arrives.
						showProgressBar(true)
						billingClient.launchBillingFlow(this@SubscriptionActivity, it.flowParams)
					}

					SubscriptionEvent.SubscribedSuccessfully->{
						showProgressBar(false)
						Toast.makeText(this@SubscriptionActivity,"Subscribed successfully!",
							Toast.LENGTH_SHORT).show()
						finish()
					}
					SubscriptionEvent.CrossButtonClicked->{
						finish()
					}
				}
			}
		}

	}

	private fun setupViews(){

		toggleCardViews(viewModel.subscriptionSelection)

		binding.tvTitle.setText("Upgrade to Atom Plus",TextView.BufferType.SPANNABLE)
		val spannable = binding.tvTitle.text as Spannable
		// Colours characters 16 to 19 (end index exclusive), which are the last four characters of
		// the title. These indices must be changed whenever the title text changes.
		spannable.setSpan(ForegroundColorSpan(ContextCompat.getColor(this,
			com.lorberia.thrive.R.color.bg_button)),16,20, Spannable
			.SPAN_EXCLUSIVE_EXCLUSIVE)

		// The button stays off until prices arrive, because subscribing needs the SKU details held
		// by the view model.
		binding.btnTryAndSubscribe.isEnabled = false

		with(binding.viewpager) {
			orientation = ORIENTATION_HORIZONTAL
			adapter = this@SubscriptionActivity.adapter
			// Keeping up to three pages on each side laid out lets neighbouring cards be visible
			// while the transformer shifts them inward.
			offscreenPageLimit = 3

			// Each page is shifted toward the centre in proportion to its position, so neighbours
			// peek in at the sides. A page at position 1 moves left by 2 × space_20dp + space_40dp
			// pixels, and one at -1 moves right by the same amount. The sign is flipped for
			// right-to-left layouts.
			setPageTransformer{ page, position ->
				val offset = position * -(2 * this@SubscriptionActivity.resources.getDimensionPixelOffset(com.lorberia.thrive.R.dimen.space_20dp) + this@SubscriptionActivity.resources.getDimensionPixelOffset(com.lorberia.thrive.R.dimen.space_40dp) )
				if (orientation == ORIENTATION_HORIZONTAL) {
					if (ViewCompat.getLayoutDirection(binding.viewpager) == ViewCompat.LAYOUT_DIRECTION_RTL) {
						page.translationX = -offset
					} else {
						page.translationX = offset

					}
				} else {
					page.translationY = offset
				}

			}

		}
		binding.dotsIndicator.setViewPager2(binding.viewpager)

		// Advances the carousel every 4000 ms.
		binding.viewpager.autoScroll(lifecycleScope, 4000)

	}

	/**
	 * The query runs on the IO dispatcher and its result is applied in the caller's coroutine.
	 * skuDetailsList may be null, and the view model then keeps whatever prices it already has.
	 */
	suspend fun querySkuDetails() {
		val skuList = viewModel.skuList
		val params = SkuDetailsParams.newBuilder()
		params.setSkusList(skuList).setType(BillingClient.SkuType.SUBS)

		val skuDetailsResult = withContext(Dispatchers.IO){
			billingClient.querySkuDetails(params.build())
		}

		val skuDetails = skuDetailsResult.skuDetailsList
		viewModel.onSkuDetailsListQueried(skuDetails)
	}


	/**
	 * launchWhenResumed pauses the endless loop while the activity is not resumed. The lifecycle
	 * scope cancels it on destroy.
	 */
	fun ViewPager2.autoScroll(lifecycleScope: LifecycleCoroutineScope, interval: Long) {
		lifecycleScope.launchWhenResumed {
			scrollIndefinitely(this@autoScroll, interval)
		}
	}

	// Scrolls forward to the last page, then back to the first, forever
	private suspend fun scrollIndefinitely(
		pager: ViewPager2,
		interval: Long
	) {
		// Nothing to scroll without an adapter
		val adapter = pager.adapter ?: return

		// The pager sweeps back and forth. With 3 items it visits 1, 2, then 1, 0, then 1, 2
		// again, waiting one interval before each move.
		while (true) {
			for(currentItem in 1 until adapter.itemCount) {

				delay(interval)
				pager.setCurrentItem(currentItem,true)
			}

			for(currentItem in adapter.itemCount-2 downTo 0) {

				delay(interval)
				pager.setCurrentItem(currentItem,true)
			}


		}
	}

	/**
	 * Both cards are first reset to the unselected look and then only the chosen one is
	 * highlighted. ANNUAL_MONTHLY falls into the empty branch, so no card is highlighted for it.
	 */
	private fun toggleCardViews(type: SubscriptionType) {
		val selectedColor =
			ContextCompat.getColor(this, com.lorberia.thrive.R.color.black_1000)
		val selectedStrokeWidth =
			resources.getDimension(com.lorberia.thrive.R.dimen.space_2dp).toInt()

		val unselectedColor = ContextCompat.getColor(this, com.lorberia.thrive.R.color.black_20)
		val unselectedStrokeWidth =
			resources.getDimension(com.lorberia.thrive.R.dimen.space_1dp).toInt()

		binding.cvAnnual.setStrokeColor(unselectedColor)
		binding.cvAnnual.strokeWidth = unselectedStrokeWidth
		binding.cvMonthly.setStrokeColor(unselectedColor)
		binding.cvMonthly.strokeWidth = unselectedStrokeWidth

		// Resetting all four labels to bold clears the extra-bold style left by the previous
		// selection.
		binding.tvAnnualPrice.setBold()
		binding.tvAnnualMonthlyPrice.setBold()
		binding.tvMonthlyPrice.setBold()
		binding.tvMonthlyMembership.setBold()



		when(type){
			SubscriptionType.ANNUAL -> {
				binding.cvAnnual.setStrokeColor(selectedColor)
				binding.cvAnnual.strokeWidth = selectedStrokeWidth

				binding.tvAnnualPrice.setExtraBold()
				binding.tvAnnualMonthlyPrice.setExtraBold()
			}

			SubscriptionType.MONTHLY -> {
				binding.cvMonthly.setStrokeColor(selectedColor)
				binding.cvMonthly.strokeWidth = selectedStrokeWidth
				binding.tvMonthlyPrice.setExtraBold()
				binding.tvMonthlyMembership.setExtraBold()
			}

			else -> {}
		}

		subType = type
	}

	/**
	 * The int-only setTextAppearance overload exists from API 23. Older versions need the context
	 * overload.
	 */
	fun TextView.setExtraBold(){
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			setTextAppearance(com.lorberia.thrive.R.style.Black1000_TextSize16_ExtraBold)
		} else {
			setTextAppearance(this@SubscriptionActivity, com.lorberia.thrive.R.style.Black1000_TextSize16_ExtraBold)
		}
	}

	fun TextView.setBold(){
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			setTextAppearance(com.lorberia.thrive.R.style.Black1000_TextSize16_Bold)
		} else {
			setTextAppearance(this@SubscriptionActivity, com.lorberia.thrive.R.style.Black1000_TextSize16_Bold)
		}
	}


	/**
	 * With OK, each purchase gets its own handling coroutine. With ITEM_ALREADY_OWNED, only the
	 * first purchase in the list is handled. Cancel and all other codes hide the progress bar and
	 * show the same toast.
	 */
	override fun onPurchasesUpdated(
		billingResult: BillingResult,
		purchases: MutableList<Purchase>?,
	) {
		if (billingResult.responseCode == BillingClient.BillingResponseCode.OK
			&& purchases != null
		) {
			for (purchase in purchases) {
				lifecycleScope.launch {
					handlePurchase(purchase)
				}
			}
		} else if (billingResult.responseCode == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {
			purchases?.get(0)?.let { purchase ->
				lifecycleScope.launch {
					handlePurchase(purchase)
				}
			}
		} else if (billingResult.responseCode == BillingClient.BillingResponseCode.USER_CANCELED) {
			showProgressBar(false)
			Toast.makeText(this, "Something went wrong, please try again",Toast.LENGTH_SHORT).show()
		} else {
			showProgressBar(false)
			Toast.makeText(this, "Something went wrong, please try again",Toast.LENGTH_SHORT).show()
		}
	}

	/**
	 * Purchases that are not in the PURCHASED state, such as pending ones, are ignored. A purchase
	 * whose signature fails verification only shows a toast. An already acknowledged purchase goes
	 * straight to onSubscribed. Otherwise it is acknowledged first, and onSubscribed runs only
	 * when that returns OK.
	 */
	private suspend fun handlePurchase(purchase: Purchase) {
		if (purchase.purchaseState != Purchase.PurchaseState.PURCHASED) {
			return
		}
		// Verify the purchase
		val userResponseBalance = purchase.originalJson
		val purchaseData = purchase.signature

		// The purchase's originalJson is passed as the signed data and its signature as the
		// signature.
		val isValid = viewModel.verifyValidSignature(userResponseBalance, purchaseData)

		if (!isValid) {
			Toast.makeText(applicationContext, "Error : Invalid Purchase", Toast.LENGTH_SHORT).show()
			return
		}
		if (purchase.isAcknowledged) {
			viewModel.onSubscribed(purchase, launchSourceScreen)
			return
		}

		// Play refunds subscriptions that are not acknowledged within a few days, so this step is
		// required before the purchase is treated as complete.
		val acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder()
			.setPurchaseToken(purchase.purchaseToken)
		val ackPurchaseResult = withContext(Dispatchers.IO){
			billingClient.acknowledgePurchase(acknowledgePurchaseParams.build())
		}

		// A non-OK acknowledgement reports nothing, and the progress bar stays visible.
		if (ackPurchaseResult.responseCode == BillingClient.BillingResponseCode.OK) {
			viewModel.onSubscribed(purchase, launchSourceScreen)
		}

	}

	/**
	 * INVISIBLE rather than GONE keeps the button's space, so the layout does not shift while the
	 * progress bar shows.
	 */
	fun showProgressBar(show: Boolean) {
		if (show) {
			binding.btnTryAndSubscribe.visibility = View.INVISIBLE
			binding.pbPurchase.visibility = View.VISIBLE
		} else {
			binding.btnTryAndSubscribe.visibility = View.VISIBLE
			binding.pbPurchase.visibility = View.GONE
		}
	}

	override fun onDestroy() {
		super.onDestroy()
		// Releases the billing service connection opened in initListeners.
		billingClient.endConnection()
	}
}
