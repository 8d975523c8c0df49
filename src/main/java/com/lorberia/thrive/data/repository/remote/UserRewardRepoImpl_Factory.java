/*
 * Supplies UserRewardRepoImpl to Dagger. The factory is a single holder-held instance returned by
 * create(), and get() delegates to newInstance(), so each call yields a separate repository.
 */
package com.lorberia.thrive.data.repository.remote;

import dagger.internal.Factory;

public final class UserRewardRepoImpl_Factory implements Factory<UserRewardRepoImpl> {
  @Override
  public UserRewardRepoImpl get() {
    return newInstance();
  }

  public static UserRewardRepoImpl_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static UserRewardRepoImpl newInstance() {
    return new UserRewardRepoImpl();
  }

  private static final class InstanceHolder {
    private static final UserRewardRepoImpl_Factory INSTANCE = new UserRewardRepoImpl_Factory();
  }
}
