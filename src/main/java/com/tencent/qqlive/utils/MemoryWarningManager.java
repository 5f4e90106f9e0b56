/*
 * Keeps one process-wide set of memory warning listeners in a ListenerMgr. SystemOutOfMemory walks
 * a snapshot of that set and calls onMemoryWarning on each listener that is still reachable.
 */
package com.tencent.qqlive.utils;

/**
 * Tells registered caches that the system ran out of memory, so they can free what they hold.
 */
public class MemoryWarningManager {

    public interface IMemoryWarningListener {
        void onMemoryWarning();
    }

    private static final MemoryWarningManager INSTANCE = new MemoryWarningManager();
    private final ListenerMgr<IMemoryWarningListener> mListenerMgr = new ListenerMgr<>();

    public static MemoryWarningManager getInstance() {
        return INSTANCE;
    }

    private MemoryWarningManager() {
    }

    public void register(IMemoryWarningListener listener) {
        // ListenerMgr holds only a weak reference, so a listener that nothing else references is
        // dropped and never warned.
        mListenerMgr.register(listener);
    }

    public void unregister(IMemoryWarningListener listener) {
        mListenerMgr.unregister(listener);
    }

    public void SystemOutOfMemory() {
        mListenerMgr.startNotify(new ListenerMgr.INotifyCallback<IMemoryWarningListener>() {
            @Override
            public void onNotify(IMemoryWarningListener listener) {
                listener.onMemoryWarning();
            }
        });
    }
}
