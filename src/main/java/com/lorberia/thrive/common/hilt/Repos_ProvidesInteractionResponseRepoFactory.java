/*
 * Delivers the InteractionResponseRepository built by
 * Repos.INSTANCE.providesInteractionResponseRepo, through a parameterless factory whose single
 * instance lives in InstanceHolder.
 */
package com.lorberia.thrive.common.hilt;

import com.lorberia.thrive.engine.data.repository.InteractionResponseRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class Repos_ProvidesInteractionResponseRepoFactory implements Factory<InteractionResponseRepository> {
  @Override
  public InteractionResponseRepository get() {
    // Each get() calls the module again. Any reuse of the repository is up to Repos, and a null
    // result throws a NullPointerException.
    return providesInteractionResponseRepo();
  }

  public static Repos_ProvidesInteractionResponseRepoFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static InteractionResponseRepository providesInteractionResponseRepo() {
    return Preconditions.checkNotNullFromProvides(Repos.INSTANCE.providesInteractionResponseRepo());
  }

  private static final class InstanceHolder {
    private static final Repos_ProvidesInteractionResponseRepoFactory INSTANCE = new Repos_ProvidesInteractionResponseRepoFactory();
  }
}
