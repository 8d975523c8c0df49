/*
 * Hilt module, installed in the application-wide singleton component, that builds shared core
 * objects: the configured Moshi instance and its converter, helpers for activities, resources and
 * shared preferences, the media service connection, the event manager and performance tracing.
 * Dagger wires them together by type. The Moshi built here flows into MoshiConverter, which in
 * turn feeds ResourceProvider, and the PerformanceTrace binding feeds PerformanceTracer. Every
 * provider is marked Singleton, so each object is created once on first request and then reused at
 * every injection site.
 */
package com.lorberia.thrive.common.hilt

import android.content.ComponentName
import android.content.Context
import com.google.firebase.Timestamp
import com.google.firebase.perf.FirebasePerformance
import com.squareup.moshi.Moshi
import com.squareup.moshi.adapters.Rfc3339DateJsonAdapter
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import com.lorberia.thrive.common.utils.ActivityHelper
import com.lorberia.thrive.common.utils.ResourceProvider
import com.lorberia.thrive.data.MoshiConverter
import com.lorberia.thrive.data.moshi_adapters.LenientFactory
import com.lorberia.thrive.data.moshi_adapters.MoshiArrayListJsonAdapter
import com.lorberia.thrive.data.moshi_adapters.MoshiHashMapJsonAdapter
import com.lorberia.thrive.data.moshi_adapters.TimestampJsonAdapter
import com.lorberia.thrive.engine.EventManager
import com.lorberia.thrive.engine.IEventManager
import com.lorberia.thrive.engine.RuleEngine
import com.lorberia.thrive.engine.domain.usecase.EventService
import com.lorberia.thrive.engine.domain.usecase.UIDService
import com.lorberia.thrive.engine.presenter.PresenterBuilder
import com.lorberia.thrive.helpers.performance.FirebaseTraceImp
import com.lorberia.thrive.helpers.performance.PerformanceTrace
import com.lorberia.thrive.helpers.performance.PerformanceTracer
import com.lorberia.thrive.media.MusicServiceConnection
import com.lorberia.thrive.service.MediaPlaybackService
import com.lorberia.thrive.store.SharedPrefManager
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import dev.zacsweers.moshix.sealed.reflect.MoshiSealedJsonAdapterFactory
import java.util.Date
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
object CoreModule {

    @Singleton
    @Provides
    fun provideMoshi(): Moshi {
        // Moshi checks adapters registered with add in the order they were added, and only then
        // those from addLast. The Kotlin reflection factory therefore handles only the types that
        // none of the earlier adapters or factories claim. Moving it up with add would let it
        // shadow the custom collection, timestamp and sealed-class adapters.
        return Moshi.Builder()
            .add(LenientFactory.LENIENT_FACTORY)

            .add(
                Date::class.java,
                Rfc3339DateJsonAdapter()
            )
            .add(Timestamp::class.java, TimestampJsonAdapter())
            .add(MoshiHashMapJsonAdapter.FACTORY)
            .add(MoshiArrayListJsonAdapter.FACTORY)
            .add(MoshiSealedJsonAdapterFactory())
            .addLast(KotlinJsonAdapterFactory())
            .build()
    }

    @Singleton
    @Provides
    fun provideMoshiConverter(moshi: Moshi): MoshiConverter {
        return MoshiConverter(moshi)
    }

    @Singleton
    @Provides
    fun provideActivityHelper(): ActivityHelper {
        return ActivityHelper()
    }

    @Provides
    @Singleton
    fun provideMusicServiceConnection(@ApplicationContext context: Context): MusicServiceConnection {
        // The component name points at MediaPlaybackService inside this app's own package, taken
        // from the application context.
        return MusicServiceConnection(
            context,
            ComponentName(context, MediaPlaybackService::class.java)
        )
    }

    @Singleton
    @Provides
    internal fun provideResource(
        @ApplicationContext context: Context,
        moshiConverter: MoshiConverter
    ): ResourceProvider {
        return ResourceProvider(context, moshiConverter)
    }

    @Singleton
    @Provides
    internal fun provideSharedPrefManager(
        @ApplicationContext context: Context
    ): SharedPrefManager {
        return SharedPrefManager(context)
    }

    @Singleton
    @Provides
    fun provideEventManager(
        eventService: EventService,
        ruleEngine: RuleEngine,
        presenterBuilder: PresenterBuilder,
        uidService: UIDService

    ):IEventManager{
        return EventManager(eventService,ruleEngine,presenterBuilder,uidService)

    }

    @Provides
    @Singleton
    fun provideFirebaseTraceImp(): PerformanceTrace {
        return FirebaseTraceImp()
    }

    @Provides
    @Singleton
    fun provideFirebaseTraceHelper(performanceTrace: PerformanceTrace): PerformanceTracer {
        // The collection flag is passed as a lambda, so FirebasePerformance is queried each time
        // PerformanceTracer invokes it, not once when this singleton is built. A change to
        // collection at runtime is seen by later calls.
        return PerformanceTracer(
            performanceTrace,
            { FirebasePerformance.getInstance().isPerformanceCollectionEnabled }
        )
    }
}
