/*
 * Provides GoalRepoImpl objects for injection: the factory itself is a lazily created singleton,
 * but every get() call yields a separate GoalRepoImpl.
 */
package com.lorberia.thrive.data.repository.remote;

import dagger.internal.Factory;

public final class GoalRepoImpl_Factory implements Factory<GoalRepoImpl> {
  @Override
  public GoalRepoImpl get() {
    return newInstance();
  }

  public static GoalRepoImpl_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static GoalRepoImpl newInstance() {
    return new GoalRepoImpl();
  }

  private static final class InstanceHolder {
    private static final GoalRepoImpl_Factory INSTANCE = new GoalRepoImpl_Factory();
  }
}
