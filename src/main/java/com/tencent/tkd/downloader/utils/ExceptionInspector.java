package com.tencent.tkd.downloader.utils;

import com.tencent.tkd.downloader.core.DownloadException;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InterruptedIOException;
import java.net.ConnectException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

/**
 * Maps what a request threw to the downloader's error codes. Network failures get the codes that
 * DownloadWorker retries; a file that can't be written, or any other error, is not retried.
 */
public final class ExceptionInspector {
    private ExceptionInspector() {
    }

    public static int getErrorCode(Exception e) {
        if (e instanceof DownloadException) {
            return ((DownloadException) e).code;
        }
        if (e instanceof UnknownHostException) {
            return -100100;
        }
        if (e instanceof SocketTimeoutException || e instanceof InterruptedIOException) {
            return -100002;
        }
        if (e instanceof ConnectException || e instanceof SocketException) {
            return -100500;
        }
        if (e instanceof FileNotFoundException) {
            return -400001;
        }
        if (e instanceof IOException) {
            return -400002;
        }
        return -100001;
    }

    public static String getErrorMessage(Exception e) {
        return e.getClass().getSimpleName() + ": " + e.getMessage();
    }
}
