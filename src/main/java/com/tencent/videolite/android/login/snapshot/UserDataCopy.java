/*
 * Makes a standalone WXUserAccount by copying another one's open id, tokens, code, avatar URL,
 * nick name and inner expire, vuid and vsession values through the setters.
 */
package com.tencent.videolite.android.login.snapshot;

import com.tencent.videolite.android.loginimpl.adapter.account.WXUserAccount;

public class UserDataCopy extends WXUserAccount {

    /**
     * A null source throws NullPointerException at the first getter.
     */
    public UserDataCopy(WXUserAccount wxUserAccount) {
        setOpenId(wxUserAccount.getOpenId());
        setAccessToken(wxUserAccount.getAccessToken());
        setRefreshToken(wxUserAccount.getRefreshToken());
        setWxCode(wxUserAccount.getWxCode());
        setHeadImgUrl(wxUserAccount.getHeadImgUrl());
        setNickName(wxUserAccount.getNickName());
        setInnerExpire(wxUserAccount.getInnerExpire());
        setInnerVuid(wxUserAccount.getInnerVuid());
        setInnerVsession(wxUserAccount.getInnerVsession());
    }
}
