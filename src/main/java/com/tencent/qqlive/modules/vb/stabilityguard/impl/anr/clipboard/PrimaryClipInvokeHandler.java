/*
 * Bounds intercepted clipboard reads by running the real service call on a pool thread and waiting
 * at most ClipboardAnrFixUtil.getTimeLimit() milliseconds. realService is the wrapped service
 * object that every reflective call targets. On timeout an event carrying the limit is reported.
 * Every failure path logs and returns null, so the caller gets no clip rather than blocking.
 */
package com.tencent.qqlive.modules.vb.stabilityguard.impl.anr.clipboard;

import android.content.ClipData;

import com.tencent.qqlive.modules.vb.stabilityguard.impl.base.SGLogger;
import com.tencent.qqlive.modules.vb.stabilityguard.impl.base.SGThreadPool;
import com.tencent.qqlive.modules.vb.stabilityguard.impl.base.StabilityGuardDataReporter;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public class PrimaryClipInvokeHandler {
    private static final String TAG = "PrimaryClipInvokeHandler";
    private Object realService;

    public PrimaryClipInvokeHandler(Object obj) {
        realService = obj;
    }

    private void reportTimeout() {
        HashMap<String, String> params = new HashMap<>();
        params.put("cp_is_timeout", "1");
        // The limit in force is sent as text, for example "500" with the default setting.
        params.put("cp_timeout_limit", String.valueOf(ClipboardAnrFixUtil.getTimeLimit()));

        StabilityGuardDataReporter.reportEvent("clipboard_anr_info", params);
    }

    /**
     * 包装 ClipboardService 的 getPrimaryClip 方法，增加超时处理
     * 超时情况下可能会丢失部分剪切板内容，如大文本
     * @param proxy proxy
     * @param method method
     * @param args 方法参数
     * @return 剪切板内容
     */
    public Object getPrimaryClip(Object proxy, Method method, Object[] args) {
        // Reflective failures thrown inside the task reach the caller as ExecutionException from
        // get; the cast assumes the intercepted method returns ClipData.
        Future<ClipData> result = SGThreadPool.submit(() -> (ClipData) method.invoke(realService, args));
        try {
            // With a 500 ms limit, a service call taking 800 ms throws TimeoutException here; the
            // submitted task is not cancelled and finishes on the pool thread.
            return result.get(ClipboardAnrFixUtil.getTimeLimit(), TimeUnit.MILLISECONDS);
        } catch (ExecutionException e) {
            // 线程内异常，返回null
            SGLogger.e(TAG, e);
        } catch (InterruptedException e) {
            // 线程被中断，返回null
            SGLogger.e(TAG, e);
        } catch (TimeoutException e) {
            SGLogger.e(TAG, e);
            // Only a timeout is reported; execution and interrupt failures are just logged.
            reportTimeout();
        }

        // Any caught failure ends here, so large or slow clips can be lost and the caller sees an
        // empty clipboard.
        return null;
    }

}
