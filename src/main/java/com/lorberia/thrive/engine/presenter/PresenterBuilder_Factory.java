/*
 * Dagger calls create once with a TemplateService provider, then calls get whenever a
 * PresenterBuilder is needed. Every get returns a new builder, and the provider is asked again
 * each time.
 */
package com.lorberia.thrive.engine.presenter;

import com.lorberia.thrive.engine.domain.usecase.TemplateService;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds PresenterBuilder with its no-argument constructor, then sets its template service.
 */
public final class PresenterBuilder_Factory implements Factory<PresenterBuilder> {
  private final Provider<TemplateService> templateServiceProvider;

  public PresenterBuilder_Factory(Provider<TemplateService> templateServiceProvider) {
    this.templateServiceProvider = templateServiceProvider;
  }

  @Override
  public PresenterBuilder get() {
    PresenterBuilder instance = newInstance();
    PresenterBuilder_MembersInjector.injectTemplateService(instance, templateServiceProvider.get());
    return instance;
  }

  public static PresenterBuilder_Factory create(Provider<TemplateService> templateServiceProvider) {
    return new PresenterBuilder_Factory(templateServiceProvider);
  }

  /**
   * Used by get. It skips injection, so a builder made only through this method has no template
   * service.
   */
  public static PresenterBuilder newInstance() {
    return new PresenterBuilder();
  }
}
