/*
 * Sets up the VB PB framework once per task instance. init() builds one implementation for each
 * pluggable service (log, key-value store, network, device, version, config, login, executors) and
 * passes them all to VBPBInitTask. The network implementation is the real transport. It POSTs the
 * framework's serialized request bytes with OkHttp on an I/O thread to a release or test gateway.
 * It then reports an error code and the raw response bytes to the framework's listener. The
 * device, version and config implementations read the ad module's utilities on every call, and
 * login tokens come from QAdPBLoginTokenUtil.
 */
package com.tencent.qqlive.pbservice;

import android.os.SystemClock;
import android.text.TextUtils;

import androidx.annotation.IntDef;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.qqlive.bridge.adapter.QADExtraServiceAdapter;
import com.tencent.qqlive.modules.vb.kv.export.OnValueChangeListener;
import com.tencent.qqlive.modules.vb.pb.impl.IVBPBConfig;
import com.tencent.qqlive.modules.vb.pb.impl.IVBPBDeviceInfo;
import com.tencent.qqlive.modules.vb.pb.impl.IVBPBExecutors;
import com.tencent.qqlive.modules.vb.pb.impl.IVBPBKV;
import com.tencent.qqlive.modules.vb.pb.impl.IVBPBLog;
import com.tencent.qqlive.modules.vb.pb.impl.IVBPBLoginInfo;
import com.tencent.qqlive.modules.vb.pb.impl.IVBPBNetwork;
import com.tencent.qqlive.modules.vb.pb.impl.IVBPBNetworkFrontBackgroundListener;
import com.tencent.qqlive.modules.vb.pb.impl.IVBPBNetworkListener;
import com.tencent.qqlive.modules.vb.pb.impl.IVBPBNetworkStateListener;
import com.tencent.qqlive.modules.vb.pb.impl.IVBPBVersionInfo;
import com.tencent.qqlive.modules.vb.pb.impl.VBPBDefaultConfig;
import com.tencent.qqlive.modules.vb.pb.impl.VBPBInitConfig;
import com.tencent.qqlive.modules.vb.pb.impl.VBPBInitTask;
import com.tencent.qqlive.modules.vb.pb.impl.VBPBNetworkError;
import com.tencent.qqlive.modules.vb.pb.impl.VBPBNetworkNacListInfo;
import com.tencent.qqlive.modules.vb.pb.impl.VBPBNetworkRequest;
import com.tencent.qqlive.modules.vb.pb.impl.VBPBNetworkResponse;
import com.tencent.qqlive.protocol.vb.pb.LoginToken;
import com.tencent.qqlive.qadcommon.manager.QAdDeviceInfoManager;
import com.tencent.qqlive.qadcommon.util.QAdDeviceUtils;
import com.tencent.qqlive.qadconfig.util.QADUtilsConfig;
import com.tencent.qqlive.qadcore.thread.QAdThreadManager;
import com.tencent.qqlive.qadcore.utility.privacyfield.QAdBuildInfoUtil;
import com.tencent.qqlive.qadcore.utility.privacyfield.QAdScreenInfoUtil;
import com.tencent.qqlive.qaduikit.common.ui.QAdUISizeHelper;
import com.tencent.qqlive.qadutils.QAdLog;

