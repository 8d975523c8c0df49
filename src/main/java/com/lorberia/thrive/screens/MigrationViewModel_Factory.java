/*
 * Builds MigrationViewModel instances for dependency injection. get() calls the constructor with
 * the user-course lookup and the user migration use cases, in that order. It then sets the base
 * members, the resource provider and the shared preferences, through
 * BaseViewModel_MembersInjector. Each get() call asks every provider again, so reuse depends on
 * each provider's scope.
 */
package com.lorberia.thrive.screens;

import com.lorberia.thrive.common.BaseViewModel_MembersInjector;
import com.lorberia.thrive.common.utils.ResourceProvider;
import com.lorberia.thrive.domain.usecase.user.GetUserCourseUseCase;
import com.lorberia.thrive.domain.usecase.user.MigrateUserUseCase;
import com.lorberia.thrive.store.SharedPrefManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MigrationViewModel_Factory implements Factory<MigrationViewModel> {
  private final Provider<GetUserCourseUseCase> getUserCourseUseCaseProvider;

  private final Provider<MigrateUserUseCase> migrateUserUseCaseProvider;

  private final Provider<ResourceProvider> mResourceProvider;

  private final Provider<SharedPrefManager> mPreferenceUtilsProvider;

  public MigrationViewModel_Factory(Provider<GetUserCourseUseCase> getUserCourseUseCaseProvider,
      Provider<MigrateUserUseCase> migrateUserUseCaseProvider,
      Provider<ResourceProvider> mResourceProvider,
      Provider<SharedPrefManager> mPreferenceUtilsProvider) {
    this.getUserCourseUseCaseProvider = getUserCourseUseCaseProvider;
    this.migrateUserUseCaseProvider = migrateUserUseCaseProvider;
    this.mResourceProvider = mResourceProvider;
    this.mPreferenceUtilsProvider = mPreferenceUtilsProvider;
  }

  @Override
  public MigrationViewModel get() {
    // The constructor argument order must match MigrationViewModel's constructor: the
    // get-user-course use case first, then the migrate-user use case.
    MigrationViewModel instance = newInstance(getUserCourseUseCaseProvider.get(), migrateUserUseCaseProvider.get());
    // The base members are set only after construction, so the constructor cannot use the resource
    // provider or the preferences.
    BaseViewModel_MembersInjector.injectMResourceProvider(instance, mResourceProvider.get());
    BaseViewModel_MembersInjector.injectMPreferenceUtils(instance, mPreferenceUtilsProvider.get());
    return instance;
  }

  public static MigrationViewModel_Factory create(
      Provider<GetUserCourseUseCase> getUserCourseUseCaseProvider,
      Provider<MigrateUserUseCase> migrateUserUseCaseProvider,
      Provider<ResourceProvider> mResourceProvider,
      Provider<SharedPrefManager> mPreferenceUtilsProvider) {
    return new MigrationViewModel_Factory(getUserCourseUseCaseProvider, migrateUserUseCaseProvider, mResourceProvider, mPreferenceUtilsProvider);
  }

  /**
   * Builds the view model without setting the base members; callers must inject them separately,
   * as get() does.
   */
  public static MigrationViewModel newInstance(GetUserCourseUseCase getUserCourseUseCase,
      MigrateUserUseCase migrateUserUseCase) {
    return new MigrationViewModel(getUserCourseUseCase, migrateUserUseCase);
  }
}
