/*
 * Shows a coaching pitch screen with a paged carousel of user reviews and a list pairing images
 * with descriptions, both built from the HabitCoachData held in HomeViewModel. onViewCreated uses
 * data already in the view model, or else observes it and starts a fetch with a remotely
 * configured task slug. The habitCoachData field ensures the views are built only once. The
 * contact button logs an analytics event, then tries to open a chat link and falls back to an
 * Intercom composer. Back press swaps this screen for FragmentHabitCoachIntro.
 */
package com.lorberia.thrive.screens.home.habitcoach

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayoutMediator
import com.google.firebase.firestore.FirebaseFirestore
import com.lorberia.thrive.R
import com.lorberia.thrive.common.VMBaseViewBindingFragment
import com.lorberia.thrive.databinding.FragmentHabitCoachConnectBinding
import com.lorberia.thrive.models.coach.HabitCoachData
import com.lorberia.thrive.screens.home.FragmentLoadedListener
import com.lorberia.thrive.screens.home.HomeActivity
import com.lorberia.thrive.screens.home.HomeViewModel
import com.lorberia.thrive.screens.home.adapters.HabitCoachWorkingAdapter
import com.lorberia.thrive.screens.home.adapters.UserReviewAdapter
import io.intercom.android.sdk.Intercom

class FragmentHabitCoachConnect :
    VMBaseViewBindingFragment<HomeViewModel, FragmentHabitCoachConnectBinding>() {

    /**
     * Set only when the host is HomeActivity and cleared in onDetach, so calls through it are
     * skipped while it is null.
     */
    private var fragmentLoadedListener: FragmentLoadedListener? = null
    /**
     * Local snapshot of the view model's data. It stays null until the first non-null value
     * arrives, and once set it stops the observer from rebuilding the views.
     */
    private var habitCoachData: HabitCoachData? = null

    val ANALYTICS_EVENT_COACHING_SCREEN_INTERESTED_BUTTON =
        "uC_coachingScreen_interestedButton"


    override val isActivityViewModel: Boolean = true

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initListeners()

        // Builds the pager and list now when data is already loaded at view creation; otherwise
        // they are built once the fetched data arrives.
        habitCoachData = viewModel.habitCoachData.value
        if (habitCoachData != null) {
            setUpViewPager()
            setUpRecyclerView()
        } else {
            // No coach data loaded yet: fetch the default task configured remotely
            val taskSlug = com.lorberia.thrive.ThriveApplication.remoteConfig(requireContext())
                .getString("default_habit_coach_task")
            viewModel.habitCoachData.observe(viewLifecycleOwner) { data ->
                if (data != null && habitCoachData == null) {
                    habitCoachData = data
                    setUpViewPager()
                    setUpRecyclerView()
                }
            }
            // The fetch returns nothing here; its result reaches the views only through the
            // observer registered above.
            viewModel.apply {
                fetchHabitCoachData(taskSlug, FirebaseFirestore.getInstance())
            }
        }
    }


    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is HomeActivity) {
            fragmentLoadedListener = context
        }
        val callback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                (requireActivity() as HomeActivity).replaceFragment(
                    FragmentHabitCoachIntro(),
                    R.id.fl_home, false,
                    "FragmentHabitCoachIntro"
                )
            }
        }
        // Passing the fragment as lifecycle owner keeps the callback active only while this
        // fragment is started, and removes it when the fragment is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(this, callback)
    }

    override fun onDetach() {
        super.onDetach()
        fragmentLoadedListener = null
    }

    private fun initListeners() {
        binding.btnContactHabitCoach.setOnClickListener {
            com.lorberia.thrive.helpers.AnalyticsManager.track(
                ANALYTICS_EVENT_COACHING_SCREEN_INTERESTED_BUTTON
            )
            try {
                val sendIntent = Intent("android.intent.action.VIEW")
                val uri =
                    "https://wa.me/15550100000?text=I'm interested in working on my goals"

                sendIntent.data = Uri.parse(uri)
                // Limiting the intent to one package means no chooser or browser can handle it. If
                // that app is not installed, startActivity throws and the catch block runs
                // instead.
                sendIntent.setPackage("com.whatsapp")
                startActivity(sendIntent)
            } catch (e: Exception) {
                // Fall back to Intercom when WhatsApp can't be opened
                Log.d(TAG, "initListeners: ERROR : ${e.message}")
                Intercom.client().displayMessageComposer("I'm interested in working on my goals")
            }
        }
    }

    override fun onCreate(
        savedInstanceState: Bundle?,
        viewModel: HomeViewModel,
        binding: FragmentHabitCoachConnectBinding
    ) {
        // The call passes null for the background. When the host is not HomeActivity the listener
        // is null, so nothing happens.
        fragmentLoadedListener?.setFragmentBackgroundForSelectedNavigationItem(null)
    }

    override fun getViewModelClass(): Class<HomeViewModel> =
        HomeViewModel::class.java

    override fun inflater(): (LayoutInflater, ViewGroup?, Boolean) -> FragmentHabitCoachConnectBinding =
        FragmentHabitCoachConnectBinding::inflate

    private fun setUpViewPager() {
        // A null data object or a null review list yields an empty pager rather than a crash.
        val reviewAdapter = UserReviewAdapter(habitCoachData?.userReviews ?: emptyList())
        binding.vpHabitConnectReview.adapter = reviewAdapter
        binding.vpHabitConnectReview.orientation = ViewPager2.ORIENTATION_HORIZONTAL
        binding.vpHabitConnectReview.fakeDragBy(-10f)
        binding.vpHabitConnectReview.endFakeDrag()

        // The empty tab configuration leaves the tabs without text, so they only mark the pager
        // position.
        TabLayoutMediator(binding.tabLayout, binding.vpHabitConnectReview) { _, _ -> }.attach()
    }

    private fun setUpRecyclerView() {
        // The two loops build parallel lists from the same source, so index i in images and ways
        // describes the same entry. For example, three works give three ids and three strings.
        val images = mutableListOf<Int>()
        habitCoachData?.habitCoachWorks?.forEach { habitCoachWorking ->
            images.add(getImageResource(habitCoachWorking.image))
        }

        val ways = mutableListOf<String>()
        habitCoachData?.habitCoachWorks?.forEach { habitCoachWorking ->
            ways.add(habitCoachWorking.working)
        }

        val adapter = HabitCoachWorkingAdapter(images, ways)
        binding.habitCoachListLayout.adapter = adapter
        binding.habitCoachListLayout.layoutManager = LinearLayoutManager(activity)
    }

    // Looks up a drawable resource id by its name
    private fun getImageResource(entryName: String?): Int {
        // getIdentifier returns 0 when no drawable matches the name, and that 0 is passed on to
        // the adapter as is.
        return resources.getIdentifier(entryName, "drawable", (activity as HomeActivity).packageName)
    }


    companion object {
        private const val ANALYTICS_EVENT_COACHING_SCREEN_INTERESTED_BUTTON =
            "uC_coachingScreen_interestedButton"
        /**
         * Log tag used by the fallback branch of the contact button.
         */
        var TAG = "FragmentHabitCoachConnect"
    }
}
