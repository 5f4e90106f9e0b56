/*
 * Collects the outcome of one JS API bridge call or script injection and sends it to JsApiReport
 * as a flat map of jsapi_* keys. The url, user id, first bound activity and top activity are
 * static, so each value set once is shared by every later report until it is set again. The
 * per-call fields are filled by one of the set*Msg methods, and then reportDataToDT builds the map
 * through getDataMap.
 */
package com.tencent.qqlive.module.jsapi.export;

import android.os.Build;
import android.text.TextUtils;

import com.tencent.qmethod.pandoraex.monitor.DeviceInfoMonitor;

import java.util.HashMap;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class ReportData {
    /**
     * The set*Msg methods write the literals 0 and 1 directly, which match ERRORCODE_NORMAL and
     * ERRORCODE_INVOKE_ERROR.
     */
    private static final long ERRORCODE_INVOKE_ERROR = 1L;
    private static final long ERRORCODE_NORMAL = 0L;
    private static final long ERRORCODE_USER_ERROR = 2L;
    /**
     * These four are process-wide and shared by all instances, so the last setter call wins for
     * every report built afterwards.
     */
    private static String mFirstBindActivity;
    private static String mTopActivity;
    private static String mUrl;
    private static String mUserId;
    /**
     * This caches only the system version, model and brand part, which is built on first use.
     */
    private static String sDefaultMobileInfo = null;
    private long mCostTime;
    private long mErrorCode;
    private String mErrorMsg;
    private int mInjectProgress;
    private String mJsonMessage;
    private String mMethod;
    private String mMobileInfo;
    private String mMoment;
    private String mResult;

    public ReportData() {
    }

    /**
     * The cached part is built once, while the locale language is read on every call, so a
     * language change still reaches later reports. The output looks like "SystemVersion:<release>
     * MobileModel:<model><brand>  language:<lang>".
     */
    private static String getDefaultMobileInfo() {
        if (TextUtils.isEmpty(sDefaultMobileInfo)) {
            sDefaultMobileInfo = "SystemVersion:" + Build.VERSION.RELEASE + "  MobileModel:" + DeviceInfoMonitor.getModel() + Build.BRAND;
        }

        return sDefaultMobileInfo + "  language:" + Locale.getDefault().getLanguage();
    }

    public static String getFirstBindActivity() {
        return mFirstBindActivity;
    }

    public static String getTopActivity() {
        return mTopActivity;
    }

    public static String getUrl() {
        return mUrl;
    }

    public static String getUserId() {
        return mUserId;
    }

    public static void setFirstBindActivity(String firstBindActivity) {
        mFirstBindActivity = firstBindActivity;
    }

    public static void setTopActivity(String topActivity) {
        mTopActivity = topActivity;
    }

    public static void setUrl(String url) {
        mUrl = url;
    }

    public static void setUserId(String userId) {
        mUserId = userId;
    }

    public long getCostTime() {
        return this.mCostTime;
    }

    /**
     * Puts 13 entries into the caller's map, replacing any existing values under the same keys.
     * Fields that were never set go in as null and primitives as 0. The url, user id and activity
     * values come from the shared static fields.
     */
    public void getDataMap(HashMap<String, Object> map) {
        map.put("jsapi_errorCode", Long.valueOf(this.getErrorCode()));
        map.put("jsapi_moment", this.getMoment());
        map.put("jsapi_result", this.getResult());
        map.put("jsapi_injectProgress", Integer.valueOf(this.getInjectProgress()));
        map.put("jsapi_errorMsg", this.getErrorMsg());
        map.put("jsapi_inputJsonMsg", this.getJsonMessage());
        map.put("jsapi_costTime", Long.valueOf(this.getCostTime()));
        map.put("jsapi_mobile_information", this.getMobileInfo());
        map.put("jsapi_userId", this.getUserId());
        map.put("jsapi_method", this.getMethod());
        map.put("jsapi_url", this.getUrl());
        map.put("jsapi_firstBindActivity", this.getFirstBindActivity());
        map.put("jsapi_topActivity", this.getTopActivity());
    }

    public long getErrorCode() {
        return this.mErrorCode;
    }

    public String getErrorMsg() {
        return this.mErrorMsg;
    }

    public int getInjectProgress() {
        return this.mInjectProgress;
    }

    public String getJsonMessage() {
        return this.mJsonMessage;
    }

    public String getMethod() {
        return this.mMethod;
    }

    /**
     * A null or empty per-instance value falls back to the shared device description, so the
     * reported field is never empty.
     */
    public String getMobileInfo() {
        return TextUtils.isEmpty(this.mMobileInfo) ? ReportData.getDefaultMobileInfo() : this.mMobileInfo;
    }

    public String getMoment() {
        return this.mMoment;
    }

    public String getResult() {
        return this.mResult;
    }

    /**
     * The map is built fresh on each call, so calling this twice sends two separate reports with
     * the same contents.
     */
    public void reportDataToDT() {
        HashMap map = new HashMap();
        this.getDataMap(map);
        JsApiReport.reportData(map);
    }

    public void setCostTime(long costTime) {
        this.mCostTime = costTime;
    }

    public void setErrorCode(long errorCode) {
        this.mErrorCode = errorCode;
    }

    public void setErrorMsg(String errorMsg) {
        this.mErrorMsg = errorMsg;
    }

    public void setInjectProgress(int injectProgress) {
        this.mInjectProgress = injectProgress;
    }

    /**
     * Only the fields named here change, so an errorMsg or method left over from an earlier use of
     * this object is still reported.
     */
    public void setInjectSuccessMsg(String moment, String result, int injectProgress) {
        this.mErrorCode = 0L;
        this.mMoment = moment;
        this.mResult = result;
        this.mInjectProgress = injectProgress;
    }

    /**
     * Marks the report as failed with code 1. The result, cost time and JSON message keep whatever
     * values they had before.
     */
    public void setJsCallBackFailMsg(String moment, String errorMsg) {
        this.mErrorCode = 1L;
        this.mErrorMsg = errorMsg;
        this.mMoment = moment;
    }

    /**
     * The method name is read from the "method" key of jsonMessage. If the text is not a JSON
     * object, or that key is missing or not a string, the exception is printed and mMethod keeps
     * its previous value.
     */
    public void setJsCallJavaFailMsg(String moment, String errorMsg, long costTime, String jsonMessage) {
        this.mErrorCode = 1L;
        this.mCostTime = costTime;
        this.mErrorMsg = errorMsg;
        this.mMoment = moment;
        this.mJsonMessage = jsonMessage;
        try {
            this.mMethod = new JSONObject(jsonMessage).getString("method");
        }
        catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * For example, jsonMessage {"method":"getUserInfo","params":{}} sets mMethod to "getUserInfo",
     * and the error code is reset to 0.
     */
    public void setJsCallJavaSuccessMsg(String moment, String result, long costTime, String jsonMessage) {
        this.mErrorCode = 0L;
        this.mCostTime = costTime;
        this.mMoment = moment;
        this.mResult = result;
        this.mJsonMessage = jsonMessage;
        try {
            this.mMethod = new JSONObject(jsonMessage).getString("method");
        }
        catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void setJsonMessage(String jsonMessage) {
        this.mJsonMessage = jsonMessage;
    }

    public void setMethod(String method) {
        this.mMethod = method;
    }

    public void setMobileInfo(String mobileInfo) {
        this.mMobileInfo = mobileInfo;
    }

    public void setMoment(String moment) {
        this.mMoment = moment;
    }

    public void setResult(String result) {
        this.mResult = result;
    }
}
