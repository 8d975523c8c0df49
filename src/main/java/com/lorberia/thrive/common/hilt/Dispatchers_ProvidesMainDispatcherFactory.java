/*
 * Wraps Dispatchers.INSTANCE.providesMainDispatcher so Dagger can obtain that CoroutineDispatcher,
 * rejecting a null result with an exception.
 */
package com.lorberia.thrive.common.hilt;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import kotlinx.coroutines.CoroutineDispatcher;

public final class Dispatchers_ProvidesMainDispatcherFactory implements Factory<CoroutineDispatcher> {
  @Override
  public CoroutineDispatcher get() {
    // Delegates to the static method, which callers may also use without a factory instance.
    return providesMainDispatcher();
  }

  public static Dispatchers_ProvidesMainDispatcherFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static CoroutineDispatcher providesMainDispatcher() {
    return Preconditions.checkNotNullFromProvides(Dispatchers.INSTANCE.providesMainDispatcher());
  }

  private static final class InstanceHolder {
    private static final Dispatchers_ProvidesMainDispatcherFactory INSTANCE = new Dispatchers_ProvidesMainDispatcherFactory();
  }
}
