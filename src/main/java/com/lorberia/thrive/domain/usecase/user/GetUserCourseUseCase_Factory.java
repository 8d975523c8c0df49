/*
 * Wires GetUserCourseUseCase into Dagger from a UserCourseRepo provider and a dispatcher provider.
 * get resolves both and calls newInstance, which runs the constructor.
 */
package com.lorberia.thrive.domain.usecase.user;

import com.lorberia.thrive.data.repository.UserCourseRepo;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class GetUserCourseUseCase_Factory implements Factory<GetUserCourseUseCase> {
  /**
   * The repository type here is imported from the data layer's repository package, not the domain
   * one used by the other user factories. Changing it means matching the use case constructor's
   * parameter type.
   */
  private final Provider<UserCourseRepo> userCourseRepoProvider;

  private final Provider<CoroutineDispatcher> coroutineDispatcherProvider;

  public GetUserCourseUseCase_Factory(Provider<UserCourseRepo> userCourseRepoProvider,
      Provider<CoroutineDispatcher> coroutineDispatcherProvider) {
    this.userCourseRepoProvider = userCourseRepoProvider;
    this.coroutineDispatcherProvider = coroutineDispatcherProvider;
  }

  /**
   * Each call builds a new use case, and the factory keeps no instance of its own.
   */
  @Override
  public GetUserCourseUseCase get() {
    return newInstance(userCourseRepoProvider.get(), coroutineDispatcherProvider.get());
  }

  public static GetUserCourseUseCase_Factory create(
      Provider<UserCourseRepo> userCourseRepoProvider,
      Provider<CoroutineDispatcher> coroutineDispatcherProvider) {
    return new GetUserCourseUseCase_Factory(userCourseRepoProvider, coroutineDispatcherProvider);
  }

  public static GetUserCourseUseCase newInstance(UserCourseRepo userCourseRepo,
      CoroutineDispatcher coroutineDispatcher) {
    return new GetUserCourseUseCase(userCourseRepo, coroutineDispatcher);
  }
}
