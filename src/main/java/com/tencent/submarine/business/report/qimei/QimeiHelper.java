/*
 * Wraps the Qimei SDK in a single shared instance that configures it, initializes it and reads
 * device identifiers from it. initQimeiSDK runs the setup in order: it sets the collection
 * strategy from the current privacy authorization, gives the SDK the channel, app version and
 * logging settings, initializes it, and then calls updateQimei. updateQimei reads the identifiers
 * synchronously and also requests them asynchronously. Both paths write non-empty qimei16 and
 * qimei36 values into BusinessConfigKV and DeviceUtil, and the asynchronous path also broadcasts
 * its result through QimeiObserver. Each public query returns null or an empty string, or does
 * nothing, when the SDK handle is missing or privacy is not authorized.
 */
package com.tencent.submarine.business.report.qimei;

import android.app.Application;
import android.text.TextUtils;

import com.tencent.qimei.log.IObservableLog;
import com.tencent.qimei.sdk.IAsyncQimeiListener;
import com.tencent.qimei.sdk.IQimeiSDK;
import com.tencent.qimei.sdk.Qimei;
import com.tencent.qimei.sdk.QimeiSDK;
import com.tencent.qqlive.utils.AppUtils;
import com.tencent.submarine.basic.basicapi.helper.ProcHelper;
import com.tencent.submarine.basic.basicapi.utils.DeviceUtil;
import com.tencent.submarine.basic.injector.Config;
import com.tencent.submarine.basic.injector.struct.Singleton;
import com.tencent.submarine.basic.log.QQLiveLog;
import com.tencent.submarine.business.config.main.BusinessConfigKV;
import com.tencent.submarine.business.privacy.PrivacyVersionHelper;
import com.tencent.submarine.business.proxy.IBusinessConfig;
import com.tencent.submarine.business.proxy.ProxyContainer;
import com.tencent.submarine.business.tab.manager.TabManagerHelper;

public class QimeiHelper {

    private static final String TAG = "QimeiHelper";

    /**
     * Holds the instance that getInstance returns; creating that instance is what fills the static
     * SDK handle.
     */
    private final static Singleton<QimeiHelper> INSTANCE = new Singleton<QimeiHelper>() {
        @Override
        public QimeiHelper create(Object... argv) {
            return new QimeiHelper();
        }
    };

    /**
     * Static SDK handle, assigned only in the constructor; every public method checks it for null
     * before using it.
     */
    private static IQimeiSDK qimeiSDK;

    private QimeiHelper() {
        qimeiSDK = QimeiSDK.getInstance("YOUR_QIMEI_APP_KEY");
    }

    /**
     * Sends each SDK log line to the app's info log under this class's tag; init installs it.
     */
    private static IObservableLog buildLogObserver() {
        return s -> QQLiveLog.i(TAG, s);
    }

    /**
     * Listener for the asynchronous fetch: a null result is dropped without logging. Otherwise the
     * ids are logged with the process name and stored, and only then passed to QimeiObserver, so
     * observers run after the new values are written.
     */
    private IAsyncQimeiListener createQimeiListener() {
        return qimei -> {
            if (qimei != null) {
                QQLiveLog.i(TAG, ProcHelper.getProcName() + "==>async got: " + qimei.toString());
                setQimeiToKV(qimei.getQimei16(), qimei.getQimei36());
                QimeiObserver.getInstance().notifyQimeiDispatch(qimei);
            }
        };
    }

    /**
     * Returns the injected config's channel id as a decimal string, or an empty string when no
     * config is registered, so SDK setup still continues.
     */
    private String getChannelId() {
        IBusinessConfig businessConfig = ProxyContainer.get(IBusinessConfig.class);
        if (businessConfig == null) {
            QQLiveLog.i(TAG, "no business config");
            return "";
        }
        return Long.toString(businessConfig.getChannelId());
    }

    public static QimeiHelper getInstance() {
        return INSTANCE.get();
    }

