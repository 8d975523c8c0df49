/*
 * Builds a lazy view model tied to this activity's store from a Class object rather than a reified
 * type. The store, factory and creation extras are read only on first access.
 */
@file:JvmName("VMActivityKt")

package com.lorberia.thrive.common

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider

fun <VM: ViewModel> ComponentActivity.viewModels(
    viewModel: Class<VM>,
    factoryProducer: (() -> ViewModelProvider.Factory)? = null
): Lazy<VM> {
    // Without a producer, the activity's default factory is used.
    val factoryPromise = factoryProducer ?: {
        defaultViewModelProviderFactory
    }

    return ViewModelLazy(
        viewModelClass = viewModel.kotlin,
        storeProducer = { viewModelStore },
        factoryProducer = factoryPromise,
        extrasProducer = { defaultViewModelCreationExtras }
    )
}
