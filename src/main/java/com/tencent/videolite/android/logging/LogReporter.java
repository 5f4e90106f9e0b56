/*
 * Packages the app's logs and uploads them as a gzip multipart POST to a log-report endpoint,
 * tagging the URL with device, app and caller parameters. The static entry points uploadLogs and
 * reportLogsAsync hand work to ThreadManager2. They call reportError or report2 on the lazily
 * created singleton and can toast the outcome. Both paths generate a random report id and pass
 * through reportWithLogId into uploadReport, which flushes logs, builds the request and tries it
 * at most twice. The shared Random and StringBuilder are touched only inside the synchronized
 * generateLogId.
 */
package com.tencent.videolite.android.logging;

import android.net.Uri;
import android.util.Log;

import com.tencent.qqlive.downloadproxy.tvkhttpproxy.apiinner.TVKFactoryManager;
import com.tencent.qqlive.log.LogPackager;
import com.tencent.qqlive.utils.AndroidUtils;
import com.tencent.qqlive.utils.AppUtils;
import com.tencent.videolite.android.basicapi.helper.toast.ToastUtils;
import com.tencent.videolite.android.basicapi.thread.ThreadManager2;
import com.tencent.videolite.android.basicapi.utils.DeviceUtils;
import com.tencent.videolite.android.basicapi.utils.FileUtil;
import com.tencent.videolite.android.business.service.BusinessConfig;
import com.tencent.videolite.android.business.service.ServiceRegistry;
import com.tencent.videolite.android.business.config.guid.GuidManager;
import com.tencent.videolite.android.component.log.LogUtil;
import com.tencent.videolite.android.component.stat.StatReporter;
import com.tencent.videolite.android.util.AppGlobals;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import okio.BufferedSink;

/**
 * 日志上传帮助类
 */

public class LogReporter {

    private static final Random random = new Random();

    /**
     * Reused buffer for assembling ids; it is emptied after each use and guarded by the
     * synchronization on generateLogId.
     */
    private static final StringBuilder idBuilder = new StringBuilder();

    /**
     * volatile so the double-checked lock in getInstance publishes a fully constructed instance to
     * other threads.
     */
    private static volatile LogReporter instance;

    // 使用双重校验锁的方式
    public static LogReporter getInstance() {
        if (null == instance) {
            synchronized (LogReporter.class) {
                if (null == instance) {
                    instance = new LogReporter();
                }
            }
        }
        return instance;
    }

    private LogReporter() {

    }

