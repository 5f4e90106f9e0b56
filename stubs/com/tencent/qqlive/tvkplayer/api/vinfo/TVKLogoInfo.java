// plain stand-in for the TVK/ThumbPlayer player SDK
package com.tencent.qqlive.tvkplayer.api.vinfo;

public class TVKLogoInfo {
    private String md5;
    private String logoUrl;
    private String logoHttpsUrl;

    public String getMd5() {
        return md5;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public String getLogoHttpsUrl() {
        return logoHttpsUrl;
    }
}
