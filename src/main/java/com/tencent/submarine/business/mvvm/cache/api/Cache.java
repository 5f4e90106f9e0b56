/*
 * Declares the name, capacity and disk flag that each cache supplies.
 */
package com.tencent.submarine.business.mvvm.cache.api;

public interface Cache {

    String getCacheName();

    int getCacheSize();

    boolean isCacheToDisk();

}
