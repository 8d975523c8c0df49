/*
 * Both routes into PresenterBuilder's template service meet in injectTemplateService:
 * injectMembers pulls a value from the provider, while PresenterBuilder_Factory calls the static
 * method directly after construction.
 */
package com.lorberia.thrive.engine.presenter;

import com.lorberia.thrive.engine.domain.usecase.TemplateService;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills PresenterBuilder's injected template service by direct assignment, so the field must not
 * be private.
 */
public final class PresenterBuilder_MembersInjector implements MembersInjector<PresenterBuilder> {
  private final Provider<TemplateService> templateServiceProvider;

  public PresenterBuilder_MembersInjector(Provider<TemplateService> templateServiceProvider) {
    this.templateServiceProvider = templateServiceProvider;
  }

  public static MembersInjector<PresenterBuilder> create(
      Provider<TemplateService> templateServiceProvider) {
    return new PresenterBuilder_MembersInjector(templateServiceProvider);
  }

  @Override
  public void injectMembers(PresenterBuilder instance) {
    // Asks the provider on every call, so repeated injection can assign a different instance.
    injectTemplateService(instance, templateServiceProvider.get());
  }

  public static void injectTemplateService(PresenterBuilder instance,
      TemplateService templateService) {
    // Overwrites any service already set.
    instance.templateService = templateService;
  }
}
