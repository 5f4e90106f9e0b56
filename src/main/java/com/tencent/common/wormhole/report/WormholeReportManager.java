/*
 * Collects timing and status figures for wormhole nodes, views, the engine and JS bundles, and
 * uploads each batch as one JSON event by HTTP POST to the beacon endpoint. startRecordTime stores
 * a start time per wormhole id in mRecordStartTimeMap. endNodeRecordTimeAndReport and
 * endViewRecordTimeAndReport turn that start time into elapsed milliseconds, and only the view
 * call removes the entry, so the node end must come before the view end for the same id. Engine
 * and bundle figures build up in a map guarded by its own lock and are sent as a snapshot, with
 * the sent entries removed once the request finishes. Uploads run on the thread pool and go
 * through the engine context's Hippy HTTP adapter, and are skipped when that adapter cannot be
 * reached.
 */
package com.tencent.common.wormhole.report;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import com.tencent.common.wormhole.WormholeManager;
import com.tencent.common.wormhole.log.WormholeLogUtils;
import com.tencent.common.wormhole.utils.WormholeThreadManager;
import com.tencent.mtt.hippy.adapter.http.HippyHttpAdapter;
import com.tencent.mtt.hippy.adapter.http.HippyHttpRequest;
import com.tencent.mtt.hippy.adapter.http.HippyHttpResponse;
import com.tencent.mtt.hippy.common.HippyMap;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 数据上报管理类
 *
 * 上报数据分四类:
 * 1. 每个 wormhole 节点创建耗时
 * 2. 每个 wormhole view 创建耗时
 * 3. 进程状态
 * 4. engine 和 jsbundle 数据上报
 *
 */

public class WormholeReportManager {
    public static final String TAG = "WormholeReportManager";

    // 事件分类上报的 code
    public static final int EVENT_BASE_CODE = 1000;
    /**
     * These four names pick the event code through getEventCode: create node gives 1002, create
     * view 1003, engine process 1004, and engine data falls to the default of 1001.
     */
    public static final String EVENT_NAME_CREATE_NODE = "actKanDianWormholeCreateNode";
    public static final String EVENT_NAME_CREATE_VIEW = "actKanDianWormholeCreateView";
    public static final String EVENT_NAME_ENGINE_PROCESS = "actKanDianWormholeEngineProcess";
    public static final String EVENT_NAME_ENGINE_DATE = "actKanDianWormholeEngineData";

    /**
     * These keys name entries in the params object of an uploaded event; their values are elapsed
     * milliseconds kept as strings.
     */
    public static String TIME_CREATE_WORMHOLE_NODE = "TIME_CREATE_WORMHOLE_NODE"; // 创建 node 节点，上报耗时
    public static String TIME_CREATE_WORMHOLE_VIEW = "TIME_CREATE_WORMHOLE_VIEW"; // 创建 view 节点，上报耗时

    public static String TIME_LOAD_TOTAL = "TIME_LOAD_TOTAL";    // 从开始加载到渲染的总共的时间
    public static String TIME_LOAD_ENGINE = "TIME_LOAD_ENGINE";    // 加载 engine 的时间
    public static String TIME_LOAD_JSBUNDLE = "TIME_LOAD_JSBUNDLE"; // 加载 js 文件的时间
    public static String TIME_RUN_JSBUNDLE = "TIME_RUN_JSBUNDLE";  // 在 engine 上面运行 js 文件的时间

    /**
     * The value stored under this key is the caller's process code as an Integer, not a string.
     */
    public final static String PROCESS_STATUS_CODE = "PROCESS_STATUS_CODE"; // 上报进程状态

    // 上报到 beacon 平台的 key
    public static String COMMON_APPLICATION = "COMMON_APPLICATION";
    public static String COMMON_RELEASE = "COMMON_RELEASE";
    public static String COMMON_APPLICATION_VERSION = "COMMON_APPLICATION_VERSION";
    public static String COMMON_NET = "COMMON_NET";
    public static String COMMON_OPERATION_VERSION = "COMMON_OPERATION_VERSION";
    public static String COMMON_PHONE_TYPE = "COMMON_PHONE_TYPE";
    public static String COMMON_PLATFORM = "COMMON_PLATFORM";
    public static String COMMON_PAGE_NAME = "COMMON_PAGE_NAME";

