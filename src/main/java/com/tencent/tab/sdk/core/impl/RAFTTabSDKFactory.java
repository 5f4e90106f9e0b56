/*
 * Provides the process-wide TAB SDK factory, whose default dependency injector is the shared one
 * built by RAFTTabDefaultDependInjector.
 */
package com.tencent.tab.sdk.core.impl;

import androidx.annotation.NonNull;

public final class RAFTTabSDKFactory extends TabSDKAbstractFactory {

    @NonNull
    public static RAFTTabSDKFactory singleton() {
        return RAFTTabSDKFactory.RAFTTabSDKFactoryHolder.SINGLETON;
    }

    @NonNull
    @Override
    public TabDependInjector getDefaultDependInjector() {
        // Returns the same injector on every call rather than building a new one.
        return RAFTTabDefaultDependInjector.singleton().getDependInjector();
    }

    private RAFTTabSDKFactory() {

    }

    public static class RAFTTabSDKFactoryHolder {
        private static final RAFTTabSDKFactory SINGLETON = new RAFTTabSDKFactory();

        private RAFTTabSDKFactoryHolder() {}
    }
}
