/*
 * Works out from an AdInteractionInfo which light interaction an ad uses, then builds the matching
 * controller, widget, easter-egg zip URL or JSON payload. Everything hinges on
 * isGyrosLightInteraction and isShakeLightInteraction. Types 1 and 2 with a lightInteractionInfo
 * count as gyroscope. Type 3 with a shakeInteractionInfo and its commonItem counts as shake. The
 * other methods read those nested objects only after one of these checks has passed.
 */
package com.tencent.qqlive.util;

import android.content.Context;
import android.text.TextUtils;

import com.tencent.qqlive.mediaad.controller.interaction.QAdAnchorLightInteractionController;
import com.tencent.qqlive.mediaad.controller.interaction.QAdInsideLightInteractionController;
import com.tencent.qqlive.mediaad.controller.interaction.QAdInteractionController;
import com.tencent.qqlive.mediaad.view.widget.interaction.QAdGyrosLightInteractionWidget;
import com.tencent.qqlive.mediaad.view.widget.interaction.QAdInteractionWidget;
import com.tencent.qqlive.mediaad.view.widget.interaction.QAdShakeLightInteractionWidget;
import com.tencent.qqlive.ona.protocol.jce.AdInteractionInfo;
import com.tencent.qqlive.ona.protocol.jce.AdLightInteractionInfo;
import com.tencent.qqlive.ona.protocol.jce.AdOrderItem;
import com.tencent.qqlive.qadcommon.interactive.toolbox.GyrosEasterEggJsonBuilder;
import com.tencent.qqlive.qadcommon.interactive.toolbox.ShakeEasterEggJsonBuilder;

/**
 * 交互业务相关帮助类
 */
public final class QAdInteractionHelper {
    private QAdInteractionHelper() {
    }

    /**
     * Matches clazz with equals against exactly two classes, so passing a subclass yields null.
     * The unchecked cast holds because clazz is that same class. The interaction info is used only
     * to confirm a gyroscope or shake type.
     */
    @SuppressWarnings("unchecked")
    public static <T extends QAdInteractionController> T getInteractionController(Context context,
                                                                                 AdInteractionInfo interactionInfo,
                                                                                 Class<T> clazz) {
        if (context == null){
            return null;
        }
        // 仅仅支持零态重力互动和摇一摇两种交互
        if (!isGyrosLightInteraction(interactionInfo) && !isShakeLightInteraction(interactionInfo)){
            return null;
        }
        if (QAdAnchorLightInteractionController.class.equals(clazz)) {
            return (T)new QAdAnchorLightInteractionController(context);
        } else if (QAdInsideLightInteractionController.class.equals(clazz)) {
            return (T) new QAdInsideLightInteractionController(context);
        }
        return null;
    }

    /**
     * QAd互动业务控件的工程方法
     * @param context          当前Activity的上下文
     * @param interactionInfo  互动广告相关数据
     * @param orderItem        广告下单信息
     * @return 互动控件，不支持的互动类型返回null
     */
    public static QAdInteractionWidget initInteractionWidget(Context context, AdInteractionInfo interactionInfo, AdOrderItem orderItem){
        if (context == null){
            return null;
        }
        // Gyroscope is tested first. Its types 1 and 2 never overlap shake's type 3, so at most
        // one branch can match.
        if (isGyrosLightInteraction(interactionInfo)) {
            return new QAdGyrosLightInteractionWidget(context, interactionInfo.lightInteractionInfo, orderItem);
        } else if (isShakeLightInteraction(interactionInfo)) {
            return new QAdShakeLightInteractionWidget(context, interactionInfo.shakeInteractionInfo, orderItem);
        }
        return null;
    }

    /**
     * 互动广告的下载地址zip
     * @param interactionInfo 互动广告相关数据
     * @return url地址
     */
    public static String getEggZipUrl(AdInteractionInfo interactionInfo) {
        if (isGyrosLightInteraction(interactionInfo)) {
            return interactionInfo.lightInteractionInfo.zipUrlStr;
        } else if (isShakeLightInteraction(interactionInfo)) {
            // isShakeLightInteraction has already required both shakeInteractionInfo and
            // commonItem to be non-null before this line is reached.
            return interactionInfo.shakeInteractionInfo.commonItem.zipUrlStr;
        }
        return null;
    }

