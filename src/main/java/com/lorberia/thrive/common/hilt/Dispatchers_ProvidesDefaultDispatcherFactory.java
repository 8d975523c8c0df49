/*
 * Exposes the CoroutineDispatcher from Dispatchers.INSTANCE.providesDefaultDispatcher as a Dagger
 * factory, shared through one lazily created instance.
 */
package com.lorberia.thrive.common.hilt;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import kotlinx.coroutines.CoroutineDispatcher;

public final class Dispatchers_ProvidesDefaultDispatcherFactory implements Factory<CoroutineDispatcher> {
  @Override
  public CoroutineDispatcher get() {
    return providesDefaultDispatcher();
  }

  public static Dispatchers_ProvidesDefaultDispatcherFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static CoroutineDispatcher providesDefaultDispatcher() {
    // The value is returned as the module gives it. Only null is rejected, by throwing.
    return Preconditions.checkNotNullFromProvides(Dispatchers.INSTANCE.providesDefaultDispatcher());
  }

  private static final class InstanceHolder {
    private static final Dispatchers_ProvidesDefaultDispatcherFactory INSTANCE = new Dispatchers_ProvidesDefaultDispatcherFactory();
  }
}
