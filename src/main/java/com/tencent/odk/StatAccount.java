package com.tencent.odk;

/**
 * A user account that the app reports to the statistics.
 */
public class StatAccount {
    private String account;

    public StatAccount(String account) {
        this.account = account;
    }

    public String getAccount() {
        return account;
    }
}
