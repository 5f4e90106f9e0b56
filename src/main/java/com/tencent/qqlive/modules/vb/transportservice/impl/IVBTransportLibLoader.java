/*
 * Loads one native library, given by name, for the transport module.
 */
package com.tencent.qqlive.modules.vb.transportservice.impl;

public interface IVBTransportLibLoader {
    void loadLibrary(String libName);
}
