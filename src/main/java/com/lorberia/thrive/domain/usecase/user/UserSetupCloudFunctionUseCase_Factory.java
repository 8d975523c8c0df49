/*
 * Supplies UserSetupCloudFunctionUseCase objects to Dagger. The use case has no dependencies, so
 * one factory object serves every caller, and get still builds a fresh use case each time.
 */
package com.lorberia.thrive.domain.usecase.user;

import dagger.internal.Factory;

public final class UserSetupCloudFunctionUseCase_Factory implements Factory<UserSetupCloudFunctionUseCase> {
  @Override
  public UserSetupCloudFunctionUseCase get() {
    return newInstance();
  }

  /**
   * Every call returns the same factory object, because the holder class and its INSTANCE field
   * are initialized only once by the JVM.
   */
  public static UserSetupCloudFunctionUseCase_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static UserSetupCloudFunctionUseCase newInstance() {
    return new UserSetupCloudFunctionUseCase();
  }

  // Lazily created shared factory instance
  private static final class InstanceHolder {
    private static final UserSetupCloudFunctionUseCase_Factory INSTANCE = new UserSetupCloudFunctionUseCase_Factory();
  }
}
