package com.tencent.intervideo.nowproxy;

/**
 * Plain stand-in for the outside live-room plug-in SDK: the start data the host hands the plug-in.
 */
public class InitData {
    public String mSourceVersion;
    public String mGuid;
    public String mQUA;
    public String mQBID;
}
