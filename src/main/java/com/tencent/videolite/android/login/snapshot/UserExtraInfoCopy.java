/*
 * Builds a separate QQUserAccount holding a given one's values: the open id, access token, avatar
 * URL, nick name and uin, the skey and lskey values with their times, the ticket, the cookie, and
 * the inner expire, vuid and vsession fields, each copied through its setter.
 */
package com.tencent.videolite.android.login.snapshot;

import com.tencent.videolite.android.loginimpl.adapter.account.QQUserAccount;

public class UserExtraInfoCopy extends QQUserAccount {

    public UserExtraInfoCopy(QQUserAccount qqUserAccount) {
        setOpenId(qqUserAccount.getOpenId());
        setAccessToken(qqUserAccount.getAccessToken());
        setHeadImgUrl(qqUserAccount.getHeadImgUrl());
        setNickName(qqUserAccount.getNickName());
        setUin(qqUserAccount.getUin());
        setSKeyTime(qqUserAccount.getSKeyTime());
        setLsKey(qqUserAccount.getLsKey());
        setSKey(qqUserAccount.getSKey());
        setTicket(qqUserAccount.getTicket());
        setCookie(qqUserAccount.getCookie());
        setLsKeyTime(qqUserAccount.getLsKeyTime());
        setInnerExpire(qqUserAccount.getInnerExpire());
        setInnerVuid(qqUserAccount.getInnerVuid());
        setInnerVsession(qqUserAccount.getInnerVsession());
    }
}
