/*
 * Bound service that returns a binder whose two callbacks hand purchase info to the shared e
 * manager. The manager is fetched in onCreate. onUnbind returns true, so later binds go through
 * onRebind.
 */
package com.tencent.videolite.android.pay.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.tencent.videolite.android.pay.h;

/**
 * 后台购买服务
 */
public class PayService extends Service {

    private e payManager;

    public PayService() {
        h.a("PayService", "PayService()");
    }

    /**
     * Both methods read payManager, which is set in onCreate; Android runs onCreate before any
     * onBind, so the field is set by then.
     */
    private a_2.a_3 callback = new a_2.a_3() {
        @Override
        public void a(b purchasedInfo) {
            payManager.a(purchasedInfo);
        }

        @Override
        public void b(b purchasedInfo) {
            payManager.b(purchasedInfo);
        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        h.a("PayService", "onBind(intent=%s)", intent);
        return callback;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        h.a("PayService", "onUnbind(intent=%s)", intent);
        return true;
    }

    @Override
    public void onRebind(Intent intent) {
        h.a("PayService", "onRebind(intent=%s)", intent);
    }

    @Override
    public void onCreate() {
        h.a("PayService", "onCreate()");
        super.onCreate();
        payManager = e.a();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        h.a("PayService", "onDestroy()");
    }
}
