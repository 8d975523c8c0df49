/*
 * Fills an existing RuleEngine's three dependency fields. injectMembers fetches one value from
 * each stored provider and hands it to a matching static helper that assigns the field directly.
 * The helpers are static so RuleEngine_Factory can call them without an injector instance. The
 * order is config manager, rule service, user rule service, and each call replaces any value the
 * field already held.
 */
package com.lorberia.thrive.engine;

import com.lorberia.thrive.engine.domain.usecase.RuleService;
import com.lorberia.thrive.engine.domain.usecase.UserRuleService;
import com.lorberia.thrive.helpers.FirebaseConfigManager;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills RuleEngine's three injected fields by direct assignment, so they must not be private.
 */
public final class RuleEngine_MembersInjector implements MembersInjector<RuleEngine> {
  private final Provider<FirebaseConfigManager> configManagerProvider;

  private final Provider<RuleService> ruleServiceProvider;

  private final Provider<UserRuleService> userRuleServiceProvider;

  public RuleEngine_MembersInjector(Provider<FirebaseConfigManager> configManagerProvider,
      Provider<RuleService> ruleServiceProvider,
      Provider<UserRuleService> userRuleServiceProvider) {
    this.configManagerProvider = configManagerProvider;
    this.ruleServiceProvider = ruleServiceProvider;
    this.userRuleServiceProvider = userRuleServiceProvider;
  }

  public static MembersInjector<RuleEngine> create(
      Provider<FirebaseConfigManager> configManagerProvider,
      Provider<RuleService> ruleServiceProvider,
      Provider<UserRuleService> userRuleServiceProvider) {
    return new RuleEngine_MembersInjector(configManagerProvider, ruleServiceProvider, userRuleServiceProvider);
  }

  /**
   * Calls provider.get() once per field on every invocation. Injecting the same instance twice
   * therefore overwrites its fields with freshly fetched values.
   */
  @Override
  public void injectMembers(RuleEngine instance) {
    injectConfigManager(instance, configManagerProvider.get());
    injectRuleService(instance, ruleServiceProvider.get());
    injectUserRuleService(instance, userRuleServiceProvider.get());
  }

  /**
   * Plain assignment with no null check: a null argument leaves the field null.
   */
  public static void injectConfigManager(RuleEngine instance,
      FirebaseConfigManager configManager) {
    instance.configManager = configManager;
  }

  public static void injectRuleService(RuleEngine instance, RuleService ruleService) {
    instance.ruleService = ruleService;
  }

  public static void injectUserRuleService(RuleEngine instance, UserRuleService userRuleService) {
    instance.userRuleService = userRuleService;
  }
}
