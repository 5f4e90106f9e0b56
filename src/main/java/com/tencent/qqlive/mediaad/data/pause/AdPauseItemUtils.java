/*
 * Provides null-safe getters that reach into two shapes of pause ad item. The adx item nests its
 * data under an adxOrderItem wrapper, while the spa item holds a pauseOrderItem directly. Each
 * getter checks every link of its chain. When a link is missing, object results fall back to null
 * and string results to empty text. AdPauseReportBuilder feeds these results into buildReport, so
 * the fallbacks decide what lands in an ActionConfig. matchesPackage additionally compares a
 * package name with the target app of an order's action.
 */
package com.tencent.qqlive.mediaad.data.pause;

import android.text.TextUtils;

import com.tencent.qqlive.ona.protocol.jce.AdAction;
import com.tencent.qqlive.ona.protocol.jce.AdInsideCoolAdxPauseItem;
import com.tencent.qqlive.ona.protocol.jce.AdInsideCoolSpaPauseItem;
import com.tencent.qqlive.ona.protocol.jce.AdOrderItem;
import com.tencent.qqlive.ona.protocol.jce.AdShareItem;

public class AdPauseItemUtils {
    /**
     * 获取AdInsideAdxPauseItem中的AdOrderItem数据
     */
    public static AdOrderItem getPauseOrderItem(AdInsideCoolAdxPauseItem adxPauseItem) {
        AdOrderItem result = null;
        if (adxPauseItem != null && adxPauseItem.adxOrderItem != null) {
            // The order item is read only when the inner pause order exists. A missing
            // pauseOrderItem yields null, and so does a present one whose orderItem is null.
            if (adxPauseItem.adxOrderItem.pauseOrderItem != null) {
                result = adxPauseItem.adxOrderItem.pauseOrderItem.orderItem;
            }
        }
        return result;
    }

    /**
     * 获取AdInsideAdxPauseItem中AdShareItem数据
     */
    public static AdShareItem getShareItem(AdInsideCoolAdxPauseItem adxPauseItem) {
        AdShareItem result = null;
        if (adxPauseItem != null && adxPauseItem.adxOrderItem != null){
            result = adxPauseItem.adxOrderItem.shareItem;
        }
        return result;
    }

    /**
     * 获取soid
     */
    public static String getSoid(AdInsideCoolAdxPauseItem pauseItem){
        // Empty text is returned only when a link is missing. Otherwise the field's own value
        // comes back as is, and getAdid below follows the same rule.
        String result = "";
        if(pauseItem != null && pauseItem.adxOrderItem != null && pauseItem.adxOrderItem.extraReportItem != null){
            result = pauseItem.adxOrderItem.extraReportItem.soid;
        }
        return result;
    }

    /**
     * 获取adid
     */
    public static String getAdid(AdInsideCoolAdxPauseItem pauseItem){
        String result = "";
        if(pauseItem != null && pauseItem.adxOrderItem != null && pauseItem.adxOrderItem.extraReportItem != null){
            result = pauseItem.adxOrderItem.extraReportItem.adid;
        }
        return result;
    }

    public static String getOrderId(AdInsideCoolSpaPauseItem spaPauseItem) {
        // Unlike getOrderItem, this getter also requires the order item itself, and returns empty
        // text rather than null when anything is missing.
        String result = "";
        if (spaPauseItem != null && spaPauseItem.pauseOrderItem != null && spaPauseItem.pauseOrderItem.orderItem != null) {
            result = spaPauseItem.pauseOrderItem.orderItem.orderId;
        }
        return result;
    }

    public static AdOrderItem getOrderItem(AdInsideCoolSpaPauseItem insideCoolSpaPauseItem){
        AdOrderItem result = null;
        if (insideCoolSpaPauseItem != null && insideCoolSpaPauseItem.pauseOrderItem != null) {
            result = insideCoolSpaPauseItem.pauseOrderItem.orderItem;
        }

        return result;
    }

    public static AdAction getButtonAction(AdInsideCoolSpaPauseItem insideCoolSpaPauseItem){
        // Reads the pause order's separate button action, not the order item's own adAction.
        AdAction result = null;
        if (insideCoolSpaPauseItem != null && insideCoolSpaPauseItem.pauseOrderItem != null) {
            result = insideCoolSpaPauseItem.pauseOrderItem.buttonAction;
        }
        return result;
    }

    public static boolean matchesPackage(AdOrderItem orderItem, String packageName){
        // The name is compared case-insensitively with the package from the order's action. Action
        // type 1 reads the download package and type 2 the open-app package. Any other type keeps
        // the empty target, so the result is false. For example, com.a.B matches a type 2 action
        // whose open-app package is com.a.b.
        boolean result = false;
        if(!TextUtils.isEmpty(packageName) && orderItem != null && orderItem.adAction != null && orderItem.adAction.actionItem != null){
            final AdAction adAction =  orderItem.adAction;
            String targetPkg = "";
            if(adAction.actionType == 1 && adAction.actionItem.adDownload != null){
                targetPkg = adAction.actionItem.adDownload.packageName;
            }
            if(adAction.actionType == 2 && adAction.actionItem.adOpenApp != null){
                targetPkg = adAction.actionItem.adOpenApp.packageName;
            }
            result = packageName.equalsIgnoreCase(targetPkg);
        }

        return result;
    }
}
