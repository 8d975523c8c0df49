/*
 * Lets the user add or change their display name and save it through UserStore. On create it hides
 * the home bottom navigation bar, sizes the title and save button from the screen, starts an
 * asynchronous user fetch, and then fills the field from the name held in SharedPrefManager. A
 * text watcher sets the saveEnabled flag, and that flag decides whether a save click only leaves
 * or also saves. A finished save updates UserStore and SharedPrefManager, then returns to account
 * details through the back button's click handler, which the system back press also triggers.
 */
package com.lorberia.thrive.screens.home.account

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.LinearLayout
import androidx.activity.OnBackPressedCallback
import androidx.constraintlayout.widget.ConstraintLayout
import com.lorberia.thrive.R
import com.lorberia.thrive.common.VMBaseViewBindingFragment
import com.lorberia.thrive.databinding.FragmentEditNameBinding
import com.lorberia.thrive.helpers.AnalyticsManager
import com.lorberia.thrive.helpers.Utils
import com.lorberia.thrive.models.User
import com.lorberia.thrive.screens.home.HomeActivity
import com.lorberia.thrive.screens.home.HomeViewModel
import com.lorberia.thrive.store.SharedPrefManager
import com.lorberia.thrive.store.user.UserStore

/**
 * This class is used for allowing user edit his/her name
 */
