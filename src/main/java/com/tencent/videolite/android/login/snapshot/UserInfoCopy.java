/*
 * Builds an InnerUserAccount from another by passing the source's id, value, uin, nick name,
 * avatar URL, create time and expire time to one update call.
 */
package com.tencent.videolite.android.login.snapshot;

import com.tencent.videolite.android.loginimpl.adapter.account.InnerUserAccount;

public class UserInfoCopy extends InnerUserAccount {

    public UserInfoCopy(InnerUserAccount innerUserAccount) {
        update(innerUserAccount.getId(), innerUserAccount.getValue(), innerUserAccount.getUin(),
                innerUserAccount.getNickName(), innerUserAccount.getHeadImgUrl(), innerUserAccount.getCreateTime(),
                innerUserAccount.getExpireTime());
    }
}
