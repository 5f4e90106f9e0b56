package com.tencent.qqlive.action.jump;

/**
 * The name of the page on front and of the page before it (the referring page): a page that comes
 * to front under a new name makes the one before it the referring page.
 */
public class PageRefHolder {
    private static String currentPageId;
    private static String refPageId;

    public static synchronized void setCurrentPageName(String name) {
        if (name == null || name.equals(currentPageId)) {
            return;
        }
        refPageId = currentPageId;
        currentPageId = name;
    }

    public static synchronized String getCurrentPageId() {
        return currentPageId;
    }

    public static synchronized String getRefPageId() {
        return refPageId;
    }
}
