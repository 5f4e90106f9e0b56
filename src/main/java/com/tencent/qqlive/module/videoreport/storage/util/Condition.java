package com.tencent.qqlive.module.videoreport.storage.util;

/**
 * 过滤条件：对象满足条件时返回 true
 *
 * @param <T> 被判断的对象类型
 */
public interface Condition<T> {
    boolean satisfy(T t);
}
