/*
 * Turns JSON parameters from the H5 bridge into ad action and report objects. Order items arrive
 * either as JSON, read with QADUtil.fromJson, or, on the exposure path when dataType is 1, as
 * Base64-encoded protobuf bytes under the same key. A click runs in this order: parse the order,
 * build a QADCoreActionInfo, get a handler from the factory, hand the info to the listener, set
 * the full-screen flag, build the click report, then call doClick. In the exposure builders,
 * exposureType 0 maps to event 1000 with pbFlag 1, and any other value maps to 1001 with pbFlag 0.
 */
package com.tencent.qqlive.qadcore.js.unionjsapi;

import android.content.Context;
import android.view.View;

import com.tencent.qqlive.ona.protocol.jce.AdAction;
import com.tencent.qqlive.ona.protocol.jce.AdActionItem;
import com.tencent.qqlive.ona.protocol.jce.AdActionReport;
import com.tencent.qqlive.ona.protocol.jce.AdOrderItem;
import com.tencent.qqlive.ona.protocol.jce.AdPositionItem;
import com.tencent.qqlive.protocol.pb.AdEmptyInfo;
import com.tencent.qqlive.qadconfig.util.QADUtil;
import com.tencent.qqlive.qadreport.adaction.baseaction.QADCoreActionInfo;
import com.tencent.qqlive.qadreport.adaction.baseaction.QAdActionHandler;
import com.tencent.qqlive.qadreport.adaction.baseaction.QAdActionHandlerFactory;
import com.tencent.qqlive.qadreport.adclick.QAdStandardClickReportInfo;
import com.tencent.qqlive.qadreport.adclick.QAdStandardEmptyReportInfo;
import com.tencent.qqlive.qadreport.adexposure.QAdStandardExposureReportInfo;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.qqlive.qadutils.Utils;

import java.io.IOException;
import java.util.Map;

import org.json.JSONObject;

public class QAdUnionParseUtil {

    private static final String TAG = "QAdUnionParseUtil";
    private static final String KEY_ACT_TYPE = "actType";
    private static final String KEY_RETURN_TYPE = "returnType";
    private static final String KEY_AD_ORDER_ITEM = "adOrderItem";
    private static final String KEY_EXPOSURE_TYPE = "exposureType";
    private static final String KEY_AD_EMPTY_INFO = "adEmptyInfo";
    private static final String KEY_UP_X = "upX";
    private static final String KEY_UP_Y = "upY";
    private static final String KEY_DOWN_X = "downX";
    private static final String KEY_DOWN_Y = "downY";
    private static final String KEY_WIDTH = "width";
    private static final String KEY_HEIGHT = "height";
    private static final String KEY_NEED_INNER_CGI = "needInnerCGI";
    private static final String KEY_DATA_TYPE = "dataType";
    private static final int DATA_JCE = 0;
    private static final int DATA_PB = 1;

    public static void createActionHandlerAndExecute(JSONObject params, Context context, QAdUnionBaseJsApi.UnionEventListener eventListener, View displayView) {
        // A missing params object or context ends the call silently, so no click is handled or
        // reported.
        if (null == params || null == context) {
            return;
        }

        AdOrderItem orderItem = QADUtil.fromJson(params.optString(KEY_AD_ORDER_ITEM), AdOrderItem.class);
        // adAction is required because createActionInfo dereferences it without a check.
        if (orderItem == null || orderItem.adAction == null) {
            return;
        }
        QADCoreActionInfo actionInfo = createActionInfo(orderItem);
        QAdActionHandler actionHandler = QAdActionHandlerFactory.buildActionHandleWithActionInfo(actionInfo, context);
        if (actionHandler == null) {
            return;
        }
        if (null != eventListener) {
            // The listener gets the action info before doClick, so the handler events it later
            // receives can be matched to this action.
            eventListener.setCoreActionInfo(actionInfo);
        }
        // The listener may be null, and it is passed on as it is.
        actionHandler.setActionHandlerEventListener(eventListener);
        if (null != displayView) {
            // The full-screen flag comes from the view's current size, and a view that has not
            // been laid out yet reports 0 by 0.
            actionHandler.setIsRealFullScreen(Utils.isFullScreen(displayView.getWidth(), displayView.getHeight()));
        }

        // params is known to be non-null here, so the null early return in parseClickReportInfo is
        // not hit.
        QAdStandardClickReportInfo reportInfo = parseClickReportInfo(orderItem, params);
        actionHandler.doClick(reportInfo, null);
    }

