/*
 * Shows the user's forest game screen and the dialogs around it. When the view is created, it
 * fetches game progress from the shared HomeViewModel and passes it to TreePlantationHelper. When
 * the trees come back, they are drawn in gameView and the code decides which onboarding dialogs to
 * show. Tree changes reported by gameView are converted to game items and saved through the view
 * model. Tapping a sapling opens a details dialog whose meditate button starts
 * ContentFlowActivity. The app_forest_loading trace starts in onCreateView and is stopped after
 * the view updates and again on pause.
 */
package com.lorberia.thrive.screens.home.game.gamearea

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.get
import androidx.core.view.size
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentTransaction
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.common.reflect.TypeToken
import com.lorberia.thrive.R
import com.lorberia.thrive.data.MoshiConverter
import com.lorberia.thrive.data.Result
import com.lorberia.thrive.databinding.FragmentGameBinding
import com.lorberia.thrive.domain.model.home.State
import com.lorberia.thrive.domain.model.journeys.JourneyTypeModel
import com.lorberia.thrive.helpers.AnalyticsManager
import com.lorberia.thrive.helpers.Utils
import com.lorberia.thrive.helpers.performance.PerformanceTracer
import com.lorberia.thrive.models.GameItem
import com.lorberia.thrive.models.forest.Tree
import com.lorberia.thrive.models.game.UserGameProgress
import com.lorberia.thrive.screens.content.ContentFlowActivity
import com.lorberia.thrive.screens.home.DialogViewBindingGameOnboarding
import com.lorberia.thrive.screens.home.FragmentLoadedListener
import com.lorberia.thrive.screens.home.HomeActivity
import com.lorberia.thrive.screens.home.HomeViewModel
import com.lorberia.thrive.screens.home.game.TreePlantationHelper
import com.lorberia.thrive.screens.home.game.shop.DialogSaplingOnBoarding
import com.lorberia.thrive.screens.home.game.shop.DialogViewBindingFragmentShop
import com.lorberia.thrive.store.SharedPrefManager
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import javax.inject.Inject

/**
 * Hilt-injected fragment that implements the shop's OnExitListener, so the shop dialog can clear
 * isShopDialogInitiated when it closes.
 */
