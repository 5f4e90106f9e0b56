package com.tencent.odk;

/**
 * A game user that the app reports to the statistics, identified by its account.
 */
public class StatGameUser {
    private String account;

    public StatGameUser(String account) {
        this.account = account;
    }

    public String getAccount() {
        return account;
    }
}
