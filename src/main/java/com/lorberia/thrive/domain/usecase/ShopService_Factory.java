/*
 * Builds ShopService objects for Dagger's Factory contract from five injected providers. The
 * constructor stores the providers, get() pulls one value from each and hands them to newInstance,
 * and newInstance calls the ShopService constructor. create() is a static wrapper around the
 * factory's constructor. newInstance() can also be called directly when the five dependencies are
 * already in hand. The providers are read only inside get(), so creating the factory resolves
 * nothing.
 */
package com.lorberia.thrive.domain.usecase;

import com.lorberia.thrive.data.MoshiConverter;
import com.lorberia.thrive.data.repository.remote.GameItemRepoImpl;
import com.lorberia.thrive.domain.repository.UserGameItemRepo;
import com.lorberia.thrive.domain.repository.UserGameProgressRepo;
import com.lorberia.thrive.domain.repository.UserQueueObjectsRepo;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * The suppressed unchecked and rawtypes warnings cover the generic Provider use. The class keeps
 * no mutable state, since all five fields are final and set once.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ShopService_Factory implements Factory<ShopService> {
  private final Provider<GameItemRepoImpl> gameItemRepoImplProvider;

  private final Provider<UserGameItemRepo> userGameItemRepoProvider;

  private final Provider<UserQueueObjectsRepo> userQueueObjectsRepoProvider;

  private final Provider<UserGameProgressRepo> gameProgressRepoProvider;

  private final Provider<MoshiConverter> moshiConverterProvider;

  public ShopService_Factory(Provider<GameItemRepoImpl> gameItemRepoImplProvider,
      Provider<UserGameItemRepo> userGameItemRepoProvider,
      Provider<UserQueueObjectsRepo> userQueueObjectsRepoProvider,
      Provider<UserGameProgressRepo> gameProgressRepoProvider,
      Provider<MoshiConverter> moshiConverterProvider) {
    this.gameItemRepoImplProvider = gameItemRepoImplProvider;
    this.userGameItemRepoProvider = userGameItemRepoProvider;
    this.userQueueObjectsRepoProvider = userQueueObjectsRepoProvider;
    this.gameProgressRepoProvider = gameProgressRepoProvider;
    this.moshiConverterProvider = moshiConverterProvider;
  }

  @Override
  public ShopService get() {
    // Java evaluates arguments left to right, so the providers are queried in constructor order.
    // Each call builds a fresh ShopService with new; whether the five dependencies are shared
    // depends on the providers passed in.
    return newInstance(gameItemRepoImplProvider.get(), userGameItemRepoProvider.get(), userQueueObjectsRepoProvider.get(), gameProgressRepoProvider.get(), moshiConverterProvider.get());
  }

  public static ShopService_Factory create(Provider<GameItemRepoImpl> gameItemRepoImplProvider,
      Provider<UserGameItemRepo> userGameItemRepoProvider,
      Provider<UserQueueObjectsRepo> userQueueObjectsRepoProvider,
      Provider<UserGameProgressRepo> gameProgressRepoProvider,
      Provider<MoshiConverter> moshiConverterProvider) {
    return new ShopService_Factory(gameItemRepoImplProvider, userGameItemRepoProvider, userQueueObjectsRepoProvider, gameProgressRepoProvider, moshiConverterProvider);
  }

  public static ShopService newInstance(GameItemRepoImpl gameItemRepoImpl,
      UserGameItemRepo userGameItemRepo, UserQueueObjectsRepo userQueueObjectsRepo,
      UserGameProgressRepo gameProgressRepo, MoshiConverter moshiConverter) {
    return new ShopService(gameItemRepoImpl, userGameItemRepo, userQueueObjectsRepo, gameProgressRepo, moshiConverter);
  }
}
