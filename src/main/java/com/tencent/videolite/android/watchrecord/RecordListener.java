/*
 * Listener base whose callbacks do nothing by default, so subclasses override only the events they
 * need.
 */
package com.tencent.videolite.android.watchrecord;

import java.util.List;

public abstract class RecordListener<T, K> {

    public void onClear() {
    }

    public void onLoaded(List<T> rows) {
    }

    public void onChanged(List<T> rows) {
    }

    public void onDelete(K k) {
    }
}
