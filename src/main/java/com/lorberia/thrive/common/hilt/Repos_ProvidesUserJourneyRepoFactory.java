package com.lorberia.thrive.common.hilt;

import com.lorberia.thrive.domain.repository.UserJourneysRepo;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * UserJourneysRepo needs no dependencies, so one factory is shared and each get() calls Repos again.
 */
public final class Repos_ProvidesUserJourneyRepoFactory implements Factory<UserJourneysRepo> {
  @Override
  public UserJourneysRepo get() {
    return providesUserJourneyRepo();
  }

  public static Repos_ProvidesUserJourneyRepoFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static UserJourneysRepo providesUserJourneyRepo() {
    // Throws if Repos returns null.
    return Preconditions.checkNotNullFromProvides(Repos.INSTANCE.providesUserJourneyRepo());
  }

  private static final class InstanceHolder {
    private static final Repos_ProvidesUserJourneyRepoFactory INSTANCE = new Repos_ProvidesUserJourneyRepoFactory();
  }
}
