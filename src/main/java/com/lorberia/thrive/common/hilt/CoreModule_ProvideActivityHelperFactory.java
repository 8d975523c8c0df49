/*
 * Serves ActivityHelper instances by calling CoreModule.INSTANCE.provideActivityHelper on every
 * get(), and rejects a null result.
 */
package com.lorberia.thrive.common.hilt;

import com.lorberia.thrive.common.utils.ActivityHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CoreModule_ProvideActivityHelperFactory implements Factory<ActivityHelper> {
  @Override
  public ActivityHelper get() {
    return provideActivityHelper();
  }

  public static CoreModule_ProvideActivityHelperFactory create() {
    // The holder class is initialized once, on first access, so every create() returns the same
    // stateless factory.
    return InstanceHolder.INSTANCE;
  }

  public static ActivityHelper provideActivityHelper() {
    // checkNotNullFromProvides throws a NullPointerException when the module returns null.
    return Preconditions.checkNotNullFromProvides(CoreModule.INSTANCE.provideActivityHelper());
  }

  private static final class InstanceHolder {
    private static final CoreModule_ProvideActivityHelperFactory INSTANCE = new CoreModule_ProvideActivityHelperFactory();
  }
}
