/*
 * Provides the ContentRepo returned by Repos.INSTANCE.providesContentRepo and fails with a
 * NullPointerException if it is null. The factory takes no inputs and is shared.
 */
package com.lorberia.thrive.common.hilt;

import com.lorberia.thrive.domain.repository.ContentRepo;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class Repos_ProvidesContentRepoFactory implements Factory<ContentRepo> {
  @Override
  public ContentRepo get() {
    return providesContentRepo();
  }

  public static Repos_ProvidesContentRepoFactory create() {
    // Returns the same holder-initialized instance on every call.
    return InstanceHolder.INSTANCE;
  }

  public static ContentRepo providesContentRepo() {
    return Preconditions.checkNotNullFromProvides(Repos.INSTANCE.providesContentRepo());
  }

  private static final class InstanceHolder {
    private static final Repos_ProvidesContentRepoFactory INSTANCE = new Repos_ProvidesContentRepoFactory();
  }
}
