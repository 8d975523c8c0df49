/*
 * Supplies RuleEngine instances for dependency injection. get builds the engine through its
 * no-argument constructor, then pulls one value from each of the three providers and writes it
 * through RuleEngine_MembersInjector's static helpers. Fields are assigned in the order config
 * manager, rule service, user rule service. create only stores the providers, so no dependency is
 * fetched until get runs.
 */
package com.lorberia.thrive.engine;

import com.lorberia.thrive.engine.domain.usecase.RuleService;
import com.lorberia.thrive.engine.domain.usecase.UserRuleService;
import com.lorberia.thrive.helpers.FirebaseConfigManager;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds RuleEngine with its no-argument constructor, then sets its three injected fields.
 */
public final class RuleEngine_Factory implements Factory<RuleEngine> {
  private final Provider<FirebaseConfigManager> configManagerProvider;

  private final Provider<RuleService> ruleServiceProvider;

  private final Provider<UserRuleService> userRuleServiceProvider;

  public RuleEngine_Factory(Provider<FirebaseConfigManager> configManagerProvider,
      Provider<RuleService> ruleServiceProvider,
      Provider<UserRuleService> userRuleServiceProvider) {
    this.configManagerProvider = configManagerProvider;
    this.ruleServiceProvider = ruleServiceProvider;
    this.userRuleServiceProvider = userRuleServiceProvider;
  }

  @Override
  public RuleEngine get() {
    // newInstance always calls the constructor, so each get call returns a distinct RuleEngine
    // whose fields are null until the three injections below finish.
    RuleEngine instance = newInstance();
    RuleEngine_MembersInjector.injectConfigManager(instance, configManagerProvider.get());
    RuleEngine_MembersInjector.injectRuleService(instance, ruleServiceProvider.get());
    RuleEngine_MembersInjector.injectUserRuleService(instance, userRuleServiceProvider.get());
    return instance;
  }

  public static RuleEngine_Factory create(Provider<FirebaseConfigManager> configManagerProvider,
      Provider<RuleService> ruleServiceProvider,
      Provider<UserRuleService> userRuleServiceProvider) {
    return new RuleEngine_Factory(configManagerProvider, ruleServiceProvider, userRuleServiceProvider);
  }

  /**
   * Returns an engine with none of its three fields set. Any caller using this directly must
   * inject them before use.
   */
  public static RuleEngine newInstance() {
    return new RuleEngine();
  }
}
