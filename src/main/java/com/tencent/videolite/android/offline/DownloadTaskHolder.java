/*
 * Pairs a Runnable with a String tag in two public mutable fields.
 */
package com.tencent.videolite.android.offline;

public class DownloadTaskHolder {
    public Runnable task;
    public String tag;
}
