/*
 * Names the tracer events of the login module. Each name is a prefix plus a topic; for example,
 * DIALOG is "LoginImpl_Dialog", which LoginViewImpl passes to SimpleTracer.
 */
package com.tencent.submarine.business.loginimpl.trace;

public class LoginTraceEvent {

    private static final String LOGIN_PREFIX = "LoginImpl_";

    public static final String LOGIN_THIRD_PARTY_PREFIX = "LoginThirdParty_";

    /**
     * 登录初始化
     */
    public static final String INIT = LOGIN_PREFIX + "Init";

    /**
     * 登录业务实现
     */
    public static final String IMPL = LOGIN_PREFIX + "Impl";

    /**
     * 登录弹框
     */
    public static final String DIALOG = LOGIN_PREFIX + "Dialog";

    /**
     * 登录代理接口实现
     */
    public static final String ADAPTER = LOGIN_PREFIX + "Adapter";
}
