/*
 * Declares the single method that fills a FragmentAccountHome's dependencies.
 */
package com.lorberia.thrive.screens.home.account;

public interface FragmentAccountHome_GeneratedInjector {
  void injectFragmentAccountHome(FragmentAccountHome fragmentAccountHome);
}
