package com.tencent.videolite.android.downloadimpl.result;

/**
 * What a download request or task start answers: SUCCESS, or why it did not start.
 */
public class DownloadResultCodes {
    public static final int SUCCESS = 0;
    public static final int FAILURE = -1;
    public static final int INVALID_URL = -2;
    public static final int ERROR_URL_NOT_SUPPORTED = -3;
    public static final int ERROR_STORAGE_NOT_ENOUGH = -4;
}
