/*
 * Records where each Dialog or PopupWindow was shown and attaches that record to a later "not
 * attached to window manager" error for the same window. The two collect methods build a PageInfo
 * from a caller stack string or the live call stack, the current page name and an optional
 * throwable. They store it in a shared LRU cache keyed by the window decor view's toString().
 * shouldHandleWindowToken decides whether a throwable is this kind of error. lookUpAndReport then
 * cuts the view text out of the error message, removes the matching entry and copies its fields
 * into the CrashCollectInfo.
 */
package com.tencent.qqlive.modules.vb.stabilityguard.impl.whitecrash.aop.crashfix;

import android.app.Dialog;
import android.text.TextUtils;
import android.util.LruCache;
import android.view.View;
import android.widget.PopupWindow;

import com.tencent.qqlive.modules.vb.stabilityguard.export.statistics.CrashCollectInfo;
import com.tencent.qqlive.modules.vb.stabilityguard.impl.base.SGLogger;
import com.tencent.qqlive.modules.vb.stabilityguard.impl.base.StabilityGuardConfig;
import com.tencent.qqlive.modules.vb.stabilityguard.impl.msgmonitor.StackTraceUtils;
import com.tencent.qqlive.whitecrash.ExceptionUtils;
import com.tencent.qqlive.whitecrash.info.PageInfo;
import com.tencent.qqlive.whitecrash.utils.CallerParseUtils;
import com.tencent.qqlive.whitecrash.utils.PageInfoUtils;
import com.tencent.qqlive.whitecrash.utils.ReflectUtils;

public class WindowTokenInfoHandle {
    /**
     * Fragments matched against the exception message. VIEW_PREFIX's length, 5, is the offset
     * where lookUpAndReport starts the key.
     */
    private static final String NOT_ATTACH_MATCH = "not attached to window manager";
    private static final String POPUP_MATCH = "View=android.widget.PopupWindow$PopupDecorView";
    private static final String DIALOG_MATCH = "View=DecorView";
    private static final String VIEW_PREFIX = "View=";

    /**
     * Capacity is read from config once, when the class is loaded. android.util.LruCache
     * synchronizes its operations, and once the limit is reached the least recently used entry is
     * evicted, so a window shown long before its error may have no record.
     */
    private static LruCache<String, PageInfo> sWindowTokenMap =
            new LruCache<>(StabilityGuardConfig.getWindowTokenCacheLimit());

    private static final String TAG = "WindowTokenInfoHandle";

    /**
     * HOOK DIALOG的SHOW方法插桩收集信息
     */
    public static void collectDialogExInfo(final String stackInfo, Dialog dialog, Throwable thr) {
        if (dialog == null) {
            SGLogger.e(TAG, "dialog is null");
            return;
        }
        PageInfo pageInfo = new PageInfo();
        if (!TextUtils.isEmpty(stackInfo)) {
            // 解析caller堆栈信息，存储到PageInfo
            CallerParseUtils.parseInfo(pageInfo, stackInfo);
        } else {
            // With no stack string, caller fields come from the live stack at depth 5. If
            // getCallerTrace returns null, those fields stay unset.
            final StackTraceElement ele = StackTraceUtils.getCallerTrace(5);
            if (ele != null) {
                pageInfo.callerMethodName = ele.getMethodName();
                pageInfo.callerClassName = ele.getClassName();
            }
        }
        // 填充当前PageInfo属性
        pageInfo.currentPageName = PageInfoUtils.getCurPageName();
        // The stored message is the throwable's message, a newline, then one line per frame; a
        // null message begins the text with "null".
        if (thr != null) {
            pageInfo.callerExceptionName = thr.getClass().getName();
            // 这里不带systemStackTraceString
            pageInfo.callerExceptionMessage = thr.getMessage() + "\n" + formatStackTrace(thr.getStackTrace());
        }
        // An entry is stored only when the dialog has a window. A later show whose decor view
        // prints the same text replaces the earlier entry.
        if (dialog.getWindow() != null && dialog.getWindow().getDecorView() != null) {
            final View decorView = dialog.getWindow().getDecorView();
            sWindowTokenMap.put(decorView.toString(), pageInfo);
        }
    }


