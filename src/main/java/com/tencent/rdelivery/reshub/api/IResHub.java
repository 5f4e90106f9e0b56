/*
 * Declares how one app's resources are looked up on the device and loaded, singly, in batches or
 * by scene. Results come back through IResCallback or IBatchCallback, and getResStatus compares
 * the device with the config server.
 */
package com.tencent.rdelivery.reshub.api;

import java.util.Set;

/**
 * One app's resource hub: looks resources up and loads them.
 */
public interface IResHub {
    IRes get(String resId, boolean checkFile);

    IRes getLatest(String resId, boolean checkFile);

    void load(String resId, IResCallback callback);

    void loadLatest(String resId, IResCallback callback, boolean forceRemote);

    void batchLoad(Set<String> resIds, IBatchCallback callback);

    void batchLoadLatest(Set<String> resIds, IBatchCallback callback);

    void batchLoadLatestByScene(long sceneId, IBatchCallback callback);

    void fetchResConfig(String resId, IResCallback callback);

    LocalResStatus getResStatus(String resId);
}