    private static QADCoreActionInfo createActionInfo(AdOrderItem orderItem) {
        QADCoreActionInfo actionInfo = new QADCoreActionInfo();
        actionInfo.adActionItem = orderItem.adAction.actionItem;
        actionInfo.eAdActionType = orderItem.adAction.actionType;
        actionInfo.pageType = orderItem.adAction.pageType;
        actionInfo.adHalfPageItem = orderItem.adAction.adHalfPageItem;
        actionInfo.adType = orderItem.adType;
        actionInfo.oid = orderItem.orderId;
        // oid and adid both take the order id.
        actionInfo.adid = orderItem.orderId;
        // isNeedParse is true only when an action item exists and its parseType is 1.
        actionInfo.isNeedParse = orderItem.adAction.actionItem != null && orderItem.adAction.actionItem.parseType == 1;
        actionInfo.effectReport = orderItem.adAction.actionReport != null ? orderItem.adAction.actionReport.effectReport : null;

        // adExperimentMap keeps its default when the order has no experiment data.
        if (orderItem.adExperiment != null) {
            actionInfo.adExperimentMap = orderItem.adExperiment;
        }

        if (orderItem.positionItem != null) {
            // adPos is left unset when the order has no position item.
            actionInfo.adPos = orderItem.positionItem.adSpace;
        }
        return actionInfo;
    }

    /**
     * The result is true both for null params and for a missing key, so only an explicit false
     * turns the inner report off.
     */
    public static boolean needInnerCGIReport(JSONObject params) {
        if (params == null) {
            return true;
        }

        return params.optBoolean(KEY_NEED_INNER_CGI, true);
    }

    private static QAdStandardClickReportInfo.ClickExtraInfo parseClickExtraInfo(JSONObject params) {
        if (params == null) {
            return null;
        }
        QAdStandardClickReportInfo.ClickExtraInfo clickExtraInfo = new QAdStandardClickReportInfo.ClickExtraInfo();
        // optInt yields 0 for a missing or non-numeric key, so absent touch coordinates and sizes
        // become 0.
        clickExtraInfo.upX = params.optInt(KEY_UP_X);
        clickExtraInfo.upY = params.optInt(KEY_UP_Y);
        clickExtraInfo.downX = params.optInt(KEY_DOWN_X);
        clickExtraInfo.downY = params.optInt(KEY_DOWN_Y);
        clickExtraInfo.width = params.optInt(KEY_WIDTH);
        clickExtraInfo.height = params.optInt(KEY_HEIGHT);
        return clickExtraInfo;
    }

    public static QAdStandardClickReportInfo parseClickReportInfo(AdOrderItem orderItem, JSONObject params) {
        if (null == params) {
            return null;
        }

        QAdStandardClickReportInfo.ClickExtraInfo clickExtraInfo = parseClickExtraInfo(params);

        // A missing actType or returnType becomes 0, and the last argument is passed as an empty
        // string.
        return QAdStandardClickReportInfo.createClickReportInfo(orderItem, params.optInt(KEY_ACT_TYPE), params.optInt(KEY_RETURN_TYPE), clickExtraInfo, "");
    }

