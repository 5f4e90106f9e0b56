/*
 * Immutable record that pairs an AccountParcel with a login type and an account type.
 * isAccountTypeOne reports whether the account type equals 1.
 */
package com.tencent.qqlive.modules.vb.wrapperloginservice;

class AccountHolder {
    private AccountParcel account;
    private int accountType = 0;
    private int loginType = -1;

    public AccountHolder(int loginType, int accountType, AccountParcel account) {
        this.loginType = loginType;
        this.accountType = accountType;
        this.account = account;
    }

    public int getAccountType() {
        return accountType;
    }

    public AccountParcel getAccount() {
        return account;
    }

    public int getLoginType() {
        return loginType;
    }

    public boolean isAccountTypeOne() {
        return accountType == 1;
    }

    @Override
    public String toString() {
        return "[ loginType:" + loginType + " accountType:" + accountType + " account:" + account + "]";
    }
}
