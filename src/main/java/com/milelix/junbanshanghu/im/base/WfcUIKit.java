/*
 * Backs every app-scope view model with one ViewModelStore that is made lazily and never cleared,
 * so each class gets one instance for the life of the process.
 */
package com.milelix.junbanshanghu.im.base;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;

import com.milelix.junbanshanghu.im.common.AppScopeViewModel;

/**
 * Holds the view models that live as long as the app (those marking AppScopeViewModel), so every
 * screen asking for one gets the same instance.
 */
public class WfcUIKit {
    private static ViewModelStore viewModelStore;
    private static ViewModelProvider viewModelProvider;

    public static synchronized <T extends ViewModel> T getAppScopeViewModel(@NonNull Class<T> modelClass) {
        // Other classes are rejected first, so a wrong call throws before any store exists.
        if (!AppScopeViewModel.class.isAssignableFrom(modelClass)) {
            throw new IllegalArgumentException("the model class should be subclass of AppScopeViewModel");
        }
        // This runs under the class lock, so concurrent first calls create the store and provider
        // only once.
        if (viewModelProvider == null) {
            viewModelStore = new ViewModelStore();
            // NewInstanceFactory builds the view model through its no-argument constructor.
            viewModelProvider = new ViewModelProvider(viewModelStore, new ViewModelProvider.NewInstanceFactory());
        }
        return viewModelProvider.get(modelClass);
    }
}
