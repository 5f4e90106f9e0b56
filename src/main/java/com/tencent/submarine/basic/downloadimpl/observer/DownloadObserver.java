/*
 * Process-wide bus that maps a download record key to its own observable list of DownloadCallback
 * listeners. The two dispatch methods first write a trace line. They then look up the observable
 * for the key and forward progress or state, with the record, to every non-null callback in it. A
 * key with no observable is dropped silently, so a callback only hears about downloads whose key
 * it is registered under in the inherited map.
 */
package com.tencent.submarine.basic.downloadimpl.observer;

import com.tencent.submarine.basic.download.callback.DownloadCallback;
import com.tencent.submarine.basic.download.meta.DownloadRecord;
import com.tencent.submarine.basic.download.meta.DownloadState;
import com.tencent.submarine.basic.downloadimpl.trace.DownloadTraceEvent;
import com.tencent.submarine.basic.injector.struct.Observable;
import com.tencent.submarine.basic.injector.struct.ObserverBus;
import com.tencent.submarine.basic.injector.struct.Singleton;
import com.tencent.submarine.basic.injector.tracer.SimpleTracer;

/**
 * 用来管理多个下载任务，管理观察者
 */
public class DownloadObserver extends ObserverBus<String, DownloadObserver.DownloadObservable, DownloadCallback> {

    /**
     * 单例
     */
    private static Singleton<DownloadObserver> sInstance = new Singleton<DownloadObserver>() {
        // Singleton.get() builds the instance through this factory; the args are ignored.
        @Override
        public DownloadObserver create(Object... args) {
            return new DownloadObserver();
        }
    };

    /**
     * The constructor is private, so getInstance is the only way to obtain the shared bus.
     */
    private DownloadObserver() {}

    public static DownloadObserver getInstance() {
        return sInstance.get();
    }

    /**
     * 下载进度发生变化
     *
     * @param downloadRecordKey
     *            下载任务
     * @param current
     *            当前完成量
     * @param total
     *            总量
     */
    public void dispatchProgressChange(String downloadRecordKey, long current, long total, DownloadRecord record) {
        // The trace text carries only the byte counts, not the key. For example, current 50 and
        // total 200 give "dispatchProgressChange cur=50, total=200".
        String logMsg = "dispatchProgressChange" + " cur=" + current + ", total=" + total;
        SimpleTracer.trace(DownloadTraceEvent.OBSERVER, "", logMsg);
        // With no observable for this key, nothing is dispatched; the record itself is passed on
        // unchanged.
        DownloadObservable runner = getMap().get(downloadRecordKey);
        if (runner != null) {
            runner.dispatchProgressChange(current, total, record);
        }
    }

    /**
     * 下载器（p2p，http，system）状态发生变化
     *
     * @param downloadRecordKey
     *            下载任务
     */
    public void dispatchStateChange(String downloadRecordKey, DownloadState newState, DownloadRecord record) {
        // This trace line includes only the new state, not the record key.
        SimpleTracer.trace(DownloadTraceEvent.OBSERVER, "", "dispatchStateChange " + newState);
        DownloadObservable runner = getMap().get(downloadRecordKey);
        if (runner != null) {
            runner.dispatchStateChange(newState, record);
        }
    }

    @Override
    public DownloadObservable createObservable() {
        // Factory hook that supplies the per-key observable type this bus stores in its map.
        return new DownloadObservable();
    }

    /**
     * Holds the callbacks for a single download key and fans each event out to all of them in
     * order.
     */
    public static class DownloadObservable extends Observable<DownloadCallback> {

        public void dispatchProgressChange(long current, long total, DownloadRecord record) {
            for (DownloadCallback callback : getObservers()) {
                // Null entries in the observer list are skipped rather than invoked.
                if (callback == null) {
                    continue;
                }
                callback.onUpdateProgress(current, total , record);
            }
        }

        public void dispatchStateChange(DownloadState newState, DownloadRecord record) {
            for (DownloadCallback callback : getObservers()) {
                if (callback == null) {
                    continue;
                }
                callback.onUpdateState(newState, record);
            }
        }
    }

}
