/*
 * Supplies WorkoutLoadingConfigRepoImpl objects for Dagger; the repository has no constructor
 * dependencies.
 */
package com.lorberia.thrive.data.repository.local;

import dagger.internal.Factory;

public final class WorkoutLoadingConfigRepoImpl_Factory implements Factory<WorkoutLoadingConfigRepoImpl> {
  @Override
  public WorkoutLoadingConfigRepoImpl get() {
    // A new WorkoutLoadingConfigRepoImpl is made on each call, even though the factory itself is
    // shared.
    return newInstance();
  }

  public static WorkoutLoadingConfigRepoImpl_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static WorkoutLoadingConfigRepoImpl newInstance() {
    return new WorkoutLoadingConfigRepoImpl();
  }

  private static final class InstanceHolder {
    private static final WorkoutLoadingConfigRepoImpl_Factory INSTANCE = new WorkoutLoadingConfigRepoImpl_Factory();
  }
}
