/*
 * Builds the download manager and picks the play manager, based on whether the download service is
 * used and connected. ensurePlayManagerService starts and binds TVKPlayService. The connection
 * stores the AIDL binder and notifies weakly held listeners, and on disconnect it resets the
 * binder state, notifies them and binds again. getPlayManager returns the in-process
 * TVKPlayManagerImpl when service mode is off. Otherwise it wraps the binder once connected, or
 * falls back to a TVKSimplePlayManagerImpl. Most accessors synchronize on the class.
 */
package com.tencent.qqlive.downloadproxy.tvkhttpproxy.apiinner;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.tencent.qqlive.downloadproxy.tvkhttpproxy.TVKPlayManagerImpl;
import com.tencent.qqlive.downloadproxy.tvkhttpproxy.TVKSimplePlayManagerImpl;
import com.tencent.qqlive.downloadproxy.tvkhttpproxy.adapter.TVKDownloadManagerImplAdapter;
import com.tencent.qqlive.downloadproxy.tvkhttpproxy.aidl.ITVKPlayManagerAIDL;
import com.tencent.qqlive.downloadproxy.tvkhttpproxy.api.ITVKDownloadManager;
import com.tencent.qqlive.downloadproxy.tvkhttpproxy.api.TVKTencentDownloadProxy;
import com.tencent.qqlive.downloadproxy.tvkhttpproxy.client.TVKPlayManager;
import com.tencent.qqlive.downloadproxy.tvkhttpproxy.service.TVKPlayService;
import com.tencent.qqlive.utils.TVKUtils;
import com.tencent.thumbplayer.core.downloadproxy.api.TPDownloadProxyFactory;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class TVKFactoryManager {

    private static final String FILE_NAME = "TVKFactoryManager.java";
    public static final String DEFAULT_VERSION = "<default>";
    /**
     * Reused while hasDownloadManger is true. deinit clears only the flag, so the next
     * getDownloadManager replaces the instance.
     */
    private static ITVKDownloadManager downloadManager;
    private static boolean hasDownloadManger;
    /**
     * 服务调用
     */
    private static ITVKPlayManagerAIDL playManagerAIDL;

    /**
     * Becomes true only after getPlayManager wraps the binder, and the disconnect handler resets
     * it. While it is false, getPlayManager rebuilds its result on each call.
     */
    private static boolean mUseAIDL = false;
    /**
     * 服务调用者
     */
    private static ITVKPlayManager playManagerOut;
    private static final String TAG = "downloadProxy";

    // 模块通信
    public static final int PLAY = 101;

    /**
     * java DW engine
     */
    public static final int JAVA_DW_LIB = 3;

    /**
     * Listeners are held by weak reference, so a collected listener's entry stays in the list and
     * is skipped when notifying.
     */
    private static List<WeakReference<ITVKPlayManagerServiceListener>> serviceListener = new ArrayList<WeakReference<ITVKPlayManagerServiceListener>>();


    /**
     * The same connection object is used for bindService and unbindService, so unbinding releases
     * this binding.
     */
    private static ServiceConnection mConnection = new ServiceConnection() {

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // Listeners are notified only when asInterface yields a non-null interface.
            playManagerAIDL = ITVKPlayManagerAIDL.Stub.asInterface(service);
            TVKUtils.printTag(FILE_NAME, 0, 4, TAG, "on service connected");
            if (playManagerAIDL == null) {
                TVKUtils.printTag(FILE_NAME, 0, 4, TAG, "playManagerAIDL is null");
            } else {
                TVKUtils.printTag(FILE_NAME, 0, 4, TAG, "playManagerAIDL not null");
                for (int i = 0; i < serviceListener.size(); i++) {
                    WeakReference<ITVKPlayManagerServiceListener> weakRefListener = serviceListener.get(i);
                    ITVKPlayManagerServiceListener listener = null;
                    if (weakRefListener != null) {
                        listener = weakRefListener.get();
                    }
                    if (listener != null) {
                        listener.onServiceConnected();
                    }
                }
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            TVKUtils.printTag(FILE_NAME, 0, 4, TAG, "on service dis connected");
            // Resets all three fields under the class monitor that getPlayManager also holds, so
            // it never sees only some of them cleared.
            synchronized (TVKFactoryManager.class) {
                playManagerAIDL = null;
                setUseAIDL(false);
                playManagerOut = null;
            }
            for (int i = 0; i < serviceListener.size(); i++) {
                WeakReference<ITVKPlayManagerServiceListener> weakRefListener = serviceListener.get(i);
                ITVKPlayManagerServiceListener listener = null;
                if (weakRefListener != null){
                    listener = weakRefListener.get();
                }
                if (listener != null) {
                    listener.onServiceDisconnected();
                }
            }
            // Binds again right away after notifying listeners, and ignores the return value.
            ensurePlayManagerService();
        }
    };

    /**
     * Building a new adapter also marks the TP factory ready for download. Between deinit calls,
     * the existing adapter is returned.
     */
    public static synchronized ITVKDownloadManager getDownloadManager() {
        if (downloadManager == null || !hasDownloadManger) {
            TPDownloadProxyFactory.setReadyForDownload(true);
            downloadManager = new TVKDownloadManagerImplAdapter();
            hasDownloadManger = true;
        }
        return downloadManager;
    }

    public static synchronized void deinit() {

        hasDownloadManger = false;
    }

    /**
     * Uses the application context of the stored context, calling startService and then
     * bindService with BIND_AUTO_CREATE. Returns true whenever no exception is thrown, even if
     * bindService returned false, and returns false when no context is stored or a call throws.
     */
    public static boolean ensurePlayManagerService() {
        Context context = null;
        if (TVKTencentDownloadProxy.getApplicationContext() != null) {
            context = TVKTencentDownloadProxy.getApplicationContext().getApplicationContext();
        }

        TVKUtils.printTag(FILE_NAME, 0, 4, TAG, "ensurePlayManagerService" + (context == null ? "context is null" : "ok"));
        if (context != null) {
            try {
                Intent i = new Intent(context, TVKPlayService.class);
                context.startService(i);
                boolean res = context.bindService(i, mConnection, Context.BIND_AUTO_CREATE);
                if (!res) {
                    TVKUtils.printTag(FILE_NAME, 0, 4, TAG, "on service bindService failed");
                }
                return true;
            } catch (Throwable t) {
                t.printStackTrace();
            }
        }
        return false;
    }

    /**
     * Does nothing when no context has been stored.
     */
    public static void unInitPlayManagerService() {
        Context context = null;
        if (TVKTencentDownloadProxy.getApplicationContext() != null) {
            context = TVKTencentDownloadProxy.getApplicationContext();
        }
        if (context != null) {
            context.unbindService(mConnection);
        }
    }

    public static boolean getIsUseService() {
        return TVKDownloadProxyConfig.getInstance().getIsUseService();
    }

    public static synchronized void setUseAIDL(boolean isUseAIDL) {
        mUseAIDL = isUseAIDL;
    }

    public static synchronized boolean getUseAIDL() {
        return mUseAIDL;
    }

    /**
     * A null listener is ignored. Adding the same listener twice creates two entries, so it is
     * notified twice.
     */
    public static synchronized void setPlayManagerServiceListener(ITVKPlayManagerServiceListener listener) {
        if (listener == null) {
            TVKUtils.printTag(FILE_NAME, 0, 4, TAG, "setPlayManagerServiceListener is null ");
            return;
        }
        WeakReference<ITVKPlayManagerServiceListener> weakRefListener = new WeakReference<ITVKPlayManagerServiceListener>(listener);
        serviceListener.add(weakRefListener);
    }

    /**
     * Removes only the first entry whose referent is the given listener.
     */
    public static synchronized void removePlayManagerServiceListener(ITVKPlayManagerServiceListener listener) {
        for (int i = 0; i < serviceListener.size(); i++) {
            WeakReference<ITVKPlayManagerServiceListener> weakRefListener = serviceListener.get(i);
            if (weakRefListener.get() == listener) {
                serviceListener.remove(i);
                break;
            }
        }
    }

    /**
     * Not synchronized; it only checks whether the binder field is set.
     */
    public static boolean isCacheServiceConnected() {
        return playManagerAIDL != null;
    }

    /**
     * With service mode off, this returns the holder singleton. With it on but no binder, mUseAIDL
     * stays false, so each call returns a new TVKSimplePlayManagerImpl. Once a binder exists, the
     * first call wraps it and sets mUseAIDL, and later calls return that wrapper until a
     * disconnect resets it.
     */
    public static synchronized ITVKPlayManager getPlayManager() {
        if (!getIsUseService()) {
            return getPlayManagerService();
        }
        if (playManagerOut == null || (getIsUseService() && !mUseAIDL)) {
            if (getIsUseService() && playManagerAIDL != null) {
                playManagerOut = new TVKPlayManager(playManagerAIDL);
                setUseAIDL(true);
            } else {
                playManagerOut = new TVKSimplePlayManagerImpl();
            }
        }
        return playManagerOut;
    }

    public static ITVKPlayManager getPlayManagerService() {
        return PlayManagerHolder.instance;
    }

    /**
     * The JVM initialises this holder class on its first access, so TVKPlayManagerImpl is created
     * once and only when getPlayManagerService is first called.
     */
    public static class PlayManagerHolder {
        public static ITVKPlayManager instance = new TVKPlayManagerImpl();

        private PlayManagerHolder() {
        }
    }


}
