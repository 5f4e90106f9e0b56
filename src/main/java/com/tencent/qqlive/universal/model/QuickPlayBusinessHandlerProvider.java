/*
 * Static registry of handler objects: registerHandler appends to a shared list, and findHandler
 * returns the first registered object that is an instance of the requested class, cast to that
 * type, or null.
 */
package com.tencent.qqlive.universal.model;

import androidx.annotation.Nullable;

import com.tencent.qqlive.qqlivelog.QQLiveLog;
import com.tencent.qqlive.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class QuickPlayBusinessHandlerProvider {

    private static final String TAG = "QuickPlayBusinessHandlerProvider";

    private static final List sHandlerList = new ArrayList<>();

    @Nullable
    public static <T> T findHandler(Class<T> handlerClass) {
        if (handlerClass == null) {
            QQLiveLog.i(TAG, "handlerClass == null");
            return null;
        }
        List handlerList = sHandlerList;
        // An empty list is only logged; the loop then finds nothing and null is returned.
        if (Utils.isEmpty(handlerList)) {
            QQLiveLog.i(TAG, "sHandlerList isEmpty");
        }
        // Registration order decides the result when several handlers match, for example a
        // subclass and its parent both registered.
        for (Object handler : handlerList) {
            if (handlerClass.isInstance(handler)) {
                QQLiveLog.i(TAG, "get:" + handler);
                return (T) handler;
            }
        }
        return null;
    }

    public static void registerHandler(Object handler) {
        QQLiveLog.i(TAG, "registerHandler:" + handler);
        sHandlerList.add(handler);
    }

}
