package com.lorberia.thrive.common.hilt;

import com.lorberia.thrive.domain.repository.OnBoardingConfigRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * OnBoardingConfigRepository needs no dependencies, so one factory is shared and each get() calls Repos again.
 */
public final class Repos_ProvidesOnBoardingConfigRepoFactory implements Factory<OnBoardingConfigRepository> {
  @Override
  public OnBoardingConfigRepository get() {
    return providesOnBoardingConfigRepo();
  }

  public static Repos_ProvidesOnBoardingConfigRepoFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static OnBoardingConfigRepository providesOnBoardingConfigRepo() {
    // Throws if Repos returns null.
    return Preconditions.checkNotNullFromProvides(Repos.INSTANCE.providesOnBoardingConfigRepo());
  }

  private static final class InstanceHolder {
    private static final Repos_ProvidesOnBoardingConfigRepoFactory INSTANCE = new Repos_ProvidesOnBoardingConfigRepoFactory();
  }
}
