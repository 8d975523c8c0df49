/*
 * Declares the one method a component uses to inject a BaseFragment.
 */
package com.lorberia.thrive.common;

public interface BaseFragment_GeneratedInjector {
    void injectBaseFragment(BaseFragment data);
}
