package com.lorberia.thrive.engine.presenter;

/**
 * Hilt entry point through which the component injects fields into the meditation-complete dialog.
 */
public interface DialogMeditationComplete_GeneratedInjector {
  void injectDialogMeditationComplete(DialogMeditationComplete dialogMeditationComplete);
}
