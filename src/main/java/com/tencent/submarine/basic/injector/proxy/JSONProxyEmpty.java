/*
 * A no-op JSONProxy whose methods ignore their arguments, so callers must handle null from
 * fromJson, fromJsonWithType and toJson alike.
 */
package com.tencent.submarine.basic.injector.proxy;

import java.lang.reflect.Type;

/**
 * Fallback: every conversion returns null.
 */
public class JSONProxyEmpty implements JSONProxy {

    @Override
    public <T> T fromJson(String json, Class<T> classOfT) {
        return null;
    }

    @Override
    public <T> T fromJsonWithType(String json, Type typeOfT) {
        return null;
    }

    @Override
    public String toJson(Object obj) {
        return null;
    }

}
