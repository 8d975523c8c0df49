/*
 * Wraps each subclass's layout in a shared container with an optional toolbar, then checks that
 * the internet can really be reached before the subclass finishes setting up. onCreate is final
 * and fixes the order: inflate the base binding, let the subclass fill mainContainer, set the
 * content view, set up the toolbar, call create, then start the connectivity check. The check runs
 * on a network executor and posts its result to the main thread, which either shows
 * DialogNoInternet or calls initWhenConnected. Back presses go first to the fragment in the
 * container named by getContainerId.
 */
package com.lorberia.thrive.common

import android.os.Bundle
import android.os.Parcelable
import android.text.TextUtils
import android.view.MenuItem
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.appcompat.app.AppCompatActivity
import com.lorberia.commons.concurrency.Executors
import com.lorberia.thrive.R
import com.lorberia.thrive.common.utils.ActivityHelper
import com.lorberia.thrive.databinding.ActivityBaseBinding
import com.lorberia.thrive.inapp.update.InAppUpdateHelperImpl
import com.lorberia.thrive.internet.DialogNoInternet
import com.lorberia.thrive.internet.InternetConnectivity
import com.lorberia.thrive.store.SharedPrefManager
import dagger.hilt.android.AndroidEntryPoint
import java.lang.ref.WeakReference
import java.net.HttpURLConnection
import java.net.URL
import javax.inject.Inject

