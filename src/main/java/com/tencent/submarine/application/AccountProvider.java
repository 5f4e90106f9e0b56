/*
 * Supplies the reporting module with account details read from the AccountManager singleton. The
 * main login account's type code is turned into either a short label or a digit string, with a
 * fallback when there is no account or the type is unknown. The open id is read from the separate
 * account returned by getWXAccount.
 */
package com.tencent.submarine.application;

import androidx.annotation.NonNull;

import com.tencent.submarine.business.account.AccountManager;
import com.tencent.submarine.business.loginimpl.adapter.userinfo.UserAccount;
import com.tencent.submarine.business.report.IAccountProvider;

/**
 * 上报模块需要获取账号信息，实现{@link IAccountProvider}对外提供
 */
public class AccountProvider implements IAccountProvider {
    @NonNull
    @Override
    public String getVUserId() {
        return AccountManager.getInstance().getUserId();
    }

    @NonNull
    @Override
    public String getMainLogin() {
        UserAccount account = AccountManager.getInstance().getAccount();
        if (account == null) {
            return "";
        }
        // Type 1 maps to "wx" and type 2 to "qq". Any other value, e.g. 0 or 3, falls out of the
        // switch to the empty string.
        int type = account.getAccountType();
        switch (type) {
            case 1:
                return "wx";
            case 2:
                return "qq";
        }
        return "";
    }

    @NonNull
    @Override
    public String getMainLoginType() {
        UserAccount account = AccountManager.getInstance().getAccount();
        if (account == null) {
            return "0";
        }
        // Uses the same type codes as getMainLogin but returns them as digits. A missing account
        // or an unknown type gives "0" rather than "".
        int type = account.getAccountType();
        switch (type) {
            case 1:
                return "1";
            case 2:
                return "2";
        }
        return "0";
    }

    @NonNull
    @Override
    public String getWXOpenId() {
        UserAccount userAccount = AccountManager.getInstance().getWXAccount();
        if (userAccount != null) {
            return userAccount.getOpenId();
        }
        return "";
    }
}
