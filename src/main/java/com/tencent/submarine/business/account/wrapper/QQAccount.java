/*
 * Creates a QQ wrapper account that copies the given QQ user account field by field through its
 * setters. It copies the open id, the access token and the profile data, the several session keys
 * with their last update time, and the inner token's id, value, create time and expire time.
 */
package com.tencent.submarine.business.account.wrapper;

import com.tencent.submarine.business.loginimpl.adapter.userinfo.QQUserAccount;

public class QQAccount extends QQUserAccount {

    /**
     * The argument must not be null, because each getter is called on it directly.
     */
    public QQAccount(QQUserAccount qqUserAccount) {
        setOpenId(qqUserAccount.getOpenId());
        setAccessToken(qqUserAccount.getAccessToken());
        setHeadImgUrl(qqUserAccount.getHeadImgUrl());
        setNickName(qqUserAccount.getNickName());
        setUin(qqUserAccount.getUin());
        setLastSKeyUpdateTime(qqUserAccount.getLastSKeyUpdateTime());
        setLsKey(qqUserAccount.getLsKey());
        setsKey(qqUserAccount.getsKey());
        setStKey(qqUserAccount.getStKey());
        setPsKey(qqUserAccount.getPsKey());
        setInnerCreateTime(qqUserAccount.getInnerCreateTime());
        setInnerExpireTime(qqUserAccount.getInnerExpireTime());
        setInnerTokenId(qqUserAccount.getInnerTokenId());
        setInnerTokenValue(qqUserAccount.getInnerTokenValue());
    }
}
