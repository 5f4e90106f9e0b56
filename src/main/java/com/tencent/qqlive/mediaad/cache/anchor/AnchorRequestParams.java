package com.tencent.qqlive.mediaad.cache.anchor;

/**
 * The vid and cid an anchor response was requested for, kept in AnchorStorage under the vid so an
 * aged cache file can be requested again.
 */
public class AnchorRequestParams {
    private String vid;
    private String cid;

    public AnchorRequestParams() {
    }

    public AnchorRequestParams(String vid, String cid) {
        this.vid = vid;
        this.cid = cid;
    }

    public String getVid() {
        return vid;
    }

    public String getCid() {
        return cid;
    }
}
