/*
 * Static facade that forwards typed reads to the IVBJCEKV installed by VBJCEInitTask.init;
 * setKVImpl must run before getObjSync is called.
 */
package com.tencent.qqlive.modules.vb.jce.impl;

import androidx.annotation.NonNull;

class VBJCEKV {

    private static IVBJCEKV sKVImpl;

    public VBJCEKV() {
    }

    @NonNull
    public static <T> T getObjSync(String key, Class<T> typeClazz) {
        return sKVImpl.getObjSync(key, typeClazz);
    }

    public static void setKVImpl(@NonNull IVBJCEKV impl) {
        sKVImpl = impl;
    }
}
