/*
 * Builds JourneyRepoImpl for Dagger. create() returns one cached factory stored in InstanceHolder,
 * and get() delegates to newInstance(), which calls the no-argument constructor every time.
 */
package com.lorberia.thrive.data.repository.remote;

import dagger.internal.Factory;

public final class JourneyRepoImpl_Factory implements Factory<JourneyRepoImpl> {
  @Override
  public JourneyRepoImpl get() {
    return newInstance();
  }

  public static JourneyRepoImpl_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static JourneyRepoImpl newInstance() {
    return new JourneyRepoImpl();
  }

  private static final class InstanceHolder {
    private static final JourneyRepoImpl_Factory INSTANCE = new JourneyRepoImpl_Factory();
  }
}
