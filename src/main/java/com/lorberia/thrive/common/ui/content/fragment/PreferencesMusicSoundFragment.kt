/*
 * Lets the user choose background music and nature sounds, switch them on or off, and set both
 * volumes, with playback through a bound PlayerService. onCreate splits the preferences argument
 * into free nature sounds and all music and records paid names. It then downloads every listed
 * file in parallel behind a modal dialog and binds the service once the fragment is started. Only
 * on connection are the views, listeners and player set up, so those steps assume playerService
 * exists. Taps on paid items without a purchase open SubscriptionActivity instead. onStop stops
 * playback, unbinds and notifies the PreferenceChangeListener, which must be set before then.
 */
package com.lorberia.thrive.common.ui.content.fragment

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.content.SharedPreferences
import android.os.Bundle
import android.os.IBinder
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.whenStarted
import androidx.recyclerview.widget.GridLayoutManager
import com.lorberia.thrive.R
import com.lorberia.thrive.common.VMBaseViewBindingFragment
import com.lorberia.thrive.common.ui.content.adapter.PreferenceSoundsAdapter
import com.lorberia.thrive.databinding.FragmentPreferenceMusicSoundBinding
import com.lorberia.thrive.helpers.AnalyticsManager
import com.lorberia.thrive.helpers.FirebaseFileManger
import com.lorberia.thrive.helpers.ItemOffsetDecoration
import com.lorberia.thrive.helpers.Utils
import com.lorberia.thrive.listeners.AdapterCallback
import com.lorberia.thrive.models.course.preferences.SoundType
import com.lorberia.thrive.models.preferences.JourneyPreferences
import com.lorberia.thrive.models.preferences.Sound
import com.lorberia.thrive.screens.content.PreferencesSoundViewModel
import com.lorberia.thrive.screens.subscription.SubscriptionActivity
import com.lorberia.thrive.service.PlayerService
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

const val ANALYTICS_SOUND_SCREEN = "soundPreferences"
const val ANALYTICS_CONFIRM_MUSIC_AND_SOUND = "uA_soundPreferenceScreen_confirmSelection"
const val ANALYTICS_MUSIC_OPTION = "soundPreferences_musicOption"
const val ANALYTICS_SOUND_OPTION = "soundPreferences_soundOption"
const val ANALYTICS_LOCK_MUSIC_OPTION = "soundPreferences_lockedMusicOption"
const val ANALYTICS_LOCK_SOUND_OPTION = "soundPreferences_lockedSoundOption"
const val LAUNCH_SCREEN = "launchSource"
const val MUSIC = 1
const val NATURE = 0

