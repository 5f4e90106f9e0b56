/*
 * Creates a SharedPrefsStorage for the given preferences name; an empty name uses the default
 * file.
 */
package com.tencent.qqlive.storage.sp;

public class SpStorageFactory {
    public static KeyValueStorage create(String prefsName) {
        return new SharedPrefsStorage(prefsName);
    }
}
