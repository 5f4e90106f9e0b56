/*
 * Static entry point for the WeChat abilities that ad code needs. WeChat version info is cached in
 * a static field and rebuilt while it is missing or either of two version fields reads zero.
 * Pause-item conversion goes through a pluggable IJceConvertHandler, which falls back to
 * DefaultJceConvertHandler on first use unless setIJceConvertHandler was called earlier. The
 * remaining methods forward unchanged to the WechatManager, WechatMiniProgramManager and
 * WechatCouponManager singletons.
 */
package com.tencent.qqlive.qadcore.productflavors.qqlive;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;

import com.tencent.qqlive.ona.protocol.jce.AdInsideCoolAdxPauseItem;
import com.tencent.qqlive.ona.protocol.jce.AdInsideCoolSpaPauseItem;
import com.tencent.qqlive.ona.protocol.jce.AdTempletItem;
import com.tencent.qqlive.ona.protocol.jce.WechatVersionInfo;
import com.tencent.qqlive.qadcore.productflavors.qqlive.wechat.AdMiniProgramParams;
import com.tencent.qqlive.qadcore.productflavors.qqlive.wechat.IMiniProgramLauncher;
import com.tencent.qqlive.qadcore.productflavors.qqlive.wechat.WechatCouponManager;
import com.tencent.qqlive.qadcore.productflavors.qqlive.wechat.WechatManager;
import com.tencent.qqlive.qadcore.productflavors.qqlive.wechat.WechatMiniProgramManager;
import com.tencent.qqlive.qadcore.proxy.OpenMiniProgramProxy;
import com.tencent.qqlive.qadcore.wechatcommon.OpenMiniGameDialogListener;
import com.tencent.qqlive.qadcore.wechatcommon.OpenMiniProgramDialogListener;
import com.tencent.qqlive.qadcore.wechatcommon.WechatCouponCallback;

import org.json.JSONArray;

/**
 * <p>类的说明：
 *     品牌相关的操作处理入口：针对WeChat的能力提供
 * 用法： 如pauseAdView 需要获取到WeChat 版本的信息，可以通过本类的 {@link #createWechatVersionInfo()} 获取</p>
 */

public class ProductFlavorHandler {
    /**
     * Cached result of createWechatVersionInfo; it is replaced whenever the cached object is
     * incomplete.
     */
    private static WechatVersionInfo mWechatVersionInfo;
    /**
     * Stays null until the first conversion or a setIJceConvertHandler call.
     */
    private static IJceConvertHandler mIJceConvertHandler;
    // WeChat 版本信息：缓存为空或版本字段为0时重新创建
    public static WechatVersionInfo createWechatVersionInfo() {

        // A zero in either wxSupportVersion or wxaSdkVersion forces a rebuild, so the values are
        // fetched again on every call until both are nonzero.
        if (mWechatVersionInfo == null || mWechatVersionInfo.wxSupportVersion == 0 || mWechatVersionInfo.wxaSdkVersion == 0) {
            // Before the user agrees to the privacy protocol, WechatManager returns 0 for the open
            // SDK version and false for API support, so info built at that time holds those
            // defaults.
            mWechatVersionInfo = new WechatVersionInfo(
                    WechatManager.getInstance().getWXOpenSdkVersion(),
                    WechatManager.getInstance().isWXAppSupportAPI(),
                    WechatManager.getInstance().getInternalOpenSdkVersion(),
                    OpenMiniProgramProxy.getWxaSdkVersion());
        }

        return mWechatVersionInfo;
    }

    private static IJceConvertHandler getIJceConvertHandler() {
        // Installs the default only when nothing is set, so a handler given earlier through
        // setIJceConvertHandler is kept.
        if (mIJceConvertHandler == null) {
            mIJceConvertHandler = DefaultJceConvertHandler.createDefaultJceConvertHandler();
        }
        return mIJceConvertHandler;
    }

    // 返回转换后的AdInsideCoolAdxPauseItem 对象，poster 只带有 imageUrl
    public static AdInsideCoolAdxPauseItem getInsideCoolAdxPauseItem (AdTempletItem adTempletItem) {
        return getIJceConvertHandler().toAdInsideCoolAdxPauseItem(adTempletItem);
    }

    /**
     * Counterpart of the ADX conversion; the default handler likewise keeps only imageUrl on the
     * poster and returns null for a null template.
     */
    public static AdInsideCoolSpaPauseItem getInsideCoolSpaPauseItem (AdTempletItem adTempletItem) {
        return getIJceConvertHandler().toAdInsideCoolSpaPauseItem(adTempletItem);
    }

    /**
     * Returns the value WechatManager last computed and stored, not a fresh query to WeChat.
     */
    public static int getWXSupportAPIVersion() {
        return WechatManager.getInstance().getWXSupportAPIVersion();
    }

    public static boolean isWXAppSupportAPI() {
        return WechatManager.getInstance().isWXAppSupportAPI();
    }

    public static boolean isWXAppSupportMiniGame() {
        return WechatManager.getInstance().isWXAppSupportMiniGame();
    }

    public static boolean isWeixinInstalled() {
        return WechatManager.getInstance().isWeixinInstalled();
    }

    public static void openMiniGame(AdMiniProgramParams.Req req, IMiniProgramLauncher.Callback callback) {
        WechatMiniProgramManager.getInstance().openMiniGame(req, callback);
    }

    public static Dialog openMiniGameWithDialog(Context context, AdMiniProgramParams.Req req, OpenMiniGameDialogListener listener) {
        return WechatMiniProgramManager.getInstance().openMiniGameWithDialog(context, req, listener);
    }

    public static void openMiniProgram(AdMiniProgramParams.Req req, IMiniProgramLauncher.Callback callback) {
        WechatMiniProgramManager.getInstance().openMiniProgram(req, callback);
    }
    public static Dialog openMiniProgramWithDialog(Context context, AdMiniProgramParams.Req req, OpenMiniProgramDialogListener listener) {
        return WechatMiniProgramManager.getInstance().openMiniProgramWithDialog(context, req, listener);
    }

    /**
     * Returns the coupon manager's result as is.
     */
    public static boolean sendCouponReq(JSONArray jsArray, WechatCouponCallback callback) {
        return WechatCouponManager.getInstance().sendCouponReq(jsArray, callback);
    }

    /**
     * Replaces the converter that both get methods use; passing null makes the next conversion
     * recreate the default.
     */
    public static void setIJceConvertHandler(IJceConvertHandler jceConvertHandler) {
        mIJceConvertHandler = jceConvertHandler;
    }

    /**
     * Contract for turning an ad template into cool pause items; the default implementation
     * returns null for a null template.
     */
    public interface IJceConvertHandler {
        AdInsideCoolAdxPauseItem toAdInsideCoolAdxPauseItem (AdTempletItem adTempletItem);
        AdInsideCoolSpaPauseItem toAdInsideCoolSpaPauseItem (AdTempletItem adTempletItem);
    }

    /**
     * 带弹窗唤起小程序
     * @param context
     * @param req
     * @param listener
     * @param qrCodeDrawable   二维码
     * @param tip 唤起tips
     * @return 弹窗
     */
    public static Dialog openMiniProgramWithDialog(Context context, AdMiniProgramParams.Req req, OpenMiniProgramDialogListener listener, Drawable qrCodeDrawable, String tip) {
        // Forwards all five arguments unchanged; the four-argument overload takes the same path
        // without the QR code and tip.
        return WechatMiniProgramManager.getInstance().openMiniProgramWithDialog(context, req, listener, qrCodeDrawable, tip);
    }
}
