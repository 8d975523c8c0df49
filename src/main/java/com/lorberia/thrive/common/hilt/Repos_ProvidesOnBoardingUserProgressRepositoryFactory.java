/*
 * Supplies OnBoardingUserProgressRepository to the graph. Every request is delegated to the Repos
 * object, and the result is null-checked.
 */
package com.lorberia.thrive.common.hilt;

import com.lorberia.thrive.domain.repository.OnBoardingUserProgressRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * OnBoardingUserProgressRepository needs no dependencies, so one factory is shared and each get() calls Repos again.
 */
public final class Repos_ProvidesOnBoardingUserProgressRepositoryFactory implements Factory<OnBoardingUserProgressRepository> {
  @Override
  public OnBoardingUserProgressRepository get() {
    // Nothing is cached here, so whether each get() returns a new repository is up to Repos.
    return providesOnBoardingUserProgressRepository();
  }

  public static Repos_ProvidesOnBoardingUserProgressRepositoryFactory create() {
    // InstanceHolder is initialized on the first create() call, and JVM class initialization
    // ensures that only one instance is ever built.
    return InstanceHolder.INSTANCE;
  }

  public static OnBoardingUserProgressRepository providesOnBoardingUserProgressRepository() {
    // Throws if Repos returns null.
    return Preconditions.checkNotNullFromProvides(Repos.INSTANCE.providesOnBoardingUserProgressRepository());
  }

  private static final class InstanceHolder {
    private static final Repos_ProvidesOnBoardingUserProgressRepositoryFactory INSTANCE = new Repos_ProvidesOnBoardingUserProgressRepositoryFactory();
  }
}
