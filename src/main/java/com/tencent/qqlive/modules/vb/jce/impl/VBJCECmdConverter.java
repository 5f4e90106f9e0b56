/*
 * Holds a static, process-wide list of IVBJCECmdConverter instances and asks them in list order
 * for a request's cmd id or its response class name, returning the first usable answer. An empty
 * name, a null list or an empty list short-circuits to -1 or null without calling any converter.
 */
package com.tencent.qqlive.modules.vb.jce.impl;

import android.text.TextUtils;

import java.util.List;

class VBJCECmdConverter {
    /**
     * Public and assigned by reference, so each lookup reads whatever list was last set, including
     * later changes made to that same list object.
     */
    public static List<IVBJCECmdConverter> mCmdIdConverterList;

    public VBJCECmdConverter() {
    }

    private static void loge(String text) {
        VBJCELog.e("NXNetwork_JCE_CmdIdConvert", text);
    }

    private static void logi(String text) {
        VBJCELog.i("NXNetwork_JCE_CmdIdConvert", text);
    }

    public static void setCmdConverterList(List<IVBJCECmdConverter> cmdIdConverterList) {
        mCmdIdConverterList = cmdIdConverterList;
    }

    public static int getRequestCmdId(String requestClassName) {
        if (TextUtils.isEmpty(requestClassName)) {
            return -1;
        } else if (mCmdIdConverterList == null) {
            return -1;
        } else if (mCmdIdConverterList.isEmpty()) {
            return -1;
        } else {
            int size = mCmdIdConverterList.size();

            for(int i = 0; i < size; ++i) {
                int cmdId = mCmdIdConverterList.get(i).getRequestCmdId(requestClassName);
                // Only a positive id counts as found, so converters returning 0 or a negative
                // value let later converters answer. Example: converter results 0, 7, 9 give 7.
                if (cmdId > 0) {
                    logi("cmdId convert list find cmdId : " + cmdId);
                    return cmdId;
                }
            }

            logi("cmdId convert list not find cmdId");
            return -1;
        }
    }

    public static String getResponseClassName(String requestClassName) {
        if (TextUtils.isEmpty(requestClassName)) {
            return null;
        } else if (mCmdIdConverterList == null) {
            return null;
        } else if (mCmdIdConverterList.isEmpty()) {
            return null;
        } else {
            int size = mCmdIdConverterList.size();

            for(int i = 0; i < size; ++i) {
                String responseClassName = mCmdIdConverterList.get(i).getResponseClassName(requestClassName);
                // Null and empty strings both mean not found, so the next converter is tried.
                if (!TextUtils.isEmpty(responseClassName)) {
                    logi("cmdId convert list find response class name : " + responseClassName);
                    return responseClassName;
                }
            }

            logi("cmdId convert list not find response class name");
            return null;
        }
    }
}
