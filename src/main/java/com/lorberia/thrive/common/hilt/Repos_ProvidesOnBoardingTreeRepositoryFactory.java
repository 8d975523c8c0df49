package com.lorberia.thrive.common.hilt;

import com.lorberia.thrive.domain.repository.OnBoardingTreeRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * OnBoardingTreeRepository needs no dependencies, so one factory is shared and each get() calls Repos again.
 */
public final class Repos_ProvidesOnBoardingTreeRepositoryFactory implements Factory<OnBoardingTreeRepository> {
  @Override
  public OnBoardingTreeRepository get() {
    return providesOnBoardingTreeRepository();
  }

  public static Repos_ProvidesOnBoardingTreeRepositoryFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static OnBoardingTreeRepository providesOnBoardingTreeRepository() {
    // Throws if Repos returns null.
    return Preconditions.checkNotNullFromProvides(Repos.INSTANCE.providesOnBoardingTreeRepository());
  }

  private static final class InstanceHolder {
    private static final Repos_ProvidesOnBoardingTreeRepositoryFactory INSTANCE = new Repos_ProvidesOnBoardingTreeRepositoryFactory();
  }
}