    //wormhole 构建过程中常量字段
    public static String CONSTANT_CONTENT_TYPE = "Content-Type";
    public static String CONSTANT_PAGENAME = "pageName";
    public static String CONSTANT_ID = "id";
    public static String CONSTANT_DATA = "data";
    /**
     * Sent as the Content-Type header value, so the beacon endpoint reads the body as UTF-8 JSON.
     */
    public static final String CONSTANT_UTF8 = "application/json;charset=UTF-8";

    // 数据管理
    private HashMap<String, WormholeTimeReporter> mRecordStartTimeMap = new HashMap<>();
    /**
     * Pending engine and bundle figures; every read and write synchronizes on this map because
     * callers and pool threads both touch it.
     */
    private HashMap<String, String> mEngineAndBundleReportHashMap = new HashMap<>();

    // beacon 上报地址
    public final static String BEACON_URL = "https://otheve.beacon.qq.com/analytics/upload?tp=js";

    // http 请求相关常量
    public static final String HTTP_METHOD_POST = "POST";
    /**
     * 5000 ms, applied only as the request's read timeout.
     */
    public static final int HTTP_TIMEOUT = 5 * 1000;

    /**
     * volatile so the double-checked locking in getInstance publishes a fully constructed instance
     * to other threads.
     */
    private static volatile WormholeReportManager sManager;

    /**
     * Cached device id shared by all requests; it is fetched again on later calls while it stays
     * null or empty.
     */
    private static String deviceid = "";

    private WormholeReportManager(){

    }

    /**
     * Builds the top-level request object with the device id, a creation time taken per request,
     * and fixed fields; a JSON error is logged and the partly filled object is still returned.
     */
    private JSONObject generateBaseObject(){
        JSONObject baseObject = new JSONObject();
        try{
            baseObject.put("deviceId", getIMEI());
            //appKey 到 beacon 平台注册获取
            baseObject.put("appkey", "YOUR_BEACON_APP_KEY");
            baseObject.put("versionCode", "1.0.1");
            baseObject.put("language", "zh-CN");
            baseObject.put("initTime", System.currentTimeMillis());
            baseObject.put("sdkVersion", "js_v1.1.0");
            baseObject.put("pixel", "2560*1440*2");
            baseObject.put("channelID", "");
        }catch (Exception e){
            WormholeLogUtils.e(TAG, "generateBaseObject error:" + e.getMessage());
        }

        return baseObject;
    }

    /**
     * Adds the common app and device fields from the registered adapter into the given map and
     * returns that same map; with no adapter the map comes back unchanged, so the event is still
     * sent without these fields.
     */
    private HashMap generateBaseReportDataMap(HashMap hashMap){
        IReportAdapter reportAdapter = WormholeManager.getInstance().getReportAdapter();
        if (reportAdapter == null)
            return hashMap;

        hashMap.put(COMMON_APPLICATION, reportAdapter.getApplicationNum());
        hashMap.put(COMMON_RELEASE, reportAdapter.getIsRelease());
        hashMap.put(COMMON_APPLICATION_VERSION, reportAdapter.getApplicationVersion());
        hashMap.put(COMMON_NET, reportAdapter.getNet());
        hashMap.put(COMMON_OPERATION_VERSION, reportAdapter.getOperationVersion());
        hashMap.put(COMMON_PHONE_TYPE, reportAdapter.getPhoneType());
        hashMap.put(COMMON_PLATFORM, reportAdapter.getPlatform());

        return  hashMap;
    }

    /**
     * Builds the message's data object with a random id, the current start time, status 2, zero
     * duration and an empty pages array; events are attached later by postEventToBeacon.
     */
    private JSONObject generateMsgDataObject(){
        JSONObject msgDataObject = new JSONObject();
        try{
            Random rand = new Random();
            msgDataObject.put(CONSTANT_ID, Math.abs(rand.nextInt()));
            msgDataObject.put("start", System.currentTimeMillis());
            msgDataObject.put("status", 2);
            msgDataObject.put("duration", 0);
            JSONArray pagesArray = new JSONArray();
            msgDataObject.put("pages", pagesArray);
        }catch (Exception e){
            WormholeLogUtils.e(TAG, "generateMsgDataObject error:" + e.getMessage());
        }

        return msgDataObject;
    }

