/*
 * Supplies UpdateDayCompletionMapStatusUseCase instances to Dagger. Five of its six dependencies
 * are other use cases: user lookup, user journey lookup by journey id, journey section lookup by
 * rank, offset day progress lookup and day completion map update. The sixth is a
 * CoroutineDispatcher. Each get call resolves all six providers and passes them to newInstance, so
 * the use case is rebuilt each time. If the use case providers are backed by the factories in this
 * package, those are rebuilt too. create is the static counterpart of the constructor.
 */
package com.lorberia.thrive.domain.usecase.userprogress;

import com.lorberia.thrive.domain.usecase.journey.GetJourneySectionByRankUseCase;
import com.lorberia.thrive.domain.usecase.user.GetUserUseCase;
import com.lorberia.thrive.domain.usecase.userjourneys.GetUserJourneyByJourneyIdUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

/**
 * The providers are stored unresolved, and only get turns them into objects.
 */
public final class UpdateDayCompletionMapStatusUseCase_Factory implements Factory<UpdateDayCompletionMapStatusUseCase> {
  private final Provider<GetUserUseCase> getUserUseCaseProvider;

  private final Provider<GetUserJourneyByJourneyIdUseCase> getUserJourneyByJourneyIdUseCaseProvider;

  private final Provider<GetJourneySectionByRankUseCase> getJourneySectionByRankUseCaseProvider;

  /**
   * Offset day progress lookup is shared with AddTaskUserProgressUseCase as a dependency, but each
   * factory resolves its own provider, so the two use cases get whatever instances the binding
   * hands out.
   */
  private final Provider<GetOffsetUserDayProgressUseCase> getOffsetUserDayProgressUseCaseProvider;

  /**
   * The update use case in turn depends on the progress repository and a dispatcher, as
   * UpdateDayCompletionMapUseCase_Factory shows.
   */
  private final Provider<UpdateDayCompletionMapUseCase> updateDayCompletionMapUseCaseProvider;

  private final Provider<CoroutineDispatcher> coroutineDispatcherProvider;

  public UpdateDayCompletionMapStatusUseCase_Factory(Provider<GetUserUseCase> getUserUseCaseProvider,
      Provider<GetUserJourneyByJourneyIdUseCase> getUserJourneyByJourneyIdUseCaseProvider,
      Provider<GetJourneySectionByRankUseCase> getJourneySectionByRankUseCaseProvider,
      Provider<GetOffsetUserDayProgressUseCase> getOffsetUserDayProgressUseCaseProvider,
      Provider<UpdateDayCompletionMapUseCase> updateDayCompletionMapUseCaseProvider,
      Provider<CoroutineDispatcher> coroutineDispatcherProvider) {
    this.getUserUseCaseProvider = getUserUseCaseProvider;
    this.getUserJourneyByJourneyIdUseCaseProvider = getUserJourneyByJourneyIdUseCaseProvider;
    this.getJourneySectionByRankUseCaseProvider = getJourneySectionByRankUseCaseProvider;
    this.getOffsetUserDayProgressUseCaseProvider = getOffsetUserDayProgressUseCaseProvider;
    this.updateDayCompletionMapUseCaseProvider = updateDayCompletionMapUseCaseProvider;
    this.coroutineDispatcherProvider = coroutineDispatcherProvider;
  }

  @Override
  public UpdateDayCompletionMapStatusUseCase get() {
    // Six providers are resolved in the exact order newInstance declares: user, user journey,
    // journey section, offset day progress, completion map update, dispatcher. All six types
    // differ, so a reordering would not compile.
    return newInstance(getUserUseCaseProvider.get(), getUserJourneyByJourneyIdUseCaseProvider.get(), getJourneySectionByRankUseCaseProvider.get(), getOffsetUserDayProgressUseCaseProvider.get(), updateDayCompletionMapUseCaseProvider.get(), coroutineDispatcherProvider.get());
  }

  public static UpdateDayCompletionMapStatusUseCase_Factory create(
      Provider<GetUserUseCase> getUserUseCaseProvider,
      Provider<GetUserJourneyByJourneyIdUseCase> getUserJourneyByJourneyIdUseCaseProvider,
      Provider<GetJourneySectionByRankUseCase> getJourneySectionByRankUseCaseProvider,
      Provider<GetOffsetUserDayProgressUseCase> getOffsetUserDayProgressUseCaseProvider,
      Provider<UpdateDayCompletionMapUseCase> updateDayCompletionMapUseCaseProvider,
      Provider<CoroutineDispatcher> coroutineDispatcherProvider) {
    // Static entry point taking the same six providers in the same order as the constructor.
    return new UpdateDayCompletionMapStatusUseCase_Factory(getUserUseCaseProvider, getUserJourneyByJourneyIdUseCaseProvider, getJourneySectionByRankUseCaseProvider, getOffsetUserDayProgressUseCaseProvider, updateDayCompletionMapUseCaseProvider, coroutineDispatcherProvider);
  }

  /**
   * Constructs the use case from already-resolved collaborators, bypassing the providers; get
   * delegates here.
   */
  public static UpdateDayCompletionMapStatusUseCase newInstance(GetUserUseCase getUserUseCase,
      GetUserJourneyByJourneyIdUseCase getUserJourneyByJourneyIdUseCase,
      GetJourneySectionByRankUseCase getJourneySectionByRankUseCase,
      GetOffsetUserDayProgressUseCase getOffsetUserDayProgressUseCase,
      UpdateDayCompletionMapUseCase updateDayCompletionMapUseCase,
      CoroutineDispatcher coroutineDispatcher) {
    return new UpdateDayCompletionMapStatusUseCase(getUserUseCase, getUserJourneyByJourneyIdUseCase, getJourneySectionByRankUseCase, getOffsetUserDayProgressUseCase, updateDayCompletionMapUseCase, coroutineDispatcher);
  }
}
