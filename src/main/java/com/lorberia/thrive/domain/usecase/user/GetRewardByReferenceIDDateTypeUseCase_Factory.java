/*
 * Produces GetRewardByReferenceIDDateTypeUseCase objects for Dagger from a user reward repository
 * provider and a dispatcher provider. create captures the providers once, and each get resolves
 * them and passes the values through newInstance to the constructor.
 */
package com.lorberia.thrive.domain.usecase.user;

import com.lorberia.thrive.domain.repository.UserRewardRepo;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class GetRewardByReferenceIDDateTypeUseCase_Factory implements Factory<GetRewardByReferenceIDDateTypeUseCase> {
  /**
   * Both provider fields are final and set only in the constructor, so a factory's inputs cannot
   * change after create returns it.
   */
  private final Provider<UserRewardRepo> userRewardRepoProvider;

  private final Provider<CoroutineDispatcher> coroutineDispatcherProvider;

  public GetRewardByReferenceIDDateTypeUseCase_Factory(
      Provider<UserRewardRepo> userRewardRepoProvider,
      Provider<CoroutineDispatcher> coroutineDispatcherProvider) {
    this.userRewardRepoProvider = userRewardRepoProvider;
    this.coroutineDispatcherProvider = coroutineDispatcherProvider;
  }

  @Override
  public GetRewardByReferenceIDDateTypeUseCase get() {
    // No caching happens here, so two get calls give two use case objects. They may still share
    // one repository if its provider returns the same instance each time.
    return newInstance(userRewardRepoProvider.get(), coroutineDispatcherProvider.get());
  }

  public static GetRewardByReferenceIDDateTypeUseCase_Factory create(
      Provider<UserRewardRepo> userRewardRepoProvider,
      Provider<CoroutineDispatcher> coroutineDispatcherProvider) {
    return new GetRewardByReferenceIDDateTypeUseCase_Factory(userRewardRepoProvider, coroutineDispatcherProvider);
  }

  public static GetRewardByReferenceIDDateTypeUseCase newInstance(
      UserRewardRepo userRewardRepo, CoroutineDispatcher coroutineDispatcher) {
    return new GetRewardByReferenceIDDateTypeUseCase(userRewardRepo, coroutineDispatcher);
  }
}
