/*
 * An unchecked download failure that carries a numeric error code along with its message.
 */
package com.tencent.tkd.downloader.core;

public final class DownloadException extends RuntimeException {
    public final int code;

    public DownloadException(int code, String msg) {
        super(msg);
        this.code = code;
    }
}
