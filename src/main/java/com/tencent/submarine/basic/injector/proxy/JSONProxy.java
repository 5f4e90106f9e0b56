/*
 * Abstracts JSON parsing into a class or reflective Type, and serialization back to a string.
 */
package com.tencent.submarine.basic.injector.proxy;

import java.lang.reflect.Type;

public interface JSONProxy {

    <T> T fromJson(String json, Class<T> classOfT);

    <T> T fromJsonWithType(String json, Type typeOfT);

    String toJson(Object obj);
}