import java.io.IOException;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class QAdPBDefaultServiceTask {

    private static final String TAG = "QAdPBDefaultServiceManager";

    /**
     * Feeds getAutoIncrementId. It starts at 0 and is safe to call from several threads.
     */
    private final AtomicInteger mRequestIdGenerator = new AtomicInteger();
    /**
     * Set by the first init() call, so later calls on the same instance return at once.
     */
    private final AtomicBoolean mHasInit = new AtomicBoolean(false);

    /**
     * Source-retained IntDef for the value getDeviceType reports. It only guides static checks and
     * is absent at runtime.
     */
    @IntDef({DeviceType.DEVICE_TYPE_PHONE, DeviceType.DEVICE_TYPE_PAD})
    @Retention(RetentionPolicy.SOURCE)
    public @interface DeviceType {

        /**
         * 设备类型 - 手机
         */
        int DEVICE_TYPE_PHONE = 1;

        /**
         * 设备类型 - 平板
         */
        int DEVICE_TYPE_PAD = 2;
    }

    /**
     * Source-retained IntDef for the value getPlatformId reports, chosen by the same pad check as
     * the device type.
     */
    @IntDef({PlatformId.ANDROID_PLATFORM_ID_APHONE, PlatformId.ANDROID_PLATFORM_ID_APAD})
    @Retention(RetentionPolicy.SOURCE)
    public @interface PlatformId {

        /**
         * android 手机的平台id为 3，PAD为 6
         */
        int ANDROID_PLATFORM_ID_APHONE = 3;
        int ANDROID_PLATFORM_ID_APAD = 6;
    }

    public void init() {
        // getAndSet checks and sets in one atomic step, so two threads calling init together still
        // run the setup once.
        if (mHasInit.getAndSet(true)) {
            return;
        }
        //初始化VB-PB框架
        long start = SystemClock.elapsedRealtime();
        // The builder gets the extra head map built at this moment. The config's
        // getExtraRequestHeadMap builds a fresh map on each call instead, so a QIMEI36 that
        // appears later is only seen through the config.
        IVBPBKV kvImpl = createKVImpl();
        IVBPBLog logImpl = createLogImpl();
        IVBPBNetwork networkImpl = createNetworkImpl();
        IVBPBDeviceInfo deviceInfoImpl = createDeviceInfoImpl();
        IVBPBVersionInfo versionInfoImpl = createVersionInfoImpl();
        IVBPBExecutors executorsImpl = createExecutors();
        IVBPBConfig configImpl = createConfigImpl();
        IVBPBLoginInfo loginInfoImpl = createLoginImpl();

        VBPBInitConfig config =
                VBPBInitConfig.Builder.newBuilder()
                        .setExtraRequestHead(getQAdExtraRequestHeadMap())
                        .setLogImpl(logImpl)
                        .setKVImpl(kvImpl)
                        .setNetworkImpl(networkImpl)
                        .setConfig(configImpl)
                        .setLoginInfoImpl(loginInfoImpl)
                        .setDeviceInfoImpl(deviceInfoImpl)
                        .setVersionInfoImpl(versionInfoImpl)
                        .setExecutorsImpl(executorsImpl)
                        .build();
        VBPBInitTask.init(config);
        long end = SystemClock.elapsedRealtime();
        QAdLog.i(TAG, "init() costTime = " + (end - start));
    }

    private IVBPBLog createLogImpl() {
        return new IVBPBLog() {
            @Override
            public void d(String s, String s1) {
                QAdLog.d(s, s1);
            }

            @Override
            public void i(String s, String s1) {
                QAdLog.i(s, s1);
            }

            @Override
            public void e(String s, String s1) {
                QAdLog.e(s, s1);
            }

            @Override
            public void e(String s, String s1, Throwable throwable) {
                // A null throwable adds an empty string, so the message still ends with a newline.
                // Only the throwable's message is logged, not its stack trace.
                String throwableMsg = throwable != null ? throwable.getMessage() : "";
                QAdLog.e(s, s1 + "\n" + throwableMsg);
            }
        };
    }

    /**
     * Key-value store that keeps nothing: puts are dropped, both getters return null, and a
     * registered listener is not stored.
     */
    private IVBPBKV createKVImpl() {
        return new IVBPBKV() {
            @Override
            public void put(@NonNull String s, byte[] bytes, boolean b) {

            }

            @Override
            public void put(@NonNull String s, String s1) {

            }

            @Override
            public String getString(String s, String s1) {
                return null;
            }

            @Override
            public <T> T getObjSync(String s, Class<T> aClass) {
                return null;
            }

            @Override
            public void registerValueChangeListener(OnValueChangeListener onValueChangeListener) {

            }
        };
    }

    /**
     * Null runnables are ignored; every other task goes to QAdThreadManager's I/O executor.
     */
    private void execOnSubThread(Runnable runnable) {
        if (runnable == null) {
            return;
        }
        QAdThreadManager.INSTANCE.execIo(runnable);
    }

    /**
     * Every task the framework submits goes through execOnSubThread.
     */
    private IVBPBExecutors createExecutors() {
        return new IVBPBExecutors() {
            @Override
            public void execute(Runnable runnable) {
                execOnSubThread(runnable);
            }
        };
    }

    private IVBPBNetwork createNetworkImpl() {
        // One client with OkHttp's default settings is created per network implementation and
        // reused by every sendRequest call.
        OkHttpClient okHttpClient =
                new OkHttpClient.Builder().build();
        return new IVBPBNetwork() {
            @Override
            public int getOperatorType() {
                return 0;
            }

            @Override
            public int getAutoIncrementId() {
                // The first id is 0 and each call adds one. Past Integer.MAX_VALUE,
                // getAndIncrement wraps to negative ids.
                return mRequestIdGenerator.getAndIncrement();
            }

            // NAC lists, both listener registrations, cancel and startMonitor are accepted and
            // ignored. getDomain and getDomainList return null.
            @Override
            public void setNacList(Map<String, VBPBNetworkNacListInfo> map) {

            }

            @Override
            public void registerNetworkStateListener(IVBPBNetworkStateListener iVBPBNetworkStateListener) {

            }

            @Override
            public void registerFrontBackgroundListener(IVBPBNetworkFrontBackgroundListener iVBPBNetworkFrontBackgroundListener) {

            }

            // Does nothing, so an HTTP call already started by sendRequest runs to its end and
            // still calls the framework listener.
            @Override
            public void cancel(int i) {

            }

            @Override
            public void startMonitor() {

            }

            @Override
            public String getDomain() {
                return null;
            }

            @Override
            public List<String> getDomainList() {
                return null;
            }

            @Override
            public String getClientV4Ip() {
                return QADExtraServiceAdapter.getIpv4();
            }

            @Override
            public void sendRequest(final VBPBNetworkRequest vbpbNetworkRequest,
                    final IVBPBNetworkListener iVBPBNetworkListener,
                    Map<String, String> map) {
                // The blocking execute() runs on the I/O executor, so the framework listener is
                // called from that thread, not the caller's.
                QAdPBDefaultServiceTask.this.execOnSubThread(new Runnable() {
                    @Override
                    public void run() {
                        //区分上报环境
                        QAdLog.i(TAG, "sendRequest() isReleaseEnv: " + QADUtilsConfig.getBuildConfigInfo().isReleaseEnv());
                        Request.Builder builder = new Request.Builder();
                        QAdLog.i(TAG, "sendRequest() isReleaseEnv: " + QADUtilsConfig.getBuildConfigInfo().isReleaseEnv());
                        // The endpoint depends only on the release flag, not on getDomain or on
                        // the map passed in.
                        if (QADUtilsConfig.getBuildConfigInfo().isReleaseEnv()) {
                            builder.url("https://pb-gateway.example");
                        } else {
                            builder.url("https://pb-gateway-test.example");
                        }
                        builder.header("Content-Type", "application/proto");
                        // The body is the framework's already-serialized request bytes, sent
                        // unchanged as application/proto.
                        RequestBody requestBody =
                                RequestBody.create(
                                        MediaType.parse("application/proto"),
                                        vbpbNetworkRequest.getRequestBytes());
                        builder.method("POST", requestBody);
                        int errorCode;
                        byte[] data = null;
                        try {
                            Response response = okHttpClient.newCall(builder.build()).execute();
                            // HTTP 200 becomes error code 0. Any other status is passed on as is,
                            // so 404 gives 404, and its body is still read.
                            errorCode = response.code() == 200 ? 0 : response.code();
                            ResponseBody responseBody = response.body();
                            // A missing body leaves data null. Otherwise bytes() reads the whole
                            // body into memory.
                            data = responseBody != null ? responseBody.bytes() : null;
                        } catch (IOException e) {
                            // Any IOException, including one while reading the body after a 200,
                            // gives -1 with data still null.
                            errorCode = -1;
                            e.printStackTrace();
                        }
                        // Reached on success, on a non-200 status and after an IOException, so the
                        // framework gets one callback for each of these outcomes.
                        VBPBNetworkError error = new VBPBNetworkError();
                        error.setErrorCode(errorCode);
                        VBPBNetworkResponse response = new VBPBNetworkResponse();
                        response.setResponseBytes(data);
                        iVBPBNetworkListener.onRequestFinish(error, response);
                    }
                });
            }
        };
    }

    private IVBPBDeviceInfo createDeviceInfoImpl() {
        return new IVBPBDeviceInfo() {

            @Override
            public String getDeviceId() {
                return QAdDeviceUtils.getAndroidId();
            }

            // IMEI and IMSI are always reported as empty strings; the Android ID serves as the
            // device id.
            @Override
            public String getIMEI() {
                return "";
            }

            @Override
            public String getIMSI() {
                return "";
            }

            @Override
            public String getManufacturer() {
                return QAdBuildInfoUtil.getManufacturer();
            }

            @Override
            public String getDeviceModel() {
                return QAdDeviceUtils.getHwMachine();
            }

            @Override
            public int getDeviceType() {
                // Checked on every call against the app context: 2 on a pad, 1 otherwise.
                return QAdUISizeHelper.isPad(QADUtilsConfig.getAppContext())
                        ? DeviceType.DEVICE_TYPE_PAD : DeviceType.DEVICE_TYPE_PHONE;
            }

            // The maximum and current-window queries both report the current UI size type from
            // getUISizeType.
            @Override
            public int getMaxUiSizeByUiSizeType() {
                return getUISizeType();
            }

            @Override
            public int getCurrentWindowUiSizeByUiSizeType() {
                return getUISizeType();
            }

            @Override
            public int getScreenWidth() {
                return QAdScreenInfoUtil.getWidthWithPrivateProtocol();
            }

            @Override
            public int getScreenHeight() {
                return QAdScreenInfoUtil.getHeightWithPrivateProtocol();
            }

            @Override
            public int getDensityDpi() {
                // The cast truncates the dpi, so 440.9 becomes 440.
                return (int) QAdScreenInfoUtil.getDpiWithPrivateProtocol();
            }
        };
    }

    private int getUISizeType() {
        return QAdUISizeHelper.getCurrentUISizeType(QADUtilsConfig.getAppContext());
    }

    private IVBPBVersionInfo createVersionInfoImpl() {
        return new IVBPBVersionInfo() {
            @Override
            public int getPlatformId() {
                // Uses the same isPad check as getDeviceType: 6 on a pad, 3 on a phone.
                return QAdUISizeHelper.isPad(QADUtilsConfig.getAppContext()) ? PlatformId.ANDROID_PLATFORM_ID_APAD
                        : PlatformId.ANDROID_PLATFORM_ID_APHONE;
            }

            @Override
            public String getPlatformVersion() {
                return QAdDeviceUtils.getPlatformVersion();
            }

            @Override
            public int getAppId() {
                return QADUtilsConfig.getBuildConfigInfo().getAppId();
            }

            @Override
            public int getChannelId() {
                // The channel id is fixed at 0.
                return 0;
            }

            @Override
            public int getVersionCode() {
                return QADUtilsConfig.getVersionCode();
            }

            @Override
            public String getVersionName() {
                return QADUtilsConfig.getVersionName();
            }
        };
    }

    private IVBPBConfig createConfigImpl() {
        // Extends the framework's default config and overrides only these members. The WeChat and
        // QQ app ids are null, and the guid and QIMEI are read on each call.
        return new VBPBDefaultConfig() {
            @Override
            public String getWxAppId() {
                return null;
            }

            @Override
            public String getQQAppId() {
                return null;
            }

            @Override
            public String getGuid() {
                return QAdDeviceInfoManager.getInstance().getGuid();
            }

            @Override
            public String getQIMEI() {
                return QADUtilsConfig.getBuildConfigInfo().getQimei();
            }

            @Override
            public Map<String, String> getExtraRequestHeadMap() {
                return getQAdExtraRequestHeadMap();
            }

            @Override
            public boolean isEnableCapMock() {
                return false;
            }
        };
    }

    private IVBPBLoginInfo createLoginImpl() {
        return new IVBPBLoginInfo() {
            @Nullable
            @Override
            public List<LoginToken> getLoginToken() {
                // Rebuilt from the cached login cookie on each call. It is null when there is no
                // usable cookie and empty when the login type is unknown.
                return QAdPBLoginTokenUtil.getLoginTokenList();
            }

            @Override
            public boolean enableDefaultLoginToken() {
                // Returns false, opting out of the framework's default login token.
                return false;
            }
        };
    }

    private HashMap<String, String> getQAdExtraRequestHeadMap() {
        // Double-brace initialisation creates an anonymous HashMap subclass, which also holds a
        // reference to this task. QIMEI36 is added only when non-empty, otherwise the map is
        // empty.
        return new HashMap<String, String>() {
            {
                String qimei36 = QADUtilsConfig.getBuildConfigInfo().getQimei36();
                if (!TextUtils.isEmpty(qimei36)) {
                    put("QIMEI36", qimei36);
                }
            }
        };
    }
}