class FragmentEditName :
    VMBaseViewBindingFragment<HomeViewModel, FragmentEditNameBinding>() {

    companion object {
        @JvmField
        var TAG: String = "FragmentEditName"
    }

    private var sharedPrefManager: SharedPrefManager? = null
    /**
     * Set only by toggleSaveButton and read by the save click handler to choose between leaving
     * the screen and saving.
     */
    private var saveEnabled = false
    /**
     * Assigned from UserStore's cached user in onUserFetched, and the save path requires it to be
     * non-null by then.
     */
    private var user: User? = null
    private var userStore: UserStore? = null

    override fun getViewModelClass(): Class<HomeViewModel> {
        return HomeViewModel::class.java
    }

    override fun inflater(): (LayoutInflater?, ViewGroup?, Boolean) -> FragmentEditNameBinding {
        return { inflater, parent, attachParent ->
            FragmentEditNameBinding.inflate(
                inflater!!,
                parent,
                attachParent
            )
        }
    }

    override fun onCreate(
        SavedInstanceState: Bundle?,
        viewModel: HomeViewModel,
        binding: FragmentEditNameBinding
    ) {
        val mActivity = requireActivity() as HomeActivity
        mActivity.toggleBottomNavBar(false)
        initLayouts()
        // Must run before setView, because setView dereferences sharedPrefManager with !! to pick
        // the title and prefill the field.
        initVariable()
        setView()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        (object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                binding.ivBackButton.performClick()
            }
        }.also {
            // Passing the fragment as LifecycleOwner ties the callback to this fragment's
            // lifecycle, so system back is routed to the back button only while this fragment is
            // alive.
            requireActivity().onBackPressedDispatcher.addCallback(this, it)
        })
    }

    override fun onDestroy() {
        val mActivity = requireActivity() as HomeActivity
        // Restores the bottom navigation bar that onCreate hid.
        mActivity.toggleBottomNavBar(true)
        super.onDestroy()
    }

    private fun initVariable() {
        sharedPrefManager = SharedPrefManager.getInstance()

        userStore = UserStore.getInstance()
        userStore?.getUserData { onUserFetched() }
    }

    private fun initLayouts() {
        (binding.tvEditNameTitle.layoutParams as LinearLayout.LayoutParams).topMargin =
            Utils.getSizeAsPerScreenHeight(0.155)

        (binding.btnEditNameSave.layoutParams as ConstraintLayout.LayoutParams).width =
            Utils.getSizeAsPerScreenWidth(0.56)
        (binding.btnEditNameSave.layoutParams as ConstraintLayout.LayoutParams).bottomMargin =
            Utils.getSizeAsPerScreenHeight(0.03)
    }

    // Set up View
    private fun setView() {

        // Starts disabled because the field is either empty or holds the stored name, and neither
        // counts as a change.
        toggleSaveButton(false)

        // Handle user click on back button on the navigation bar
        binding.ivBackButton.setOnClickListener {
            (requireActivity() as HomeActivity).replaceFragment(
                FragmentAccountDetails(),
                R.id.fl_home, false,
                FragmentAccountDetails.TAG
            )
        }

        // set edit or add layout title as per add or edit name flow
        if (sharedPrefManager!!.userName.isEmpty())
            binding.tvEditNameTitle.text =
                resources.getString(R.string.title_activity_add_name)
        else {
            binding.tvEditNameTitle.text = resources.getString(R.string.title_activity_edit_name)
            binding.etName.setText(sharedPrefManager!!.userName)
        }
        // Puts the cursor after any prefilled name.
        binding.etName.setSelection(binding.etName.text.length)

        // Handle name change listener
        binding.etName.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable) {
                // Enabled only when the raw text differs from the stored name and is non-blank
                // once trimmed. For example, with the stored name "Ana", "Ana" gives false, "   "
                // gives false and "Anna" gives true.
                toggleSaveButton(
                    if (sharedPrefManager!!.userName != s.toString())
                        s.toString().trim { it <= ' ' }.isNotEmpty()
                    else false
                )
            }
        })

        // Handle save button click: go back to account details if nothing changed,
        // otherwise save the trimmed name
        binding.btnEditNameSave.setOnClickListener {

            // With save disabled, non-blank text means the name is unchanged, so the click only
            // hides the keyboard and goes back. Blank text does nothing.
            if (!saveEnabled) {
                if (binding.etName.text.toString().trim { it <= ' ' }.isNotEmpty()) {
                    hideSoftInput()
                    (requireActivity() as HomeActivity).replaceFragment(
                        FragmentAccountDetails(),
                        R.id.fl_home, false,
                        FragmentAccountDetails.TAG
                    )
                }
            }

            if (!Utils.isEmpty(binding.etName.text.toString().trim { it <= ' ' })) {
                // Shows progress and pushes the trimmed name. The screen is closed later by
                // onNameSaved when the update callback fires.
                if (saveEnabled) {
                    binding.pbEditName.visibility = View.VISIBLE
                    user!!.name = binding.etName.text.toString().trim { it <= ' ' }
                    userStore!!.updateUserAttributes(user!!) { onNameSaved() }
                }
            }
        }
    }

    private fun toggleSaveButton(saveEnable: Boolean) {
        saveEnabled = saveEnable
        val alpha = if (saveEnable) 1f else 0.4f
        // Only focusability and alpha change, so clicks still reach the listener, which is why it
        // checks saveEnabled itself.
        binding.btnEditNameSave.isFocusable = saveEnable
        binding.btnEditNameSave.alpha = alpha
    }

    private fun hideSoftInput() {
        val inputMethodManager =
            requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // Hides the keyboard before navigating away, using this fragment's view window token.
        inputMethodManager.hideSoftInputFromWindow(
            requireView().windowToken,
            InputMethodManager.RESULT_UNCHANGED_SHOWN
        )
    }

    private fun onUserFetched() {
        user = userStore!!.user
    }

    private fun onNameSaved() {
        // Writes the edited user back to the store and stores the trimmed name in
        // SharedPrefManager. This makes later visits show the edit title, and the watcher compares
        // against the new name.
        userStore!!.user = user
        sharedPrefManager!!.setUserName(
            requireActivity().applicationContext,
            binding.etName.text.toString().trim { it <= ' ' })

        AnalyticsManager.initUserTracking(user)
        binding.pbEditName.visibility = View.GONE

        AnalyticsManager.initUserTracking(user)
        // Reuses the back button's handler to replace this screen with account details.
        binding.ivBackButton.performClick()
    }
}
