package com.tencent.videolite.android.datamodel.model;

/**
 * The ids that the OMG id SDK starts with.
 */
public class OMGInitBean {
    public String appId;
    public String mid;
    public String guid;
    public String qq;
    public String wx;
}
