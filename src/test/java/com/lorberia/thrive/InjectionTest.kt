package com.lorberia.thrive

import androidx.lifecycle.ViewModelProvider
import com.lorberia.thrive.screens.content.PreferencesSoundViewModel
import com.lorberia.thrive.screens.reward.RewardViewModel
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The component fills the @Inject fields of the Application, the launcher activity and Hilt-made view models. */
@RunWith(RobolectricTestRunner::class)
class InjectionTest {

    @Test
    fun launcherActivityAndViewModelsAreInjected() {
        TestSeed.json("{}")
        val app = RuntimeEnvironment.getApplication() as ThriveApplication
        assertNotNull(app.mPerformanceTracer)

        val splash = Robolectric.buildActivity(SplashScreenActivity::class.java).create().get()
        assertNotNull(splash.mActivityHelper)
        assertNotNull(splash.mPreferenceUtils)
        assertSame(app.mPerformanceTracer, splash.mPerformanceTracer)

        // The activity's own view model and two the component's key set originally lacked, all from the Hilt factory.
        val provider = ViewModelProvider(splash)
        for (model in listOf(splash.viewModel, provider[PreferencesSoundViewModel::class.java], provider[RewardViewModel::class.java])) {
            assertSame(splash.mPreferenceUtils, model.mPreferenceUtils)
            assertNotNull(model.mResourceProvider)
        }
    }
}
