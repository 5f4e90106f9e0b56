package com.tencent.qqlive.mediaad.data;

import com.tencent.qqlive.qadcore.event.IQAdEventObject;

/**
 * The jump of an interactive ad: the url it opens, handed with the do-jump event.
 */
public class QAdInteractInfo extends IQAdEventObject {
    public String url;

    public QAdInteractInfo(String url) {
        this.url = url;
    }
}
