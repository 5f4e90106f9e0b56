/*
 * Holds the probe settings handed out by the server in one process-wide instance, which starts
 * from the JSON last cached in SharedPreferences and refreshes it in the background at most once
 * per interval. Construction loads the cached JSON into a SettingsData, then posts a pool task
 * that checks the stored timestamp and, when due, fetches getSettings, swaps in the parsed result,
 * caches it and notifies listeners. Getters read the current SettingsData through a volatile
 * field. The node setting sends checkDc and checkOc requests on demand through the same request
 * envelope.
 */
package com.tencent.netprobersdk.settings;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.SystemClock;

import com.tencent.netprobersdk.NetProberApi;
import com.tencent.netprobersdk.NetProberLogger;
import com.tencent.netprobersdk.common.IApProbeSetting;
import com.tencent.netprobersdk.common.IIcmpPingSetting;
import com.tencent.netprobersdk.common.INodeSetting;
import com.tencent.netprobersdk.common.IProbeSettings;
import com.tencent.netprobersdk.common.ProbeThreadPool;
import com.tencent.netprobersdk.utils.BaseUtil;
import com.tencent.netprobersdk.utils.NetProbeHttpJson;
import com.tencent.netprobersdk.utils.NetProbeHttpJson.HttpJsonRsp;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class SvrDataMgr implements IProbeSettings {
    private static final String TAG = "NetProbe/SvrDataMgr";

    /**
     * One SharedPreferences file holds both the update timestamp and the cached settings JSON
     * under the two keys below.
     */
    private static final String SP_NAME = "net_probe_settings";
    private static final String SP_KEY_UPDATE_TIME = "update_time";
    private static final String SP_KEY_PROBE_SETTINGS_JSON = "probeSettingsJson";

    private static final String PROBE_SVR = "https://svr.example";
    /**
     * Used instead of PROBE_SVR only when requestProbeSvr receives test as true, and every call in
     * this class passes false.
     */
    private static final String PROBE_SVR_TEST = "https://svr-test.example";//用s验证通道，用于测试验证
    /**
     * Each path is appended to the chosen server URL in requestProbeSvr.
     */
    private static final String PROBE_API_GETSETTINGS = "/netpro/getSettings";
    private static final String PROBE_API_CHECKDC = "/netpro/checkDc";
    private static final String PROBE_API_CHECKOC = "/netpro/checkOc";
    /**
     * 1000 * 3600 * 24 * 3 = 259,200,000 ms, unboxed when compared in needUpdate.
     */
    private static final Long UPDATE_INTERVAL = 1000L*3600*24*3;//3天，单位ms

    /**
     * Created eagerly when the class is initialised, so the constructor's disk read and update
     * scheduling run at that point; if the app context cannot be read then, the catches leave the
     * cached JSON empty.
     */
    private static SvrDataMgr sInstance = new SvrDataMgr();

    /**
     * Replaced as a whole by the background update thread and read by getters on caller threads;
     * volatile makes the new reference visible without locking.
     */
    private volatile SettingsData curSettingsData;
    /**
     * Its checks always go to the server, while isSupportIpv6 reads whatever curSettingsData holds
     * at call time, so it follows updates without being rebuilt.
     */
    private INodeSetting nodeSetting;//单独存储NodeSetting
    /**
     * Copy-on-write so listeners can be added while the update thread iterates over them.
     */
    private List<ISvrDataUpdateListener> svrDataUpdateListeners;

    public static SvrDataMgr getInstance() {
        return sInstance;
    }

    /**
     * Returns 0 when nothing is stored or the read fails, which needUpdate treats as overdue.
     */
    private long getLastUpdateTime() {
        long lastUpdateTime = 0;
        try {
            SharedPreferences sp = NetProberApi.getAppContext().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
            lastUpdateTime = sp.getLong(SP_KEY_UPDATE_TIME, 0);
            NetProberLogger.i(TAG, "lastUpdateTime:" + lastUpdateTime);
        } catch (Throwable e) {
            NetProberLogger.w(TAG, "lastUpdateTime err", e);
        }
        return lastUpdateTime;
    }

    private SvrDataMgr() {
        this.svrDataUpdateListeners = new CopyOnWriteArrayList<>();
        this.nodeSetting = new INodeSetting() {
            @Override
            public HttpJsonRsp checkDc(String ip) {
                return requestCheckDc(false, false, ip);
            }

            @Override
            public HttpJsonRsp checkOc(String ip) {
                return requestCheckOc(false, false, ip);
            }

            @Override
            public boolean isSupportIpv6() {
                return curSettingsData.getNodeSetting().isSupportIpv6();
            }
        };
        // Runs last so the listener list and node setting already exist when the background update
        // may use them.
        init();
    }

    private void init() {
        // The cached JSON may be empty on first run or after a failed read; the field is set
        // before the server fetch is scheduled, so getters never see null.
        this.curSettingsData = new SettingsData(loadFromDisk());
        updateOnce();
    }

    private String loadFromDisk() {
        try {
            SharedPreferences sp = NetProberApi.getAppContext().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
            String probeSettingsJson = sp.getString(SP_KEY_PROBE_SETTINGS_JSON, "");
            NetProberLogger.i(TAG, "loadFromDisk:" + probeSettingsJson);
            return probeSettingsJson;
        } catch (Throwable e) {
            NetProberLogger.w(TAG, "loadFromDisk err", e);
        }
        return "";
    }

    /**
     * True when the stored time is more than UPDATE_INTERVAL old or lies in the future, as after
     * the clock is set back. With a stored 0, any real clock gives a difference above 259,200,000,
     * so the first run updates. The new time is written here, before the fetch runs, so the next
     * update counts from this attempt whether or not the fetch succeeds.
     */
    private boolean needUpdate() {
        boolean result = false;
        long lastTime = getLastUpdateTime();
        long curTime = System.currentTimeMillis();
        if (curTime - lastTime > UPDATE_INTERVAL || curTime < lastTime) {
            result = true;
            writeUpdateTime();
        }
        return result;
    }

    /**
     * Runs on the pool thread that did the update; listeners are called synchronously there, in
     * the order they were added.
     */
    private void onSvrSettingUpdate() {
        for (ISvrDataUpdateListener listener : this.svrDataUpdateListeners) {
            listener.onSvrSettingUpdate();
        }
    }

    //region mock测试
    private String testSettings = "" +
            "{\n" +
            "    \"code\":0,\n" +
            "    \"msg\":\"OK\",\n" +
            "    \"rsp\":{\n" +
            "        \"version\":\"1.0\",\n" +
            "        \"apProbeSetting\":{\n" +
            "            \"weakSwitchTime\":5000,\n" +
            "            \"weakSignalWaveTime\":8000,\n" +
            "            \"weakSignalLevel\":2,\n" +
            "            \"weakWaveSignalLevel\":1\n" +
            "        },\n" +
            "        \"icmpSetting\":{\n" +
            "            \"validPeriod\":10,\n" +
            "            \"count\":10,\n" +
            "            \"interval\":400,\n" +
            "            \"deadline\":5,\n" +
            "            \"dnsTimeout\":3000,\n" +
            "            \"targets\":[\n" +
            "                \"119.29.29.29\",\n" +
            "                \"223.6.6.6\"\n" +
            "             ],\n" +
            "            \"weakLines\":{\n" +
            "            \"weakLineWifi\":{\n" +
            "                \"highPackLoss\":15,\n" +
            "                \"highRtt\":200,\n" +
            "                \"packLossDiff\":1,\n" +
            "                 \"rttDiff\":50\n"+
            "            }, \n" +
            "            \"weakLine4g\":{\n" +
            "                \"highPackLoss\":15,\n" +
            "                \"highRtt\":300,\n" +
            "                \"packLossDiff\":5,\n" +
            "                \"rttDiff\":100\n" +
            "            },\n" +
            "            \"weakLine5g\":{\n" +
            "                \"highPackLoss\":15,\n" +
            "                \"highRtt\":200,\n" +
            "                \"packLossDiff\":1,\n" +
            "                \"rttDiff\":50\n" +
            "            }\n" +
            "            }\n" +
            "        },\n" +
            "        \"nodeSetting\":{\n" +
            "            \"supportIpv6\":\"0\"\n" +
            "        }\n" +
            "    }\n" +
            "}";

    /**
     * Canned checkDc reply returned only when requestCheckDc is called with mock set.
     */
    private String testDc = "" +
            "{\n" +
            "    \"code\":0,\n" +
            "    \"msg\":\"OK\",\n" +
            "    \"rsp\":{\n" +
            "        \"currUsability\":1,\n" +
            "        \"currIdc\":{\n" +
            "            \"name\":\"sz_cm\"\n" +
            "        },\n" +
            "        \"contrastIdc\":{\n" +
            "            \"name\":\"sh_cm\",\n" +
            "            \"ip\":\"203.0.113.125\"\n" + //对比机房服务器IP
            "        }\n" +
            "    }\n" +
            "}\n";

    /**
     * Canned checkOc reply returned only when requestCheckOc is called with mock set.
     */
    private String testOc = "" +
            "{\n" +
            "    \"code\":0,\n" +
            "    \"msg\":\"OK\",\n" +
            "    \"rsp\":{\n" +
            "        \"currUsability\":0,\n" +
            "        \"currIdc\":{\n" +
            "            \"name\":\"中国移动\"\n" +
            "        }\n" +
            "    }\n" +
            "}\n";
    //endregion

    private HttpJsonRsp requestCheckDc(boolean mock, boolean test, String ip) {
        // Mock mode blocks the calling thread and returns the canned reply with error code 0,
        // skipping the network.
        if (mock) {//模拟调用耗时
            SystemClock.sleep(2000);
            return new HttpJsonRsp(0, "", testDc);
        }
        // JSON errors while building the body and any failure inside the request are caught below
        // and turned into a response with error code -1, so callers get a result instead of an
        // exception.
        try {
            JSONObject req = new JSONObject();
            {//req
                req.put("cmd", "checkDc");
                req.put("ip", ip);
            }
            return requestProbeSvr(test, PROBE_API_CHECKDC, req);
        } catch (Throwable e) {
            NetProberLogger.w(TAG, "requestCheckDc err", e);
        }
        return new HttpJsonRsp(-1, "requestCheckDc err", "");
    }

    private HttpJsonRsp requestCheckOc(boolean mock, boolean test, String ip) {
        if (mock) {//模拟调用耗时
            SystemClock.sleep(2000);
            return new HttpJsonRsp(0, "", testOc);
        }
        try {
            JSONObject req = new JSONObject();
            {//req
                req.put("cmd", "checkOc");
                req.put("ip", ip);
            }
            return requestProbeSvr(test, PROBE_API_CHECKOC, req);
        } catch (Throwable e) {
            NetProberLogger.w(TAG, "requestCheckOc err", e);
        }
        return new HttpJsonRsp(-1, "requestCheckOc err", "");
    }

    /**
     * Places the command-specific object as req beside a base block of business id, OS type and
     * uid (sent as a string), then posts the whole JSON to server URL plus api path with a
     * User-Agent carrying the SDK version. JSONException is left for the callers, which catch it.
     */
    private HttpJsonRsp requestProbeSvr(boolean test, String api, JSONObject core) throws JSONException {
        JSONObject base = new JSONObject();
        {//base
            base.put("busiId", NetProberApi.getAppBusiId());
            base.put("osType", 1);
            base.put("uid", NetProberApi.getAppUid()+"");
        }
        JSONObject reqJson = new JSONObject();
        {
            reqJson.put("base", base);
            reqJson.put("req", core);
        }

        Map<String,String> headerParams = new HashMap<>();
        headerParams.put("User-Agent", "NetProAnd/" + NetProberApi.getSdkVerion());
        String url = PROBE_SVR;
        if(test) {
            url = PROBE_SVR_TEST;
        }
        return NetProbeHttpJson.requestJson(url+api, reqJson.toString(), headerParams);
    }

    /**
     * Same pattern as the check requests, but the request body carries only the command.
     */
    private HttpJsonRsp requestSettings(boolean mock, boolean test) {//test选择测试服务器
        if (mock) {//模拟调用耗时
            SystemClock.sleep(2000);
            return new HttpJsonRsp(0, "", testSettings);
        }
        try {
            JSONObject req = new JSONObject();
            {//req
                req.put("cmd", "getSettings");
            }

            return requestProbeSvr(test, PROBE_API_GETSETTINGS, req);
        } catch (Throwable e) {
            NetProberLogger.w(TAG, "requestSettings err", e);
        }
        return new HttpJsonRsp(-1, "requestSettings err", "");
    }

    /**
     * commit writes synchronously; this is only reached from the update task, so it blocks a pool
     * thread rather than the caller.
     */
    private void saveToDisk(final String json) {
        try {
            NetProberLogger.i(TAG, "saveToDisk:" + json);
            SharedPreferences sp = NetProberApi.getAppContext().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sp.edit();
            editor.putString(SP_KEY_PROBE_SETTINGS_JSON, json);
            editor.commit();
        } catch (Throwable e) {
            NetProberLogger.w(TAG, "saveToDisk err", e);
        }
    }

    private void updateOnce() {
        try {
            // The timestamp check and fetch run on the pool so that the constructor, and thus the
            // first getInstance call, does not wait on disk or network.
            ProbeThreadPool.getMainPool().execute(new Runnable() {
                @Override
                public void run() {
                    if (needUpdate()) {
                        NetProberLogger.w(TAG, "updateOnceSubRun");
                        updateOnceSubRun();
                    }
                }
            });
        } catch (Throwable e) {
            NetProberLogger.w(TAG, "updateOnce err", e);
        }
    }

    /**
     * Adopts the response only if transport succeeded (errCode 0, non-empty body), the body's code
     * is 0 and SettingsData reports a good parse; otherwise the current data stays. Listeners are
     * notified whenever code is 0, even when parsing failed and nothing changed.
     */
    private void updateOnceSubRun() {
        try {
            HttpJsonRsp rsp = requestSettings(false, false);
            if (rsp.errCode == 0 && !BaseUtil.isEmpty(rsp.rspJsonStr)) {
                JSONObject jsonObject = new JSONObject(rsp.rspJsonStr);
                int code = jsonObject.getInt("code");
                if (code == 0) {
                    JSONObject settingsRsp = jsonObject.getJSONObject("rsp");
                    SettingsData newSettingsData = new SettingsData(settingsRsp);
                    if (newSettingsData.isParseOK()) {
                        // Memory is switched before disk so readers get the new data even if
                        // saving fails; only the rsp object is stored, the same part that
                        // loadFromDisk later feeds back into SettingsData.
                        this.curSettingsData = newSettingsData;
                        saveToDisk(settingsRsp.toString());
                    } else {
                        NetProberLogger.i(TAG, "updateOnceSubRun parse fail:" + settingsRsp);
                    }
                    NetProberLogger.i(TAG, "updateOnceSubRun succ:" + settingsRsp);
                    //通知监听者刷新数据
                    onSvrSettingUpdate();
                    return;
                }
            }
            // Reached when transport failed or code is nonzero; getInt and getJSONObject throw on
            // missing keys, and the catch below handles that.
            NetProberLogger.w(TAG, "updateOnceSubRun fail:" + rsp);
        } catch (Throwable e) {
            NetProberLogger.w(TAG, "updateOnceSubRun inner err", e);
        }
    }

    private void writeUpdateTime() {
        try {
            NetProberLogger.i(TAG, "writeUpdateTime");
            SharedPreferences sp = NetProberApi.getAppContext().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sp.edit();
            // Wall-clock time that needUpdate later compares against.
            editor.putLong(SP_KEY_UPDATE_TIME, System.currentTimeMillis());
            editor.commit();
        } catch (Throwable e) {
            NetProberLogger.w(TAG, "writeUpdateTime err", e);
        }
    }

    /**
     * Each getter reads the volatile field separately, so two calls made across an update can
     * return parts of different settings.
     */
    @Override
    public IApProbeSetting getApProbeSetting() {
        return curSettingsData.getApProbeSetting();
    }

    @Override
    public String getSettingVersion() {
        return curSettingsData.getSettingVersion();
    }

    @Override
    public IIcmpPingSetting getIcmpPingSetting() {
        return curSettingsData.getIcmpPingSetting();
    }

    /**
     * Returns the fixed wrapper rather than curSettingsData's node setting, so its checks go
     * through requestCheckDc and requestCheckOc.
     */
    @Override
    public INodeSetting getNodeSetting() {
        return nodeSetting;
    }

    /**
     * A listener added after an update has already run is not told about that update.
     */
    public void addSvrDataUpdateListener(ISvrDataUpdateListener listener) {
        this.svrDataUpdateListeners.add(listener);
    }
}
