/*
 * Shows which source the ad SDK's skin lookup follows. After QAdInitHelper.syncInit with a
 * provider whose getSkipType returns DARK, QADSkinServiceAdapter.getSkinType reports DARK. Once a
 * QADSkinServiceBase returning DEFAULT is registered with the shared QADServiceManager, the
 * adapter reports DEFAULT instead. The registration is undone in a finally block so the shared
 * manager does not keep the host service after the test, even when the assertion fails.
 */
package com.tencent.qqlive.bridge;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.tencent.qqlive.bridge.adapter.QADSkinServiceAdapter;
import com.tencent.qqlive.bridge.service.QADSkinServiceBase;
import com.tencent.qqlive.qadconfig.init.QAdDefaultServiceProvider;
import com.tencent.qqlive.qadconfig.init.QAdInitHelper;
import com.tencent.qqlive.qadconfig.util.QAdBuildConfigInfo;
import com.tencent.qqlive.qadskin.QAdSkinType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = Application.class)
public class QADSkinServiceBridgeTest {

    @Test
    public void adSdkFollowsTheHostProviderUntilTheHostHandsItsSkinServiceToTheBridge() {
        // Started as the app's launch task does: build info plus the host's service provider.
        QAdInitHelper.syncInit(new QAdBuildConfigInfo.Builder()
                .application(RuntimeEnvironment.getApplication())
                .mainProcess(true)
                .build(), new QAdDefaultServiceProvider() {
                    @Override
                    public QAdSkinType getSkipType() {
                        return QAdSkinType.DARK;
                    }
                });
        // With no skin service registered yet, the adapter answers from the provider passed to
        // syncInit.
        assertEquals(QAdSkinType.DARK, QADSkinServiceAdapter.getSkinType());

        QADSkinServiceBase hostSkinService = new QADSkinServiceBase() {
            @Override
            public QAdSkinType getSkinType() {
                return QAdSkinType.DEFAULT;
            }
        };
        QADServiceManager.shareInstance().registerService(hostSkinService);
        try {
            // The registered host service wins over the provider, so DEFAULT rather than DARK
            // comes back.
            assertEquals(QAdSkinType.DEFAULT, QADSkinServiceAdapter.getSkinType());
        } finally {
            QADServiceManager.shareInstance().unregisterService(hostSkinService);
        }
    }
}
