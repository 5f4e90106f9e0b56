/*
 * Abstract host service for assorted environment and device queries, such as IPv4 address, free
 * network, guardian mode, privacy consent and color mapping. It also has actions that open an
 * app's store page or run a QR scan whose result comes back through IQADScanListener.
 */
package com.tencent.qqlive.bridge.service;

import android.app.Activity;

import com.tencent.qqlive.bridge.info.QADGuardianModeType;
import com.tencent.qqlive.bridge.listener.IQADScanListener;

/**
 * 其他环境与设备相关的服务接口。
 */
public abstract class QADExtraServiceBase extends QADServiceBase {

    public abstract String getIpv4();

    /**
     * The boxed Integer return type allows null as an answer.
     */
    public abstract Integer getMappingColorValueInt(String key);

    public abstract void gotoGooglePlay(Activity activity, String packageName);

    public abstract boolean isBadTokenAppConfigEnable();

    public abstract boolean isFreeNet();

    public abstract boolean isGuardianModeWithType(@QADGuardianModeType int modeType);

    public abstract boolean isUserAgreedPrivateProtocol();

    public abstract void scanQRCode(Activity activity, IQADScanListener listener);
}
