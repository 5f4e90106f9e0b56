/*
 * Holds two lists of device-model entries and answers questions about the current device by
 * matching its model against them. A match is a case-insensitive substring test, and the first
 * matching non-empty entry wins. An empty list, a null list or an empty model gives null or false.
 */
package com.tencent.qqlive.modules.adaptive;

import android.text.TextUtils;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public class AdaptiveRemoteConfig {
    private List<RegularItem> regularList;
    private List<FoldPhoneItem> foldPhoneList;

    public AdaptiveRemoteConfig(List<RegularItem> regularList, List<FoldPhoneItem> foldPhoneList) {
        this.regularList = regularList;
        this.foldPhoneList = foldPhoneList;
    }

    /**
     * 获取当前机型最大支持的大小屏类型
     */
    public UISizeType getFoldPhoneMaxUISizeType() {
        // Example: device model "AB-X1 Pro" contains the entry "ab-x1", so that entry's
        // maxUISizeType is returned. List order decides between overlapping entries.
        String model = AdaptiveUIUtils.getDeviceModel();
        if (foldPhoneList == null || foldPhoneList.isEmpty() || TextUtils.isEmpty(model)) {
            return null;
        }

        for (FoldPhoneItem foldPhoneItem : foldPhoneList) {
            // Null entries and entries with an empty model are skipped, since an empty string
            // would match every device.
            if (foldPhoneItem == null || TextUtils.isEmpty(foldPhoneItem.model)) {
                continue;
            }
            String tmpModel = foldPhoneItem.model.toLowerCase();
            if (model.toLowerCase().contains(tmpModel)) {
                return foldPhoneItem.maxUISizeType;
            }
        }
        return null;
    }

    /**
     * 获取当前机型对应的大小屏类型
     */
    public UISizeType getUISizeType() {
        // A match always yields REGULAR; null only means the device is not listed.
        String model = AdaptiveUIUtils.getDeviceModel();
        if (regularList == null || regularList.isEmpty() || TextUtils.isEmpty(model)) {
            return null;
        }

        for (RegularItem regularItem : regularList) {
            if (regularItem == null || TextUtils.isEmpty(regularItem.model)) {
                continue;
            }
            String tmpModel = regularItem.model.toLowerCase();
            if (model.toLowerCase().contains(tmpModel)) {
                return UISizeType.REGULAR;
            }
        }
        return null;
    }

    /**
     * 判断当前机型是否是可折叠屏机型
     */
    public boolean isFoldPhone() {
        // Uses the same matching as getFoldPhoneMaxUISizeType but only reports whether any entry
        // matched.
        String model = AdaptiveUIUtils.getDeviceModel();
        if (foldPhoneList == null || foldPhoneList.isEmpty() || TextUtils.isEmpty(model)) {
            return false;
        }

        for (FoldPhoneItem foldPhoneItem : foldPhoneList) {
            if (foldPhoneItem == null || TextUtils.isEmpty(foldPhoneItem.model)) {
                continue;
            }
            String tmpModel = foldPhoneItem.model.toLowerCase();
            if (model.toLowerCase().contains(tmpModel)) {
                return true;
            }
        }
        return false;
    }

    public static class RegularItem {
        private String model; // 机型

        public RegularItem(String model) {
            this.model = model;
        }
    }

    public static class FoldPhoneItem {
        private String model;
        /**
         * Defaults to LARGE, and keeps that value when the constructor is given null.
         */
        private UISizeType maxUISizeType = UISizeType.LARGE;

        public FoldPhoneItem(String model, UISizeType maxUISizeType) {
            this.model = model;
            if (maxUISizeType != null) {
                this.maxUISizeType = maxUISizeType;
            }
        }
    }
}
