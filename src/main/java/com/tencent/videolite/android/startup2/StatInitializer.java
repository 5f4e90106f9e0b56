/*
 * Starts app runtime tracking and sends OMG id initialisation data each time the app comes to the
 * foreground. initStat records the start time and registers the foreground listener, and stopStat
 * marks runtime init done. reportInitInfo builds an OMGInitBean on a ThreadManager2 worker from
 * the stat app id, a guid and the mid, then hands it to OmgIdInitializer.
 */
package com.tencent.videolite.android.startup2;

import android.app.Application;

import com.tencent.odk.StatConfig;
import com.tencent.qqlive.utils.AppSwitchObserver;
import com.tencent.videolite.android.basicapi.BasicApplication;
import com.tencent.videolite.android.basicapi.thread.ThreadManager2;
import com.tencent.videolite.android.business.config.guid.GuidManager;
import com.tencent.videolite.android.business.config.omgid.OmgIdInitializer;
import com.tencent.videolite.android.business.config.settings.AppRuntime;
import com.tencent.videolite.android.business.service.ServiceRegistry;
import com.tencent.videolite.android.business.service.BusinessConfig;
import com.tencent.videolite.android.datamodel.model.ConfigConst;
import com.tencent.videolite.android.datamodel.model.OMGInitBean;

public class StatInitializer {

    /**
     * Registered by initStat; each switch to the foreground schedules a new report, and background
     * switches do nothing.
     */
    private static AppSwitchObserver.AppSwitchListener switchListener = new AppSwitchObserver.AppSwitchListener() {
        @Override
        public void onSwitchFront() {
            reportInitInfo();
        }

        @Override
        public void onSwitchBackground() {
        }
    };

    public static void initStat() {
        AppRuntime.init(BasicApplication.getInstance(), System.currentTimeMillis());
        AppSwitchObserver.register(switchListener);
    }

    public static void stopStat() {
        AppRuntime.markInitialized();
    }

    public static void reportInitInfo() {
        // The bean is built and sent on a ThreadManager2 task, so the caller returns before any of
        // it runs.
        ThreadManager2.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                final Application app = BasicApplication.getInstance();

                final OMGInitBean initBean = new OMGInitBean();
                initBean.appId = ConfigConst.MTA_STAT_APP_ID;

                final BusinessConfig businessConfig = ServiceRegistry.get(BusinessConfig.class);
                // The guid comes from BusinessConfig when one is registered, and otherwise from
                // GuidManager.
                if (businessConfig != null) {
                    initBean.guid = businessConfig.getGuid();
                } else {
                    initBean.guid = GuidManager.getInstance().getGuid();
                }
                initBean.mid = StatConfig.getMid(app);
                // QQ和微信信息暂不获取
                initBean.qq = "";
                initBean.wx = "";
                OmgIdInitializer.init(app, initBean);
            }
        });
    }

}
