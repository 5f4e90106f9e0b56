/*
 * Forwards host queries and actions to a registered QADExtraServiceBase, falls back to the
 * QADUtilsConfig service handler, and then returns null, false or "" as a default. QR scanning
 * needs a translation step. The base reports results through IQADScanListener, so getListener
 * wraps the caller's AdServiceListener. It turns each scan outcome into a JSON object delivered
 * through callbackCommonResponse with the Scan callback type.
 */
package com.tencent.qqlive.bridge.adapter;

import android.app.Activity;

import androidx.annotation.Nullable;

import com.tencent.qqlive.bridge.QADServiceManager;
import com.tencent.qqlive.bridge.info.QADGuardianModeType;
import com.tencent.qqlive.bridge.info.QADScanInfo;
import com.tencent.qqlive.bridge.listener.IQADScanListener;
import com.tencent.qqlive.bridge.service.QADExtraServiceBase;
import com.tencent.qqlive.qadconfig.util.QADUtilsConfig;
import com.tencent.qqlive.qadcore.view.AdServiceListener;
import com.tencent.qqlive.qadutils.QAdLog;

import org.json.JSONException;
import org.json.JSONObject;

public final class QADExtraServiceAdapter {

    /**
     * Only the base service supplies the address; without it the result is "", with no handler
     * fallback.
     */
    public static String getIpv4() {
        QADExtraServiceBase base = QADServiceManager.shareInstance().getService(QADExtraServiceBase.class);
        if (base != null) {
            return base.getIpv4();
        }
        return "";
    }

    /**
     * Builds a new wrapper per call. Every outcome produces a JSON object whose scanAction field
     * separates cancel, failure and success, along with the error code, the message, or the
     * scanned data type and data.
     */
    private static IQADScanListener getListener(final AdServiceListener listener) {
        return new IQADScanListener() {
            @Override
            public void onCancel(int errCode) {
                // When reached from scanQRCode the listener is never null, since that method
                // returns early on null.
                if (listener != null) {
                    JSONObject jsonObject = new JSONObject();
                    try {
                        jsonObject.put("scanAction", AdServiceListener.ScanAction.scanCancel);
                        jsonObject.put("scanErrCode", errCode);
                    } catch (JSONException e) {
                        QAdLog.e("QADExtraServiceAdapter#onCancel", e,
                                "scanQRCode format json failed!");
                    }
                    // Still runs after a JSONException, delivering whatever fields were set before
                    // the failing put.
                    listener.callbackCommonResponse(AdServiceListener.CallbackType.Scan, jsonObject);
                }
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                if (listener != null) {
                    JSONObject jsonObject = new JSONObject();
                    try {
                        jsonObject.put("scanAction", AdServiceListener.ScanAction.scanFailed);
                        jsonObject.put("scanErrCode", errCode);
                        jsonObject.put("scanErrMsg", errMsg);
                    } catch (JSONException e) {
                        QAdLog.e("QADExtraServiceAdapter#onFail", e,
                                "scanQRCode format json failed!");
                    }
                    listener.callbackCommonResponse(AdServiceListener.CallbackType.Scan, jsonObject);
                }
            }

            @Override
            public void onSuccess(QADScanInfo info) {
                if (listener != null) {
                    JSONObject jsonObject = new JSONObject();
                    try {
                        jsonObject.put("scanAction", AdServiceListener.ScanAction.scanFinished);
                        // The data type goes under scanDataType and the scanned content under
                        // scanDataUri. info must be non-null, since only JSONException is caught
                        // around these calls.
                        jsonObject.put("scanDataType", info.getDataType());
                        jsonObject.put("scanDataUri", info.getData());
                    } catch (JSONException e) {
                        QAdLog.e("QADExtraServiceAdapter#onSuccess", e,
                                "scanQRCode format json failed ! ");
                    }
                    listener.callbackCommonResponse(AdServiceListener.CallbackType.Scan, jsonObject);
                }
            }
        };
    }

    @Nullable
    public static Integer getMappingColorValueInt(String key) {
        QADExtraServiceBase base = QADServiceManager.shareInstance().getService(QADExtraServiceBase.class);
        if (base != null) {
            return base.getMappingColorValueInt(key);
        }
        if (QADUtilsConfig.getServiceHandler() != null) {
            return QADUtilsConfig.getServiceHandler().getMappingColorValueInt(key);
        }
        return null;
    }

    public static void gotoGooglePlay(Activity activity, String packageName) {
        QADExtraServiceBase base = QADServiceManager.shareInstance().getService(QADExtraServiceBase.class);
        if (base != null) {
            base.gotoGooglePlay(activity, packageName);
            return;
        }
        if (QADUtilsConfig.getServiceHandler() != null) {
            QADUtilsConfig.getServiceHandler().gotoGooglePlay(activity, packageName);
        }
    }

    public static boolean isBadTokenAppConfigEnable() {
        QADExtraServiceBase base = QADServiceManager.shareInstance().getService(QADExtraServiceBase.class);
        if (base != null) {
            return base.isBadTokenAppConfigEnable();
        }
        if (QADUtilsConfig.getServiceHandler() != null) {
            return QADUtilsConfig.getServiceHandler().isBadTokenAppConfigEnable();
        }
        return false;
    }

    public static boolean isFreeNet() {
        QADExtraServiceBase base = QADServiceManager.shareInstance().getService(QADExtraServiceBase.class);
        if (base != null) {
            return base.isFreeNet();
        }
        if (QADUtilsConfig.getServiceHandler() != null) {
            return QADUtilsConfig.getServiceHandler().isFreeNet();
        }
        return false;
    }

    public static boolean isGuardianModeWithType(@QADGuardianModeType int modeType) {
        QADExtraServiceBase base = QADServiceManager.shareInstance().getService(QADExtraServiceBase.class);
        if (base != null) {
            return base.isGuardianModeWithType(modeType);
        }
        if (QADUtilsConfig.getServiceHandler() != null) {
            return QADUtilsConfig.getServiceHandler().isGuardianModeWithType(modeType);
        }
        return false;
    }

    /**
     * Returns false when neither a base nor a handler is present, so the identifier getters in
     * QADConfigServiceAdapter return "" in that case as well.
     */
    public static boolean isUserAgreedPrivateProtocol() {
        QADExtraServiceBase base = QADServiceManager.shareInstance().getService(QADExtraServiceBase.class);
        if (base != null) {
            return base.isUserAgreedPrivateProtocol();
        }
        if (QADUtilsConfig.getServiceHandler() != null) {
            return QADUtilsConfig.getServiceHandler().isUserAgreedPrivateProtocol();
        }
        return false;
    }

    public static void scanQRCode(Activity activity, AdServiceListener listener) {
        // A null listener makes the call a no-op, and no scan is started on either path.
        if (listener == null) {
            return;
        }

        QADExtraServiceBase base = QADServiceManager.shareInstance().getService(QADExtraServiceBase.class);
        if (base != null) {
            // The base gets the wrapped listener, whereas the handler path receives the caller's
            // AdServiceListener directly.
            base.scanQRCode(activity, getListener(listener));
            return;
        }
        if (QADUtilsConfig.getServiceHandler() != null) {
            QADUtilsConfig.getServiceHandler().scanQRCode(activity, listener);
        }
    }
}
