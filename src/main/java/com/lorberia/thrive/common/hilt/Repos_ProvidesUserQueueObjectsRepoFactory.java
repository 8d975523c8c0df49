package com.lorberia.thrive.common.hilt;

import com.lorberia.thrive.domain.repository.UserQueueObjectsRepo;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * UserQueueObjectsRepo needs no dependencies, so one factory is shared and each get() calls Repos again.
 */
public final class Repos_ProvidesUserQueueObjectsRepoFactory implements Factory<UserQueueObjectsRepo> {
  @Override
  public UserQueueObjectsRepo get() {
    return providesUserQueueObjectsRepo();
  }

  public static Repos_ProvidesUserQueueObjectsRepoFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static UserQueueObjectsRepo providesUserQueueObjectsRepo() {
    // Throws if Repos returns null.
    return Preconditions.checkNotNullFromProvides(Repos.INSTANCE.providesUserQueueObjectsRepo());
  }

  private static final class InstanceHolder {
    private static final Repos_ProvidesUserQueueObjectsRepoFactory INSTANCE = new Repos_ProvidesUserQueueObjectsRepoFactory();
  }
}
