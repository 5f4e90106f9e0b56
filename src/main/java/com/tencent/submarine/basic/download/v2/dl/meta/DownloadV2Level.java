/*
 * Download network policy, either WiFi only or any network, mapped to and from integer values.
 */
package com.tencent.submarine.basic.download.v2.dl.meta;

import androidx.annotation.NonNull;

import com.tencent.submarine.basic.injector.tracer.SimpleTracer;

public enum DownloadV2Level {

    /*只有WiFi 情况下才下载*/
    WIFI(1),

    /*在任何网络情况下都进行下载*/
    ALL(2);

    private final int value;

    DownloadV2Level(int value) {
        this.value = value;
    }

    /**
     * Unsupported values, such as 3, go to SimpleTracer.throwOrTrace; if that call returns, WIFI
     * is used as the more limited fallback.
     */
    @NonNull
    public static DownloadV2Level convert(int value) {
        if (value == WIFI.getValue()) {
            return WIFI;
        } else if (value == ALL.getValue()) {
            return ALL;
        }
        SimpleTracer.throwOrTrace("DownloadV2Level", "convert", "not support level : " + value);
        return WIFI;
    }

    public int getValue() {
        return value;
    }

}
