/*
 * Static slot for the IVBLoginService; getService returns null until setService has been called.
 */
package com.tencent.qqlive.modules.vb.wrapperloginservice;

import com.tencent.qqlive.modules.vb.loginservice.IVBLoginService;

class LoginServiceHolder {
    private static IVBLoginService service;

    public static void setService(IVBLoginService serviceObj) {
        service = serviceObj;
    }

    public static IVBLoginService getService() {
        return service;
    }
}
