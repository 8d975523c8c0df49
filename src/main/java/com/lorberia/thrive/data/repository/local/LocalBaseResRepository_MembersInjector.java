/*
 * Fills the resourceProvider field of a LocalBaseResRepository that has already been built, as
 * Dagger member injection. T is only carried through.
 */
package com.lorberia.thrive.data.repository.local;

import com.lorberia.thrive.common.utils.ResourceProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LocalBaseResRepository_MembersInjector<T> implements MembersInjector<LocalBaseResRepository<T>> {
  private final Provider<ResourceProvider> resourceProvider;

  public LocalBaseResRepository_MembersInjector(Provider<ResourceProvider> resourceProvider) {
    this.resourceProvider = resourceProvider;
  }

  public static <T> MembersInjector<LocalBaseResRepository<T>> create(
      Provider<ResourceProvider> resourceProvider) {
    return new LocalBaseResRepository_MembersInjector<T>(resourceProvider);
  }

  @Override
  public void injectMembers(LocalBaseResRepository<T> instance) {
    // Each call takes a ResourceProvider from the provider and writes it to the field, overwriting
    // any earlier value.
    injectResourceProvider(instance, resourceProvider.get());
  }

  /**
   * Static form for callers that already hold a ResourceProvider. The direct field write requires
   * the field to be visible from this package.
   */
  public static <T> void injectResourceProvider(LocalBaseResRepository<T> instance,
      ResourceProvider resourceProvider) {
    instance.resourceProvider = resourceProvider;
  }
}
