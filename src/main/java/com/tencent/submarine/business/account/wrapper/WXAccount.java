/*
 * Creates a WX wrapper account by copying the given WX user account through its setters. It copies
 * the open id, the access and refresh tokens, the WX code, the profile data, and the inner token's
 * id, value and expire time.
 */
package com.tencent.submarine.business.account.wrapper;

import com.tencent.submarine.business.loginimpl.adapter.userinfo.WXUserAccount;

public class WXAccount extends WXUserAccount {

    public WXAccount(WXUserAccount wxUserAccount) {
        setOpenId(wxUserAccount.getOpenId());
        setAccessToken(wxUserAccount.getAccessToken());
        setRefreshToken(wxUserAccount.getRefreshToken());
        setWXCode(wxUserAccount.getWXCode());
        setHeadImgUrl(wxUserAccount.getHeadImgUrl());
        setNickName(wxUserAccount.getNickName());
        setInnerExpireTime(wxUserAccount.getInnerExpireTime());
        setInnerTokenId(wxUserAccount.getInnerTokenId());
        setInnerTokenValue(wxUserAccount.getInnerTokenValue());
    }
}
