package com.tencent.qqlive.whitecrash.info;

/**
 * Where a risky call (a bitmap recycle, a dialog or popup show) came from: the caller, the page
 * shown at that moment, and the exception recorded with it.
 */
public class PageInfo {
    public String callerClassName;
    public String callerMethodName;
    public String currentPageName;
    public String callerExceptionName;
    public String callerExceptionMessage;

    @Override
    public String toString() {
        return "PageInfo{callerClassName=" + callerClassName + ", callerMethodName=" + callerMethodName
                + ", currentPageName=" + currentPageName + "}";
    }
}
