/*
 * Builds an IEventManager from four collaborators: an EventService, a RuleEngine, a
 * PresenterBuilder and a UIDService. Each get() pulls one value from every stored provider and
 * passes them, in that order, to CoreModule.INSTANCE.provideEventManager. The static
 * provideEventManager lets callers that already hold the four objects skip the providers. A null
 * result from the module is turned into an exception instead of being returned.
 */
package com.lorberia.thrive.common.hilt;

import com.lorberia.thrive.engine.IEventManager;
import com.lorberia.thrive.engine.RuleEngine;
import com.lorberia.thrive.engine.domain.usecase.EventService;
import com.lorberia.thrive.engine.domain.usecase.UIDService;
import com.lorberia.thrive.engine.presenter.PresenterBuilder;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CoreModule_ProvideEventManagerFactory implements Factory<IEventManager> {
  private final Provider<EventService> eventServiceProvider;

  private final Provider<RuleEngine> ruleEngineProvider;

  private final Provider<PresenterBuilder> presenterBuilderProvider;

  private final Provider<UIDService> uidServiceProvider;

  public CoreModule_ProvideEventManagerFactory(Provider<EventService> eventServiceProvider,
      Provider<RuleEngine> ruleEngineProvider, Provider<PresenterBuilder> presenterBuilderProvider,
      Provider<UIDService> uidServiceProvider) {
    this.eventServiceProvider = eventServiceProvider;
    this.ruleEngineProvider = ruleEngineProvider;
    this.presenterBuilderProvider = presenterBuilderProvider;
    this.uidServiceProvider = uidServiceProvider;
  }

  @Override
  public IEventManager get() {
    // The argument order here must match the parameter order of provideEventManager. All four
    // parameters have distinct types, so a mismatch would not compile.
    return provideEventManager(eventServiceProvider.get(), ruleEngineProvider.get(), presenterBuilderProvider.get(), uidServiceProvider.get());
  }

  /**
   * Returns a new factory on each call, unlike the parameterless factories that share one held
   * instance.
   */
  public static CoreModule_ProvideEventManagerFactory create(
      Provider<EventService> eventServiceProvider, Provider<RuleEngine> ruleEngineProvider,
      Provider<PresenterBuilder> presenterBuilderProvider,
      Provider<UIDService> uidServiceProvider) {
    return new CoreModule_ProvideEventManagerFactory(eventServiceProvider, ruleEngineProvider, presenterBuilderProvider, uidServiceProvider);
  }

  public static IEventManager provideEventManager(EventService eventService, RuleEngine ruleEngine,
      PresenterBuilder presenterBuilder, UIDService uidService) {
    return Preconditions.checkNotNullFromProvides(CoreModule.INSTANCE.provideEventManager(eventService, ruleEngine, presenterBuilder, uidService));
  }
}
