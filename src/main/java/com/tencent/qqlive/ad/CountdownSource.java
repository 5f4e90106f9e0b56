/*
 * Exposes a key, a name and a count through three getters that implementers supply.
 */
package com.tencent.qqlive.ad;

public interface CountdownSource {
    String getKey();
    String getName();
    int getCount();
}
