/*
 * Keeps one process-wide LoginApi in a static field. set replaces it, including with null, and get
 * returns whatever is stored, tracing a reminder to call LoginModule.init first when nothing is
 * set.
 */
package com.tencent.submarine.business.loginimpl;

import com.tencent.submarine.basic.injector.tracer.SimpleTracer;
import com.tencent.submarine.business.loginimpl.interfaces.LoginApi;

/**
 *
 * base介入服务端的时候，将接口填写进去即可
 */
public class LoginServer {
    
    private static LoginApi sLoginImpl;

    public static LoginApi get() {
        if (sLoginImpl == null) {
            SimpleTracer.trace("LoginServer", "", "you must call LoginModule.init on first");
        }
        return sLoginImpl;
    }
    
    public static boolean hasLoginApiImpl() {
        return sLoginImpl != null;
    }
    
    public static void set(LoginApi cgi) {
        SimpleTracer.trace("LoginServer", "", "set loginImpl");
        sLoginImpl = cgi;
    }
}
