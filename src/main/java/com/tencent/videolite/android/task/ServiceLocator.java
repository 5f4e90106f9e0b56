/*
 * Contract for typed service lookup by group and for object serialization.
 */
package com.tencent.videolite.android.task;

/**
 * 服务定位器
 */
public interface ServiceLocator {

    <T> T getService(String group, Class<T> serviceClazz);

    String serialize(Object data);

}