    public static String getShakeInteractionInfoJson(int width, int height, float x, float y, AdInteractionInfo interactionInfo){
        // Builds the shake payload from the view size, the touch point and the interaction type.
        ShakeEasterEggJsonBuilder shakeEasterEggJsonBuilder = new ShakeEasterEggJsonBuilder();
        shakeEasterEggJsonBuilder.appendViewWidth(width)
                .appendViewHeight(height)
                .appendTouchX(x)
                .appendTouchY(y)
                .appendLightInteractionType(interactionInfo.interactionType);
        return shakeEasterEggJsonBuilder.toJsonString();
    }

    public static String getGyrosInteractionInfoJson(long st, long et, AdInteractionInfo interactionInfo) {
        GyrosEasterEggJsonBuilder gyrosEasterEggJsonBuilder = new GyrosEasterEggJsonBuilder();
        // Start and end times are added first. A null info, or a null lightInteractionInfo, still
        // yields JSON holding just those two values. The interaction type is appended only
        // together with the light-interaction fields.
        gyrosEasterEggJsonBuilder.appendGyroscopeItemStartTime(st)
                .appendGyroscopeItemEndTime(et);

        if (interactionInfo == null){
            return gyrosEasterEggJsonBuilder.toJsonString();
        }
        AdLightInteractionInfo lightInteractionInfo = interactionInfo.lightInteractionInfo;
        if (lightInteractionInfo != null){
            gyrosEasterEggJsonBuilder.appendGyroscopeItemGyroscopeDesc(lightInteractionInfo.interactDesc)
                    .appendGyroscopeItemGyroscopeTitle(lightInteractionInfo.interactTitle)
                    .appendGyroscopeItemRatio(lightInteractionInfo.ratio)
                    .appendGyroscopeItemZipUrlStr(lightInteractionInfo.zipUrlStr)
                    .appendGyroscopeItemGyroscopeDirectionType(lightInteractionInfo.interactionDirectionType)
                    .appendLightInteractionType(interactionInfo.interactionType);

        }
        return gyrosEasterEggJsonBuilder.toJsonString();
    }

    /**
     * 是否支持彩蛋
     */
    public static boolean supportEasterEgg(AdInteractionInfo interactionInfo){
        if (interactionInfo == null){
            return false;
        }
        String zipUrl = getEggZipUrl(interactionInfo);
        if (TextUtils.isEmpty(zipUrl)){
            return false;
        }
        int interactionType = interactionInfo.interactionType;
        // Type 2 is left out even though it counts as gyroscope. For example, type 2 with a
        // lightInteractionInfo and zip URL "a" passes the URL check above but returns false here.
        if (interactionType == 1 || interactionType == 3){
            return true;
        }
        return false;
    }

    public static boolean isShakeLightInteraction(AdInteractionInfo interactionInfo){
        if (interactionInfo == null){
            return false;
        }
        // Type 3 alone is not enough: both shakeInteractionInfo and its commonItem must be
        // present. Type 3 with a null commonItem returns false.
        boolean retResult = 3 == interactionInfo.interactionType;
        if (retResult && interactionInfo.shakeInteractionInfo != null && interactionInfo.shakeInteractionInfo.commonItem != null){
            return true;
        }
        return false;
    }

    public static boolean isGyrosLightInteraction(AdInteractionInfo interactionInfo){
        if (interactionInfo == null){
            return false;
        }
        int interactionType = interactionInfo.interactionType;
        // Types 1 and 2 both count as gyroscope, but only with a non-null lightInteractionInfo.
        boolean retResult = 1 == interactionType || 2 == interactionType;
        if (retResult && interactionInfo.lightInteractionInfo != null){
            return true;
        }
        return false;
    }
}