class PreferencesMusicSoundFragment :
    VMBaseViewBindingFragment<PreferencesSoundViewModel, FragmentPreferenceMusicSoundBinding>(), AdapterCallback,
    SharedPreferences.OnSharedPreferenceChangeListener {
    /**
     * Argument key holding the MeditationJourneyPreferences this screen reads.
     */
    private val KEY_FRAGMENT_PREFERENCES = "PREF_BACKGROUND_SOUNDS"
    internal lateinit var availablePreference: JourneyPreferences.MeditationJourneyPreferences
    internal val firebaseFileManger: FirebaseFileManger by lazy { FirebaseFileManger }
    var isPurchased = false
    private var isSoundEnable = false
    private val TAG = "PreferencesMusicSoundFr"
    private lateinit var playerService: PlayerService
    private lateinit var preferenceChangeListener: PreferenceChangeListener

    private lateinit var musicAdapter: PreferenceSoundsAdapter


    private lateinit var natureAdapter: PreferenceSoundsAdapter
    /**
     * Names of the selected nature sounds, shared with natureAdapter. It is written back to
     * mPreferenceUtils only when the confirm button is pressed.
     */
    private var hashSet: MutableSet<String>? = null
    private var selectedMusic = ""
    internal var sounds: ArrayList<Sound> = ArrayList()
    private var musics: ArrayList<Sound> = ArrayList()
    private var serviceConnection: ServiceConnection? = null
    /**
     * True only between onServiceConnected and the unbind in onStop, so unbinding happens only
     * after a connection.
     */
    private var bound = false
    /**
     * Presence-only maps: a name maps to true when its item is PAID, and a non-null lookup marks
     * the item as locked.
     */
    private val paidMusicMap = HashMap<String, Boolean>()
    private val paidNatureSoundMap = HashMap<String, Boolean>()
    private var downloadDialog: AlertDialog? = null

    override fun onCreate(
        savedInstanceState: Bundle?,
        viewModel: PreferencesSoundViewModel,
        binding: FragmentPreferenceMusicSoundBinding
    ) {
        applyDecorations()
        adjustLayouts()
        // Throws if the arguments lack the preferences parcelable.
        availablePreference = arguments?.getParcelable(KEY_FRAGMENT_PREFERENCES)!!

        serviceConnection = object : ServiceConnection {
            override fun onServiceConnected(className: ComponentName?, service: IBinder?) {
                // Order matters here. setupViews creates the adapters that initListeners and
                // disableSwitch use. The item lists are handed over before initializeItems. The
                // seekbar values already loaded from preferences set the starting volumes.
                bound = true
                val playerBinder = service as PlayerService.PlayerBinder
                playerService = playerBinder.service
                hideDownloadDialog()
                setupViews()
                initTrackers()
                initListeners()
                playerService.itemMusics = musics
                playerService.itemSounds = sounds
                playerService.initializeItems()
                playerService.setVolume(binding.fragmentSoundNatureSeekbar.value)
                playerService.setMusicVolume(binding.fragmentSoundMusicSeekbar.value)
                playSelected()
            }

            override fun onServiceDisconnected(arg0: ComponentName?) {
            }
        }

        // Paid nature sounds are kept here only to fill the paid map. Just the FREE ones become
        // the shown and downloaded list.
        val natureMeditationSound = availablePreference.sounds.list.filter { it.type == "NATURE" }
        sounds = natureMeditationSound.filter { it.subscription == "FREE" } as ArrayList<Sound>
        musics = ArrayList(availablePreference.sounds.list.filter { it.type == "MUSIC" })
        createPaidMap(musics, SoundType.MUSIC)
        createPaidMap(natureMeditationSound, SoundType.NATURE)
        getSoundsAndMusic()
    }

    // Downloads all free nature sounds and the music in parallel before binding the player service.
    private fun getSoundsAndMusic() = lifecycleScope.launch {
        showDownloadDialog()
        coroutineScope {
            (sounds + musics).map {
                async {
                    firebaseFileManger.getSounds(
                        it.name, requireContext(), availablePreference.sounds
                            .storageFolderRef + it.fileName
                    )
                }
            }.awaitAll()
        }
        hideDownloadDialog()
        whenStarted { startPlayerService() }
    }

    fun setPrefChangeListener(preferenceChangeListener: PreferenceChangeListener) {
        this.preferenceChangeListener = preferenceChangeListener
    }

    private fun adjustLayouts() {
        val layoutParams = binding.clMainMusicSound.layoutParams as ConstraintLayout.LayoutParams
        // The same width-based margin is applied on both sides.
        layoutParams.leftMargin = Utils.getSizeAsPerScreenWidth(0.075).toInt()
        layoutParams.rightMargin = Utils.getSizeAsPerScreenWidth(0.075).toInt()
        binding.clMainMusicSound.layoutParams = layoutParams
    }

    /**
     * Only PAID entries are recorded, and type picks the map. For example, a PAID MUSIC item named
     * "X" puts X into paidMusicMap only.
     */
    private fun createPaidMap(soundList: List<Sound>, type: SoundType) {
        for (sound in soundList) {
            if (sound.subscription == ("PAID") && type == SoundType.NATURE) {
                paidNatureSoundMap[sound.name] = true
            }
            if (sound.subscription == ("PAID") && type == SoundType.MUSIC) {
                paidMusicMap[sound.name] = true
            }
        }
    }

    private fun playSelected() {
        // Resumes only when the switch is on, nothing is playing, and the stored enable flag is
        // true.
        if (binding.fragmentSoundSelectSwitch.isChecked && !playerService.isPlaying() && isSoundEnable) {
            playerService.playBackAfterPause()
        }
    }

    private fun setupViews() {
        // Restores saved state. The seekbars start disabled and are enabled below only when the
        // switch is on.
        isPurchased = mPreferenceUtils.isPurchased()
        isSoundEnable = mPreferenceUtils.soundsEnable
        hashSet = mPreferenceUtils.soundsOptions as MutableSet<String>
        selectedMusic = mPreferenceUtils.music.toString()
        binding.fragmentSoundSelectSwitch.isChecked = mPreferenceUtils.soundsEnable
        binding.fragmentSoundNatureSeekbar.setValue(mPreferenceUtils.getNatureVolume())
        binding.fragmentSoundMusicSeekbar.setValue(mPreferenceUtils.getMusicVolume())
        binding.fragmentSoundNatureSeekbar.isEnabled = false
        binding.fragmentSoundMusicSeekbar.isEnabled = false
        // Both grids use four columns. Both adapters receive the same hashSet and selectedMusic.
        binding.fragmentMusicRecyclerview.layoutManager = GridLayoutManager(context, 4)
        binding.fragmentSoundSelectBtn.isEnabled = mPreferenceUtils.soundsEnable
        musicAdapter =
            PreferenceSoundsAdapter(
                musics,
                mPreferenceUtils.soundsEnable,
                hashSet,
                selectedMusic,
                isPurchased,
                this
            )
        binding.fragmentMusicRecyclerview.adapter = musicAdapter
        binding.fragmentSoundsRecyclerview.layoutManager = GridLayoutManager(context, 4)
        natureAdapter =
            PreferenceSoundsAdapter(
                sounds,
                mPreferenceUtils.soundsEnable,
                hashSet,
                selectedMusic,
                isPurchased,
                this
            )
        binding.fragmentSoundsRecyclerview.adapter = natureAdapter
        if (binding.fragmentSoundSelectSwitch.isChecked) {
            binding.fragmentPreferenceSoundForeground.visibility = View.GONE
            musicAdapter.isClickable = true
            natureAdapter.isClickable = true
            binding.fragmentSoundNatureSeekbar.isEnabled = true
            binding.fragmentSoundMusicSeekbar.isEnabled = true
        } else {
            disableSwitch()
        }
    }

    private fun applyDecorations() {
        // One decoration instance, with horizontal offsets of 3% of screen width, is shared by
        // both lists.
        val itemOffsetDecoration =
            ItemOffsetDecoration(requireContext(), Utils.getSizeAsPerScreenWidth(0.03).toInt(), 0, Utils.getSizeAsPerScreenWidth(0.03).toInt(), 0)
        binding.fragmentMusicRecyclerview.addItemDecoration(itemOffsetDecoration)
        binding.fragmentSoundsRecyclerview.addItemDecoration(itemOffsetDecoration)
    }

    private fun initTrackers() {
        AnalyticsManager.track("sL_playmeditationScreen_soundOption")
    }

    private fun initListeners() {
        // Confirm logs the current choices, saves the nature selection and enable flag, then
        // leaves the screen. Music is saved earlier, as soon as it is tapped.
        binding.fragmentSoundSelectBtn
            .setOnClickListener {
                val props = HashMap<String, Any>()
                props["soundOptionSelected"] = hashSet.toString()
                props["musicOptionSelected"] = mPreferenceUtils.music.toString()
                AnalyticsManager.track("uA_soundPreferenceScreen_confirmSelection", props)
                mPreferenceUtils.soundsOptions = hashSet
                mPreferenceUtils.soundsEnable = isSoundEnable
                activity?.onBackPressed()
            }
        binding.fragmentSoundSelectSwitch
            .setOnCheckedChangeListener { _, isChecked ->
                isSoundEnable = isChecked
                if (isSoundEnable) {
                    if (!hashSet.isNullOrEmpty()) {
                        playerService
                            .playBackAfterPause(hashSet!!)
                    }
                    binding.fragmentPreferenceSoundForeground.visibility = View.GONE
                    musicAdapter.isClickable = true
                    natureAdapter.isClickable = true
                    binding.fragmentSoundNatureSeekbar.isEnabled = true
                    binding.fragmentSoundMusicSeekbar.isEnabled = true
                    enableButton(true)
                } else {
                    disableSwitch()
                }
                musicAdapter.notifyDataSetChanged()
                natureAdapter.notifyDataSetChanged()
            }
        // Volume moves are saved and applied to the player immediately.
        binding.fragmentSoundMusicSeekbar
            .addOnChangeListener { _, value, _ ->
                mPreferenceUtils.setMusicVolume(value)
                playerService.setMusicVolume(value)
            }
        binding.fragmentSoundNatureSeekbar.addOnChangeListener { _, value, _ ->
            mPreferenceUtils.setNatureVolume(value)
            playerService.setVolume(value)
        }
    }

    /**
     * Stops all playback and shows the foreground overlay over the lists. Needs the adapters and
     * playerService, so it only runs after connection.
     */
    private fun disableSwitch() {
        playerService.stopPlaying()
        binding.fragmentPreferenceSoundForeground.visibility = View.VISIBLE
        musicAdapter.isClickable = false
        natureAdapter.isClickable = false
        binding.fragmentSoundNatureSeekbar.isEnabled = false
        binding.fragmentSoundMusicSeekbar.isEnabled = false
    }

    /**
     * Toggles the confirm button's enabled state along with its text and stroke color.
     */
    private fun enableButton(status: Boolean) {
        if (status) {
            binding.fragmentSoundSelectBtn.setTextColor(
                ResourcesCompat.getColor(
                    resources,
                    R.color.black_1000,
                    null
                )
            )
            binding.fragmentSoundSelectBtn.setStrokeColorResource(R.color.black_1000)
        } else {
            binding.fragmentSoundSelectBtn.setTextColor(
                ResourcesCompat.getColor(
                    resources,
                    R.color.black_35,
                    null
                )
            )
            binding.fragmentSoundSelectBtn.setStrokeColorResource(R.color.black_35)
        }
        binding.fragmentSoundSelectBtn.isClickable = status
        binding.fragmentSoundSelectBtn.isEnabled = status
    }

    private fun initObservers() {
        // Existing observers are removed so that repeated onStart calls do not stack them.
        viewModel.downloadMap.removeObservers(viewLifecycleOwner)
        viewModel.downloadMap.observe(viewLifecycleOwner) { status ->
            if (!status.isNullOrEmpty()) {
                // Binding happens only when every value is true and the map has one entry per free
                // nature sound. For example, with three sounds, {a:true,b:true,c:true} binds, but
                // {a:true,b:false,c:true} does not.
                var allDownloaded = true
                for (isDownloading in status.values) {
                    if (isDownloading.not()) {
                        allDownloaded = isDownloading
                    }
                }
                if (allDownloaded && status.size == sounds.size) {
                    hideDownloadDialog()
                    startPlayerService()
                }
            }
        }
    }

    override fun onStart() {
        super.onStart()
        initObservers()
    }

    /**
     * BIND_AUTO_CREATE starts the service if needed. Nothing happens until onCreate has created
     * serviceConnection.
     */
    private fun startPlayerService() {
        val intent = Intent(context, PlayerService::class.java)
        if (serviceConnection != null) {
            context?.bindService(intent, serviceConnection!!, Context.BIND_AUTO_CREATE)
        }
    }

    override fun onStop() {
        hideDownloadDialog()
        // playerService is set only after a first connection, so the stop is skipped before that.
        if (this::playerService.isInitialized) {
            playerService.stopPlaying()
        }
        if (bound) if (serviceConnection != null) {
            context?.unbindService(serviceConnection!!)
            bound = false
        }
        // Throws if setPrefChangeListener was never called.
        preferenceChangeListener.musicPrefChanged()
        super.onStop()
    }

    override fun onResume() {
        super.onResume()
        // The host is told preferences are synced one second after resume, while the fragment is
        // at least created.
        lifecycleScope.launchWhenCreated {
            delay(1000)
            preferenceChangeListener.onPrefSynced()
        }
    }

    override fun onClickMusic(position: Int, name: String) {
        // A paid item without a purchase is tracked as locked and opens the subscription screen,
        // and the selection is left unchanged.
        if (isPurchased.not() && paidMusicMap[name] != null) {
            analyticsTrackSoundAndMusic(
                "soundPreferences_lockedMusicOption",
                "musicOptionName",
                name
            )
            val intent =
                Intent(activity, SubscriptionActivity::class.java)
            intent.putExtra("launchSource", "soundPreferences")
            startActivity(intent)
            return
        }
        // Music is single-choice, with an empty string meaning none. Tapping the current track
        // clears it, while tapping another saves it at once and plays it at the slider volume.
        if (mPreferenceUtils.music == name) {
            musicAdapter.selectedMusic = ""
            mPreferenceUtils.music = ""
            playerService.stopMusicSound()
        } else {
            analyticsTrackSoundAndMusic("soundPreferences_musicOption", "musicOptionName", name)
            mPreferenceUtils.music = name
            playerService.playMusicSound(name)
            musicAdapter.selectedMusic = name
            playerService.setMusicVolume(binding.fragmentSoundMusicSeekbar.value)
        }
        musicAdapter.notifyDataSetChanged()
    }

    override fun onClickSound(position: Int, name: String) {
        Log.d(
            TAG,
            "onClickSound: position = $position, name = $name, isPurchased = $isPurchased"
        )
        // Same locked-item handling as music, using the nature sound map.
        if (isPurchased.not() && paidNatureSoundMap[name] != null) {
            analyticsTrackSoundAndMusic(
                "soundPreferences_lockedSoundOption",
                "soundOptionName",
                name
            )
            val intent =
                Intent(activity, SubscriptionActivity::class.java)
            intent.putExtra("launchSource", "soundPreferences")
            startActivity(intent)
            return
        }
        // Nature sounds toggle independently in hashSet. requireNotNull throws if setupViews has
        // not run yet.
        if (requireNotNull(hashSet).contains(name)) {
            hashSet?.remove(name)
            playerService.stopSound(name)
        } else {
            analyticsTrackSoundAndMusic("soundPreferences_soundOption", "soundOptionName", name)
            hashSet?.add(name)
            playerService.playSound(name)
            playerService.setVolume(binding.fragmentSoundNatureSeekbar.value)
        }
        natureAdapter.hashSet = hashSet
        // Only the tapped cell is redrawn.
        natureAdapter.notifyItemChanged(position)
    }

    override fun onClickVoice(folderRef: String, name: String) {}

    private fun analyticsTrackSoundAndMusic(eventName: String, type: String, optionName: String) =
        AnalyticsManager.track(
            eventName,
            mutableMapOf(type to optionName)
        )

    override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences, key: String?) {
        // A purchase change refreshes isPurchased, then detaches and reattaches the fragment so
        // its view is rebuilt. This only fires between registerListener and unregisterListener.
        if (key == "is_purchased") {
            isPurchased = viewModel.mPreferenceUtils.isPurchased()

            parentFragmentManager.beginTransaction().detach(this).attach(this).commit()
        }
    }

    /**
     * The host decides when purchase changes are observed by calling these two methods.
     */
    fun unregisterListener() {
        viewModel.mPreferenceUtils.sharedPreferences.unregisterOnSharedPreferenceChangeListener(this)
    }

    fun registerListener() {
        viewModel.mPreferenceUtils.sharedPreferences.registerOnSharedPreferenceChangeListener(this)
    }

    private fun showDownloadDialog() {
        // Does nothing while a dialog is already showing or the fragment is not added. The dialog
        // cannot be dismissed by the user.
        if (downloadDialog != null && downloadDialog!!.isShowing) return
        if (!isAdded) return
        val dialogContent = layoutInflater.inflate(
            R.layout.alert_download_audio,
            null
        ) as LinearLayout
        val title = dialogContent.findViewById<TextView>(R.id.download_message)
        val builder = AlertDialog.Builder(requireContext(), R.style.AppCompatAlertDialogStyle)
        title.setText(R.string.downloading_meditation_sounds)
        builder.setCancelable(false)
        builder.setView(dialogContent)
        downloadDialog = builder.create()
        downloadDialog!!.setCanceledOnTouchOutside(false)
        downloadDialog!!.show()
    }

    /**
     * Dismisses only a showing dialog, and otherwise returns Unit.
     */
    private fun hideDownloadDialog() =
        if (downloadDialog != null && downloadDialog!!.isShowing) downloadDialog!!.dismiss() else Unit

    override fun inflater(): (LayoutInflater, ViewGroup?, Boolean) -> FragmentPreferenceMusicSoundBinding =
        FragmentPreferenceMusicSoundBinding::inflate

    override fun getViewModelClass() = PreferencesSoundViewModel::class.java

}
