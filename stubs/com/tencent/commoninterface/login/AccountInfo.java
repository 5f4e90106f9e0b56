package com.tencent.commoninterface.login;

/**
 * Plain stand-in for the outside live-room plug-in SDK: the host account that is exchanged for a live-room account.
 */
public class AccountInfo {
    public String login_appid;
    public int login_type;
    public String authappid;
    public String skey;
    public String user_id;
    public String token;
}