    /**
     * Maps an event name to its numeric code, e.g. EVENT_NAME_CREATE_VIEW gives 1000 + 3 = 1003;
     * any other name, including a caller's own, gives 1001.
     */
    private String getEventCode(String eventName) {
        int eventCode;
        switch (eventName) {
            case EVENT_NAME_CREATE_NODE:
                eventCode = EVENT_BASE_CODE + 2 ;
                break;
            case EVENT_NAME_CREATE_VIEW:
                eventCode = EVENT_BASE_CODE + 3 ;
                break;
            case EVENT_NAME_ENGINE_PROCESS:
                eventCode = EVENT_BASE_CODE + 4 ;
                break;
            default:
                eventCode = EVENT_BASE_CODE + 1 ;
                break;
        }

        return "" + eventCode;
    }

    @SuppressLint("MissingPermission")
    private static String getIMEI() {
        if (deviceid == null || deviceid.length() <= 0) {
            try {
                deviceid = WormholeManager.getInstance().getReportAdapter().getReportId();
            } catch (Exception e) {
                // 取不到上报 id 时使用默认值
                deviceid = "123456";
            }
        }

        return deviceid;
    }

    /**
     * Double-checked locking: the outer check avoids taking the lock once the instance exists, and
     * the inner check stops two threads from each creating one.
     */
    public static WormholeReportManager getInstance() {
        if (sManager == null) {
            synchronized (WormholeReportManager.class) {
                if (sManager == null) {
                    sManager = new WormholeReportManager();
                }
            }
        }

        return sManager;
    }

    /**
     * Returns "" for null or empty input, the data map's pageName when present, "defaultPageName"
     * when data is a map without it, and a single space when data is missing or not a map;
     * startRecordTime rejects only the first case, since " " is not empty.
     */
    public static String getPageNameByWormholeData(HippyMap wormholeData){
        if (wormholeData == null || wormholeData.size() <= 0)
            return "";

        // pageName 取值规则： {data:{pageName:xxx}}
        if (wormholeData.containsKey(CONSTANT_DATA) && wormholeData.get(CONSTANT_DATA) instanceof HippyMap){
            if (((HippyMap) wormholeData.get(CONSTANT_DATA)).containsKey(CONSTANT_PAGENAME)){
                return ((HippyMap) wormholeData.get(CONSTANT_DATA)).getString(CONSTANT_PAGENAME);
            }else{
                return "defaultPageName";
            }
        }else{
            return  " ";
        }
    }

    /**
     * Skips an empty map and any upload where the engine context, its global configs or its HTTP
     * adapter is null; exceptions from building or sending the request are logged, not thrown.
     */
    private void postDataToBeacon(String eventName, HashMap<String,String> hashMap) {
        if (hashMap == null || hashMap.isEmpty()){
            return;
        }

        if (WormholeManager.getInstance().getWormholeEngineContext() == null)
            return;
        if (WormholeManager.getInstance().getWormholeEngineContext().getGlobalConfigs() == null)
            return;
        if (WormholeManager.getInstance().getWormholeEngineContext().getGlobalConfigs().getHttpAdapter() == null){
            return;
        }

        try {
            postEventToBeacon(eventName, hashMap);
        } catch (Exception e) {
            WormholeLogUtils.e(TAG, "postDataToBeacon runnable error:" + e.getMessage());
        }
    }

