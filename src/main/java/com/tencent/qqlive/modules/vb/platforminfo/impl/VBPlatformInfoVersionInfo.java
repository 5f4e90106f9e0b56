/*
 * Supplies version information. App id, channel id, version code and version name are read from
 * and written to the shared KV store under fixed keys. The platform id comes from a weakly held
 * callback or a static default, and the platform version string is built once and cached. The
 * constructor hooks a KV listener on the channel-id key, and each Integer change it reports is
 * passed to every registered ChannelIdListener.
 */
package com.tencent.qqlive.modules.vb.platforminfo.impl;

import android.os.Build;
import android.text.TextUtils;

import com.tencent.qmethod.pandoraex.monitor.DeviceInfoMonitor;
import com.tencent.qqlive.modules.vb.platforminfo.export.VersionInfoCallBack;
import com.tencent.qqlive.modules.vb.platforminfo.listeners.ChannelIdListener;

import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

class VBPlatformInfoVersionInfo implements IVBPlatformInfoVersionInfo {
    /**
     * A synchronized, weak-keyed set: add and remove are thread-safe, a duplicate add returns
     * false, and an entry disappears once its listener is garbage collected. Callers must keep
     * their own reference for callbacks to keep arriving.
     */
    private final Set<ChannelIdListener> mChannelIdInfoCallBacks =
            Collections.newSetFromMap(Collections.synchronizedMap(new WeakHashMap<ChannelIdListener, Boolean>()));
    private static final int CHANNEL_ID_UNKNOWN = -1;
    /**
     * Static, so the cached string is shared by all instances; volatile, so a value built on one
     * thread is visible to others.
     */
    private static volatile String sPlatformVersion;
    private static volatile int mDefaultPlatformId = 0;
    private WeakReference<VersionInfoCallBack> mVersionInfoCallBackWeakReference = null;

    private OnVBPlatformInfoKVValueChangeListener mKVChannelIdValueChangeListener =
            new OnVBPlatformInfoKVValueChangeListener("vb_platformInfo_channel_id") {
                @Override
                public void onValueChange() {
                    // Ignores updates whose value is missing or not an Integer, such as a String
                    // stored under the same key; only an Integer is unboxed and passed on.
                    if (updateValue == null) {
                        return;
                    }
                    if (!(updateValue instanceof Integer)) {
                        return;
                    }
                    int channelId = (int) updateValue;
                    notifyChannelIdChange(channelId);
                }
            };

    public VBPlatformInfoVersionInfo() {
        registerKVOnChangeListener();
    }

    private void notifyChannelIdChange(int channelId) {
        // Copies the set to an array before looping, so a listener can register or unregister
        // during its own callback without disturbing iteration. toArray on the synchronized set
        // holds its lock during the copy.
        ChannelIdListener[] channelIdInfoCallBacks =
                mChannelIdInfoCallBacks.toArray(new ChannelIdListener[0]);
        for (ChannelIdListener channelIdInfoCallBack : channelIdInfoCallBacks) {
            channelIdInfoCallBack.onChannelIdChanged(channelId);
        }
    }

    private void registerKVOnChangeListener() {
        VBPlatformInfoKV.registerOnChangeListener(mKVChannelIdValueChangeListener);
    }

    @Override
    public int getAppId() {
        return VBPlatformInfoKV.getInteger("vb_platformInfo_app_id", 0);
    }

    @Override
    public int getChannelId() {
        // Returns -1 when nothing has been stored or no KV store is installed.
        return VBPlatformInfoKV.getInteger(
                "vb_platformInfo_channel_id", CHANNEL_ID_UNKNOWN);
    }

    @Override
    public int getPlatformId() {
        VersionInfoCallBack versionInfoCallBack = null;
        // Falls back to the default when no callback was set or the callback has been garbage
        // collected.
        if (mVersionInfoCallBackWeakReference != null) {
            versionInfoCallBack = mVersionInfoCallBackWeakReference.get();
        }
        if (versionInfoCallBack != null) {
            return versionInfoCallBack.getPlatformId();
        }
        VBPlatformInfoLog.i(VBPlatformInfoLog.SERVICE,
                "getPlatformId() versionInfoCallBack is null return default " + mDefaultPlatformId);
        return mDefaultPlatformId;
    }

    @Override
    public String getPlatformVersion() {
        // Returns the cached string after the first build. The format is the
        // DeviceInfoMonitor.getModel() value, SDK level and release joined by commas, e.g.
        // "M,30,11" for model M on API 30 running release 11.
        if (!TextUtils.isEmpty(sPlatformVersion)) {
            return sPlatformVersion;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
            sPlatformVersion = DeviceInfoMonitor.getModel() + ","
                    + Build.VERSION.SDK_INT + "," + Build.VERSION.RELEASE;
        } else {
            sPlatformVersion = DeviceInfoMonitor.getModel() + "," + Build.VERSION.SDK + "," +
                    Build.VERSION.RELEASE;
        }
        return sPlatformVersion;
    }

    @Override
    public int getVersionCode() {
        return VBPlatformInfoKV.getInteger("vb_platformInfo_version_code", 0);
    }

    @Override
    public String getVersionName() {
        return VBPlatformInfoKV.getString(
                "vb_platformInfo_version_name", "");
    }

    @Override
    public boolean registerChannelIdInfoCallBack(ChannelIdListener channelIdInfoCallBack) {
        if (channelIdInfoCallBack == null) {
            return false;
        }
        return mChannelIdInfoCallBacks.add(channelIdInfoCallBack);
    }

    @Override
    public void setDefaultPlatformId(int defaultPlatformId) {
        // Writes a static field, so the default applies to every instance, not just this one.
        VBPlatformInfoVersionInfo.mDefaultPlatformId = defaultPlatformId;
    }

    @Override
    public void setVersionInfoCallBack(VersionInfoCallBack versionInfoCallBack) {
        // Only a weak reference is kept, so the caller must hold the callback strongly or
        // getPlatformId reverts to the default. Passing null also makes it revert.
        this.mVersionInfoCallBackWeakReference = new WeakReference<>(versionInfoCallBack);
    }

    @Override
    public void storeAppId(int appId) {
        VBPlatformInfoKV.put("vb_platformInfo_app_id", appId, true);
    }

    @Override
    public void storeChannelId(int channelId) {
        // If the KV store reports this write to its listeners, the change listener above passes
        // the new id to each ChannelIdListener.
        VBPlatformInfoKV.put("vb_platformInfo_channel_id", channelId, true);
        VBPlatformInfoLog.i(VBPlatformInfoLog.SERVICE,
                "storeChannelId() new channelId is " + channelId);
    }

    @Override
    public void storeVersionCode(int versionCode) {
        VBPlatformInfoKV.put(
                "vb_platformInfo_version_code", versionCode, true);
    }

    @Override
    public void storeVersionName(String versionName) {
        VBPlatformInfoKV.put(
                "vb_platformInfo_version_name", versionName, true);
    }

    @Override
    public String toString() {
        // Calls every getter, so it reads the KV store and may log once through getPlatformId when
        // no callback is available.
        return "VersionCode=" + getVersionCode() + "\n" +
                " VersionName=" + getVersionName() + "\n" +
                " PlatformVersion=" + getPlatformVersion() + "\n" +
                " AppId=" + getAppId() + "\n" +
                " PlatformId=" + getPlatformId() + "\n" +
                " ChannelId=" + getChannelId();
    }

    @Override
    public boolean unregisterChannelIdInfoCallBack(ChannelIdListener channelIdInfoCallBack) {
        return mChannelIdInfoCallBacks.remove(channelIdInfoCallBack);
    }
}
