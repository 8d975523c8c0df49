/*
 * Declares the single hook through which a component injects dependencies into a HomeActivity.
 */
package com.lorberia.thrive.screens.home;

public interface HomeActivity_GeneratedInjector {
    void injectHomeActivity(HomeActivity homeActivity);
}
