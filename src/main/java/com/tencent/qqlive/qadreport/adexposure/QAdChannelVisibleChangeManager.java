/*
 * Process-wide singleton that passes tab channel visibility changes on to listeners. Components
 * register and unregister a ChannelVisibleChangeListener. notifyTabChannelChanged gives each
 * listener the channel id and visibility flag through ListenerMgr, skipping null entries.
 */
package com.tencent.qqlive.qadreport.adexposure;

import com.tencent.qqlive.utils.ListenerMgr;

public class QAdChannelVisibleChangeManager {

    private ListenerMgr<ChannelVisibleChangeListener> mListenerMgr = new ListenerMgr<>();

    private static volatile QAdChannelVisibleChangeManager instance;
    private QAdChannelVisibleChangeManager(){
    }

    /**
     * Double-checked locking: only the first null check enters the lock. volatile on instance
     * ensures threads that skip the lock see a fully built object.
     */
    public static QAdChannelVisibleChangeManager getInstance() {
        if (instance == null) {
            synchronized (QAdChannelVisibleChangeManager.class) {
                if (instance == null) {
                    instance = new QAdChannelVisibleChangeManager();
                }
            }
        }
        return instance;
    }

    /**
     * channelId and visible are final so the anonymous callback can capture them for every
     * listener call.
     */
    public void notifyTabChannelChanged(final String channelId, final boolean visible) {
        mListenerMgr.startNotify(new ListenerMgr.INotifyCallback<ChannelVisibleChangeListener>() {
            @Override
            public void onNotify(ChannelVisibleChangeListener listener) {
                if(listener != null){
                    listener.onChannelVisibleChanged(channelId, visible);
                }
            }
        });
    }

    public void registerChannelVisibleChangeListener(ChannelVisibleChangeListener listener) {
        mListenerMgr.register(listener);
    }

    public void unregisterChannelVisibleChangeListener(ChannelVisibleChangeListener listener) {
        mListenerMgr.unregister(listener);
    }

    public interface ChannelVisibleChangeListener {
        void onChannelVisibleChanged(String channel, final boolean visible);
    }

}
