/*
 * Sets up key-value storage for the given process: MMKV is initialized with a statistics reporter,
 * then KvConfig receives a backend, a Gson-based converter between JSON and objects, and an
 * executor provider. The provider sends immediate work to ThreadManager2 and delayed work to a
 * scheduled Ticker created per call. Those tickers are kept in a concurrent map keyed by runnable,
 * so removeCallbacks can look up and stop the one belonging to a runnable.
 */
package com.tencent.videolite.android.basiccomponent.init;

import com.google.gson.Gson;
import com.tencent.qqlive.modules.vb.kv.service.MMKVInitializer;
import com.tencent.qqlive.modules.vb.kv.store.StatisticsReporter;
import com.tencent.videolite.android.basicapi.thread.ThreadManager2;
import com.tencent.videolite.android.basicapi.tick.TickListener;
import com.tencent.videolite.android.basicapi.tick.Ticker;
import com.tencent.videolite.android.basicapi.tick.TickerFactory;
import com.tencent.videolite.android.kv.KvConfig;
import com.tencent.videolite.android.task.ExecutorProvider;
import com.tencent.videolite.android.task.ServiceLocator;
import com.tencent.videolite.android.kv2.VbKvBackend;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

/**
 * 对一些常用的服务进行提前初始化
 */
public class ServiceInitializer {

    public static void init(String processName) {
        MMKVInitializer.initialize(processName, new StatisticsReporter() {
            @Override
            public void report(String aTag, Map<String, Object> aKVMap) {

            }
        });

        // 初始化KvConfig
        KvConfig.init(new VbKvBackend(), new ServiceLocator() {
            @Override
            public <T> T getService(String json, Class<T> classOfT) {
                // A new Gson is built on every call; malformed JSON makes Gson throw
                // JsonSyntaxException, which is not caught here.
                return new Gson().fromJson(json, classOfT);
            }

            @Override
            public String serialize(Object object) {
                return new Gson().toJson(object);
            }
        }, new ExecutorProvider() {
            // The ticker of each delayed post, so removeCallbacks can stop it.
            private final Map<Runnable, Ticker> tickers = new ConcurrentHashMap<>();

            @Override
            public void post(Runnable runnable) {
                ThreadManager2.getInstance().execute(runnable);
            }

            public void postBackground(Runnable runnable) {
                ThreadManager2.getInstance().executeBackground(runnable);
            }

            @Override
            public void postDelayed(final Runnable runnable, long postTime) {
                // Keyed by the runnable: posting the same runnable twice overwrites its map entry,
                // so removeCallbacks stops only the most recent ticker for it.
                Ticker ticker = TickerFactory.newScheduledTicker();
                ticker.addListener(new TickListener() {
                    @Override
                    public void onTick() {
                        runnable.run();
                    }
                });
                tickers.put(runnable, ticker);
                // postTime serves as both the initial delay and the period, in milliseconds.
                ticker.start(postTime, postTime, TimeUnit.MILLISECONDS);
            }

            @Override
            public void removeCallbacks(Runnable runnable) {
                // remove both fetches and forgets the ticker, so a second call for the same
                // runnable finds nothing and does nothing.
                Ticker ticker = tickers.remove(runnable);
                if (ticker != null) {
                    ticker.stop();
                }
            }

            @Override
            public Executor getExecutor(int priority) {
                return null;
            }
        });
    }
}