@AndroidEntryPoint
abstract class BaseActivity : Hilt_BaseActivity(), ActivityListener,
    DialogNoInternet.OnConnectionRetryListener {

    @Inject
    lateinit var mActivityHelper: ActivityHelper

    @Inject
    lateinit var mPreferenceUtils: SharedPrefManager

    protected lateinit var baseBinding: ActivityBaseBinding

    /**
     * Called before setContentView, so the subclass's views are already inside mainContainer when
     * the root is attached; this class always passes addToParent as true.
     */
    abstract fun setChildContentView(
        savedInstanceState: Bundle?, mainContainer: LinearLayout,
        addToParent: Boolean
    )

    abstract fun create(savedInstanceState: Bundle?)

    open fun hasActionBar(): Boolean = false

    /**
     * Final so subclasses cannot reorder these steps; create runs after the toolbar is set up, so
     * supportActionBar is non-null there only when hasActionBar returns true.
     */
    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        baseBinding = ActivityBaseBinding.inflate(layoutInflater)

        setChildContentView(savedInstanceState, baseBinding.mainContainer, true)
        setContentView(baseBinding.root)
        if (hasActionBar()) {
            setSupportActionBar(baseBinding.toolbar)
            supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_arrow_left)
        } else {
            // With no action bar set, the later supportActionBar calls in handleActionBar do
            // nothing because of the safe calls.
            baseBinding.toolbar.visibility = View.GONE
        }
        create(savedInstanceState)
        checkConnectionAndInit()

        // Re-check connectivity whenever a fragment is attached while the network is unavailable.
        supportFragmentManager.addFragmentOnAttachListener { fragmentManager, fragment ->
            if (fragment !is DialogNoInternet) reloadActivityOnConnectionChange()
        }

    }

    /**
     * The attach listener skips DialogNoInternet itself, so showing the dialog does not start
     * another check. A new check starts only when the device reports no network.
     */
    private fun reloadActivityOnConnectionChange() {
        if (!InternetConnectivity.isNetworkAvailable()) {
            checkConnectionAndInit()
        }
    }

    override fun onResume() {
        super.onResume()
        // Each resume gives the update helper this lifecycle and only a weak reference to the
        // activity, and reads shouldShowInAppSnackBar again.
        InAppUpdateHelperImpl.attachLifeCycleOwner(lifecycle)
        InAppUpdateHelperImpl.attachActivity(WeakReference(this))
        InAppUpdateHelperImpl.shouldShowInAppUpdateSnackBar(shouldShowInAppSnackBar())
    }

    /**
     * Subclasses return false to hide the in-app update snackbar.
     */
    open fun shouldShowInAppSnackBar() = true

    open fun showBackOnToolbar() = true

    /**
     * A null or empty title hides the title text and shows partner_logo; a non-empty title does
     * the reverse. Visibility is written only when it differs from the toolbar's current value.
     */
    override fun handleActionBar(title: String?, visibility: Int) {
        if (visibility != baseBinding.toolbar.visibility) {
            baseBinding.toolbar.visibility = visibility
        }
        if (TextUtils.isEmpty(title)) {
            supportActionBar?.setDisplayShowTitleEnabled(false)
            baseBinding.toolbar.findViewById<RelativeLayout>(R.id.partner_logo)
                .setVisibility(View.VISIBLE)
        } else {
            baseBinding.toolbar.findViewById<RelativeLayout>(R.id.partner_logo)
                .setVisibility(View.GONE)
            supportActionBar?.setDisplayShowTitleEnabled(true)
            supportActionBar?.title = title
        }
        supportActionBar?.setDisplayHomeAsUpEnabled(showBackOnToolbar())
    }


    override fun showLoading(isShow: Boolean) {
        if (isFinishing) {
            return
        }
    }

    override fun onOptionsItemSelected(menuItem: MenuItem): Boolean {
        val id = menuItem.itemId

        when (id) {
            // The up arrow follows the same fragment-first back handling as the system back
            // button.
            android.R.id.home -> onBackPressed()
        }

        return super.onOptionsItemSelected(menuItem)
    }


    /**
     * The default back behavior runs only if the container fragment declines the press and the
     * activity is not both finishing and destroyed.
     */
    override fun onBackPressed() {
        if (handleOnBackPressed()) {
            return
        }

        if (!isDestroyingActivity()) {
            super.onBackPressed()
        }
    }

    fun addFragment(
        fragment: BaseViewBindingFragment<*>,
        addToBackStack: Boolean,
        containerId: Int
    ) {
        // -1 means no container, so nothing is added.
        if (containerId == -1) {
            return
        }
        val ft = supportFragmentManager.beginTransaction()

        ft.add(containerId, fragment, fragment.javaClass.simpleName)
        if (addToBackStack) {
            ft.addToBackStack(null)
        }
        // Lets the add go through even after state is saved, though it may then be lost on
        // restore.
        ft.commitAllowingStateLoss()
    }

    private fun isDestroyingActivity(): Boolean {
        return isFinishing && isDestroyed
    }

    /**
     * Returns true only when there is a real container id, the fragment in it is a
     * BaseViewBindingFragment, and its onBackPress reports the press as handled.
     */
    protected fun handleOnBackPressed(): Boolean {
        val fragmentManager = supportFragmentManager
        val containerId = getContainerId()
        if (containerId == -1) {
            return false
        }
        val current = fragmentManager.findFragmentById(containerId)
        if (current is BaseViewBindingFragment<*> && current.onBackPress()) {
            return true
        }
        return false
    }

    open fun getContainerId(): Int {
        return -1
    }

    fun handleBackPressed(): Boolean {
        return false
    }

    /**
     * Reported network availability alone is not enough: the probe must return status 204 with
     * content length 0. A 200 response with a body counts as no connection.
     */
    override fun checkConnectionAndInit() {
        Executors.NETWORK_IO.execute {
            if (InternetConnectivity.isNetworkAvailable()) {
                var urlc: HttpURLConnection? = null
                try {
                    urlc =
                        // The setting "thrive.connectivity.url" points the probe elsewhere.
                        URL(System.getProperty("thrive.connectivity.url", "https://clients3.google.com/generate_204"))
                            .openConnection() as HttpURLConnection
                    urlc.setRequestProperty("User-Agent", "Android")
                    urlc.setRequestProperty("Connection", "close")
                    // With a 1000 ms connect timeout, an unreachable host fails fast into the
                    // catch block and shows the dialog.
                    urlc.connectTimeout = 1000
                    urlc.connect()
                    val connectionEstablished =
                        urlc.responseCode == 204 && urlc.contentLength == 0

                    Executors.MAIN_THREAD.execute {
                        // Guards against showing a dialog on an activity that was destroyed while
                        // the probe ran.
                        if (isDestroyed) return@execute
                        if (!connectionEstablished) {
                            val dialogNoInternet = DialogNoInternet()
                            dialogNoInternet.show(supportFragmentManager, "dialog_no_internet")
                        } else {
                            initWhenConnected()
                        }
                    }
                } catch (e: Exception) {
                    // Any exception, including a malformed URL from the property, shows the same
                    // dialog as a failed probe.
                    Executors.MAIN_THREAD.execute {
                        val dialogNoInternet = DialogNoInternet()
                        dialogNoInternet.show(supportFragmentManager, "dialog_no_internet")
                    }
                } finally {
                    // Runs on every path; urlc is still null if creating the URL threw, hence the
                    // safe call.
                    urlc?.disconnect()
                }
            } else {
                Executors.MAIN_THREAD.execute {
                    val dialogNoInternet = DialogNoInternet()
                    dialogNoInternet.show(supportFragmentManager, "dialog_no_internet")
                }
            }
        }
    }

    /**
     * Runs on the main thread once per successful check, so it can run again if
     * checkConnectionAndInit is called again.
     */
    protected open fun initWhenConnected() {
        /*Support method for Base Class for initializing common functionalities*/
    }
    abstract class BaseIntentData : Parcelable
}
