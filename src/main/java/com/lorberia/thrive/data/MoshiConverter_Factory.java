/*
 * Supplies MoshiConverter objects for Dagger, each built from a Moshi taken from moshiProvider at
 * that moment.
 */
package com.lorberia.thrive.data;

import com.squareup.moshi.Moshi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MoshiConverter_Factory implements Factory<MoshiConverter> {
  private final Provider<Moshi> moshiProvider;

  public MoshiConverter_Factory(Provider<Moshi> moshiProvider) {
    this.moshiProvider = moshiProvider;
  }

  @Override
  public MoshiConverter get() {
    // Nothing is cached here: every get call builds a new MoshiConverter.
    return newInstance(moshiProvider.get());
  }

  public static MoshiConverter_Factory create(Provider<Moshi> moshiProvider) {
    return new MoshiConverter_Factory(moshiProvider);
  }

  public static MoshiConverter newInstance(Moshi moshi) {
    return new MoshiConverter(moshi);
  }
}
