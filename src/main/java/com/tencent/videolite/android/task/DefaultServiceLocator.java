/*
 * Implements ServiceLocator with both methods returning null, so every lookup and serialization
 * yields null.
 */
package com.tencent.videolite.android.task;

public class DefaultServiceLocator implements ServiceLocator {

    @Override
    public <T> T getService(String group, Class<T> serviceClazz) {
        return null;
    }

    @Override
    public String serialize(Object data) {
        return null;
    }
}
