/*
 * Wraps a Moshi instance, fetched from its provider on each get(), into a MoshiConverter via
 * CoreModule.INSTANCE.provideMoshiConverter. It fails fast if that call returns null.
 */
package com.lorberia.thrive.common.hilt;

import com.squareup.moshi.Moshi;
import com.lorberia.thrive.data.MoshiConverter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CoreModule_ProvideMoshiConverterFactory implements Factory<MoshiConverter> {
  private final Provider<Moshi> moshiProvider;

  public CoreModule_ProvideMoshiConverterFactory(Provider<Moshi> moshiProvider) {
    this.moshiProvider = moshiProvider;
  }

  @Override
  public MoshiConverter get() {
    return provideMoshiConverter(moshiProvider.get());
  }

  /**
   * Takes a provider rather than a Moshi, so the Moshi is obtained only when get() is called.
   */
  public static CoreModule_ProvideMoshiConverterFactory create(Provider<Moshi> moshiProvider) {
    return new CoreModule_ProvideMoshiConverterFactory(moshiProvider);
  }

  public static MoshiConverter provideMoshiConverter(Moshi moshi) {
    return Preconditions.checkNotNullFromProvides(CoreModule.INSTANCE.provideMoshiConverter(moshi));
  }
}
