/*
 * Supplies GetMeditationTaskWithState through Dagger's Factory interface. It uses providers for
 * four use cases (user journey by journey id, journey section by rank, user, offset day progress)
 * and for a CoroutineDispatcher. Creating the factory, via its constructor or create(), only
 * stores the providers. Each get() resolves them and passes the results through newInstance to the
 * GetMeditationTaskWithState constructor. Its dependency list matches that of the article and
 * workout task factories, with the same order.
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
 * The five fields are final and never reassigned, so get() sees the same providers for the
 * factory's whole life.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class GetMeditationTaskWithState_Factory implements Factory<GetMeditationTaskWithState> {
  private final Provider<GetUserJourneyByJourneyIdUseCase> getUserJourneyByJourneyIdUseCaseProvider;

  private final Provider<GetJourneySectionByRankUseCase> getJourneySectionByRankUseCaseProvider;

  private final Provider<GetUserUseCase> getUserUseCaseProvider;

  private final Provider<GetOffsetUserDayProgressUseCase> getOffsetUserDayProgressUseCaseProvider;

  private final Provider<CoroutineDispatcher> coroutineDispatcherProvider;

  // Providers are kept as passed in. A null provider is not caught here and fails only when get()
  // dereferences it.
  public GetMeditationTaskWithState_Factory(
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
  public GetMeditationTaskWithState get() {
    // Arguments are evaluated left to right, so the user-journey provider is called first and the
    // dispatcher provider last. Their order must match newInstance's parameters. Every call
    // returns a newly constructed GetMeditationTaskWithState.
    return newInstance(getUserJourneyByJourneyIdUseCaseProvider.get(), getJourneySectionByRankUseCaseProvider.get(), getUserUseCaseProvider.get(), getOffsetUserDayProgressUseCaseProvider.get(), coroutineDispatcherProvider.get());
  }

  public static GetMeditationTaskWithState_Factory create(
      Provider<GetUserJourneyByJourneyIdUseCase> getUserJourneyByJourneyIdUseCaseProvider,
      Provider<GetJourneySectionByRankUseCase> getJourneySectionByRankUseCaseProvider,
      Provider<GetUserUseCase> getUserUseCaseProvider,
      Provider<GetOffsetUserDayProgressUseCase> getOffsetUserDayProgressUseCaseProvider,
      Provider<CoroutineDispatcher> coroutineDispatcherProvider) {
    return new GetMeditationTaskWithState_Factory(getUserJourneyByJourneyIdUseCaseProvider, getJourneySectionByRankUseCaseProvider, getUserUseCaseProvider, getOffsetUserDayProgressUseCaseProvider, coroutineDispatcherProvider);
  }

  // Builds the use case straight from already-resolved dependencies, forwarding the five values to
  // the constructor in the same positional order.
  public static GetMeditationTaskWithState newInstance(
      GetUserJourneyByJourneyIdUseCase getUserJourneyByJourneyIdUseCase,
      GetJourneySectionByRankUseCase getJourneySectionByRankUseCase,
      GetUserUseCase getUserUseCase,
      GetOffsetUserDayProgressUseCase getOffsetUserDayProgressUseCase,
      CoroutineDispatcher coroutineDispatcher) {
    return new GetMeditationTaskWithState(getUserJourneyByJourneyIdUseCase, getJourneySectionByRankUseCase, getUserUseCase, getOffsetUserDayProgressUseCase, coroutineDispatcher);
  }
}