    /**
     * Assembles the body as the base object plus msgs: one message of type 2 whose data holds a
     * single event with count 1, its code, its name and every map entry copied into params.
     */
    private void postEventToBeacon(final String eventName, final HashMap<String,String> hashMap) {
        final HippyHttpRequest request = new HippyHttpRequest();
        request.setUrl(BEACON_URL);
        request.setMethod(HTTP_METHOD_POST);
        request.setReadTimeout(HTTP_TIMEOUT);
        request.addHeader(CONSTANT_CONTENT_TYPE, CONSTANT_UTF8);

        JSONObject mainobject = generateBaseObject();

        // A JSON error here is logged and the body built so far is still sent, so a message may go
        // out without msgs.
        try{
            JSONObject msgObject = new JSONObject();
            msgObject.put("type", 2);

            JSONObject dataObject = generateMsgDataObject();
            JSONObject eventsObject = new JSONObject();
            eventsObject.put("count", 1);
            eventsObject.put("start",System.currentTimeMillis());
            eventsObject.put(CONSTANT_ID, getEventCode(eventName));
            eventsObject.put("name", eventName);

            // params
            JSONObject paramsObject = new JSONObject();
            Iterator<Map.Entry<String,String>> hashMapIt = hashMap.entrySet().iterator();
            Map.Entry<String,String> entry;
            while (hashMapIt.hasNext()) {
                entry =  hashMapIt.next();
                paramsObject.put(entry.getKey(), entry.getValue());
            }
            eventsObject.put("params", paramsObject);

            // events
            JSONArray eventsArray = new JSONArray();
            eventsArray.put(eventsObject);

            // put to dataObject
            dataObject.put("events", eventsArray);

            // put to msgObject
            msgObject.put(CONSTANT_DATA, dataObject);

            // msg array
            JSONArray msgsArray = new JSONArray();
            msgsArray.put(msgObject);

            mainobject.put("msgs", msgsArray);

        }catch (Exception e){
            WormholeLogUtils.e(TAG, "postDataToBeacon error:" + e.getMessage());
        }

        request.setBody(mainobject.toString());

        // The callback runs whenever the adapter finishes the request, possibly on another thread,
        // so it clears shared data only through tryClearEngineReportData.
        WormholeManager.getInstance().getWormholeEngineContext()
                                    .getGlobalConfigs()
                                    .getHttpAdapter()
                                    .sendRequest(request, new HippyHttpAdapter.HttpTaskCallback() {
                                        @Override
                                        public void onTaskSuccess(HippyHttpRequest httpRequest,
                                                                  HippyHttpResponse httpResponse) {
                                            int resCode = httpResponse.getStatusCode();
                                            WormholeLogUtils.d(TAG,"postDataToBeacon finish,"
                                                    + "resCode=" + resCode
                                                    + ",eventName=" + eventName);
                                            // Sent engine data is removed on both success and failure,
                                            // so a failed upload is never retried. Other event
                                            // names leave the map untouched.
                                            tryClearEngineReportData(eventName, hashMap);
                                        }

                                        @Override
                                        public void onTaskFailed(HippyHttpRequest httpRequest,
                                                                 Throwable throwable) {
                                            WormholeLogUtils.e(TAG,"postDataToBeacon failed,"
                                                        + "throwable=" + throwable.getMessage()
                                                        + ",eventName=" + eventName);
                                            tryClearEngineReportData(eventName, hashMap);
                                        }
                                    });
    }

    /**
     * Removes an entry only when the pending map still holds the same value that was sent, e.g.
     * TIME_LOAD_ENGINE sent as "120" but re-added as "150" before the response stays pending;
     * sending the wrong event name or a null map changes nothing.
     */
    private void tryClearEngineReportData(String eventName, Map<String,String> sentData){
        if (EVENT_NAME_ENGINE_DATE.equals(eventName) && sentData != null) {
            synchronized (mEngineAndBundleReportHashMap) {
                for (Map.Entry<String,String> entry : sentData.entrySet()) {
                    if (mEngineAndBundleReportHashMap.containsKey(entry.getKey())
                            && TextUtils.equals(mEngineAndBundleReportHashMap.get(entry.getKey()), entry.getValue())) {
                        mEngineAndBundleReportHashMap.remove(entry.getKey());
                    }
                }
            }
        }
    }

    // PUBLIC API ----------------------------------------------------------------------------------
    // 记录 engine 和 bundle 的上报数据，由 postEngineAndBundleReportData 统一上报
    public void addReportTimeData(String key, String value){
        // A repeated key overwrites the earlier value, so only the latest figure for a key is
        // uploaded.
        synchronized (mEngineAndBundleReportHashMap) {
            mEngineAndBundleReportHashMap.put(key,value);
        }
    }

    /**
     * Starts timing for one wormhole id, skipping input whose id or page name is empty; a second
     * start for an id already being timed is ignored, so the earliest start is measured.
     */
    public void startRecordTime(HippyMap wormholeData){
        String wormholeId = wormholeData.getString("wormholeId");
        String pageName = getPageNameByWormholeData(wormholeData);

        if (TextUtils.isEmpty(wormholeId)){
            return;
        }

        if (TextUtils.isEmpty(pageName)){
            return;
        }

        if (mRecordStartTimeMap.containsKey(wormholeId))
            return;

        mRecordStartTimeMap.put(wormholeId, new WormholeTimeReporter(pageName));
    }

