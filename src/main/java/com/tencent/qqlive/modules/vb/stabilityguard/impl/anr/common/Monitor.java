/*
 * Base for monitors that act on incoming transactions identified by an integer code. A subclass
 * learns the interface descriptor and its codes from reflected-field callbacks and decodes
 * matching calls in execTransact. save and restore keep these values in a JSON store keyed by
 * monitor name and OS release. startMonitor runs the subclass's start hook only when the
 * descriptor is present and both verify hooks pass.
 */
package com.tencent.qqlive.modules.vb.stabilityguard.impl.anr.common;

import android.os.Build;
import android.os.Message;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.tencent.qqlive.modules.vb.stabilityguard.impl.base.SGLogger;
import com.tencent.qqlive.modules.vb.stabilityguard.impl.base.StabilityGuardProxy;
import com.tencent.qqlive.modules.vb.stabilityguard.impl.utils.ReflectionUtils;

import java.lang.reflect.Field;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description: 基类
 */


public abstract class Monitor {
    private static final String TAG = "Monitor";

    /**
     * Interface token that subclasses pass to enforceInterface; when null or empty, start and
     * restore fail.
     */
    public String applicationThreadDESCRIPTOR = null;

    /**
     * Static CREATOR of CompatibilityInfo, read by reflection when each instance is built.
     */
    public Parcelable.Creator compatibilityInfoCREATOR = (Parcelable.Creator) ReflectionUtils.getStaticFieldSafe("android.content.res.CompatibilityInfo", "CREATOR");

    /**
     * 唯一标识
     *
     * @return 唯一标识
     */
    public abstract String getName();

    /**
     * 启动阶段消息回调, 默认空实现
     */
    public void handleStartupMessage(List<Message> startupMessageList) {

    }

    /**
     * 可以在这里做一些初始化
     */
    public void onStartMonitor() {

    }

    public void onHMsgFieldGet(Class tClass, Field field) {

    }

    /**
     * 取消监控后, 可以在这里做一些清理
     */
    public void onStopMonitor() {

    }

    public abstract void execTransact(int code, Parcel data);

    public void onATTransactCodeFieldGet(Class tClass, Field field) {
        // Accepts either spelling of the descriptor field name.
        if ("DESCRIPTOR".equals(field.getName()) || "descriptor".equals(field.getName())) {
            applicationThreadDESCRIPTOR = ReflectionUtils.getFieldStringSafe(tClass, field);
        }
    }

    public boolean verifyATCode() {
        return true;
    }

    public boolean verifyHMsg() {
        return true;
    }

    /**
     * "process_monitor" on release 13 gives the key process_monitor_13, so saved values are only
     * found again on the same release.
     */
    private String getStoreKey() {
        return getName() + "_" + Build.VERSION.RELEASE;
    }

    private boolean verifyATCodeInner() {
        return !TextUtils.isEmpty(applicationThreadDESCRIPTOR) && verifyATCode();
    }

    public void saveAllFieldValue(JSONObject jsonObject) throws JSONException {

    }

    public void restoreAllFieldValue(JSONObject jsonObject) {

    }

    public final boolean restore() {
        JSONObject jsonObject = StabilityGuardProxy.getJSONObject(getStoreKey(), null);
        if (jsonObject == null) {
            return false;
        }

        // optString yields an empty string when the key is absent, and that empty value then fails
        // verification below.
        applicationThreadDESCRIPTOR = jsonObject.optString("applicationThreadDESCRIPTOR");

        // Subclass values load before verification so the verify hooks see the restored codes.
        restoreAllFieldValue(jsonObject);

        if (!verifyATCodeInner() || !verifyHMsg()) {
            return false;
        }
        return true;
    }

    public final void save() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("applicationThreadDESCRIPTOR", applicationThreadDESCRIPTOR);
            // A failed put is only logged; the partly filled object is still stored below.
            saveAllFieldValue(jsonObject);
        } catch (JSONException e) {
            SGLogger.e(TAG, e);
        }
        StabilityGuardProxy.putJSONObject(getStoreKey(), jsonObject);
    }

    /**
     * Skips onStartMonitor and returns false when the descriptor is empty or a verify hook fails.
     */
    public final boolean startMonitor() {
        if (!verifyATCodeInner() || !verifyHMsg()) {
            SGLogger.e(TAG, "Monitor init fail. key = " + getName());

            return false;
        }

        onStartMonitor();

        return true;
    }

    public final void stopMonitor() {
        onStopMonitor();
    }
}
