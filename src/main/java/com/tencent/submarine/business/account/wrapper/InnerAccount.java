/*
 * Builds a wrapper account by copying every field of a given inner user account through one
 * setData call.
 */
package com.tencent.submarine.business.account.wrapper;

import com.tencent.submarine.business.loginimpl.adapter.userinfo.InnerUserAccount;

public class InnerAccount extends InnerUserAccount {
    public InnerAccount(InnerUserAccount account) {
        setData(account.getId(), account.getValue(), account.getUin(), account.getNickName(), account.getHeadImgUrl(),
                account.getCreateTime(), account.getExpireTime());
    }
}
