package com.tencent.qqlive.modules.vb.kv.adapter;

/**
 * Loads the store's native library by name.
 */
public interface ILibLoader {
    void loadLibrary(String libName);
}
