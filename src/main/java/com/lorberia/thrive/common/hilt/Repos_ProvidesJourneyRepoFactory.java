package com.lorberia.thrive.common.hilt;

import com.lorberia.thrive.domain.repository.JourneyRepo;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * JourneyRepo needs no dependencies, so one factory is shared and each get() calls Repos again.
 */
public final class Repos_ProvidesJourneyRepoFactory implements Factory<JourneyRepo> {
  @Override
  public JourneyRepo get() {
    return providesJourneyRepo();
  }

  public static Repos_ProvidesJourneyRepoFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static JourneyRepo providesJourneyRepo() {
    // Throws if Repos returns null.
    return Preconditions.checkNotNullFromProvides(Repos.INSTANCE.providesJourneyRepo());
  }

  private static final class InstanceHolder {
    private static final Repos_ProvidesJourneyRepoFactory INSTANCE = new Repos_ProvidesJourneyRepoFactory();
  }
}
