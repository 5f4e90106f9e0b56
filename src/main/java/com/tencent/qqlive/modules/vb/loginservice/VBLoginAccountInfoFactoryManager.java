package com.tencent.qqlive.modules.vb.loginservice;

/**
 * Hands out the account factory of a login type: 0 for QQ, 1 for WeChat; null for any other type.
 */
class VBLoginAccountInfoFactoryManager {
    private VBLoginAccountInfoFactoryManager() {
    }

    public static IVBLoginAccountInfoFactory<?> create(int loginType) {
        switch (loginType) {
            case 0:
                return new VBLoginQQAccountInfoFactory();
            case 1:
                return new VBLoginWXAccountInfoFactory();
            default:
                return null;
        }
    }
}
