/*
 * Declares a single method that injects dependencies into a shop dialog instance.
 */
package com.lorberia.thrive.screens.home.game.shop;

public interface DialogViewBindingFragmentShop_GeneratedInjector {
  void injectDialogViewBindingFragmentShop(DialogViewBindingFragmentShop dialogViewBindingFragmentShop);
}
