// plain stand-in for the Hippy renderer's provider contract (com.tencent.mtt.hippy.common): hands out
// an instance when the engine asks for it.
package com.tencent.mtt.hippy.common;

public interface Provider<T> {
    T get();
}
