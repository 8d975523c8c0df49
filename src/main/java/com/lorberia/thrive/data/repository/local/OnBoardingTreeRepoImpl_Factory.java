/*
 * Supplies OnBoardingTreeRepoImpl objects for Dagger using a no-argument constructor and one
 * shared factory.
 */
package com.lorberia.thrive.data.repository.local;

import dagger.internal.Factory;

public final class OnBoardingTreeRepoImpl_Factory implements Factory<OnBoardingTreeRepoImpl> {
  @Override
  public OnBoardingTreeRepoImpl get() {
    // No caching in this factory: each get returns a new OnBoardingTreeRepoImpl.
    return newInstance();
  }

  public static OnBoardingTreeRepoImpl_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static OnBoardingTreeRepoImpl newInstance() {
    return new OnBoardingTreeRepoImpl();
  }

  private static final class InstanceHolder {
    private static final OnBoardingTreeRepoImpl_Factory INSTANCE = new OnBoardingTreeRepoImpl_Factory();
  }
}
