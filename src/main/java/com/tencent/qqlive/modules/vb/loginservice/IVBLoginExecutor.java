package com.tencent.qqlive.modules.vb.loginservice;

import java.util.concurrent.Executor;

/**
 * VB登录使用的线程池
 */
public interface IVBLoginExecutor {
    /**
     * 获取后台线程池
     */
    Executor getBackgroundExecutor();
}