    public void endNodeRecordTimeAndReport(String wormholeId){
        // The entry stays in place after the node report, so the later view report measures from
        // the same start time.
        if (!TextUtils.isEmpty(wormholeId) && mRecordStartTimeMap.containsKey(wormholeId)){
            WormholeTimeReporter reporter = mRecordStartTimeMap.get(wormholeId);
            long startTime = reporter.getRecoredTime();
            long nowTime = System.currentTimeMillis();

            // Elapsed time is stored as a string, e.g. a start of 1000 and a now of 1250 give
            // "250".
            final HashMap map = new HashMap();
            map.put(TIME_CREATE_WORMHOLE_NODE, "" + (nowTime - startTime));
            map.put(COMMON_PAGE_NAME, reporter.getPageName());
            WormholeThreadManager.getInstance().postOnThreadPool(new Runnable() {
                @Override
                public void run() {
                    // Common fields are added on the pool thread, so any adapter calls run off the
                    // caller's thread.
                    generateBaseReportDataMap(map);
                    postDataToBeacon(EVENT_NAME_CREATE_NODE, map);
                }
            });
        }
    }

    public void endViewRecordTimeAndReport(String wormholeId){
        if (!TextUtils.isEmpty(wormholeId) && mRecordStartTimeMap.containsKey(wormholeId)){
            WormholeTimeReporter reporter = mRecordStartTimeMap.get(wormholeId);
            long startTime = reporter.getRecoredTime();
            long nowTime = System.currentTimeMillis();

            final HashMap map = new HashMap();
            map.put(TIME_CREATE_WORMHOLE_VIEW, "" + (nowTime - startTime));
            map.put(COMMON_PAGE_NAME, reporter.getPageName());

            WormholeThreadManager.getInstance().postOnThreadPool(new Runnable() {
                @Override
                public void run() {
                    generateBaseReportDataMap(map);
                    postDataToBeacon(EVENT_NAME_CREATE_VIEW, map);
                }
            });
            // Removing the entry after queuing is safe for the upload because the runnable
            // captured only the finished map, not the reporter.
            mRecordStartTimeMap.remove(wormholeId);
        }
    }

    // 上报全部的 engine 和 bundle 的所有数据
    public void postEngineAndBundleReportData(){
        WormholeThreadManager.getInstance().postOnThreadPool(new Runnable() {
            @Override
            public void run() {
                // A copy of the shared map is passed. Entries added before the response
                // arrives are kept; only the sent ones are removed.
                final HashMap<String, String> snapshot;
                synchronized (mEngineAndBundleReportHashMap) {
                    snapshot = new HashMap<>(mEngineAndBundleReportHashMap);
                }
                postDataToBeacon(EVENT_NAME_ENGINE_DATE, snapshot);
            }
        });
    }

    //上报进程状态
    public void postProcessReport(final String eventName, final int processCode){
        // The caller names the event, and its code comes from getEventCode, e.g.
        // EVENT_NAME_ENGINE_PROCESS is sent as "1004"; the map holds only the process code and the
        // common fields.
        WormholeThreadManager.getInstance().postOnThreadPool(new Runnable() {
            @Override
            public void run() {
                final HashMap map = new HashMap();
                map.put(PROCESS_STATUS_CODE, processCode);
                postDataToBeacon(eventName, generateBaseReportDataMap(map));
            }
        });
    }

    /**
     *  wormholeNode 到 native 的 view 的上报耗时上报的记录者
     */
    public class WormholeTimeReporter {
        public long mRecoredTime;
        public String mPageName;

        /**
         * Captures the current time at construction, so the reporter's creation marks the start of
         * the measured span.
         */
        public WormholeTimeReporter(String pageName) {
            mRecoredTime = 0L;
            mRecoredTime = System.currentTimeMillis();
            mPageName = pageName;
        }

        public String getPageName() {
            return mPageName;
        }

        public long getRecoredTime() {
            return mRecoredTime;
        }
    }
}
