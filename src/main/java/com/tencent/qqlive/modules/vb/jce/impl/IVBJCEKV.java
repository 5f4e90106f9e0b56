package com.tencent.qqlive.modules.vb.jce.impl;

/**
 * IVBJCEKV: the operations that its implementations in the project provide.
 */
public interface IVBJCEKV {
    <T> T getObjSync(String key, Class<T> clazz);
}
