/*
 * Carries the integer error code a finished task reports.
 */
package com.tencent.submarine.basic.download.v2.dl.task;

public class DownloadTaskResult {

    public int errCode;

    public DownloadTaskResult(int errCode) {
        this.errCode = errCode;
    }
}
