/*
 * Supplies OnBoardingConfigRepoImpl objects for Dagger; the repository's constructor takes no
 * arguments.
 */
package com.lorberia.thrive.data.repository.local;

import dagger.internal.Factory;

public final class OnBoardingConfigRepoImpl_Factory implements Factory<OnBoardingConfigRepoImpl> {
  @Override
  public OnBoardingConfigRepoImpl get() {
    return newInstance();
  }

  public static OnBoardingConfigRepoImpl_Factory create() {
    // The shared factory lives in a holder class, so it is created only when create is first
    // called.
    return InstanceHolder.INSTANCE;
  }

  public static OnBoardingConfigRepoImpl newInstance() {
    return new OnBoardingConfigRepoImpl();
  }

  private static final class InstanceHolder {
    private static final OnBoardingConfigRepoImpl_Factory INSTANCE = new OnBoardingConfigRepoImpl_Factory();
  }
}