    /**
     * Runs on a ThreadManager2 worker rather than the caller's thread; the result is logged
     * whether or not a toast is shown.
     */
    public static void uploadLogs(final boolean showToast, final int errorCode) {
        ThreadManager2.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                boolean result = LogReporter.getInstance().reportError(errorCode);
                if (showToast) {
                    ToastUtils.showShortText(AppGlobals.getAppContext(), "日志上传" + (result ? "成功" : "失败"));
                }
                LogUtil.info("LogReporter", "upload log result = " + result);
            }
        });
    }

    /**
     * Same flow as uploadLogs, but forwards the caller's error code, log type and extra parameters
     * unchanged to report2.
     */
    public static void reportLogsAsync(final boolean showToast, final int errCode, final int logType, final Map<String, String> otherParams) {
        ThreadManager2.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                boolean result = LogReporter.getInstance().report2(errCode, logType, otherParams);
                if (showToast) {
                    ToastUtils.showShortText(AppGlobals.getAppContext(), "日志上传" + (result ? "成功" : "失败"));
                }
                LogUtil.info("LogReporter", "upload log result = " + result);
            }
        });
    }

    /**
     * 上报带错误码的日志
     */
    public boolean reportError(int errCode) {
        // The error code travels as the extra error query parameter, while errcode is sent as 0
        // and log_type as 3; for example, reportError(404) yields errcode=0, log_type=3,
        // error=404.
        Map<String, String> otherParams = new HashMap<>();
        otherParams.put("error", String.valueOf(errCode));
        return reportWithLogId(generateLogId(), 0, 3, otherParams);
    }

    /**
     * Each call gets a fresh report id; an empty otherParams map adds no extra query parameters.
     */
    public boolean report2(int errCode, int logType, Map<String, String> otherParams) {
        return reportWithLogId(generateLogId(), errCode, logType, otherParams);
    }

    /**
     * 日志上传
     *
     * @param errorCode 错误码
     * @param logType   日志类型
     * @param otherMap  其他参数
     */
    private boolean reportWithLogId(String reportId, int errorCode, int logType, Map<String, String> otherMap) {
        return uploadReport(reportId, errorCode, logType, otherMap, null);
    }


    /**
     * 上传日志接口，可额外上传文件
     *
     * @param errorCode 上传日志的错误码
     * @param logType   日志类型
     * @param extraMap  其他参数
     * @param files     可额外选择上传文件
     */
    public boolean uploadReport(String reportId, int errorCode, int logType, Map<String, String> extraMap, List<File> files) {
        // Buffered log output is flushed before the package is built, so the upload includes the
        // latest lines.
        StatReporter.addDefaultParams();
        Log.i("LogReporter", "report() begin");
        LogUtil.flush(1000);
        Log.i("LogReporter", "report() flush finish");

        // 网络请求
        OkHttpClient.Builder okHttpClientBuilder = new OkHttpClient.Builder();
        okHttpClientBuilder.readTimeout(10, TimeUnit.SECONDS);
        okHttpClientBuilder.writeTimeout(10, TimeUnit.SECONDS);

        OkHttpClient ok_client = okHttpClientBuilder.build();

        // body
        MultipartBody.Builder multipartBuilder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        // The body is streamed: LogPackager writes the package straight into the request sink when
        // OkHttp sends it, so each retry attempt produces the package again, with the size
        // argument passed through as given.
        MultipartBody.Part formBody = MultipartBody.Part.createFormData("log", "log", new RequestBody() {
            @Override
            public MediaType contentType() {
                return MediaType.parse("application/gzip");
            }

            @Override
            public void writeTo(BufferedSink bufferedSink) throws IOException {
                LogPackager.writeLogPackage(bufferedSink.outputStream(), true, 6291456L, files);
            }
        });
        multipartBuilder.addPart(formBody);
        Request.Builder requestBuilder = new Request.Builder();
        // The request is built once and reused for both attempts, so the URL and its report id
        // stay the same across retries.
        requestBuilder.url(buildReportUrl("http://logupload.example/cgi-bin/logreport", reportId, errorCode, logType, extraMap));
        requestBuilder.post(multipartBuilder.build());

        // try
        int retryTimes = 0;
        Request request = requestBuilder.build();
        // At most two attempts: a non-success response or any thrown error moves on to the next
        // attempt, and only a successful response returns true. Example: an exception followed by
        // a 500 response gives false after two tries.
        while ((retryTimes) < 2) {
            retryTimes++;
            Log.i("LogReporter", "report() while retryTime = " + retryTimes);
            Response response = null;
            try {
                response = ok_client.newCall(request).execute();
                int retcode = response.code();
                boolean success = response.isSuccessful();
                Log.i("LogReporter", "report() executed. code=" + retcode + " sucess=" + success + " retryTime = " + retryTimes);
                if (success) {
                    return true;
                }
            } catch (Throwable tr) {
                Log.e("LogReporter", "retryTimes = " + retryTimes, tr);
                continue;
            } finally {
                // Runs on every path, including the early return and the continue, so each
                // response that was obtained gets closed.
                if (response != null) {
                    try {
                        response.close();
                    } catch (Exception ignored) {
                    }
                }
            }
        }

        return false;
    }

    private static String buildReportUrl(String baseUrl, String reportId, int errorCode, int logType, Map<String, String> extraMap) {
        Uri.Builder builder = Uri.parse(baseUrl).buildUpon();
        builder.appendQueryParameter("reportLogID", reportId);
        builder.appendQueryParameter("errcode", String.valueOf(errorCode));
        builder.appendQueryParameter("log_type", String.valueOf(logType));
        BusinessConfig config = ServiceRegistry.get(BusinessConfig.class);
        // Falls back to platform 2001 when no BusinessConfig is registered.
        builder.appendQueryParameter("platform", String.valueOf(config != null ? config.getPlatformId() : 2001));
        builder.appendQueryParameter("app_version", DeviceUtils.getOsVersion());
        builder.appendQueryParameter("deviceid", DeviceUtils.getCpuModel());
        builder.appendQueryParameter("guid", GuidManager.getInstance().getGuid());
        builder.appendQueryParameter("sys_version", DeviceUtils.osVersion); // sys version
        builder.appendQueryParameter("has_sdcard", FileUtil.isExternalMounted() ? "1" : "0");
        builder.appendQueryParameter("network_type", String.valueOf(AppUtils.getNetworkType()));

        // 日志上传种增加downlib 版本号
        if (TVKFactoryManager.getPlayManager() != null) {
            // The downlib version is added only when a play manager exists; otherwise the
            // parameter is omitted.
            builder.appendQueryParameter("downlib_version", TVKFactoryManager.getPlayManager().getCurrentVersion());
        }
        // Extra entries are appended after the fixed parameters. String.valueOf turns a null key
        // or value into the text null rather than failing, and a key that repeats a fixed name
        // adds a second value.
        if (!AndroidUtils.isEmpty(extraMap)) {
            for (Map.Entry<String, String> entry : extraMap.entrySet()) {
                builder.appendQueryParameter(String.valueOf(entry.getKey()), String.valueOf(entry.getValue()));
            }
        }
        return builder.toString();
    }

    public static synchronized String generateLogId() {
        // Example: nextInt(9000000) returns 0 to 8999999, so ids run from urllog_1000000 to
        // urllog_9999999 and always carry seven digits.
        idBuilder.append("urllog_").append(1000000 + random.nextInt(9000000));
        String id = idBuilder.toString();
        // Reset so the next call starts from an empty buffer instead of appending to the previous
        // id.
        idBuilder.setLength(0);
        return id;
    }
}
