/*
 * Maps a string key plus a long id to an arbitrary result object.
 */
package com.tencent.videolite.android.component.refreshmanager.datarefresh.base;

/**
 * 参数解析器
 * 通过key的不同来解析出自定义数据
 */
public interface ParamResolver {
    Object resolve(String key, long id);
}
