/*
 * Fills the six field-injected dependencies of an existing ContentFlowViewModel. injectMembers
 * reads each provider once and passes the value to a static setter: the two base-class fields go
 * through BaseViewModel_MembersInjector, and the four view-model fields go through the static
 * methods here. ContentFlowViewModel_Factory calls the same static setters, so each field is
 * written in one place whichever path builds the view model.
 */
package com.lorberia.thrive.screens.content;

import com.lorberia.thrive.common.BaseViewModel_MembersInjector;
import com.lorberia.thrive.common.utils.ResourceProvider;
import com.lorberia.thrive.domain.usecase.home.GetArticleTasksWithState;
import com.lorberia.thrive.domain.usecase.userjourneys.GetUserJourneyByJourneyIdUseCase;
import com.lorberia.thrive.domain.usecase.userjourneys.UpdateActivePreferencesInUserJourneyUseCase;
import com.lorberia.thrive.domain.usecase.userprogress.GetUserProgressMetaDataUseCase;
import com.lorberia.thrive.store.SharedPrefManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ContentFlowViewModel_MembersInjector implements MembersInjector<ContentFlowViewModel> {
  /**
   * Providers are kept instead of their values, so every injectMembers call reads them again and
   * may supply different objects each time.
   */
  private final Provider<ResourceProvider> mResourceProvider;

  private final Provider<SharedPrefManager> mPreferenceUtilsProvider;

  private final Provider<GetUserProgressMetaDataUseCase> getUserProgressMetadataUseCaseProvider;

  private final Provider<UpdateActivePreferencesInUserJourneyUseCase> updateActivePreferencesInUserJourneyUseCaseProvider;

  private final Provider<GetArticleTasksWithState> getArticleTasksWithStateProvider;

  /**
   * Shares its type with the journey use case that ContentFlowViewModel_Factory passes to the
   * constructor, but is wired only to the getUserJourneyUseCase field.
   */
  private final Provider<GetUserJourneyByJourneyIdUseCase> getUserJourneyUseCaseProvider;

  /**
   * Only stores the six providers; none is read until injectMembers runs.
   */
  public ContentFlowViewModel_MembersInjector(
      Provider<ResourceProvider> mResourceProvider,
      Provider<SharedPrefManager> mPreferenceUtilsProvider,
      Provider<GetUserProgressMetaDataUseCase> getUserProgressMetadataUseCaseProvider,
      Provider<UpdateActivePreferencesInUserJourneyUseCase> updateActivePreferencesInUserJourneyUseCaseProvider,
      Provider<GetArticleTasksWithState> getArticleTasksWithStateProvider,
      Provider<GetUserJourneyByJourneyIdUseCase> getUserJourneyUseCaseProvider) {
    this.mResourceProvider = mResourceProvider;
    this.mPreferenceUtilsProvider = mPreferenceUtilsProvider;
    this.getUserProgressMetadataUseCaseProvider = getUserProgressMetadataUseCaseProvider;
    this.updateActivePreferencesInUserJourneyUseCaseProvider = updateActivePreferencesInUserJourneyUseCaseProvider;
    this.getArticleTasksWithStateProvider = getArticleTasksWithStateProvider;
    this.getUserJourneyUseCaseProvider = getUserJourneyUseCaseProvider;
  }

  /**
   * Static entry point equivalent to the constructor, with the same argument order.
   */
  public static MembersInjector<ContentFlowViewModel> create(
      Provider<ResourceProvider> mResourceProvider,
      Provider<SharedPrefManager> mPreferenceUtilsProvider,
      Provider<GetUserProgressMetaDataUseCase> getUserProgressMetadataUseCaseProvider,
      Provider<UpdateActivePreferencesInUserJourneyUseCase> updateActivePreferencesInUserJourneyUseCaseProvider,
      Provider<GetArticleTasksWithState> getArticleTasksWithStateProvider,
      Provider<GetUserJourneyByJourneyIdUseCase> getUserJourneyUseCaseProvider) {
    return new ContentFlowViewModel_MembersInjector(mResourceProvider, mPreferenceUtilsProvider, getUserProgressMetadataUseCaseProvider, updateActivePreferencesInUserJourneyUseCaseProvider, getArticleTasksWithStateProvider, getUserJourneyUseCaseProvider);
  }

  @Override
  public void injectMembers(ContentFlowViewModel instance) {
    // Base-class fields come first, then the view-model fields, matching
    // ContentFlowViewModel_Factory.get. If a provider throws, fields already assigned stay set and
    // the later ones are left as they were.
    BaseViewModel_MembersInjector.injectMResourceProvider(instance, mResourceProvider.get());
    BaseViewModel_MembersInjector.injectMPreferenceUtils(instance, mPreferenceUtilsProvider.get());
    injectGetUserProgressMetadataUseCase(instance, getUserProgressMetadataUseCaseProvider.get());
    injectUpdateActivePreferencesInUserJourneyUseCase(instance, updateActivePreferencesInUserJourneyUseCaseProvider.get());
    injectGetArticleTasksWithState(instance, getArticleTasksWithStateProvider.get());
    injectGetUserJourneyUseCase(instance, getUserJourneyUseCaseProvider.get());
  }

  /**
   * Assigns the field directly without a null check, so a null argument is stored as null, and the
   * field must not be private.
   */
  public static void injectGetUserProgressMetadataUseCase(ContentFlowViewModel instance,
      GetUserProgressMetaDataUseCase getUserProgressMetadataUseCase) {
    instance.getUserProgressMetadataUseCase = getUserProgressMetadataUseCase;
  }

  /**
   * Same direct assignment, for the use case that updates active preferences.
   */
  public static void injectUpdateActivePreferencesInUserJourneyUseCase(
      ContentFlowViewModel instance,
      UpdateActivePreferencesInUserJourneyUseCase updateActivePreferencesInUserJourneyUseCase) {
    instance.updateActivePreferencesInUserJourneyUseCase = updateActivePreferencesInUserJourneyUseCase;
  }

  /**
   * Same direct assignment into the getArticleTasksWithState field.
   */
  public static void injectGetArticleTasksWithState(ContentFlowViewModel instance,
      GetArticleTasksWithState getArticleTasksWithState) {
    instance.getArticleTasksWithState = getArticleTasksWithState;
  }

  /**
   * Writes the field-injected journey use case, which is separate from the one the view model
   * receives through its constructor.
   */
  public static void injectGetUserJourneyUseCase(ContentFlowViewModel instance,
      GetUserJourneyByJourneyIdUseCase getUserJourneyUseCase) {
    instance.getUserJourneyUseCase = getUserJourneyUseCase;
  }
}
