/*
 * Plain holder with public, mutable fields and no checks. Timings, sizes, dimensions and addresses
 * are kept as strings. The event code, response code and image library type are ints, and a
 * failure's throwable can come along with them.
 */
package com.tencent.qqlive.modules.vb.image.export;

/**
 * Network report of one image fetch, as the pipeline hands it over.
 */
public class VBImageNetworkData {
    public int eventCode;
    public String msg;
    public String url;
    public String imageType;
    public String loadType;
    public String connectTime;
    public String fetchTime;
    public String fetchSize;
    public String firstFrameSize;
    public String totalSize;
    public int responseCode;
    public String decodeFirstFrameTime;
    public String imageWidth;
    public String imageHeight;
    public String clientIP;
    public String serverIP;
    public int imageLibType;
    public Throwable throwable;
}
