/*
 * Supplies GetWorkoutTaskWithState through Dagger's Factory interface, using the same five
 * dependency types and order as the meditation and article task factories. The constructor and
 * create() store the providers, and get() resolves them and calls newInstance, which invokes the
 * constructor. The first provider field is named getJourneyByJourneyIdUseCaseProvider, yet it
 * holds GetUserJourneyByJourneyIdUseCase values. That field feeds newInstance's
 * getUserJourneyByJourneyIdUseCase parameter.
 */
package com.lorberia.thrive.domain.usecase.home;

import com.lorberia.thrive.domain.usecase.journey.GetJourneySectionByRankUseCase;
import com.lorberia.thrive.domain.usecase.user.GetUserUseCase;
import com.lorberia.thrive.domain.usecase.userjourneys.GetUserJourneyByJourneyIdUseCase;
import com.lorberia.thrive.domain.usecase.userprogress.GetOffsetUserDayProgressUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

/**
 * The five provider fields are final and set only in the constructor, and they are the factory's
 * whole state.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class GetWorkoutTaskWithState_Factory implements Factory<GetWorkoutTaskWithState> {
  private final Provider<GetUserJourneyByJourneyIdUseCase> getJourneyByJourneyIdUseCaseProvider;

  private final Provider<GetJourneySectionByRankUseCase> getJourneySectionByRankUseCaseProvider;

  private final Provider<GetUserUseCase> getUserUseCaseProvider;

  private final Provider<GetOffsetUserDayProgressUseCase> getOffsetUserDayProgressUseCaseProvider;

  private final Provider<CoroutineDispatcher> coroutineDispatcherProvider;

  // No null checks are made, so a null provider surfaces as a NullPointerException only when get()
  // calls it.
  public GetWorkoutTaskWithState_Factory(
      Provider<GetUserJourneyByJourneyIdUseCase> getJourneyByJourneyIdUseCaseProvider,
      Provider<GetJourneySectionByRankUseCase> getJourneySectionByRankUseCaseProvider,
      Provider<GetUserUseCase> getUserUseCaseProvider,
      Provider<GetOffsetUserDayProgressUseCase> getOffsetUserDayProgressUseCaseProvider,
      Provider<CoroutineDispatcher> coroutineDispatcherProvider) {
    this.getJourneyByJourneyIdUseCaseProvider = getJourneyByJourneyIdUseCaseProvider;
    this.getJourneySectionByRankUseCaseProvider = getJourneySectionByRankUseCaseProvider;
    this.getUserUseCaseProvider = getUserUseCaseProvider;
    this.getOffsetUserDayProgressUseCaseProvider = getOffsetUserDayProgressUseCaseProvider;
    this.coroutineDispatcherProvider = coroutineDispatcherProvider;
  }

  @Override
  public GetWorkoutTaskWithState get() {
    // Providers are called left to right, starting with getJourneyByJourneyIdUseCaseProvider and
    // ending with the dispatcher provider, matching the parameter order of newInstance. Each call
    // constructs a fresh GetWorkoutTaskWithState.
    return newInstance(getJourneyByJourneyIdUseCaseProvider.get(), getJourneySectionByRankUseCaseProvider.get(), getUserUseCaseProvider.get(), getOffsetUserDayProgressUseCaseProvider.get(), coroutineDispatcherProvider.get());
  }

  public static GetWorkoutTaskWithState_Factory create(
      Provider<GetUserJourneyByJourneyIdUseCase> getJourneyByJourneyIdUseCaseProvider,
      Provider<GetJourneySectionByRankUseCase> getJourneySectionByRankUseCaseProvider,
      Provider<GetUserUseCase> getUserUseCaseProvider,
      Provider<GetOffsetUserDayProgressUseCase> getOffsetUserDayProgressUseCaseProvider,
      Provider<CoroutineDispatcher> coroutineDispatcherProvider) {
    return new GetWorkoutTaskWithState_Factory(getJourneyByJourneyIdUseCaseProvider, getJourneySectionByRankUseCaseProvider, getUserUseCaseProvider, getOffsetUserDayProgressUseCaseProvider, coroutineDispatcherProvider);
  }

  // Lets callers that already hold the five dependencies build the use case without providers. The
  // values reach the constructor unchanged and in the same order.
  public static GetWorkoutTaskWithState newInstance(
      GetUserJourneyByJourneyIdUseCase getUserJourneyByJourneyIdUseCase,
      GetJourneySectionByRankUseCase getJourneySectionByRankUseCase,
      GetUserUseCase getUserUseCase, GetOffsetUserDayProgressUseCase getOffsetUserDayProgressUseCase,
      CoroutineDispatcher coroutineDispatcher) {
    return new GetWorkoutTaskWithState(getUserJourneyByJourneyIdUseCase, getJourneySectionByRankUseCase, getUserUseCase, getOffsetUserDayProgressUseCase, coroutineDispatcher);
  }
}
