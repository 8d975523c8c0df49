/*
 * Declares the entry point that injects members into a ContentBaseFragment.
 */
package com.lorberia.thrive.common.ui.content.fragment;

public interface ContentBaseFragment_GeneratedInjector {
  void injectContentBaseFragment(ContentBaseFragment contentBaseFragment);
}
