/*
 * Bootstraps the app process: onCreate sets the static appContext, brings up Firebase, App Check,
 * preferences, connectivity, lifecycle callbacks, analytics and third-party SDKs, then starts a
 * remote-config fetch. The companion object offers static entry points that cast any Context's
 * applicationContext to ThriveApplication to reach its lazily built remote config and user-setup
 * handler. Those casts need this class to be the process's Application.
 */
package com.lorberia.thrive

import android.app.Application
import android.content.Context
import androidx.lifecycle.LiveData
import com.ixlatro.androidSDK.IxlaTroSDK
import com.google.firebase.FirebaseApp
import com.google.firebase.appcheck.FirebaseAppCheck
import com.google.firebase.appcheck.safetynet.SafetyNetAppCheckProviderFactory
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.lorberia.commons.communicate.CoreKitHelper
import com.lorberia.thrive.corekit.CoreKitPreferencesImpl
import com.lorberia.thrive.data.Result
import com.lorberia.thrive.data.entity.user.UserEntity
import com.lorberia.thrive.domain.repository.UserSetupCloudFunctionRepo
import com.lorberia.thrive.domain.usecase.user.UserSetupCloudFunctionUseCase
import com.lorberia.thrive.helpers.AnalyticsManager
import com.lorberia.thrive.helpers.Utils
import com.lorberia.thrive.helpers.performance.PerformanceTracer
import com.lorberia.thrive.internet.InternetConnectivity
import com.lorberia.thrive.listeners.ActivityLifecycleCallback
import com.lorberia.thrive.store.SharedPrefManager
import com.userleap.Sprig
import dagger.hilt.android.HiltAndroidApp
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

@HiltAndroidApp
class ThriveApplication : Hilt_ThriveApplication() {

    @Inject
    lateinit var mPerformanceTracer: PerformanceTracer

    /**
     * Built on first use, so the first setup, migration or status call creates it. Later calls
     * share this instance and therefore the same status LiveData.
     */
    private val userSetupHandler: UserSetupCloudFunctionRepo by lazy {
        UserSetupCloudFunctionUseCase()
    }

    /**
     * First access gets the singleton and queues defaults from the XML resource and a minimum
     * fetch interval of 60 * 60 = 3600 seconds. Both setters are asynchronous and are not awaited.
     */
    private val firebaseRemoteConfig by lazy {
        FirebaseRemoteConfig.getInstance().apply {
            val configSettings: FirebaseRemoteConfigSettings =
                FirebaseRemoteConfigSettings.Builder().setMinimumFetchIntervalInSeconds(
                    60 * 60 // 1 hour
                ).build()
            this.setDefaultsAsync(R.xml.remote_configs_default)
            this.setConfigSettingsAsync(configSettings)
        }
    }

    override fun onCreate() {
        // Hilt injects mPerformanceTracer during super.onCreate, so this must run before
        // startTrace reads that lateinit field.
        super.onCreate()
        // Set early so code run by later init steps can read ThriveApplication.appContext. Reading
        // it before this line throws UninitializedPropertyAccessException.
        appContext = this

        // Initialize the Firebase app
        FirebaseApp.initializeApp(/*context=*/this)

        // Start the app_splash_loading trace.
        mPerformanceTracer.startTrace("app_splash_loading")

        // Use SafetyNet.
        FirebaseAppCheck.getInstance().installAppCheckProviderFactory(
            SafetyNetAppCheckProviderFactory.getInstance()
        )

        SharedPrefManager.createInstance(this)
        InternetConnectivity.init(application = this)
        enableDarkMode()
        registerActivityLifecycleCallbacks(ActivityLifecycleCallback())
        CoreKitHelper.initializeCoreKit(
            appContext = this,
            coreKitPreferences = CoreKitPreferencesImpl()
        )
        AnalyticsManager.initManager(this)
        // This is the first access of the lazy property, so defaults and settings are queued just
        // before the fetch. The returned Task is not observed.
        firebaseRemoteConfig.fetchAndActivate()

        Sprig.configure(applicationContext, "YOUR_SPRIG_ENVIRONMENT_ID")

        //Initialize IxlaTro SDK
        IxlaTroSDK.init(this)
    }

    private fun enableDarkMode() {
        if (Utils.isDarkModeEnabled()) {
            Utils.setIsDarkModeEnabled(true)
        } else {
            Utils.setIsDarkModeEnabled(false)
        }
    }

    companion object {
        @JvmStatic
        lateinit var appContext: Context

        /**
         * Main-thread scope backed by a SupervisorJob, so one failing child coroutine does not
         * cancel its siblings.
         */
        @JvmStatic
        val appScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

        /**
         * Throws ClassCastException if the context's application is not a ThriveApplication.
         */
        @JvmStatic
        fun remoteConfig(context: Context): FirebaseRemoteConfig =
            (context.applicationContext as ThriveApplication).firebaseRemoteConfig

        // User setup cloud function methods
        @JvmStatic
        fun setupNewUser(context: Context, user: UserEntity) {
            with((context.applicationContext as ThriveApplication)) {
                userSetupHandler.setupNewUser(user)
            }
        }

        /**
         * Observers read the shared handler's userCreationStatus, so every screen sees the same
         * creation result stream.
         */
        @JvmStatic
        fun newUserSetupStatus(context: Context): LiveData<Result<Unit>> = (context.applicationContext as ThriveApplication)
            .userSetupHandler.userCreationStatus

        // User migration cloud function methods
        @JvmStatic
        fun migrateUser(
            context: Context,
            userCourseID: String,
            activeRankOffset: String,
            rank: String,
            offset: String
        ) {
            // Forwards the four strings unchanged; progress is reported through
            // migrateUserSetupStatus.
            with((context.applicationContext as ThriveApplication)) {
                userSetupHandler.migrateUser(userCourseID, activeRankOffset, rank, offset)
            }
        }

        @JvmStatic
        fun migrateUserSetupStatus(context: Context): LiveData<Result<Long>> =
            (context.applicationContext as ThriveApplication).userSetupHandler.userMigrationStatus

        val DISABLE_CACHING = true
    }
}

/**
 * Lets any Context call remoteConfig() directly through the same applicationContext cast.
 */
fun Context.remoteConfig(): FirebaseRemoteConfig = ThriveApplication.remoteConfig(this)
