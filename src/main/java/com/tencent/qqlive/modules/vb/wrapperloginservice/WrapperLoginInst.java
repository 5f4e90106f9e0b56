/*
 * Static holder for the shared IVBLoginService; getLoginService returns null until setLoginService
 * has been called.
 */
package com.tencent.qqlive.modules.vb.wrapperloginservice;

import com.tencent.qqlive.modules.vb.loginservice.IVBLoginService;

class WrapperLoginInst {
    private static IVBLoginService sService;

    public static IVBLoginService getLoginService() {
        return WrapperLoginInst.sService;
    }

    public static void setLoginService(IVBLoginService loginService) {
        WrapperLoginInst.sService = loginService;
    }
}
