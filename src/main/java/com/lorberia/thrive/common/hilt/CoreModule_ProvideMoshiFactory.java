/*
 * Supplies the Moshi returned by CoreModule.INSTANCE.provideMoshi, checked to be non-null, from a
 * single shared factory with no dependencies.
 */
package com.lorberia.thrive.common.hilt;

import com.squareup.moshi.Moshi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CoreModule_ProvideMoshiFactory implements Factory<Moshi> {
  @Override
  public Moshi get() {
    return provideMoshi();
  }

  public static CoreModule_ProvideMoshiFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static Moshi provideMoshi() {
    return Preconditions.checkNotNullFromProvides(CoreModule.INSTANCE.provideMoshi());
  }

  private static final class InstanceHolder {
    /**
     * Created when InstanceHolder is first touched, which create() does.
     */
    private static final CoreModule_ProvideMoshiFactory INSTANCE = new CoreModule_ProvideMoshiFactory();
  }
}
