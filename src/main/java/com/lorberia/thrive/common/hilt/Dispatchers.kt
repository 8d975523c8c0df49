/*
 * Provides the three standard coroutine dispatchers as CoroutineDispatcher bindings, each told
 * apart by its own qualifier annotation.
 */
package com.lorberia.thrive.common.hilt

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import kotlinx.coroutines.CoroutineDispatcher

@InstallIn(SingletonComponent::class)
@Module
internal object Dispatchers {
    /**
     * These providers are unscoped, but each returns the same shared kotlinx dispatcher object, so
     * every injection gets one instance.
     */
    @DefaultDispatcher
    @Provides
    fun providesDefaultDispatcher(): CoroutineDispatcher = kotlinx.coroutines.Dispatchers.Default

    @IoDispatcher
    @Provides
    fun providesIoDispatcher(): CoroutineDispatcher = kotlinx.coroutines.Dispatchers.IO

    @MainDispatcher
    @Provides
    fun providesMainDispatcher(): CoroutineDispatcher = kotlinx.coroutines.Dispatchers.Main
}
