/*
 * Hands out request-info builders copied from a process-wide template whose fields are gathered
 * once, so each ad request skips collecting app and device data again. The first call fills the
 * template under a lock; every call, the first included, returns a fresh builder with the
 * template's five fields set, so callers never change the template itself. WeChat version data is
 * assembled as part of that first fill.
 */
package com.tencent.qqlive.qadutils;

import androidx.annotation.NonNull;

import com.tencent.qqlive.protocol.pb.AdRequestInfo;
import com.tencent.qqlive.protocol.pb.WechatVersionInfo;
import com.tencent.qqlive.qadcommon.util.QAdDeviceUtils;
import com.tencent.qqlive.qadcore.productflavors.qqlive.ProductFlavorHandler;
import com.tencent.qqlive.qadcore.productflavors.qqlive.wechat.WechatManager;
import com.tencent.qqlive.qadcore.proxy.OpenMiniProgramProxy;
import com.tencent.qqlive.qadcore.service.AdCoreStore;

/**
 * <p>
 * 提前有些请求数据的信息，这样直接获取好了之后，不需要负责存储
 * 这样可以重复利用AdRequestInfo，加上本身使用的是一个变量，所以即使在使用过程中，被其他线程改变，也不会改内部变量()，获取的结果也是正确的
 * <p>
 * 注意，如果有数据搜集相关，请注意是否需要这个变动在线实时生效
 * </p>
 */
public class QAdAdvanceRequestInfoHelper {
    private static final String TAG = "QAdAdvanceRequestInfoHelper";
    /**
     * volatile, so a thread that sees the template non-null in the unlocked check also sees it
     * fully built.
     */
    private static volatile AdRequestInfo.Builder sRequestInfoBuilder;

    private static WechatVersionInfo sWechatVersionInfo;

    /**
     * 获取基础的请求信息，需要提前写好，不需要每次都加数据(第一次使用的时候同步赋值)，减少延时
     */
    @NonNull
    public static AdRequestInfo.Builder getNewRequestInfoBuilder() {
        if (sRequestInfoBuilder == null) {
            synchronized (AdRequestInfo.class) {
                if (sRequestInfoBuilder == null) {
                    // Values are captured at this moment only; later changes, such as a new QQ
                    // openid, do not reach builders handed out afterwards.
                    sRequestInfoBuilder = (new AdRequestInfo.Builder())
                            .app_version(QAdDeviceUtils.getSdkVersion())
                            .wx_version_code(ProductFlavorHandler.getWXSupportAPIVersion())
                            .wechat_version_info(getWechatVersionInfo())
                            .ad_redirect_contexts(QAdRemarktingUtils.getAdContext())
                            .ad_qqOpenId(AdCoreStore.getInstance().getQqOpenid());
                }
            }
        }
        // 每次返回一个新的，避免多线程问题
        return new AdRequestInfo.Builder()
                .app_version(sRequestInfoBuilder.app_version)
                .wx_version_code(sRequestInfoBuilder.wx_version_code)
                .wechat_version_info(sRequestInfoBuilder.wechat_version_info)
                .ad_redirect_contexts(sRequestInfoBuilder.ad_redirect_contexts)
                .ad_qqOpenId(sRequestInfoBuilder.ad_qqOpenId);
    }

    /**
     * 微信版本信息，简单的更改，不一定提前存起来
     */
    private static WechatVersionInfo getWechatVersionInfo() {
        // Its only caller is the one-time template build, and the second check inside the lock
        // keeps two threads from both building the info.
        if (needInitWechatVersionInfo()) {
            synchronized (WechatVersionInfo.class) {
                if (needInitWechatVersionInfo()) {
                    sWechatVersionInfo = (new WechatVersionInfo.Builder())
                            .wx_support_version(WechatManager.getInstance().getWXOpenSdkVersion())
                            .is_support_api(WechatManager.getInstance().isWXAppSupportAPI())
                            .wx_open_sdk_version(WechatManager.getInstance().getInternalOpenSdkVersion())
                            .wxa_sdk_version(OpenMiniProgramProxy.getWxaSdkVersion())
                            .build();
                }
            }
        }

        return sWechatVersionInfo;
    }

    private static boolean needInitWechatVersionInfo() {
        // Cached info counts as unusable while either the WeChat support version or the
        // mini-program SDK version is 0; for example, wx_support_version 0 forces a rebuild even
        // when the object exists.
        return sWechatVersionInfo == null || sWechatVersionInfo.wx_support_version == 0 || sWechatVersionInfo.wxa_sdk_version == 0;
    }
}