    /**
     * HOOK POPWINDOW的SHOW方法插桩收集信息
     */
    public static void collectPopExInfo(final String stackInfo, PopupWindow pop, Throwable thr) {
        if (pop == null) {
            SGLogger.e(TAG, "pop is null");
            return;
        }
        PageInfo pageInfo = new PageInfo();
        if (!TextUtils.isEmpty(stackInfo)) {
            // 解析caller堆栈信息，存储到PageInfo
            CallerParseUtils.parseInfo(pageInfo, stackInfo);
        } else {
            final StackTraceElement ele = StackTraceUtils.getCallerTrace(5);
            if (ele != null) {
                pageInfo.callerMethodName = ele.getMethodName();
                pageInfo.callerClassName = ele.getClassName();
            }
        }
        // 填充当前PageInfo属性
        pageInfo.currentPageName = PageInfoUtils.getCurPageName();
        if (thr != null) {
            pageInfo.callerExceptionName = thr.getClass().getName();
            pageInfo.callerExceptionMessage = thr.getMessage() + "\n" + formatStackTrace(thr.getStackTrace());
        }

        // The decor view comes through ReflectUtils. If it is null, nothing is cached and this
        // PageInfo is dropped.
        final View decorView = ReflectUtils.getPopDecorView(pop);
        if (decorView != null) {
            sWindowTokenMap.put(decorView.toString(), pageInfo);
        }
    }


    public static String formatStackTrace(StackTraceElement[] stackElements) {
        // Returns "null" for a null array and "[]" for an empty one. Otherwise it returns each
        // frame's toString followed by a newline, including after the last frame.
        if (stackElements == null) {
            return "null";
        }
        if (stackElements.length <= 0) {
            return "[]";
        }
        StringBuilder sb = new StringBuilder();
        for (StackTraceElement element : stackElements) {
            sb.append(element);
            sb.append("\n");
        }
        return sb.toString();
    }


    /**
     * 上报前查找插桩信息
     */
    public static void lookUpAndReport(Throwable t, CrashCollectInfo info) {
        final String msg = t.getMessage();
        // A throwable with no message has no view text to match, so no extra fields are added.
        if (msg == null) {
            return;
        }
        // 提取 View 信息
        final int indexEnd = msg.lastIndexOf(NOT_ATTACH_MATCH);
        final int indexStart = VIEW_PREFIX.length();
        if (indexStart > indexEnd) {
            return;
        }
        final String key = msg.substring(indexStart, indexEnd);

        if (key != null) {
            // 查找&移除插桩使用时的信息
            PageInfo pageInfo = sWindowTokenMap.remove(key.trim());
            if (pageInfo != null) {
                // The current page is the page stored when the window was shown.
                info.putParam("currentPage", pageInfo.currentPageName);
                info.putParam("callerClass", pageInfo.callerClassName);
                info.putParam("callerMethod", pageInfo.callerMethodName);
                info.putExtra("callerExceptionName", pageInfo.callerExceptionName);
                // 暂时不带 systemStackTraceString
                info.putExtra("callerExceptionMessage", pageInfo.callerExceptionMessage);
            }
        }

    }
    public static boolean shouldHandleWindowToken(Throwable e){
        // All conditions must hold: the hook is enabled in config, ExceptionUtils finds the
        // IllegalArgumentException name and the not-attached text, and the message also holds
        // either the popup or the dialog decor view text.
        return StabilityGuardConfig.enableWindowTokenHook() && ExceptionUtils.containsName(e, IllegalArgumentException.class.getName())
                && ExceptionUtils.containsMessage(e, NOT_ATTACH_MATCH)
                && (ExceptionUtils.containsMessage(e, POPUP_MATCH) || ExceptionUtils.containsMessage(e, DIALOG_MATCH));
    }
}
