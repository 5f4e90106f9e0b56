/*
 * Wires the KV module up at startup. It first initializes the underlying KV service with the
 * access code and a report sink. It then gives KVConfig a new NXKVServiceImpl, a Gson-backed JSON
 * proxy and a thread proxy built on the app's tick and thread-manager utilities. Call init once,
 * before any KV access goes through KVConfig.
 */
package com.tencent.submarine.basic.kvimpl;

import com.google.gson.Gson;
import com.tencent.qqlive.modules.vb.kv.adapter.IVBKVReport;
import com.tencent.qqlive.modules.vb.kv.service.VBKVServiceInitTask;
import com.tencent.submarine.basic.basicapi.thread.SubmarineThreadManager;
import com.tencent.submarine.basic.basicapi.tick.ITick;
import com.tencent.submarine.basic.basicapi.tick.TickCallback;
import com.tencent.submarine.basic.basicapi.tick.Ticks;
import com.tencent.submarine.basic.injector.proxy.JSONProxy;
import com.tencent.submarine.basic.injector.proxy.ThreadProxy;

import java.lang.reflect.Type;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

/**
 * 初始化，接入工作
 * <p>
 */
public class SubmarineKVHelper {

    /**
     * 初始化KV服务
     *
     * @param accessCode 接入码
     */
    public static void init(String accessCode) {
        // 初始化KV服务后，配置KV依赖的JSON解析器与线程调度服务
        VBKVServiceInitTask.init(accessCode, new IVBKVReport() {
            // Both report callbacks have empty bodies, so report and sampled-report events are
            // dropped.
            @Override
            public void report(String reportKey, Map<String, Object> params) {

            }

            @Override
            public void samplingReport(String reportKey, Map<String, Object> params) {

            }
        });

        KVConfig.init(new NXKVServiceImpl(), new JSONProxy() {
            @Override
            public <T> T fromJson(String json, Class<T> clz) {
                // A new Gson is built on every call, so the three JSON methods share no parser
                // state.
                return new Gson().fromJson(json, clz);
            }

            @Override
            public <T> T fromJsonWithType(String json, Type type) {
                return new Gson().fromJson(json, type);
            }

            @Override
            public String toJson(Object object) {
                return new Gson().toJson(object);
            }
        }, new ThreadProxy() {
            @Override
            public void loop(Runnable runnable, long delayMs) {
                // Each loop call makes its own async tick, and nothing here keeps a reference to
                // stop it later.
                ITick tick = Ticks.newAsynThreadTick();
                tick.register(new TickCallback() {
                    @Override
                    public void onTick() {
                        runnable.run();
                    }
                });
                // The initial delay is zero, so the runnable runs at once and then every delayMs.
                // For delayMs 1000 it runs at 0, 1000, 2000 ms and so on.
                tick.start(0L, delayMs, TimeUnit.MILLISECONDS);
            }

            @Override
            public void computation(Runnable runnable) {
                // CPU work goes to the thread manager's task pool, and io below goes to its io
                // pool.
                SubmarineThreadManager.getInstance().execTask(runnable);
            }

            @Override
            public void io(Runnable runnable) {
                SubmarineThreadManager.getInstance().execIo(runnable);
            }

            // The body is empty, so runnables handed to this method are not run.
            @Override
            public void ioLowPriority(Runnable runnable) {

            }

            @Override
            public Executor getExecutor(int priority) {
                // Returns null for any priority, so callers must handle getting no executor.
                return null;
            }
        });
    }
}
