package com.tencent.qqlive.downloadproxy.tvkhttpproxy.api;

import java.util.Map;

/**
 * A plain file to download: its url, the download type and extra request parameters. File
 * downloads are not offered by this manager.
 */
public class TVKFileDownloadParam {
    public String url;
    public int type;
    public Map<String, String> extraParams;

    public TVKFileDownloadParam(String url, int type, Map<String, String> extraParams) {
        this.url = url;
        this.type = type;
        this.extraParams = extraParams;
    }
}
