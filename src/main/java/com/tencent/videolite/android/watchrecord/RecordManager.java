/*
 * Keeps watch records in a RecordStore and takes playback events from a RecordAdapter; subclasses
 * supply loading, saving, deletion and listener handling. init must run first: it links the
 * adapter back to this manager, starts it, and makes this manager the instance RecordServer
 * returns.
 */
package com.tencent.videolite.android.watchrecord;

import java.util.List;

public abstract class RecordManager<T, K> {
    private RecordAdapter adapter;
    protected RecordStore recordStore;
    protected LoadCallback callback;

    protected RecordManager() {

    }

    public void init(RecordStore recordStore, RecordAdapter adapter) {
        this.recordStore = recordStore;
        this.adapter = adapter;
        // setManager runs before onStart so the adapter can already reach this manager inside
        // onStart.
        adapter.setManager(this);
        adapter.onStart();
        RecordServer.setInstance(this);
    }

    /**
     * get the record stored under the given key
     */
    public T getRecord(String key) {
        // recordStore is set only by init, so calling this before init fails.
        return (T) recordStore.get(key);
    }

    public abstract void addListener(RecordListener listener);

    public abstract void removeListener(RecordListener listener);

    public abstract void saveRecords(List<T> rows, boolean appendable);

    /**
     * 删除历史记录
     */
    public abstract void delete(K k);

    public abstract void addRecord(T recordInfo);

    public abstract List<T> getRecords();

    public abstract void load();

    public RecordAdapter getAdapter() {
        return adapter;
    }
}
