package com.tencent.qqlive.model;

/**
 * A null result from load means no cache, and DataModel then sends no cached notification.
 */
public interface ModelCache<T> {

    void save(T data);

    T load();
}
