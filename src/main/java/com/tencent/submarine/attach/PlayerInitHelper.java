/*
 * Initializes the player stack once per process and keeps the device qimei36 up to date
 * afterwards. The first initPlayer call does the full setup: star-trail, PlayerModule with
 * business config values, the URL quick-player adapter and the init notification. Later calls only
 * pass the new qimei36 along. initPlayerAfterQimei either calls it straight away or waits for the
 * qimei to arrive.
 */
package com.tencent.submarine.attach;

import com.tencent.qimei.sdk.Qimei;
import com.tencent.qqlive.utils.HandlerUtils;
import com.tencent.qqlive.utils.StringUtils;
import com.tencent.submarine.android.component.player.api.PlayerModule;
import com.tencent.submarine.basic.basicapi.BasicApplication;
import com.tencent.submarine.basic.basicapi.utils.DeviceUtil;
import com.tencent.submarine.basic.log.QQLiveLog;
import com.tencent.submarine.business.mvvm.launchplay.PlayerInitObserver;
import com.tencent.submarine.business.proxy.IBusinessConfig;
import com.tencent.submarine.business.proxy.ProxyContainer;
import com.tencent.submarine.business.report.qimei.QimeiCallback;
import com.tencent.submarine.business.report.qimei.QimeiObserver;
import com.tencent.submarine.config.DebugConfigKV;
import com.tencent.submarine.ui.activity.UrlQuickPlayerAdapter;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 播放器初始化的工具类
 */
public class PlayerInitHelper {
    private static final String TAG = "PlayerInitHelper";
    public static final String APP_ID = "<APP_ID>";
    public static final String TVKMEDIA_KEY = "tvkmedia.key";

    /**
     * Set before the one-time setup runs and never reset.
     */
    private static final AtomicBoolean hasInit = new AtomicBoolean(false);

    public static synchronized void initPlayer(String qimei36) {
        QQLiveLog.i(TAG, "do initPlayer");
        // Only the first caller does the setup. FeedsAttachPlayManager calls this on every
        // startNewPlay, so those later calls land in the else branch and just refresh the qimei36.
        if (hasInit.compareAndSet(false, true)) {
            StarTrailProxy.INSTANCE.initStarTrail(qimei36);
            IBusinessConfig config = ProxyContainer.get(IBusinessConfig.class);
            PlayerModule.getInstance().init(BasicApplication.getAppContext(), config.getPlayerKey(), "",
                    config.getCurrentGUID(), DebugConfigKV.KV_DEBUG_ENABLE_AD.get());
            UrlQuickPlayerAdapter.init();
            PlayerInitObserver.INSTANCE.notifyPlayerInit();
        } else {
            //update qimei36
            StarTrailProxy.INSTANCE.setQ36(qimei36);
        }
    }

    public static void initPlayerAfterQimei() {
        if (!StringUtils.isEmpty(DeviceUtil.getDeviceQIMEI36())) {
            initPlayer(DeviceUtil.getDeviceQIMEI36());
        } else {
            QQLiveLog.i(TAG, "initPlayer before qimei");
            // The callback unregisters itself on its first dispatch, so it fires once. It posts
            // initPlayer through HandlerUtils instead of calling it on the dispatching thread.
            QimeiObserver.getInstance().registerObserver(new QimeiCallback() {
                @Override
                public void onQimeiDispatch(Qimei qimei) {
                    QimeiObserver.getInstance().unregisterObserver(this);
                    QQLiveLog.i(TAG, "getQimei done");
                    String qimei36 = qimei.getQimei36();
                    HandlerUtils.post(() -> PlayerInitHelper.initPlayer(qimei36));
                }
            });
        }
    }
}
