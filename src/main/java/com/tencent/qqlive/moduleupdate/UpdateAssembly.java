/*
 * Checks a remote service for a newer build of a named module and, when one is offered, hands its
 * download details to the ModuleDownloader. checkUpdate queues the work on a pool thread. There,
 * runUpdateCheck builds a query URL from device info, requestUpdateInfo fetches the body with
 * retries, isValidJson screens it, and parseUpdateInfo extracts the fields and starts the
 * asynchronous download. The moduleName, moduleVersion and latestVersion fields are reset on every
 * check and feed every stat report. Failures reach the caller only through the callback's onFailed
 * code: 5 for bad input, 2 for a rejected response, 1 for a server error message and 4 for
 * incomplete or unparsable data.
 */
package com.tencent.qqlive.moduleupdate;

import android.net.Uri;
import android.text.TextUtils;

import com.tencent.qqlive.multimedia.tvkcommon.utils.HandlerUtils;
import com.tencent.qqlive.multimedia.tvkplayer.report.TvkReporter;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import javax.net.ssl.HttpsURLConnection;

import org.json.JSONObject;

public class UpdateAssembly
{
    private String moduleName;  //模块名字
    private String moduleVersion;   //模块版本
    private String latestVersion;    //可更新版本
    private ModuleDownloader storage; //文件下载对象
    private LocalConfigManager environment; //本地配置项实例
    /**
     * Indexed by round in requestUpdateInfo: round 0 allows 3 attempts on the original URL and
     * round 1 allows 2 after replaceHost, so at most 5 requests go out per check.
     */
    private static final int[] RETRY_COUNTS = new int[] { 3, 2 };//每轮网络请求次数
    private static final int[] TIMEOUTS_MS = new int[] { 5000, 5000, 10000 };
    private static final int[] EMPTY_INT_ARRAY = new int[] { };
    private ModuleConfig config;
    public Lock lock;
    public boolean isChecking;

    private StatReporter reporter;

    /**
     * Every string field starts as "" rather than null, so any report sent before a check fills
     * them still gets non-null arguments.
     */
    public UpdateAssembly(final ModuleDownloader storage, final LocalConfigManager environment, final ModuleConfig config) {
        this.moduleName = "";
        this.moduleVersion = "";
        this.latestVersion = "";
        this.lock = new ReentrantLock();
        this.isChecking = false;
        this.reporter = ReporterFactory.getReporter();
        this.storage = storage;
        this.config = config;
        this.environment = environment;
    }
    
    /**
     * @description 异步执行CGI请求
     * @param info 版本检测需要的数据
     * */
    public void checkUpdate(final ModuleUpdateInfo info) {
        HandlerUtils.getThreadPool().execute(new Runnable() {
            @Override
            public void run() {
                synchronized (this) {
                    UpdateAssembly.this.runUpdateCheck(info);
                }
            }
        });
    }
    
    /**
     * @description 直接请求执行CGI
     * @param info 版本检测需要的数据
     * */
    private synchronized void runUpdateCheck(final ModuleUpdateInfo info) {
        if (info != null) {
            // Local info is initialised before buildRequestUrl reads the device data from
            // environment.
            environment.initLocalInfo();
            String requestUrl = "";
            try {
                // The fields are cleared first so a report from this run never carries the
                // previous module's name or versions.
                this.moduleName = "";
                this.moduleVersion = "";
                this.latestVersion = "";
                if (info == null || TextUtils.isEmpty(info.getModuleName()) || TextUtils.isEmpty(info.getModuleVersion())) {
                    if (info.getFileInfo() != null) {
                        info.getFileInfo().onFailed(5);
                    }
                    return;
                }
                requestUrl = this.buildRequestUrl(info.getModuleName(), info.getModuleVersion());//处理URL
                this.moduleName = info.getModuleName();//设置模块名字
                this.moduleVersion = info.getModuleVersion();//设置模块版本
                if (TextUtils.isEmpty(requestUrl)) {//url为空，返回版本管理模块错误信息
                    if (info.getFileInfo() != null) {
                        info.getFileInfo().onFailed(5);
                    }
                    return;
                }

                // Returns "" when all 5 attempts fail. isValidJson rejects that, so an unreachable
                // server ends as onFailed(2).
                final String response = this.requestUpdateInfo(requestUrl);//执行CGI请求
                if (!this.isValidJson(response)) {
                    UpdateLogger.log("UpdateAssembly.java", 0, 4, "ModuleUpdate",
                            "GetUpdateInfo(): 模块 " + this.moduleName + "" + response);
                    this.reporter.report(286, 1, 4, 3, moduleVersion, latestVersion, moduleName, 0);
                    if (info.getFileInfo() != null) {
                        info.getFileInfo().onFailed(2);
                    }
                    return;
                }
                // A true result only means the download was handed to storage, not that it
                // finished. The success reports are sent only in that case.
                if (this.parseUpdateInfo(response, info.getFileInfo())) {
                    this.reporter.report(16385, 2, 4, 1, moduleVersion, latestVersion, moduleName,0);
                    TvkReporter.reportRequestTime(null, 10014, requestUrl, 0, 0, 1, 200);
                }
            }
            catch (Throwable exception) {
                UpdateLogger.log("UpdateAssembly.java", 0, 4, "ModuleUpdate","GetUpdateInfo(): CGI request failed" + exception.toString());
                this.reporter.report(512, 1, 4, 2, moduleVersion, latestVersion, moduleName, 0);
                TvkReporter.reportRequestResult(10014, requestUrl, exception, false, 1);
            }
        }
    }

