package com.tencent.qqlive.model;

/**
 * A null result from load means no cache, and DataModel then sends no cached notification. A model
 * that implements it hands itself to setCacheCallback: the disk read and write go to load and save.
 */
public interface ModelCache<T> extends IModelCacheCallback<T> {

    void save(T data);

    T load();

    @Override
    default T loadDataFromDisk() {
        return load();
    }

    @Override
    default void writeDataToDisk(T data) {
        save(data);
    }
}
