package com.tencent.qqlive.model;

/**
 * Disk cache of a model's data: BaseModel reads it on the IO thread before requesting, and writes
 * each fresh result back.
 */
public interface IModelCacheCallback<T> {

    T loadDataFromDisk();

    void writeDataToDisk(T data);
}