    /**
     * @description 解析请求响应结果
     * @param requestUpdateInfo 请求CGI返回结果
     * @param callback 下载回调接口
     * */
    private boolean parseUpdateInfo(String requestUpdateInfo, final UpdateCallback callback) {
        try {
            // The body may come wrapped as a script assignment. The marker is removed so the rest
            // parses as a JSON object.
            if (requestUpdateInfo.startsWith("QZOutputJson=")) {
                requestUpdateInfo = requestUpdateInfo.replace("QZOutputJson=", "");
            }
            final JSONObject jsonObject = new JSONObject(requestUpdateInfo);
            final String errorMsg = jsonObject.optString("error_msg");

            // Any non-empty error_msg, "no record" included, counts as "no update available" and
            // reports code 1.
            if (errorMsg.equals("no record") || !TextUtils.isEmpty(errorMsg)) {//返回错误信息是no record或不为空
                UpdateLogger.log("UpdateAssembly.java", 0, 4, "ModuleUpdate",
                        "GetUpdateInfo(): 模块 " + this.moduleName + " 无对应的升级信息");
                if (callback != null) {
                    callback.onFailed(1);
                }
                return false;
            }

            final String soUrl = jsonObject.optString("c_so_url");
            final String soName = jsonObject.optString("c_so_name");
            final String updateVersion = jsonObject.optString("c_so_update_ver");
            final String md5 = jsonObject.optString("");
            final String savePath = jsonObject.optString("");
            // Stored before the completeness check so the failure report below already carries the
            // offered version.
            this.latestVersion = updateVersion;

            // All five values must be non-empty. If any one is missing, the download is not
            // started and the callback gets code 4.
            if (TextUtils.isEmpty(soUrl) || TextUtils.isEmpty(soName) || TextUtils.isEmpty(updateVersion) || TextUtils.isEmpty(md5) || TextUtils.isEmpty(savePath)) {
                UpdateLogger.log("UpdateAssembly.java", 0, 4, "ModuleUpdate", "SaveJsonData(): json invalid");
                this.reporter.report(275, 1, 4, 3, moduleVersion, latestVersion, moduleName, 0);
                if (callback != null) {
                    callback.onFailed(4);
                }
                return false;
            }

            ModuleFileInfo moduleFileInfo = new ModuleFileInfo();
            moduleFileInfo.setModuleName(soUrl);
            moduleFileInfo.setFileUrl(soName);
            moduleFileInfo.setVersion(updateVersion);
            moduleFileInfo.setMd5(md5);
            moduleFileInfo.setSavePath(savePath);
            //异步拉起so下载流程
            this.storage.updateAsync(moduleFileInfo, callback);
            UpdateLogger.log("UpdateAssembly.java", 0, 4, "ModuleUpdate",
                    "SaveJsonData(): CGI 接收到有更新文件模块名：" + soName + "；可以更新的版本号：" + updateVersion);
        }
        catch (Throwable t) {
            this.reporter.report(275, 1, 4, 3, moduleVersion, latestVersion, moduleName, 0);
            if (callback != null) {
                callback.onFailed(4);
            }
            return false;
        }

        return true;
    }
    
