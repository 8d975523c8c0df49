/*
 * Supplies GetCurrentDayMeditationUseCase through Dagger's Factory interface from six providers.
 * Five provide other use cases, covering journey sections by id, user journeys, the user, offset
 * day progress and progress metadata. The sixth provides a CoroutineDispatcher. The constructor
 * and create() just keep the providers, and get() resolves all six and feeds them through
 * newInstance into the use case's constructor. Nothing is resolved until get() runs, so each
 * nested use case is requested only when a meditation use case is actually built.
 */
package com.lorberia.thrive.domain.usecase.home;

import com.lorberia.thrive.domain.usecase.journey.GetJourneySectionByIdUseCase;
import com.lorberia.thrive.domain.usecase.user.GetUserUseCase;
import com.lorberia.thrive.domain.usecase.userjourneys.GetUserJourneyByJourneyIdUseCase;
import com.lorberia.thrive.domain.usecase.userprogress.GetOffsetUserDayProgressUseCase;
import com.lorberia.thrive.domain.usecase.userprogress.GetUserProgressMetaDataUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

/**
 * Only unchecked and rawtypes warnings are suppressed. The six final provider fields are the
 * factory's entire state.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class GetCurrentDayMeditationUseCase_Factory implements Factory<GetCurrentDayMeditationUseCase> {
  private final Provider<GetJourneySectionByIdUseCase> getJourneySectionByIdUseCaseProvider;

  private final Provider<GetUserJourneyByJourneyIdUseCase> getUserJourneyByJourneyIdUseCaseProvider;

  private final Provider<GetUserUseCase> getUserUseCaseProvider;

  private final Provider<GetOffsetUserDayProgressUseCase> getOffsetUserDayProgressUseCaseProvider;

  private final Provider<GetUserProgressMetaDataUseCase> getUserProgressMetaDataUseCaseProvider;

  private final Provider<CoroutineDispatcher> coroutineDispatcherProvider;

  // Stores the six providers as given, without null checks. A null one fails only at the first
  // get() call.
  public GetCurrentDayMeditationUseCase_Factory(
      Provider<GetJourneySectionByIdUseCase> getJourneySectionByIdUseCaseProvider,
      Provider<GetUserJourneyByJourneyIdUseCase> getUserJourneyByJourneyIdUseCaseProvider,
      Provider<GetUserUseCase> getUserUseCaseProvider,
      Provider<GetOffsetUserDayProgressUseCase> getOffsetUserDayProgressUseCaseProvider,
      Provider<GetUserProgressMetaDataUseCase> getUserProgressMetaDataUseCaseProvider,
      Provider<CoroutineDispatcher> coroutineDispatcherProvider) {
    this.getJourneySectionByIdUseCaseProvider = getJourneySectionByIdUseCaseProvider;
    this.getUserJourneyByJourneyIdUseCaseProvider = getUserJourneyByJourneyIdUseCaseProvider;
    this.getUserUseCaseProvider = getUserUseCaseProvider;
    this.getOffsetUserDayProgressUseCaseProvider = getOffsetUserDayProgressUseCaseProvider;
    this.getUserProgressMetaDataUseCaseProvider = getUserProgressMetaDataUseCaseProvider;
    this.coroutineDispatcherProvider = coroutineDispatcherProvider;
  }

  @Override
  public GetCurrentDayMeditationUseCase get() {
    // The six providers are invoked in declaration order, GetJourneySectionByIdUseCase first and
    // the dispatcher last, matching newInstance's parameter list. Reordering these arguments would
    // not compile, because adjacent parameters have different types. A new
    // GetCurrentDayMeditationUseCase is built on every call, while reuse of the nested
    // dependencies depends on how the providers were bound.
    return newInstance(getJourneySectionByIdUseCaseProvider.get(), getUserJourneyByJourneyIdUseCaseProvider.get(), getUserUseCaseProvider.get(), getOffsetUserDayProgressUseCaseProvider.get(), getUserProgressMetaDataUseCaseProvider.get(), coroutineDispatcherProvider.get());
  }

  public static GetCurrentDayMeditationUseCase_Factory create(
      Provider<GetJourneySectionByIdUseCase> getJourneySectionByIdUseCaseProvider,
      Provider<GetUserJourneyByJourneyIdUseCase> getUserJourneyByJourneyIdUseCaseProvider,
      Provider<GetUserUseCase> getUserUseCaseProvider,
      Provider<GetOffsetUserDayProgressUseCase> getOffsetUserDayProgressUseCaseProvider,
      Provider<GetUserProgressMetaDataUseCase> getUserProgressMetaDataUseCaseProvider,
      Provider<CoroutineDispatcher> coroutineDispatcherProvider) {
    return new GetCurrentDayMeditationUseCase_Factory(getJourneySectionByIdUseCaseProvider, getUserJourneyByJourneyIdUseCaseProvider, getUserUseCaseProvider, getOffsetUserDayProgressUseCaseProvider, getUserProgressMetaDataUseCaseProvider, coroutineDispatcherProvider);
  }

  // Direct construction path used by get(), also usable by callers holding the six dependencies.
  // The arguments go to the constructor unchanged and in the same order.
  public static GetCurrentDayMeditationUseCase newInstance(
      GetJourneySectionByIdUseCase getJourneySectionByIdUseCase,
      GetUserJourneyByJourneyIdUseCase getUserJourneyByJourneyIdUseCase,
      GetUserUseCase getUserUseCase,
      GetOffsetUserDayProgressUseCase getOffsetUserDayProgressUseCase,
      GetUserProgressMetaDataUseCase getUserProgressMetaDataUseCase,
      CoroutineDispatcher coroutineDispatcher) {
    return new GetCurrentDayMeditationUseCase(getJourneySectionByIdUseCase, getUserJourneyByJourneyIdUseCase, getUserUseCase, getOffsetUserDayProgressUseCase, getUserProgressMetaDataUseCase, coroutineDispatcher);
  }
}
