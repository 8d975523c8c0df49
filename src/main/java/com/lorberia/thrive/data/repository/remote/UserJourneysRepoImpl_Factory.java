/*
 * Supplies UserJourneysRepoImpl to Dagger: the factory is a holder-based singleton returned by
 * create(), and get() and newInstance() each produce a new repository through its no-argument
 * constructor.
 */
package com.lorberia.thrive.data.repository.remote;

import dagger.internal.Factory;

public final class UserJourneysRepoImpl_Factory implements Factory<UserJourneysRepoImpl> {
  @Override
  public UserJourneysRepoImpl get() {
    return newInstance();
  }

  public static UserJourneysRepoImpl_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static UserJourneysRepoImpl newInstance() {
    return new UserJourneysRepoImpl();
  }

  private static final class InstanceHolder {
    private static final UserJourneysRepoImpl_Factory INSTANCE = new UserJourneysRepoImpl_Factory();
  }
}
