/*
 * Holds the application context and the BasicImpl supplied at startup. During init it pushes the
 * app data to UtilsConfig, initializes DeviceUtil and registers the shared volume and player
 * receivers on that context. init must run before getImpl or getContext is used, and getImpl
 * reports through SimpleTracer when it has not.
 */
package com.tencent.submarine.basic.basicapi;

import android.app.Application;
import android.content.Context;
import android.content.IntentFilter;

import androidx.annotation.NonNull;

import com.tencent.qqlive.utils.UtilsConfig;
import com.tencent.submarine.basic.basicapi.broadcast.PlayerBaseBroadcastReceiver;
import com.tencent.submarine.basic.basicapi.broadcast.VolumeBroadcastReceiver;
import com.tencent.submarine.basic.basicapi.utils.DeviceUtil;
import com.tencent.submarine.basic.injector.tracer.SimpleTracer;

public class BasicConfig {
    private static Context mContext;
    private static BasicImpl sImpl;

    public static Context getContext()
    {
        return mContext;
    }

    public static BasicImpl getImpl() {
        if (sImpl == null) {
            SimpleTracer.throwOrTrace("BasicConfig", "", "can't use impl before call BasicConfig#init()");
        }
        // If throwOrTrace returns without throwing, null is returned to the caller.
        return sImpl;
    }

    public static void init(@NonNull Application application,
            boolean debug, int versionCode, String versionName,
            @NonNull BasicImpl basicImpl)
    {
        if (application.getApplicationContext() == null) {
            SimpleTracer.throwOrTrace("BasicConfig", "", "context can't be null");
        }

        sImpl = basicImpl;
        // Must be assigned before the two register calls below, which read it through getContext.
        mContext = application.getApplicationContext();
        UtilsConfig.setData(application, debug, versionCode, versionName);
        DeviceUtil.init();
        // Registers the singleton instances, so every listener added through getInstance receives
        // these broadcasts.
        BasicConfig.registerVolumeReceiver();
        BasicConfig.registerPlayerReceiver();
    }


    /**
     * 注册player广播
     */
    private static void registerPlayerReceiver() {
        PlayerBaseBroadcastReceiver volumeReceiver = PlayerBaseBroadcastReceiver.getInstance();
        IntentFilter filter = new IntentFilter();
        filter.addAction(PlayerBaseBroadcastReceiver.PLAYER_CHANGE_ACTION);
        // This registration lets only PLAYER_CHANGE_ACTION reach the receiver, whose onReceive
        // does not check the action itself.
        getContext().registerReceiver(volumeReceiver, filter);
    }

    /**
     * 注册监听音量键的广播
     */
    private static void registerVolumeReceiver() {
        VolumeBroadcastReceiver volumeReceiver = VolumeBroadcastReceiver.getInstance();
        IntentFilter filter = new IntentFilter();
        filter.addAction(VolumeBroadcastReceiver.VOLUME_CHANGED_ACTION);
        getContext().registerReceiver(volumeReceiver, filter);
    }

}
