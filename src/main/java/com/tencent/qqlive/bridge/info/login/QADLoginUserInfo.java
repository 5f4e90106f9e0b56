/*
 * Fixed profile of the signed-in user, carried inside QADLoginInfo. Each value is stored as passed
 * to the constructor, so any of them may be null.
 */
package com.tencent.qqlive.bridge.info.login;

/**
 * The signed-in user's profile as the host app reports it.
 */
public class QADLoginUserInfo {
    private String mQQUin;
    private String mOpenId;
    private String mNickName;
    private String mHeadImgUrl;

    public QADLoginUserInfo(String qqUin, String openId, String nickName, String headImgUrl) {
        mQQUin = qqUin;
        mOpenId = openId;
        mNickName = nickName;
        mHeadImgUrl = headImgUrl;
    }

    public String getQQUin() {
        return mQQUin;
    }

    public String getOpenId() {
        return mOpenId;
    }

    public String getNickName() {
        return mNickName;
    }

    public String getHeadImgUrl() {
        return mHeadImgUrl;
    }
}