    /**
     * @description 执行CGI请求，并返回响应内容
     * @param requestUrl 请求URL
     **/
    private String requestUpdateInfo(String requestUrl) {
        // These are process-wide system properties, so they also affect every other
        // HttpURLConnection in the app, not just this request.
        this.enableKeepAlive();
        String response = "";
        int failCount = 0;
        // failCount counts only thrown exceptions. A status above 300 or a null connection uses up
        // an attempt without raising it.
        Throwable lastError = null;
        for (int round = 0; round < 2; round++) {
            if (round == 1) {
                // The second round runs only after all 3 first-round attempts return nothing. The
                // rewritten URL is then kept for both of its attempts.
                requestUrl = this.replaceHost(requestUrl);
                UpdateLogger.log("UpdateAssembly.java", 0, 4, "ModuleUpdate", "" + requestUrl);
            }
            int attempt = 0;
            while (attempt < UpdateAssembly.RETRY_COUNTS[round]) {
                final int nextAttempt = attempt + 1;
                UpdateLogger.log("UpdateAssembly.java", 0, 4, "ModuleUpdate",
                        "" + nextAttempt + "" + requestUrl);
                final long startTime = System.currentTimeMillis();
                HttpURLConnection httpURLConnection = null;
                InputStream inputStream = null;
                try {
                    final URL url = new URL(requestUrl);
                    // The check is a substring test on the whole URL, so a plain http URL whose
                    // query contains "https" also takes the cast branch.
                    if (requestUrl.contains("https")) {
                        final HttpsURLConnection httpsURLConnection = (HttpsURLConnection)url.openConnection();
                        httpURLConnection = httpsURLConnection;
                    }
                    else {
                        httpURLConnection = (HttpURLConnection)url.openConnection();
                    }
                    // Each continue still runs the finally block, which closes the stream and
                    // disconnects. It skips the timing report at the bottom of the loop.
                    if (httpURLConnection == null) {
                        attempt = nextAttempt;
                        continue;
                    }
                    httpURLConnection.setRequestMethod("GET");
                    // Only statuses above 300 are refused, so 300 itself is read as a body.
                    // Example: 200 is read, 404 uses an attempt and moves to the next try.
                    if (httpURLConnection.getResponseCode() > 300) {
                        UpdateLogger.log("UpdateAssembly.java", 0, 4, "ModuleUpdate",
                                "" + -1 + "");
                        attempt = nextAttempt;
                        continue;
                    }
                    inputStream = httpURLConnection.getInputStream();
                    final InputStreamReader inputStreamReader = new InputStreamReader(inputStream);
                    final BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
                    final StringBuffer sb = new StringBuffer();
                    String line;
                    while (true) {
                        line = bufferedReader.readLine();
                        if (line == null) {
                            break;
                        }
                        sb.append(line);
                        // Line breaks are normalised to "\n", so the returned text always ends
                        // with a newline when any line was read.
                        sb.append("\n");
                    }
                    response += sb.toString();
                    final StringBuilder builder = new StringBuilder().append("【connect】连接时间：");
                    final long elapsedMs = System.currentTimeMillis() - startTime;
                    UpdateLogger.log("UpdateAssembly.java", 0, 4, "ModuleUpdate", builder.append(elapsedMs).append("").append(response).toString());
                }
                catch (MalformedURLException ex) {
                    lastError = ex;
                    this.reporter.report(4352, 1, 4, 2, moduleVersion, latestVersion, moduleName, 0);
                    UpdateLogger.log("UpdateAssembly.java", 0, 4, "ModuleUpdate", "" + ex.toString());
                    failCount++;
                    UpdateLogger.log("UpdateAssembly.java", 0, 6, "ModuleUpdate", ex.toString());
                }
                catch (IOException ex) {
                    lastError = ex;
                    this.reporter.report(4354, 1, 4, 2, moduleVersion, latestVersion, moduleName, 0);
                    UpdateLogger.log("UpdateAssembly.java", 0, 4, "ModuleUpdate", "" + ex.toString());
                    failCount++;
                    UpdateLogger.log("UpdateAssembly.java", 0, 6, "ModuleUpdate", ex.toString());
                }
                catch (Throwable ex) {
                    lastError = ex;
                    UpdateLogger.log("UpdateAssembly.java", 0, 6, "ModuleUpdate", ex.toString());
                    this.reporter.report(4355, 1, 4, 2, moduleVersion, latestVersion, moduleName, 0);
                    UpdateLogger.log("UpdateAssembly.java", 0, 4, "ModuleUpdate", "" + ex.toString());
                    failCount++;
                    UpdateLogger.log("UpdateAssembly.java", 0, 6, "ModuleUpdate", ex.toString());
                }
                finally {
                    if (inputStream != null) {
                        try {
                            inputStream.close();
                        }
                        catch (IOException ex) {
                            UpdateLogger.log("UpdateAssembly.java", 0, 6, "ModuleUpdate",
                                    ex.toString());
                        }
                    }
                    if (httpURLConnection != null) {
                        httpURLConnection.disconnect();
                    }
                }
                // The first non-empty body ends both loops. Its success report includes the
                // failures counted so far, for example 2 after two timeouts followed by a good
                // reply.
                if (!response.isEmpty()) {
                    TvkReporter.reportRequestResult(10013, requestUrl, lastError, true, failCount);
                    return response;
                }
                // Reached after an exception or an empty body. The attempt's duration is reported
                // and the loop then tries again.
                final int elapsed = (int)(System.currentTimeMillis() - startTime);
                TvkReporter.reportRequestTime(null, 10013, requestUrl, elapsed, 0, attempt, 200);
                attempt = nextAttempt;
            }
        }
        return "";
    }
    
