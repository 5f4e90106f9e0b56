/*
 * Initializes TDDiag once per process and sends log-upload requests to it. init wires in
 * LoggerAdapterImpl and DeviceInfoAdapterImpl. In the main process it sets the user id from the
 * current qimei36 and registers QimeiCallbackImpl to update the id once a qimei is dispatched.
 * upload initializes lazily if needed and adds app_version to the params, then serializes them to
 * JSON. It asks TDDiag for logs from a window that ends now and reaches back a configured number
 * of hours, wrapping the optional listener.
 */
package com.tencent.submarine.log;

import android.app.Application;

import com.tencent.qimei.sdk.Qimei;
import com.tencent.submarine.basic.basicapi.BasicApplication;
import com.tencent.submarine.basic.basicapi.helper.CollectionHelper;
import com.tencent.submarine.basic.basicapi.helper.ProcHelper;
import com.tencent.submarine.basic.basicapi.utils.DeviceUtil;
import com.tencent.submarine.basic.basicapi.utils.GsonSafe;
import com.tencent.submarine.basic.log.QQLiveLog;
import com.tencent.submarine.basic.log.TDLogUploadListener;
import com.tencent.submarine.business.proxy.ProxyContainer;
import com.tencent.submarine.business.report.qimei.QimeiCallback;
import com.tencent.submarine.business.report.qimei.QimeiObserver;
import com.tencent.submarine.configurator.ConfigHelper;
import com.tencent.tddiag.TDDiag;
import com.tencent.tddiag.TDDiagConfig;
import com.tencent.tddiag.protocol.DeviceInfoAdapter;
import com.tencent.tddiag.protocol.UploadListener;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

public class TDDiagnoseReporterHelper {

    private static final String TAG = "TDDiagnoseReporterHelper";

    private static final String APP_ID = "YOUR_APP_ID";
    private static final String APP_KEY = "YOUR_APP_KEY";

    /**
     * Used as hours: upload multiplies it by HOUR_FACTOR, so the default window is 3600 s.
     */
    private static final long DEFAULT_LOG_DAY_GAP = 1;
    private static final long MILLIS_DIVISOR = 1000;
    private static final long HOUR_FACTOR = 3600;

    /**
     * upload reads this flag without the lock to skip init cheaply. It is set only after
     * TDDiag.initialize returns.
     */
    private static final AtomicBoolean initialized = new AtomicBoolean(false);

    /**
     * 初始化
     *
     * @param application context
     */
    public static synchronized void init(Application application) {
        // The lock makes only the first caller initialize, even when threads race. The flag is set
        // once initialization finishes, and every later call returns at once.
        if (initialized.get()) {
            return;
        }
        TDDiag.initialize(application, new TDDiagConfig.Builder().setAppId(APP_ID).setAppKey(APP_KEY).setLoggerAdapter(new LoggerAdapterImpl())
                        .setDeviceInfoAdapter(new DeviceInfoAdapterImpl()).build(), ProcHelper.isMainProc());
        if (ProcHelper.isMainProc()) {
            QimeiObserver.getInstance().registerObserver(new QimeiCallbackImpl());
            // Sets the id from whatever qimei36 is available now. QimeiCallbackImpl replaces it
            // once a qimei is dispatched.
            TDDiag.setUserId(ProxyContainer.getQimei36());
        }
        initialized.set(true);
        QQLiveLog.i(TAG, "init finish: " + ProcHelper.getProcName());
    }

    public static void upload(String reportScene, Map<String, String> params, List<String> filePaths, boolean instant) {
        upload(reportScene, params, filePaths, instant, null);
    }

    /**
     * 上传日志
     *
     * @param scene  上报场景
     * @param params 透传参数，key-value键值对
     */
    public static void upload(String scene, Map<String, String> params,
                              List<String> filePaths, boolean instant, TDLogUploadListener uploadListener) {
        if (!initialized.get()) {
            init(BasicApplication.getAppContext());
        }
        // A null map is replaced with a new one. A caller's map is modified in place by the put
        // below.
        if (params == null) {
            params = new HashMap<>(1);
        }
        params.put("app_version", DeviceUtil.getVersionName());

        //透传参数以json的形式传递
        String paramsSerialize = CollectionHelper.isEmpty(params) ? "" : GsonSafe.toJson(params);
        long endTimeSec = System.currentTimeMillis() / MILLIS_DIVISOR;
        // Holds the current local time as text, formatted with the Chinese locale, and is passed
        // to TDDiag in that argument position.
        String utcOffset = new SimpleDateFormat("yyyy年MM月dd日 HH:mm:ss.SSS", Locale.CHINESE).format(Calendar.getInstance().getTime());
        // Remote config value in hours. Zero, negative or missing values fall back to 1.
        long gap = ConfigHelper.getInstance().getDefaultConfig().getLong("config_diagnose_log_timestamp_gap", 0L);
        if (gap <= 0) {
            gap = DEFAULT_LOG_DAY_GAP;
        }
        String process = ProcHelper.getProcName();
        // Example: a gap of 24 gives a window of 86400 s ending at the current second. With the
        // default of 1, the window is 3600 s.
        long startTimeSec = endTimeSec - gap * HOUR_FACTOR;
        QQLiveLog.i(TAG, scene + " upload: " + process + ", " + startTimeSec + "-" + endTimeSec);
        // The anonymous wrapper forwards each of the four callbacks to the TDLogUploadListener.
        // Without a listener, null is passed instead.
        TDDiag.uploadLogs(scene, startTimeSec, endTimeSec, filePaths, utcOffset, paramsSerialize, uploadListener != null ? new UploadListener() {

            @Override
            public void onSuccess() {
                uploadListener.onSuccess();
            }

            @Override
            public void onFailure(int netErrCode) {
                uploadListener.onFailure(netErrCode);
            }

            @Override
            public void onProgress(int percent) {
                uploadListener.onProgress(percent);
            }

            @Override
            public void onStart() {
                uploadListener.onStart();
            }
        } : null, instant);
    }

    public static class QimeiCallbackImpl implements QimeiCallback {

        private QimeiCallbackImpl() {
        }

        @Override
        public void onQimeiDispatch(Qimei qimei) {
            // Updates the user id with the dispatched qimei36, then unregisters, so the update
            // happens once per registration.
            TDDiag.setUserId(qimei.getQimei36());
            QimeiObserver.getInstance().unregisterObserver(this);
        }
    }

    public static class DeviceInfoAdapterImpl implements DeviceInfoAdapter {

        /**
         * The private constructor means only this helper's code creates instances, which happens
         * inside init.
         */
        private DeviceInfoAdapterImpl() {
        }

        @Override
        public String getBrand() {
            return DeviceUtil.getBrand();
        }

        @Override
        public String getModel() {
            return DeviceUtil.getModel();
        }
    }
}
