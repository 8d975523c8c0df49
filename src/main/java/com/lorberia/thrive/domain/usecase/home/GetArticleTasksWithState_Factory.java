/*
 * Supplies GetArticleTasksWithState through Dagger's Factory interface from four use-case
 * providers and a CoroutineDispatcher provider. The constructor and create() only store the
 * providers. get() resolves each one and forwards the values to newInstance, which calls the
 * GetArticleTasksWithState constructor. Because the providers are read lazily, building this
 * factory builds none of the nested use cases.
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
 * All five fields are final and assigned once in the constructor, so the factory holds no state
 * that changes between get() calls.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class GetArticleTasksWithState_Factory implements Factory<GetArticleTasksWithState> {
  private final Provider<GetUserJourneyByJourneyIdUseCase> getUserJourneyByJourneyIdUseCaseProvider;

  private final Provider<GetJourneySectionByRankUseCase> getJourneySectionByRankUseCaseProvider;

  private final Provider<GetUserUseCase> getUserUseCaseProvider;

  private final Provider<GetOffsetUserDayProgressUseCase> getOffsetUserDayProgressUseCaseProvider;

  private final Provider<CoroutineDispatcher> coroutineDispatcherProvider;

  // No null checks are made here. A null provider only shows up as a NullPointerException when
  // get() calls it.
  public GetArticleTasksWithState_Factory(
      Provider<GetUserJourneyByJourneyIdUseCase> getUserJourneyByJourneyIdUseCaseProvider,
      Provider<GetJourneySectionByRankUseCase> getJourneySectionByRankUseCaseProvider,
      Provider<GetUserUseCase> getUserUseCaseProvider,
      Provider<GetOffsetUserDayProgressUseCase> getOffsetUserDayProgressUseCaseProvider,
      Provider<CoroutineDispatcher> coroutineDispatcherProvider) {
    this.getUserJourneyByJourneyIdUseCaseProvider = getUserJourneyByJourneyIdUseCaseProvider;
    this.getJourneySectionByRankUseCaseProvider = getJourneySectionByRankUseCaseProvider;
    this.getUserUseCaseProvider = getUserUseCaseProvider;
    this.getOffsetUserDayProgressUseCaseProvider = getOffsetUserDayProgressUseCaseProvider;
    this.coroutineDispatcherProvider = coroutineDispatcherProvider;
  }

  @Override
  public GetArticleTasksWithState get() {
    // Providers are called left to right in field order, and the results must line up with
    // newInstance's positional parameters: GetUserJourneyByJourneyIdUseCase first, the dispatcher
    // last. Each call constructs a new GetArticleTasksWithState.
    return newInstance(getUserJourneyByJourneyIdUseCaseProvider.get(), getJourneySectionByRankUseCaseProvider.get(), getUserUseCaseProvider.get(), getOffsetUserDayProgressUseCaseProvider.get(), coroutineDispatcherProvider.get());
  }

  public static GetArticleTasksWithState_Factory create(
      Provider<GetUserJourneyByJourneyIdUseCase> getUserJourneyByJourneyIdUseCaseProvider,
      Provider<GetJourneySectionByRankUseCase> getJourneySectionByRankUseCaseProvider,
      Provider<GetUserUseCase> getUserUseCaseProvider,
      Provider<GetOffsetUserDayProgressUseCase> getOffsetUserDayProgressUseCaseProvider,
      Provider<CoroutineDispatcher> coroutineDispatcherProvider) {
    return new GetArticleTasksWithState_Factory(getUserJourneyByJourneyIdUseCaseProvider, getJourneySectionByRankUseCaseProvider, getUserUseCaseProvider, getOffsetUserDayProgressUseCaseProvider, coroutineDispatcherProvider);
  }

  // Lets code that already holds the five dependencies build the object without providers. The
  // values pass unchanged, and in the same order, to the constructor.
  public static GetArticleTasksWithState newInstance(
      GetUserJourneyByJourneyIdUseCase getUserJourneyByJourneyIdUseCase,
      GetJourneySectionByRankUseCase getJourneySectionByRankUseCase, GetUserUseCase getUserUseCase,
      GetOffsetUserDayProgressUseCase getOffsetUserDayProgressUseCase,
      CoroutineDispatcher coroutineDispatcher) {
    return new GetArticleTasksWithState(getUserJourneyByJourneyIdUseCase, getJourneySectionByRankUseCase, getUserUseCase, getOffsetUserDayProgressUseCase, coroutineDispatcher);
  }
}
