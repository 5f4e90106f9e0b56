/*
 * Lazily builds one shared IVBQUICService using double-checked locking; volatile lets other
 * threads see the fully built VBQUICService once the field is non-null.
 */
package com.tencent.qqlive.modules.vb.impl.service;

public class VBTQUICServiceFactory {

    private static volatile IVBQUICService sQUICService;

    public static IVBQUICService create() {
        if (sQUICService == null) {
            synchronized (VBTQUICServiceFactory.class) {
                if (sQUICService == null) {
                    sQUICService = new VBQUICService();
                }
            }
        }
        return sQUICService;
    }
}
