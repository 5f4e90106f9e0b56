package com.tencent.videolite.android.datamodel.model;

/**
 * The data of an empty, error or no-network row in a feed: its height in pixels (0 or less keeps the
 * layout's own), the kind of exception, and the text shown.
 */
public class ExceptionItemBean {
    public int height;
    public int exceptionType;
    public String exceptionMsg;

    public ExceptionItemBean(int height, int exceptionType, String exceptionMsg) {
        this.height = height;
        this.exceptionType = exceptionType;
        this.exceptionMsg = exceptionMsg;
    }
}
