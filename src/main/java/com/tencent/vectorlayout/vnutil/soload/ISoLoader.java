package com.tencent.vectorlayout.vnutil.soload;

/**
 * A host-supplied loader of the engine's native libraries; the injector may hand in none.
 */
public interface ISoLoader {
}
