package com.lorberia.thrive.common.hilt;

import com.lorberia.thrive.domain.repository.LevelRepo;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * LevelRepo needs no dependencies, so one factory is shared and each get() calls Repos again.
 */
public final class Repos_ProvidesLevelRepoFactory implements Factory<LevelRepo> {
  @Override
  public LevelRepo get() {
    return providesLevelRepo();
  }

  public static Repos_ProvidesLevelRepoFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static LevelRepo providesLevelRepo() {
    // Throws if Repos returns null.
    return Preconditions.checkNotNullFromProvides(Repos.INSTANCE.providesLevelRepo());
  }

  private static final class InstanceHolder {
    private static final Repos_ProvidesLevelRepoFactory INSTANCE = new Repos_ProvidesLevelRepoFactory();
  }
}
