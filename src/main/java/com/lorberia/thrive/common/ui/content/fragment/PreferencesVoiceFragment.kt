/*
 * Shows the voice options passed in through the fragment arguments, lets the user pick one, and on
 * confirm saves its folder reference to shared preferences, reports its name to a listener and
 * goes back. The base class hands over the view model and binding in onCreate, then onViewCreated
 * builds the views, the state and the click handler in that order. The adapter reports taps
 * through onClickVoice, which updates selectedFolderRef and currentVoiceName. The select button
 * reads both values. setPrefChangeListener must be called before the button is tapped, because the
 * listener is lateinit.
 */
package com.lorberia.thrive.common.ui.content.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lorberia.thrive.R
import com.lorberia.thrive.common.VMBaseViewBindingFragment
import com.lorberia.thrive.common.ui.content.adapter.PreferenceVoiceAdapter
import com.lorberia.thrive.databinding.FragmentPreferencesVoiceBinding
import com.lorberia.thrive.helpers.Utils
import com.lorberia.thrive.listeners.AdapterCallback
import com.lorberia.thrive.models.Voice
import com.lorberia.thrive.models.preferences.JourneyPreferences
import com.lorberia.thrive.screens.content.PreferencesVoiceViewModel
import com.lorberia.thrive.store.SharedPrefManager
import timber.log.Timber

class PreferencesVoiceFragment :
    VMBaseViewBindingFragment<PreferencesVoiceViewModel, FragmentPreferencesVoiceBinding>(),
    AdapterCallback {

    // Required
    private lateinit var preferencesVoiceViewModel: PreferencesVoiceViewModel
    private lateinit var preferencesVoiceBinding: FragmentPreferencesVoiceBinding
    /**
     * Set only by setPrefChangeListener; tapping select before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var preferenceChangeListener: PreferenceChangeListener

    private lateinit var recyclerView: RecyclerView
    private lateinit var voices: ArrayList<Voice>
    private lateinit var prefVoiceAdapter: PreferenceVoiceAdapter

    // Available Preferences
    private lateinit var availablePreference: JourneyPreferences.MeditationJourneyPreferences

    private lateinit var sharedPrefManager: SharedPrefManager
    private lateinit var selectedFolderRef: String
    private var preferenceJson: String? = null
    /**
     * The select button stays disabled until onClickVoice runs, and that call overwrites this
     * default before it can be reported.
     */
    private var currentVoiceName = "Sam"

    fun setPrefChangeListener(preferenceChangeListener: PreferenceChangeListener) {
        this.preferenceChangeListener = preferenceChangeListener
    }

    override fun onCreate(
        instance: Bundle?,
        viewModel: PreferencesVoiceViewModel,
        binding: FragmentPreferencesVoiceBinding,
    ) {
        preferencesVoiceViewModel = viewModel
        preferencesVoiceBinding = binding
        // Runs after the binding is stored on the line above, since adjustLayouts reads it.
        adjustLayouts()
    }

    private fun adjustLayouts() {
        val params = preferencesVoiceBinding.clMainVoice.layoutParams as ConstraintLayout.LayoutParams
        // Each side margin is 0.075 of the screen width, as Utils computes it, so the content is
        // inset equally from both edges.
        params.leftMargin = Utils.getSizeAsPerScreenWidth(0.075)
        params.rightMargin = Utils.getSizeAsPerScreenWidth(0.075)
        preferencesVoiceBinding.clMainVoice.layoutParams = params
    }

    private fun initViews() {
        recyclerView = preferencesVoiceBinding.voiceListRv
        // The button starts disabled, so nothing is saved until the user taps a voice.
        enableButton(false)
    }

    private fun initListeners() {
        preferencesVoiceBinding.fragmentSoundSelectBtn.setOnClickListener {
            // set pref in shared prefs for preferred Voice
            sharedPrefManager.currentVoice = selectedFolderRef
            preferenceChangeListener.voicePrefChanged(currentVoiceName)
            // Saving and notifying happen before the back press, so the previous screen already
            // sees the new voice.
            activity?.onBackPressed()
        }
    }

    private fun initVariables() {
        // Initialise Variables
        voices = ArrayList()

        sharedPrefManager = SharedPrefManager.getInstance()
        // Throws IllegalArgumentException if no voice has been stored yet, so a current voice must
        // exist before this screen opens.
        selectedFolderRef = requireNotNull(sharedPrefManager.currentVoice)

        // Initialise Adapter
        prefVoiceAdapter = PreferenceVoiceAdapter(voices, selectedFolderRef, this)
        recyclerView.adapter = prefVoiceAdapter
        recyclerView.setHasFixedSize(true)
        val layoutManager = LinearLayoutManager(context)
        recyclerView.layoutManager = layoutManager
        prefVoiceAdapter.notifyDataSetChanged()

        // Set up Available Preferences for Voices
        availablePreference = arguments?.getParcelable<JourneyPreferences.MeditationJourneyPreferences>(KEY_FRAGMENT_PREFERENCES)!!

        // An empty list becomes a fresh ArrayList. Any other list must already be an ArrayList at
        // runtime, or the cast throws ClassCastException.
        voices = if (availablePreference.voices.isEmpty())
            ArrayList<Voice>()
        else
            availablePreference.voices as ArrayList<Voice>

        // The adapter was built with the earlier empty list, and voices now points to a different
        // list, so it has to be handed over here.
        prefVoiceAdapter.setVoiceList(voices)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initViews must run first, because initVariables uses recyclerView and initListeners uses
        // sharedPrefManager.
        initViews()
        initVariables()
        initListeners()
    }

    private fun enableButton(enable: Boolean) {
        if (enable) {
            preferencesVoiceBinding.fragmentSoundSelectBtn.setTextColor(
                ResourcesCompat.getColor(
                    resources,
                    R.color.black_1000,
                    null
                )
            )
            preferencesVoiceBinding.fragmentSoundSelectBtn.setStrokeColorResource(R.color.black_1000)
        } else {
            preferencesVoiceBinding.fragmentSoundSelectBtn.setTextColor(
                ResourcesCompat.getColor(
                    resources,
                    R.color.black_35,
                    null
                )
            )
            preferencesVoiceBinding.fragmentSoundSelectBtn.setStrokeColorResource(R.color.black_35)
        }
        // Both flags are set together, so a disabled button neither looks active nor accepts
        // clicks.
        preferencesVoiceBinding.fragmentSoundSelectBtn.isClickable = enable
        preferencesVoiceBinding.fragmentSoundSelectBtn.isEnabled = enable
    }

    /**
     * Called by the adapter when a voice row is tapped. It keeps the choice in memory, and it is
     * saved only when select is pressed.
     */
    override fun onClickVoice(folderRef: String, name: String) {
        enableButton(true)
        selectedFolderRef = folderRef
        currentVoiceName = name
        Timber.d("onClickVoice: Clicked = $name")
    }

    override fun inflater(): (LayoutInflater, ViewGroup?, Boolean) -> FragmentPreferencesVoiceBinding = FragmentPreferencesVoiceBinding::inflate

    override fun getViewModelClass(): Class<PreferencesVoiceViewModel> =
        PreferencesVoiceViewModel::class.java

    override fun onClickMusic(position: Int, name: String) {
    }

    override fun onClickSound(position: Int, name: String) {
    }

    companion object {

        // KEY for fetching default or available Preferences
        private const val KEY_FRAGMENT_PREFERENCES: String = "PREF_BACKGROUND_SOUNDS"
    }
}