    public static QAdStandardEmptyReportInfo parseEmptyExposureReportInfoByGson(JSONObject params) {
        if (params == null) {
            return null;
        }
        // The mapping is inverted: exposureType 0 (or missing) gives 1, and any other value, such
        // as 2, gives 0.
        int exposureType = params.optInt(KEY_EXPOSURE_TYPE) == 0 ? 1 : 0;
        // If the empty-info JSON fails to parse, the fromJson result is passed on unchecked.
        return QAdStandardEmptyReportInfo.createEmptyReportInfo(QADUtil.fromJson(params.optString(KEY_AD_EMPTY_INFO), AdEmptyInfo.class), exposureType);
    }

    public static QAdStandardExposureReportInfo parseExposureReportInfo(JSONObject params) {
        if (params == null) {
            return null;
        }

        // Only dataType 1 takes the protobuf path, while a missing or any other value uses the
        // JSON order item.
        return params.optInt(KEY_DATA_TYPE, 0) == DATA_PB ? parseExposureReportInfoPb(params) : parseExposureReportInfoJce(params);
    }

    /**
     * The protobuf order item is read from JSON text here, unlike parseExposureReportInfoPb, which
     * Base64-decodes it.
     */
    public static QAdStandardExposureReportInfo parseExposureReportInfoByGson(JSONObject params) {
        if (params == null) {
            return null;
        }
        int exposureEventId;
        int pbFlag;
        if (params.optInt(KEY_EXPOSURE_TYPE) == 0) {
            exposureEventId = 1000;
            pbFlag = 1;
        } else {
            exposureEventId = 1001;
            pbFlag = 0;
        }
        return QAdStandardExposureReportInfo.createPBExposureInfo(QADUtil.fromJson(params.optString(KEY_AD_ORDER_ITEM), com.tencent.qqlive.protocol.pb.AdOrderItem.class), exposureEventId, 0, "", 0, pbFlag);
    }

    private static QAdStandardExposureReportInfo parseExposureReportInfoJce(JSONObject params) {
        // The event id is 1000 for exposureType 0 and 1001 otherwise, and the parsed order may be
        // null when it reaches createExposureInfo.
        return QAdStandardExposureReportInfo.createExposureInfo(QADUtil.fromJson(params.optString(KEY_AD_ORDER_ITEM), AdOrderItem.class), params.optInt(KEY_EXPOSURE_TYPE) == 0 ? 1000 : 1001, "", 0);
    }

    private static QAdStandardExposureReportInfo parseExposureReportInfoPb(JSONObject params) {
        int exposureEventId;
        int pbFlag;
        if (params.optInt(KEY_EXPOSURE_TYPE) == 0) {
            exposureEventId = 1000;
            pbFlag = 1;
        } else {
            exposureEventId = 1001;
            pbFlag = 0;
        }

        String orderStr = params.optString(KEY_AD_ORDER_ITEM);
        // A missing key yields an empty string, which decodes to zero bytes rather than stopping
        // here.
        if (orderStr == null) {
            return null;
        }
        byte[] pbByte = android.util.Base64.decode(orderStr, android.util.Base64.NO_WRAP);
        com.tencent.qqlive.protocol.pb.AdOrderItem orderItem = null;
        if (pbByte != null) {
            try {
                // A decode failure is logged and returns null, so no exposure report is built.
                orderItem = com.tencent.qqlive.protocol.pb.AdOrderItem.ADAPTER.decode(pbByte);
            } catch (IOException e) {
                QAdLog.e(TAG, e, "com.tencent.qqlive.protocol.pb.AdOrderItem.ADAPTER.decode(pbByte) failed!");
                return null;
            }
        }

        // If pbByte is null, orderItem stays null and is still passed to the builder.
        return QAdStandardExposureReportInfo.createPBExposureInfo(orderItem, exposureEventId, 0, "", 0, pbFlag);
    }

    /**
     * This overload also parses the order item from params itself, for callers that don't have one
     * yet.
     */
    public static QAdStandardClickReportInfo parseClickReportInfo(JSONObject params) {
        if (params == null) {
            return null;
        }
        AdOrderItem orderItem = QADUtil.fromJson(params.optString(KEY_AD_ORDER_ITEM), AdOrderItem.class);
        return parseClickReportInfo(orderItem, params);
    }
}
