/*
 * Supplies the CoroutineDispatcher returned by Dispatchers.INSTANCE.providesIoDispatcher, with a
 * null check, through a single shared factory.
 */
package com.lorberia.thrive.common.hilt;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import kotlinx.coroutines.CoroutineDispatcher;

public final class Dispatchers_ProvidesIoDispatcherFactory implements Factory<CoroutineDispatcher> {
  @Override
  public CoroutineDispatcher get() {
    return providesIoDispatcher();
  }

  public static Dispatchers_ProvidesIoDispatcherFactory create() {
    // Every call returns the same factory object, created when InstanceHolder is first loaded.
    return InstanceHolder.INSTANCE;
  }

  public static CoroutineDispatcher providesIoDispatcher() {
    return Preconditions.checkNotNullFromProvides(Dispatchers.INSTANCE.providesIoDispatcher());
  }

  private static final class InstanceHolder {
    private static final Dispatchers_ProvidesIoDispatcherFactory INSTANCE = new Dispatchers_ProvidesIoDispatcherFactory();
  }
}
