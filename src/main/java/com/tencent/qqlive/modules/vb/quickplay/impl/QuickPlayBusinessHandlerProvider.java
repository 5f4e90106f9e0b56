/*
 * Static registry of business handler objects kept in registration order; findHandler returns the
 * first one that is an instance of the requested type.
 */
package com.tencent.qqlive.modules.vb.quickplay.impl;

import com.tencent.qqlive.modules.vb.quickplay.utils.QuickPlayLogHelper;
import com.tencent.qqlive.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * Description: 业务类存储器
 */
class QuickPlayBusinessHandlerProvider {

    private static final String TAG = "QuickPlayBusinessHandlerProvider";
    private static final List<Object> sHandlerList = new ArrayList<>();

    /**
     * A null class or an empty registry yields null; with two handlers of the same type
     * registered, the earlier one is returned.
     */
    public static <T>T findHandler(Class<T> handlerClass) {
        if (handlerClass == null || Utils.isEmpty(sHandlerList)) {
            QuickPlayLogHelper.i(TAG, "has no handlerClass");
            return null;
        }
        for (Object handler : sHandlerList) {
            if (handlerClass.isInstance(handler)) {
                QuickPlayLogHelper.i(TAG, "get:" + handler);
                return (T)handler;
            }
        }
        return null;
    }

    /**
     * Appends without de-duplication, so registering twice keeps both entries.
     */
    public static <T>void registerHandler(T handler) {
        sHandlerList.add(handler);
    }
}
