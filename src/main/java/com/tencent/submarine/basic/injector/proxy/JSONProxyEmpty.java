package com.tencent.submarine.basic.injector.proxy;

import java.lang.reflect.Type;

import l6.RefreshTokenHelper;

/**
 * Fallback: fromJson and toJson always return null, and only fromJsonWithType delegates elsewhere.
 */
public class JSONProxyEmpty implements JSONProxy {

    @Override
    public <T> T fromJson(String json, Class<T> classOfT) {
        return null;
    }

    @Override
    public <T> T fromJsonWithType(String json, Type typeOfT) {
        // The cast to T is unchecked.
        return (T) RefreshTokenHelper.fromJsonWithType(this, json, typeOfT);
    }

    @Override
    public String toJson(Object obj) {
        return null;
    }

}
