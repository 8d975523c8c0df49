package com.lorberia.thrive.common.hilt;

import com.lorberia.thrive.domain.repository.ReminderRepo;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * ReminderRepo needs no dependencies, so one factory is shared and each get() calls Repos again.
 */
public final class Repos_ProvidesReminderRepoFactory implements Factory<ReminderRepo> {
  @Override
  public ReminderRepo get() {
    return providesReminderRepo();
  }

  public static Repos_ProvidesReminderRepoFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ReminderRepo providesReminderRepo() {
    // Throws if Repos returns null.
    return Preconditions.checkNotNullFromProvides(Repos.INSTANCE.providesReminderRepo());
  }

  private static final class InstanceHolder {
    private static final Repos_ProvidesReminderRepoFactory INSTANCE = new Repos_ProvidesReminderRepoFactory();
  }
}
