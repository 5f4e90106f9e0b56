package com.tencent.commoninterface.login;

/** Plain stand-in for the NOW live SDK's ticket info (the SDK is not in the tree). */
public class NowLoginInfo {
    public long ilive_uin;
    public String __client_type;
    public String ilive_tinyid;
    public String ilive_a2;
    public String appid;
}
