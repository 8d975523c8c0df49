/*
 * Supplies OnBoardingUserProgressRepoImpl objects for Dagger; nothing is injected into the
 * constructor.
 */
package com.lorberia.thrive.data.repository.local;

import dagger.internal.Factory;

public final class OnBoardingUserProgressRepoImpl_Factory implements Factory<OnBoardingUserProgressRepoImpl> {
  @Override
  public OnBoardingUserProgressRepoImpl get() {
    return newInstance();
  }

  public static OnBoardingUserProgressRepoImpl_Factory create() {
    // Hands back one factory for all callers, created lazily when InstanceHolder is first touched.
    return InstanceHolder.INSTANCE;
  }

  public static OnBoardingUserProgressRepoImpl newInstance() {
    return new OnBoardingUserProgressRepoImpl();
  }

  private static final class InstanceHolder {
    private static final OnBoardingUserProgressRepoImpl_Factory INSTANCE = new OnBoardingUserProgressRepoImpl_Factory();
  }
}
