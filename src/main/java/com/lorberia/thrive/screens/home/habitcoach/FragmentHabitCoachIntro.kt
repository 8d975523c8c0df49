/*
 * Shows the habit coach introduction inside the home activity, using coach data held by
 * HomeViewModel. If that data is missing, it asks the view model to fetch it, passing a
 * remote-config string and a Firestore instance. Once data exists, either right away or later
 * through the LiveData observer, it builds an auto-scrolling ViewPager2 of services with tab
 * indicators and a vertical list of benefits. The "how it works" button puts the data into a
 * bundle for the connect fragment and swaps it into the home container.
 */
package com.lorberia.thrive.screens.home.habitcoach

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayoutMediator
import com.google.firebase.firestore.FirebaseFirestore
import com.lorberia.thrive.R
import com.lorberia.thrive.ThriveApplication
import com.lorberia.thrive.common.VMBaseViewBindingFragment
import com.lorberia.thrive.databinding.FragmentHabitCoachIntroBinding
import com.lorberia.thrive.helpers.AnalyticsManager
import com.lorberia.thrive.helpers.Utils
import com.lorberia.thrive.models.coach.HabitCoachData
import com.lorberia.thrive.screens.home.FragmentLoadedListener
import com.lorberia.thrive.screens.home.HomeActivity
import com.lorberia.thrive.screens.home.HomeViewModel
import com.lorberia.thrive.screens.home.adapters.HabitCoachBenefitAdapter
import com.lorberia.thrive.screens.home.adapters.HabitCoachServiceAdapter
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class FragmentHabitCoachIntro :
    VMBaseViewBindingFragment<HomeViewModel, FragmentHabitCoachIntroBinding>() {

    private var fragmentLoadedListener: FragmentLoadedListener? = null
    /**
     * Holds the data last rendered. The observer compares new values against it by reference, so
     * the same instance is not rendered twice.
     */
    private var habitCoachData: HabitCoachData? = null

    override val isActivityViewModel = true

    override fun inflater(): (LayoutInflater, ViewGroup?, Boolean) -> FragmentHabitCoachIntroBinding =
        FragmentHabitCoachIntroBinding::inflate

    override fun getViewModelClass() = HomeViewModel::class.java

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // When a value is already cached, the views are built below. The observer then receives
        // that same instance and skips it.
        habitCoachData = viewModel.habitCoachData.value
        initLayouts()
        initListeners()

        // The observer was registered just above, so it renders the result of this fetch when the
        // view model posts it.
        if (habitCoachData == null) {
            viewModel.fetchHabitCoachData(
                ThriveApplication.remoteConfig(requireContext())
                    .getString("default_habit_coach_task"),
                FirebaseFirestore.getInstance()
            )
        } else {
            setUpViewPager()
            setUpRecyclerView()
        }
    }

    private fun initLayouts() {
        (activity as HomeActivity).initLayouts()
    }


    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The listener is kept only when the host is a HomeActivity. The cast expects HomeActivity
        // to implement FragmentLoadedListener.
        if (context is HomeActivity) {
            fragmentLoadedListener = context as FragmentLoadedListener
        }
    }

    override fun onDetach() {
        super.onDetach()
        fragmentLoadedListener = null
    }

    private fun initListeners() {
        viewModel.habitCoachData.observe(viewLifecycleOwner) {
            // Null values and the instance already shown are ignored. A new instance replaces the
            // cached copy, and both the pager and the benefit list are rebuilt.
            it?.takeIf { data -> data !== habitCoachData }?.let {
                habitCoachData = it
                setUpViewPager()
                setUpRecyclerView()
            }
        }

        binding.btnHabitCoachHowItWorks.setOnClickListener {
            AnalyticsManager.track(ANALYTICS_EVENT_COACHING_SCREEN_INTERESTED_BUTTON)

            with(requireActivity() as HomeActivity) {
                val fragment = FragmentHabitCoachConnect()
                val bundle = Bundle()
                bundle.apply {
                    // The qualified this is needed because inside with and apply, plain this means
                    // the activity or the bundle.
                    putParcelable(HABIT_COACH_DATA, this@FragmentHabitCoachIntro.habitCoachData)
                }
                fragment.arguments = bundle
                replaceFragment(
                    fragment,
                    R.id.fl_home,
                    false,
                    FragmentHabitCoachConnect.TAG
                )
            }
        }
    }

    override fun onResume() {
        super.onResume()
        (activity as? HomeActivity)?.initLayouts()
    }

    private fun setUpViewPager() {
        // The three lists come from the same services in the same order, so index i in each list
        // describes one service. The !! relies on callers running this only after habitCoachData
        // is set.
        val listGradients =
            habitCoachData!!.habitCoachServices.map { habitCoachService ->
                Utils.getDrawableResourceIdentifier(
                    requireContext(),
                    habitCoachService.image
                )
            }.toMutableList()

        val listTitles =
            habitCoachData!!.habitCoachServices.map { habitCoachService -> habitCoachService.title }
                .toMutableList()

        val listDescriptions =
            habitCoachData!!.habitCoachServices.map { habitCoachService -> habitCoachService.description }
                .toMutableList()

        val adapter = HabitCoachServiceAdapter(listGradients, listTitles, listDescriptions)
        binding.viewPager2.adapter = adapter
        binding.viewPager2.orientation = RecyclerView.HORIZONTAL

        binding.viewPager2.fakeDragBy(-10f)
        binding.viewPager2.endFakeDrag()
        // Runs in the fragment's lifecycleScope, so scrolling continues until the fragment's
        // lifecycle ends. With TIME at 4000, the page changes every 4 seconds.
        binding.viewPager2.autoScroll(lifecycleScope, TIME)

        // The tab configurator is empty, so the tabs carry no text and act only as page dots.
        TabLayoutMediator(binding.tabLayout, binding.viewPager2) { _, _ -> }.attach()
    }

    private fun ViewPager2.autoScroll(lifecycleScope: LifecycleCoroutineScope, interval: Long) {
        lifecycleScope.launch {
            scrollIndefinitely(interval)
        }
    }

    // Moves to the next page every interval, wrapping back to the first page after the last one.
    private suspend fun ViewPager2.scrollIndefinitely(interval: Long) {
        // With 3 items, the targets are 0, 1, 2, then position reaches 3 and resets to 0. The
        // first step targets page 0, which is already shown, so the first visible move comes after
        // 8 seconds.
        var position = 0
        // The adapter is read once, and a null adapter ends the coroutine. itemCount is re-read on
        // every pass.
        val adapter = adapter ?: return
        while (true) {
            delay(interval)
            if (position == adapter.itemCount) {
                position = 0
            }
            setCurrentItem(position++, true)
        }
    }

    private fun setUpRecyclerView() {
        // Copies the benefits into a new mutable list for the adapter.
        val listBenefit: MutableList<String> = ArrayList()

        for (benefit in habitCoachData!!.habitCoachBenefits) {
            listBenefit.add(benefit)
        }

        val adapter = HabitCoachBenefitAdapter(listBenefit)
        binding.rvBenefits.adapter = adapter
        // LinearLayoutManager defaults to vertical, so the benefits stack top to bottom.
        binding.rvBenefits.layoutManager = LinearLayoutManager(activity)
    }

    override fun onCreate(
        savedInstanceState: Bundle?,
        viewModel: HomeViewModel,
        binding: FragmentHabitCoachIntroBinding
    ) {
        // Sends a null background to the host. The listener exists only while attached to a
        // HomeActivity, so otherwise this does nothing.
        fragmentLoadedListener?.setFragmentBackgroundForSelectedNavigationItem(null)
    }

    companion object {
        const val TAG = "FragmentHabitCoachIntro"
        val ANALYTICS_EVENT_COACHING_SCREEN_INTERESTED_BUTTON =
            "uC_coachingScreen_interestedButton"
        /**
         * The auto-scroll interval, in milliseconds, passed to delay.
         */
        private const val TIME: Long = 4000
        /**
         * The bundle key under which FragmentHabitCoachConnect receives the parcelable data.
         */
        private const val HABIT_COACH_DATA = "habitCoachData"
    }
}
