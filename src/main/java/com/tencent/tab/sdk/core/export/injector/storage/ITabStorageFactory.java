/*
 * Opens one ITabStorage for each cache file name; the host supplies the implementation.
 */
package com.tencent.tab.sdk.core.export.injector.storage;

public interface ITabStorageFactory {
    ITabStorage create(String storageFileName);
}
