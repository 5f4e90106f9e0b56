/*
 * Contract for reading device identity, screen size and density, and the current-window and system
 * max UI size class, with listener registration for changes to either size class. Setters supply a
 * fallback device type, the app's device info callback and the Android Context. Int and UISizeType
 * forms of each size class are offered side by side.
 */
package com.tencent.qqlive.modules.vb.platforminfo.impl;

import android.content.Context;

import com.tencent.qqlive.modules.vb.platforminfo.export.DeviceInfoCallBack;
import com.tencent.qqlive.modules.vb.platforminfo.export.UISizeType;
import com.tencent.qqlive.modules.vb.platforminfo.listeners.MaxUiSizeListener;
import com.tencent.qqlive.modules.vb.platforminfo.listeners.WindowUiSizeListener;

/**
 * Implementations answer the identity, screen and UI size queries and hold the registered
 * listeners; the interface itself keeps no state beyond its two constants.
 */
public interface IVBPlatformInfoDeviceInfo {
    /**
     * Code values for getDeviceType and setDefaultDeviceType, matching the documented mapping of 1
     * to phone and 2 to pad.
     */
    int DEVICE_TYPE_PHONE = 1;
    int DEVICE_TYPE_PAD = 2;
    /**
     * 获取设备唯一tag
     *
     */
    String getDeviceId();

    /**
     * 获取IMEI识别码
     *
     */
    String getIMEI();

    /**
     * 获取SIM卡唯一识别码
     *
     */
    String getIMSI();

    /**
     * 获取设备型号
     *
     */
    String getDeviceModel();

    /**
     * 获取当前设备的提供商
     *
     */
    String getManufacturer();

    /**
     * 获取当前设备是手机还是平板
     *
     */
    int getDeviceType();

    /**
     * 获取当前屏幕的分辨率宽度
     *
     */
    int getScreenWidth();

    /**
     * 获取当前屏幕的分辨率高度
     *
     */
    int getScreenHeight();

    /**
     * 获取当前屏幕去除底栏和状态栏之后的分辨率宽度
     *
     */
    int getFullScreenWidth();

    /**
     * 获取当前屏幕去除底栏和状态栏之后的分辨率高度
     *
     */
    int getFullScreenHeight();

    /**
     * 设置deviceType缺省值
     *
     * @param deviceType 设备类型，1-Phone, 2-Pad.
     */
    void setDefaultDeviceType(int deviceType);

    /**
     * 获取当前uisize type
     */
    UISizeType getCurrentWindowUiSizeType();

    /**
     * 读取当前uisize  int
     */
    int getCurrentWindowUiSizeByUiSizeType();

    /**
     * 注册windowuisize变化的监听器
     */
    boolean registerCurrentWindowUiSizeInfoCallBack(WindowUiSizeListener callback);

    /**
     * 移除windowuisize变更的监听器
     */
    boolean unregisterCurrentWindowUiSizeInfoCallBack(WindowUiSizeListener callback);

    /**
     * 获取屏幕密度
     *
     * @return 屏幕密度，单位DPI
     */
    int getDensityDpi();

    /**
     * 获取系统maxuisize type
     */
    UISizeType getMaxUiSizeType();
    /**
     * Int form of the system max UI size, the counterpart of getMaxUiSizeType, mirroring the
     * current-window pair above.
     */
    int getMaxUiSizeByUiSizeType();
    /**
     * 注册系统maxuisize变更监听器
     */
    boolean registerMaxUiSizeInfoCallBack(MaxUiSizeListener callback);

    /**
     * 移除系统maxuisize变更监听器
     */
    boolean unregisterMaxUiSizeInfoCallBack(MaxUiSizeListener callback);

    /**
     * Takes the app's device info callback.
     */
    void setDeviceInfoCallBack(DeviceInfoCallBack callback);

    void setAppContext(Context context);

}
