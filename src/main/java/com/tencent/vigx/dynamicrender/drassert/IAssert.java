package com.tencent.vigx.dynamicrender.drassert;

/**
 * Receives the engine's assertion failures.
 */
public interface IAssert {
    void throwEx(String msg);
}
