/*
 * Single-method callback given the key and value of a put, used by putObjAsync.
 */
package com.tencent.qqlive.modules.vb.kv.callback;

public interface PutCallback {
    void onComplete(String key, Object value);
}