    /**
     * The strategy is applied before the SDK's init call, and updateQimei runs only after that
     * call.
     */
    private void init(Application application) {
        setStrategy(isAuthorized());
        qimeiSDK
                .setChannelID(getChannelId())
                .setAppVersion(AppUtils.getVersionName())
                .setLogAble(Config.isDebug())
                .setLogObserver(buildLogObserver())
                .init(application);
        updateQimei();
    }

    /**
     * Read again on every call, so a change in privacy consent affects the next query without
     * re-initializing.
     */
    private Boolean isAuthorized() {
        return PrivacyVersionHelper.isAuthorized();
    }

    /**
     * Each id is written only when non-empty, so a partial result never replaces a stored value
     * with an empty one; each value goes both to the KV store and to DeviceUtil.
     */
    private void setQimeiToKV(String qimei16, String qimei36) {

        if (!TextUtils.isEmpty(qimei16)) {
            BusinessConfigKV.KV_QIMEI.put(qimei16);
            DeviceUtil.setQimei(qimei16);
        }
        if (!TextUtils.isEmpty(qimei36)) {
            BusinessConfigKV.KV_QIMEI36.put(qimei36);
            DeviceUtil.setQimei36(qimei36);
        }
    }

    /**
     * Stores whatever the synchronous read returns right away, then always requests the
     * asynchronous result too; without authorization both reads only log an error.
     */
    private void updateQimei() {

        Qimei qimei = getQimeiSync();
        if (qimei != null) {
            String qimei16 = qimei.getQimei16();
            String qimei36 = qimei.getQimei36();
            QQLiveLog.i(TAG, "qimei: " + qimei16 + ", qimei36: " + qimei36);
            setQimeiToKV(qimei16, qimei36);
        } else {
            QQLiveLog.i(TAG, "updateQimei sync get is null");
        }
        getQimeiAsync(createQimeiListener());
    }

    /**
     * The result reaches the listener later; when the handle is null or consent is missing,
     * nothing is requested and the listener is never called.
     */
    public void getQimeiAsync(IAsyncQimeiListener qimeiListener) {
        if (qimeiSDK == null || !isAuthorized()) {
            QQLiveLog.e(TAG, "getQimeiAsync fail, qimeiSDK is null or isAuthorized() is false:" + isAuthorized());
            return;
        }
        // 异步获取
        qimeiSDK.getQimei(qimeiListener);
    }

    /**
     * Blocking read that returns null instead of querying under the same guard, so callers must
     * handle null.
     */
    public Qimei getQimeiSync() {
        if (qimeiSDK == null || !isAuthorized()) {
            QQLiveLog.e(TAG, "getQimeiSync fail, qimeiSDK is null or isAuthorized() is false:" + isAuthorized());
            return null;
        }
        return qimeiSDK.getQimei();
    }

    /**
     * Under the same guard this returns an empty string rather than null.
     */
    public String getToken() {
        if (qimeiSDK == null || !isAuthorized()) {
            QQLiveLog.e(TAG, "getToken fail, qimeiSDK is null or isAuthorized() is false:" + isAuthorized());
            return "";
        }
        return qimeiSDK.getToken();
    }

    /**
     * init is private and is only called from here, so this is the single way to run the setup
     * sequence.
     */
    public void initQimeiSDK(Application application) {
        if (qimeiSDK == null) {
            QQLiveLog.e(TAG, "initQimeiSDK fail, qimeiSDK is null instance!");
            return;
        }
        init(application);
    }

    /**
     * Public so it can be applied outside init. IMEI and IMSI are always disabled; OAID, Android
     * ID, MAC and Cid follow the authorized flag, and audit follows the remote tab toggle.
     */
    public void setStrategy(boolean authorized) {
        if (qimeiSDK == null) {
            QQLiveLog.e(TAG, "setStrategy fail, please call init first!");
            return;
        }
        // 审核开关
        boolean isAuditOn = TabManagerHelper.isToggleOn("switch_qimei_audit");
        QQLiveLog.i(TAG, "isAuditOn: " + isAuditOn);
        qimeiSDK.getStrategy()
                .enableOAID(authorized)
                .enableIMEI(false)
                .enableIMSI(false)
                .enableAndroidId(authorized)
                .enableMAC(authorized)
                .enableCid(authorized)
                .enableAudit(isAuditOn);
    }
}
