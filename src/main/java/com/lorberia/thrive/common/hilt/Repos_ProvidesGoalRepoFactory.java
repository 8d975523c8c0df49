/*
 * Makes Repos.INSTANCE.providesGoalRepo available as a factory of GoalRepo, throwing if the module
 * returns null.
 */
package com.lorberia.thrive.common.hilt;

import com.lorberia.thrive.domain.repository.GoalRepo;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class Repos_ProvidesGoalRepoFactory implements Factory<GoalRepo> {
  @Override
  public GoalRepo get() {
    return providesGoalRepo();
  }

  public static Repos_ProvidesGoalRepoFactory create() {
    // With no dependencies, one holder-initialized factory is returned to all callers.
    return InstanceHolder.INSTANCE;
  }

  public static GoalRepo providesGoalRepo() {
    return Preconditions.checkNotNullFromProvides(Repos.INSTANCE.providesGoalRepo());
  }

  private static final class InstanceHolder {
    private static final Repos_ProvidesGoalRepoFactory INSTANCE = new Repos_ProvidesGoalRepoFactory();
  }
}
