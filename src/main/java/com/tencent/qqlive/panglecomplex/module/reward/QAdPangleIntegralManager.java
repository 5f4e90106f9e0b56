/*
 * Starts the reward SDK with a configuration that wires in this app's account service, privacy
 * answers, extra app settings and image loader. init builds a RewardConfig around the RedConfig
 * from buildRedConfig and hands it to RewardSDK, whose result callback goes to
 * handleRewardInitResult. Only a successful result marks QAdPangleComplexManager as initialized.
 * In that case, if the user is already logged in, the current account is also pushed to the SDK.
 */
package com.tencent.qqlive.panglecomplex.module.reward;

import android.app.Application;

import androidx.annotation.Nullable;

import com.bytedance.pangrowth.reward.IAppConfig;
import com.bytedance.pangrowth.reward.IPrivacyConfig;
import com.bytedance.pangrowth.reward.api.RedConfig;
import com.bytedance.pangrowth.reward.api.RewardConfig;
import com.bytedance.pangrowth.reward.api.RewardSDK;
import com.bytedance.ug.sdk.luckycat.api.depend.ILuckyCatImageLoader;
import com.tencent.qqlive.bridge.adapter.QADConfigServiceAdapter;
import com.tencent.qqlive.bridge.adapter.QADExtraServiceAdapter;
import com.tencent.qqlive.panglecomplex.QAdPangleComplexManager;
import com.tencent.qqlive.panglecomplex.common.util.image.PangleImageLoader;
import com.tencent.qqlive.panglecomplex.login.PangleLoginManager;
import com.tencent.qqlive.panglecomplex.login.account.PangleAccountImpl;
import com.tencent.qqlive.panglecomplex.module.reward.action.PangleRewardCenterCallback;
import com.tencent.qqlive.qadcommon.util.QAdDeviceUtils;
import com.tencent.qqlive.qadconfig.util.QADUtilsConfig;
import com.tencent.qqlive.qadutils.QAdLog;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Message describe: 福利中心业务方维度管理类
 */
public class QAdPangleIntegralManager {

    private static final String TAG = "PangleComplex-PangleRewardCenterManager";
    /**
     * The Android id and OAID are offered only while the user has agreed to the privacy protocol.
     * Both permission checks read the same flag, so they always change together.
     */
    private final IPrivacyConfig mPrivacyConfig = new IPrivacyConfig() {
        @Override
        public String getAndroidId() {
            return QAdDeviceUtils.getAndroidId();
        }

        @Override
        public String getOaid() {
            // The OAID handed over is the encrypted form returned by the config adapter.
            return QADConfigServiceAdapter.getEncryptedOaid();
        }

        @Override
        public boolean isCanUseAndroidId() {
            return QADExtraServiceAdapter.isUserAgreedPrivateProtocol();
        }

        @Override
        public boolean isCanUseOaid() {
            return QADExtraServiceAdapter.isUserAgreedPrivateProtocol();
        }
    };

    private final IAppConfig mAppConfig = new IAppConfig() {
        @Nullable
        @Override
        public Map<String, Object> getExtraConfig() {
            // A new map is built on each call, so changes to one returned map never reach later
            // calls.
            Map<String, Object> map = new HashMap<>();
            map.put(KEY_SEC_ONLY_ONCE, true);
            map.put(KEY_SEC_DISABLE, true);
            return map;
        }

        @Nullable
        @Override
        public JSONObject getExtraQuery() {
            return null;
        }
    };

    /**
     * These are compile-time static constants, so mAppConfig can use them even though they are
     * declared after it.
     */
    private static final String KEY_SEC_ONLY_ONCE = "sec_only_once";
    private static final String KEY_SEC_DISABLE = "sec_disable";


    /**
     * The method reference adapts PangleImageLoader.loadImage to the SDK's image loader interface.
     */
    private final ILuckyCatImageLoader mImageLoader = PangleImageLoader::loadImage;

    /**
     * Each call builds fresh PangleRewardCenterCallback and PangleAccountImpl instances. The
     * privacy config, app config and image loader fields are shared across calls.
     */
    private RedConfig buildRedConfig() {
        return new RedConfig.Builder()
                .redPackageFunction(new PangleRewardCenterCallback())
                .accountService(new PangleAccountImpl())
                .privacyConfig(mPrivacyConfig)
                .appConfig(mAppConfig)
                .setAlveNixImageLoader(mImageLoader)
                .isNeedPrecreate(false)
                .build();
    }

    public static QAdPangleIntegralManager getInstance() {
        return Inner.INSTANCE;
    }

    private QAdPangleIntegralManager() {}

    public static class Inner {
        public static final QAdPangleIntegralManager INSTANCE = new QAdPangleIntegralManager();

        private Inner() {}
    }

    /**
     * Runs with the result that RewardSDK.init delivers. handleLoginFinish sends the account only
     * on login events, and the user may have logged in before this point, so the account is sent
     * here. isLogin may first parse the fallback token. On failure nothing is marked and no
     * account is sent.
     */
    private void handleRewardInitResult(boolean result) {
        QAdLog.i(TAG, "handleRewardInitResult, success = " + result);
        if (result) {
            QAdPangleComplexManager.getInstance().setHasInit(true);
            boolean isLogin = PangleLoginManager.getInstance().isLogin();
            if (isLogin) {
                RewardSDK.INSTANCE.updateAccount(PangleLoginManager.getInstance().getAccount());
            }
        }
    }

    /**
     * The SDK receives the application context, and its debug mode follows
     * QADUtilsConfig.isDebug(). QAdPangleComplexManager's init flag is set only later, in
     * handleRewardInitResult, not when this method returns.
     */
    public void init(Application application) {
        QAdLog.i(TAG, "init");
        RewardConfig rewardConfig = new RewardConfig.Builder()
                .appId("YOUR_APP_ID")
                .debug(QADUtilsConfig.isDebug())
                .redConfig(buildRedConfig())
                .initDpSDK(false)
                .initMicroGame(false)
                .build();

        RewardSDK.INSTANCE.init(rewardConfig, application.getApplicationContext(), result -> handleRewardInitResult(result));
    }


}