@AndroidEntryPoint
class FragmentGame : Hilt_FragmentGame<FragmentGameBinding>(),
    DialogViewBindingFragmentShop.OnExitListener {

    /**
     * Injected tracer; the same trace name is stopped in updateView and in onPause, so stopTrace
     * can run more than once per start.
     */
    @Inject
    lateinit var mPerformanceTracer: PerformanceTracer

    /**
     * Scoped to the host activity, so progress, tree lists and tasks are shared with the activity
     * and sibling fragments.
     */
    private val homeViewModel: HomeViewModel by activityViewModels()
    /**
     * Set once the onboarding dialog is shown; while non-null, showOnBoardingDialog does nothing.
     */
    private var dialogGameOnBoarding: DialogViewBindingGameOnboarding? = null
    /**
     * Holds the host only when it is a HomeActivity and is cleared in onDetach, so every use goes
     * through a null-safe call.
     */
    private var fragmentLoadedListener: FragmentLoadedListener? = null
    /**
     * Non-null while the sapling details dialog is open and reset in its onDismiss, so only one
     * copy opens at a time.
     */
    private var saplingDetailsDialogFragment: SaplingDetailsDialogViewBindingFragment? = null
    /**
     * Copied from the fetched progress and sent as the gameLevel analytics property; it stays 0
     * until progress arrives.
     */
    private var level = 0
    private val showOneTime: Boolean = true
    /**
     * Looked up from the host activity in onCreateView; enableBottomBar depends on it having been
     * set.
     */
    private lateinit var bottomNavigationView: BottomNavigationView
    /**
     * Set when the shop opens and cleared by onShopExit, so repeated taps cannot stack shop
     * dialogs.
     */
    private var isShopDialogInitiated = false

    protected override fun inflater(): (LayoutInflater, ViewGroup?, Boolean) -> FragmentGameBinding =
        FragmentGameBinding::inflate

    override val title: String get() {
        return TITLE
    }

    /**
     * Starts the loading trace before the view is populated and caches the activity's bottom
     * navigation for enableBottomBar.
     */
    override fun onCreateView(instance: Bundle?, binding: FragmentGameBinding): Unit = with(binding){
        mPerformanceTracer.startTrace("app_forest_loading")
        bottomNavigationView =  requireActivity().findViewById(R.id.navigation)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is HomeActivity) {
            fragmentLoadedListener = context
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) = with(binding) {
        super.onViewCreated(view, savedInstanceState)
        fragmentLoadedListener?.setFragmentBackgroundForSelectedNavigationItem(
            ResourcesCompat.getDrawable(
                resources,
                R.drawable.game_bg_cloud,
                null
            )
        )
        fragmentLoadedListener?.setGameHeaderVisibility(true)

        initListeners()
        setupView()

        // Runs in the view lifecycle scope, so it is cancelled with the view. Only a Success
        // result continues to fetchUserForest; on any other result the loader shown by setupView
        // stays visible.
        viewLifecycleOwner.lifecycleScope.launch {
            when (val result = homeViewModel.fetchUserGameProgressData()) {
                is Result.Success -> fetchUserForest(result.data)
                is Result.Failure -> {}
                else -> Result.loading<Unit>()
            }
        }

        // When a start date is present, the day count from it to today (truncated to Int) is
        // passed as both arguments of getTask.
        homeViewModel.startDate.observe(viewLifecycleOwner) {
            if (it != null) {
                val numDaysN = Utils.zerothHourDaysBetween(
                    requireNotNull(homeViewModel.startDate.value),
                    Utils.getTodaysDate()
                ).toInt()

                homeViewModel.getTask(numDaysN, numDaysN)
            }
        }
    }

    /**
     * Dismisses a showing shop dialog found by its tag so it is not left open while the fragment
     * is paused.
     */
    override fun onPause() {
        super.onPause()
        (parentFragmentManager.findFragmentByTag("shopDialog") as DialogFragment?)?.run {
            if (!Utils.isNull(dialog)) {
                if (dialog!!.isShowing) {
                    dialog!!.dismiss()
                }
            }
        }
        mPerformanceTracer.stopTrace("app_forest_loading")
    }

    override fun onDetach() {
        super.onDetach()
        fragmentLoadedListener = null
    }

    /**
     * Uses dismissAllowingStateLoss because the fragment's state may already be saved by the time
     * the view is destroyed.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        dialogGameOnBoarding?.let {
            if (it.isAdded) it.dismissAllowingStateLoss()
        }
    }

    private fun initListeners() {
        binding.ivButtonShop.setOnClickListener {
            if (!isShopDialogInitiated) {
                showDialogFragmentShop()
            }
        }
    }

    /**
     * Brings the loader above the game and shows it until updateView hides it. The shop button
     * appears only when the shop front is enabled.
     */
    private fun setupView() = with(binding) {
        loader.bringToFront()
        toggleProgressLoader(true)

        val visibility = if (Utils.isShopFrontEnabled()) View.VISIBLE else View.GONE
        ivButtonShop.visibility = visibility
    }

    /**
     * onboardingId comes from handleUserObjectsUpdate: 1 when the user has more than one tree,
     * otherwise 0.
     */
    private fun updateView(trees: List<Tree>, onboardingId: Int) = with(binding) {
        toggleProgressLoader(false)

        // A null list is saved as empty. Trees are converted to List<GameItem?> through Moshi
        // using a Guava TypeToken type, then stored via the view model.
        gameView.setOnTreesUpdateListener { trees ->
            homeViewModel.saveUserGameItems(
                MoshiConverter.getInstance().convertToObj(
                    trees ?: emptyList<Tree>(),
                    object : TypeToken<List<GameItem?>?>() {}.type
                )
            )
        }

        // Opens details only if none are open and the fragment is visible. A stale fragment with
        // the same tag is removed, and the transaction is put on the back stack.
        gameView.setOnSaplingClickListener { tree ->
            if (saplingDetailsDialogFragment == null && isVisible) {
                val ft = parentFragmentManager.beginTransaction()

                val prev = parentFragmentManager.findFragmentByTag("sapling_details_dialog")
                if (prev != null) {
                    ft.remove(prev)
                }
                ft.addToBackStack(null)

                // One map is shared by the pointer, meditate and exit-cross events, so all three
                // report the same tree, level and meditation status.
                val eventProperties = HashMap<String, Any?>()
                saplingDetailsDialogFragment =
                    SaplingDetailsDialogViewBindingFragment.newInstance(tree).also {
                        eventProperties["treeName"] = tree.name
                        eventProperties["gameLevel"] = level
                        eventProperties["meditationStatus"] = SharedPrefManager.getInstance().getString(
                            requireContext(), "SHARED_KEY_MEDITATION_STATUS"
                        )

                        AnalyticsManager.track(
                            ANALYTICS_SAPLING_POINTER,
                            eventProperties
                        )

                        it.onMeditateClickListener = object :
                            SaplingDetailsDialogViewBindingFragment.OnMeditateClickListener {
                            override fun meditateClicked() {
                                onMeditateClicked()
                                AnalyticsManager.track(
                                    ANALYTICS_SAPLING_POPUP_MEDITATION,
                                    eventProperties
                                )
                            }

                            override fun onDismiss() {
                                saplingDetailsDialogFragment = null
                                AnalyticsManager.track(
                                    ANALYTICS_SAPLING_POPUP_EXIT_CROSS,
                                    eventProperties
                                )
                            }
                        }

                        it.show(ft, "sapling_details_dialog")
                    }
            }
        }
        // Deferred with post so setupUserForest runs from gameView's message queue rather than
        // during this call.
        gameView.post {
            gameView.setupUserForest(trees)
        }

        // A progress of -1 means onboarding is finished, which is the value
        // updateOnBoardingProgress stores.
        lifecycleScope.launch {
            when (val result = homeViewModel.onBoardingUserProgress) {
                is Result.Success -> {
                    val onBoardingProgress: Int = result.data

                    val treeList: List<Tree>? = homeViewModel.userGameItemList.value

                    // Relies on onTreeFetched having stored the list in the view model just before
                    // this call; the !! throws if it is unset.
                    if (treeList!!.size == 1) {
                        // NOTE: Show the DialogSapling dialog first,
                        // then the DialogOnboarding dialog
                        if (!SharedPrefManager.getInstance().isSaplingDialogShown(
                                requireContext()
                            )
                        ) {
                            // With exactly one tree and the sapling dialog never shown, it opens
                            // first and the onboarding dialog is chained to its dismissal.
                            // return@launch skips the direct onboarding call below.
                            val ft = parentFragmentManager.beginTransaction()
                            val prev = parentFragmentManager.findFragmentByTag("sapling_info_dialog")
                            if (prev != null) {
                                ft.remove(prev)
                            }

                            val dialogSaplingOnBoarding = DialogSaplingOnBoarding.newInstance()
                            dialogSaplingOnBoarding.setOnDismissListener(object :
                                DialogSaplingOnBoarding.OnDismissListener {
                                override fun onDismiss() {
                                    if (onBoardingProgress != -1) {
                                        showOnBoardingDialog(
                                            onboardingId, onBoardingProgress, treeList.size
                                        )
                                    }
                                }
                            })
                            dialogSaplingOnBoarding.show(ft, "sapling_info_dialog")
                            // The flag is saved as soon as the dialog is shown, so it appears at
                            // most once per stored preference.
                            SharedPrefManager.getInstance().setSaplingDialogShown(requireContext())
                            return@launch
                        }
                    }

                    if (onBoardingProgress != -1) {
                        showOnBoardingDialog(onboardingId, onBoardingProgress, treeList.size)
                    }
                }

                is Result.Failure -> {}
                else -> Result.loading<Unit>()
            }
        }

        mPerformanceTracer.stopTrace("app_forest_loading")
    }

    private fun fetchUserForest(userGameProgress: UserGameProgress) {
        homeViewModel.userGameProgress.value = userGameProgress
        level = userGameProgress.level

        lifecycleScope.launch {
            // If the helper or the listener is null, nothing is drawn and the loader stays up.
            val treePlantationHelper =
                TreePlantationHelper.getInstance() ?: return@launch

            val treeFetchListener = treePlantationHelper.plantTree(
                homeViewModel = homeViewModel,
                viewLifecycleOwner = viewLifecycleOwner, userGameProgress
            )
                ?: return@launch

            // The list is written to the view model before handleUserObjectsUpdate, because
            // updateView reads it back from there.
            treeFetchListener.addTreeListListener(object :
                TreePlantationHelper.TreeFetchListener {
                override fun onTreeFetched(treeList: List<Tree>) {
                    homeViewModel.userGameItemList.value = treeList
                    handleUserObjectsUpdate(treeList)
                }
            })
        }
    }

    override fun onShopExit() {
        isShopDialogInitiated = false
    }

    /**
     * For example, 3 trees give onboarding id 1, while 1 or 0 trees give id 0.
     */
    private fun handleUserObjectsUpdate(trees: List<Tree>) {
        updateView(
            trees,
            if (trees.size > 1) 1 else 0
        )
    }

    /**
     * While shown, the loader is also clickable so it takes the taps meant for the views under it.
     */
    private fun toggleProgressLoader(isShow: Boolean) = with(binding) {
        loader.visibility = if (isShow) View.VISIBLE else View.GONE
        loader.isClickable = isShow
    }

    /**
     * Marks the shop as open before showing it, and makes it non-cancelable so onShopExit is the
     * path that clears the flag. Any old fragment with the shopDialog tag is removed first.
     */
    private fun showDialogFragmentShop() {
        isShopDialogInitiated = true
        trackClick(ANALYTICS_EVENT_NURSERY_CLICK)
        val ft = parentFragmentManager.beginTransaction()

        val prev = parentFragmentManager.findFragmentByTag("shopDialog")
        if (prev != null) {
            ft.remove(prev)
        }
        ft.addToBackStack(null)

        DialogViewBindingFragmentShop().also {
            it.isCancelable = false
            it.setUpOnExitListener(this)
            val request_code = 4
            it.setTargetFragment(this, request_code)
            it.show(ft, "shopDialog")
        }
    }

    /**
     * Analytics errors are swallowed so a tracking failure cannot break the shop click.
     */
    private fun trackClick(event: String) {
        try {
            AnalyticsManager.track(event)
        } catch (e: Exception) {
            // nothing to do
        }
    }

    /**
     * Disables the bottom bar while onboarding shows. Dismissing re-enables it and stores -1 so
     * onboarding is not offered again.
     */
    fun showOnBoardingDialog(onboardingId: Int, progress: Int, gameItemsSize: Int) {
        if (dialogGameOnBoarding == null && isVisible) {
            enableBottomBar(false)

            val fm = parentFragmentManager
            val ft: FragmentTransaction = fm.beginTransaction()

            dialogGameOnBoarding = (DialogViewBindingGameOnboarding.getInstance(onboardingId)?.also {
                val request_code = 4
                it.setTargetFragment(this, request_code)
                it.show(ft, "oBoardingDialog")
                // Reports "completed" when the user has more than one game item, otherwise
                // "incomplete".
                AnalyticsManager.track(
                    ANALYTICS_GAME_SCREEN_ONBOARDING, hashMapOf(
                        "isFirstMeditationCompleted" to if (gameItemsSize > 1) "completed" else "incomplete"
                    )
                )
            })

            dialogGameOnBoarding?.let {
                it.setOnDismissListener {
                    enableBottomBar(true)
                    updateOnBoardingProgress()
                }
            }
        }
    }

    private fun updateOnBoardingProgress() {
        homeViewModel.updateOnBoardingUserProgress(-1)
    }

    /**
     * Toggles every menu item of the cached bottom navigation.
     */
    private fun enableBottomBar(enable: Boolean) {
        val size: Int = bottomNavigationView.menu.size
        for (i in 0 until size) {
            bottomNavigationView.menu[i].isEnabled = enable
        }
    }

    /**
     * Expects fitnessTask to be non-empty and user and meditationJourneyModel to hold values; the
     * !! throws otherwise. The last fitness task supplies both the read flag (true when its state
     * is COMPLETE) and the task model passed on.
     */
    fun onMeditateClicked() {
        val intent = Intent(context, ContentFlowActivity::class.java)
        intent.putExtra(
            "KEY_ISREAD", homeViewModel.fitnessTask.value!![
                    homeViewModel.fitnessTask.value!!.size - 1].state is State.COMPLETE
        )

        intent.putExtra(
            "KEY_JOURNEY",
            homeViewModel.user.value!!.active[JourneyTypeModel.getType(
                "FITNESS"
            )]
        )

        intent.putExtra(
            "KEY_JOURNEYSECTIONID",
            homeViewModel.meditationJourneyModel.value!!.activeJourneySectionId
        )

        intent.putExtra(
            "KEY_JOURNEYSECTIONRANK",
            homeViewModel.meditationJourneyModel.value!!.activeJourneySectionRank
        )

        intent.putExtra(
            "KEY_JOURNEYTASKMODEL",
            homeViewModel.fitnessTask.value!![
                    homeViewModel.fitnessTask.value!!.size - 1] as Parcelable
        )

        intent.putExtra(
            "KEY_ISTODAY",
            true
        )

        intent.putExtra(
            ContentFlowActivity.KEY_INTENT_USER_FLOW,
            "meditate to grow"
        )

        startActivity(intent)
        requireActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
    }

    /**
     * Repeats the progress fetch from onViewCreated. It uses viewLifecycleOwner, so it must only
     * be called while the fragment has a view.
     */
    fun updateQueue() {
        viewLifecycleOwner.lifecycleScope.launch {
            when (val result = homeViewModel.fetchUserGameProgressData()) {
                is Result.Success -> fetchUserForest(result.data)
                is Result.Failure -> {}
                else -> Result.loading<Unit>()
            }
        }
    }

    /**
     * Holds the analytics event names and the screen title returned by title.
     */
    companion object {

        var TAG = "FragmentGame"
        private const val ANALYTICS_GAME_SCREEN_ONBOARDING = "sR_gameScreen_gameOnboardingPopUp"
        private const val ANALYTICS_SAPLING_POINTER = "uC_gameScreen_saplingPointer"
        private const val ANALYTICS_EVENT_NURSERY_CLICK = "SHOP_CTA"
        private const val ANALYTICS_SAPLING_POPUP_MEDITATION =
            "uC_gameScreenSaplingPopUp_meditateButton"
        private const val ANALYTICS_SAPLING_POPUP_EXIT_CROSS =
            "uC_gameScreenSaplingPopUp_exitCross"
        private const val TITLE = "Forest View"
    }
}
