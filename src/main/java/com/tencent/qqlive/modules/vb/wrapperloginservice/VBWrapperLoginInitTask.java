/*
 * Checks that four collaborators are non-null, then installs the log, login service and KV storage
 * into the wrapper's static holders and loads the config from the context. Checks run in the order
 * log, service, KV, executor, so the first null one named is the one reported.
 */
package com.tencent.qqlive.modules.vb.wrapperloginservice;

import android.content.Context;

import com.tencent.qqlive.modules.vb.loginservice.IVBLoginExecutor;
import com.tencent.qqlive.modules.vb.loginservice.IVBLoginKV;
import com.tencent.qqlive.modules.vb.loginservice.IVBLoginLog;
import com.tencent.qqlive.modules.vb.loginservice.IVBLoginService;

public class VBWrapperLoginInitTask {
    /**
     * 初始化操作
     *
     * @param context               Application
     * @param loginLog              日志
     * @param loginKV               KV存储
     * @param wrapperLoginExecutor  线程池
     * @param loginService          登录接口的实现
     */
    public static void doInit(Context context,
                              IVBLoginLog loginLog,
                              IVBLoginKV loginKV,
                              IVBLoginExecutor wrapperLoginExecutor,
                              IVBLoginService loginService) {
        // All checks come before any assignment, so a null argument throws
        // IllegalArgumentException before any holder is touched.
        if (loginLog == null) {
            throw new IllegalArgumentException("IVBLoginLog is null");
        }
        if (loginService == null) {
            throw new IllegalArgumentException("IVBLoginService is null");
        }
        if (loginKV == null) {
            throw new IllegalArgumentException("IVBLoginKV is null");
        }
        if (wrapperLoginExecutor == null) {
            throw new IllegalArgumentException("IVBLoginExecutor is null");
        }
        // The log supplier is set first, so any logging done while the later holders are set up
        // already has a target.
        WrapperLoginLog.setSupplier(loginLog);
        WrapperLoginInst.setLoginService(loginService);
        WrapperLoginStorage.setSupplier(loginKV);
        WrapperLoginConfig.setConfig(context);
    }
}
