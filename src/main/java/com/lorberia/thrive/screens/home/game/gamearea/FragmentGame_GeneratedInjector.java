/*
 * Declares the single method through which a FragmentGame receives its injected fields.
 */
package com.lorberia.thrive.screens.home.game.gamearea;

public interface FragmentGame_GeneratedInjector {
  void injectFragmentGame(FragmentGame fragmentGame);
}