    /**
     * @description 替换域名
     * @param url
     * */
    private String replaceHost(String url) {
        // An empty input yields "". If parsing throws, the URL is returned unchanged, so round two
        // never fails here.
        if (TextUtils.isEmpty((CharSequence)url)) {
            return "";
        }
        try {
            final String host = Uri.parse(url).getHost();
            if (host != null) {
                url = url.replace(host, "" + host);
            }
        }
        catch (Throwable t) {}
        return url;
    }
    
    /**
     * @description 开启http连接保持活动，最大连接数100
     * */
    private void enableKeepAlive() {
        System.setProperty("http.keepAlive", "true");
        System.setProperty("http.maxConnections", "100");
    }

    /**
     * @description 与后台约定valid
     * @param jsonData
     * */
    private boolean isValidJson(final String jsonData) {
        boolean valid = false;
        try {
            // An empty body, such as the "" returned after all retries fail, is rejected without
            // parsing.
            if (TextUtils.isEmpty((CharSequence)jsonData)) {
                return false;
            }
            String json = jsonData;
            if (jsonData.startsWith("QZOutputJson=")) {
                json = jsonData.replace("QZOutputJson=", "");
            }
            // A body that does not parse as a JSON object lands in the catch below and counts as
            // invalid. The log text there speaks of closing a stream, but the error actually comes
            // from parsing.
            final JSONObject jsonObject = new JSONObject(json);
            if (jsonObject.has("")) {
                if (jsonObject.optInt("", 0) == 0) {
                    valid = true;
                }
            }
            else {
                // A present, nonzero code marks a rejection. A body with no code key, or with code
                // 0, passes.
                if (jsonObject.has("code") && jsonObject.optInt("code", 0) != 0) {
                    return valid;
                }
                valid = true;
            }
        }
        catch (Throwable t) {
            UpdateLogger.log("UpdateAssembly.java", 0, 4, "ModuleUpdate",
                    "[isValidJsonData] when close stream, throw exception = " + t.toString());
        }
        return valid;
    }
    
    /**
     * @description 组装URL
     * */
    private String buildRequestUrl(final String name, final String version) {
        // The query is built only from the module name and version plus the device info fields.
        // Several getters are appended with no key before them, so their text goes in exactly as
        // returned.
        final StringBuilder sb = new StringBuilder();

        sb.append(environment.getDeviceInfo().getAppName());
        sb.append(environment.getDeviceInfo().getAppSubName());
        sb.append("&app_version_name=").append(environment.getDeviceInfo().getAppVersionName());
        sb.append("&app_version_build=").append(environment.getDeviceInfo().getAppVersionBuild());
        sb.append("&so_name=").append(name);
        sb.append(version);
        sb.append("&app_id=").append(environment.getDeviceInfo().getAppId());
        sb.append("&sdk_version=").append(environment.getDeviceInfo().getSdkVersion());
        sb.append("&imsi=").append(environment.getDeviceInfo().getImsi());
        sb.append("&mac=").append(environment.getDeviceInfo().getMac());
        sb.append("&numofcpucore=").append(environment.getDeviceInfo().getCpuCoreCount());
        sb.append(environment.getDeviceInfo().getCpuInfo());
        sb.append("&cpuarch=").append(environment.getDeviceInfo().getCpuArch());
        sb.append("&market_id=").append(environment.getDeviceInfo().getMarketId());
        sb.append("&randnum=").append(environment.getDeviceInfo().getRandNum());
        sb.append("&model=").append(environment.getDeviceInfo().getModel());
        sb.append("&sysver=").append(environment.getDeviceInfo().getSysVersion());
        sb.append(environment.getDeviceInfo().getOsInfo());
        sb.append("&device_id=").append(environment.getDeviceInfo().getDeviceId());
        sb.append("&guid=").append(environment.getDeviceInfo().getGuid());
        sb.append("&platform=").append(environment.getDeviceInfo().getPlatform());
        sb.append(environment.getDeviceInfo().getPlatformInfo());
        // The whole query, including device identifiers such as imsi, mac and guid, is written to
        // the log on every check.
        UpdateLogger.log("UpdateAssembly.java", 0, 4, "ModuleUpdate",
                "" + sb.toString());
        return sb.toString();
    }
}
