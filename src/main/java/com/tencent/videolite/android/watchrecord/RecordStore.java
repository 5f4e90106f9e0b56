/*
 * Storage for records: bulk add with or without a key, lookup by string key, full listing and full
 * replacement.
 */
package com.tencent.videolite.android.watchrecord;

import java.util.List;

public interface RecordStore<T, K> {
    long size();

    boolean add(List<T> data);

    boolean addWithKey(List<T> data, K k);

    T get(String k);

    List<T> getAll();

    void replaceAll(List<T> data);
}
