/*
 * Persists the account pattern and the login header, then turns storage confirmations into one
 * success or failure callback per write. writeAccountAndPbHeader queues a StoreRequest and writes
 * only the halves that changed: the pattern through LoginStorage and the header through
 * PbHeaderRecorder. Unchanged halves are marked done at once. onValueChanged and onKeyRemoved each
 * act on the oldest queued request. Once both halves of that request have a result, it is dequeued
 * and, for main-account writes, the StoreCallback is told. The static read methods rebuild
 * AccountHolder objects from the stored pattern and from the per-type JSON entries that accountKey
 * names.
 */
package com.tencent.qqlive.modules.vb.wrapperloginservice;

import android.text.TextUtils;

import com.tencent.qqlive.modules.vb.loginservice.ConfigListener;
import com.tencent.qqlive.modules.vb.loginservice.IVBAccountInfo;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * Confirmations are matched to requests by queue position, not by session id, because both
 * listener methods only look at the head of pendingRequests.
 */
class LoginDataStore implements ConfigListener {
    private static final String TAG = "WrapperLoginDataStore";

    private static final String ACCOUNT_PATTERN = "vb_wrapperloginservice_account_type";

    private StoreCallback callback = null;
    /**
     * Writes still waiting for confirmation, oldest first; every access locks on the list itself.
     */
    private LinkedList<StoreRequest> pendingRequests = new LinkedList<StoreRequest>();

    public LoginDataStore(StoreCallback callback) {
        this.callback = callback;
        // With a null callback the store does not pass itself to LoginStorage under either key.
        if (this.callback != null) {
            LoginStorage.putObject(PbHeaderRecorder.getStoreKey(), this);
            LoginStorage.putObject(ACCOUNT_PATTERN, this);
        }
    }


    /**
     * @param pattern     新的结构信息
     * @param accountInfo 新登陆的主账号
     */
    public void writeAccountAndPbHeader(long sessionId, int accountType, AccountData pattern, AccountHolder accountInfo, boolean isMainAccount, Object data) {
        LoginLogger.logInfo(TAG, "writeAccountPatternAndPbHeader"
                + ", sessionId:" + sessionId
                + " accountpattern:" + pattern
                + " account:" + accountInfo);

        AccountParcel newAccount = null;
        // A null accountInfo is allowed and leaves newAccount null. A non-null account that is not
        // type one returns before any request is queued, so no callback fires for that call.
        if (accountInfo != null) {
            if (!accountInfo.isAccountTypeOne()) {
                LoginLogger.logWarning(TAG, "writeAccountTypeAndPbHeader error : NOT main account!! ");
                return;
            }
            newAccount = accountInfo.getAccount();
        }

        AccountData oldPattern = readAccountPattern();
        PbHeaderRecorder.PbHeaderInfo oldHeader = PbHeaderRecorder.readPbHeaderInfo();
        LoginLogger.logInfo(TAG, "writeAccountTypeAndPbHeader"
                + ",  storePattern:" + oldPattern
                + " storeInfo:" + oldHeader);

        // The request is queued before any write, so a confirmation delivered during
        // writeAccountPattern or saveLoginInfo already finds it at the head.
        StoreRequest request = new StoreRequest(sessionId, accountType, data, isMainAccount);
        addStoreRequest(request);

        // An unchanged pattern is not rewritten and its half is marked successful at once; a
        // changed pattern that is null is written as a null string.
        boolean isSame = AccountData.isEquivalent(pattern, oldPattern);
        if (isSame) {
            request.setPatternResult(true);
            LoginLogger.logInfo(TAG, "writeAccountTypeAndPbHeader, is same pattern.");
        } else {
            String json = null;
            if (pattern != null) {
                json = pattern.toJson();
            }
            writeAccountPattern(json);
        }

        // With the header unchanged nothing is written for it. The empty key matches neither
        // stored key, so onValueChanged only re-checks the head request and completes it if the
        // pattern half is already done.
        if (PbHeaderRecorder.matches(newAccount, oldHeader)) {
            request.setStoreResult(true);
            LoginLogger.logInfo(TAG, "writeAccountTypeAndPbHeader, is same info.");
            onValueChanged("", null);
        } else {
            // Completion of the header half then waits for onValueChanged or onKeyRemoved with the
            // header key.
            isAccountValid(newAccount);
        }
        LoginLogger.logInfo(TAG, "writeAccountTypeAndPbHeader finsished"
                + ", sessionId:" + sessionId);
    }

    @Override
    public void onValueChanged(String sKey, Object vValue) {
        LoginLogger.logInfo(TAG, "onValueUpdateSuccess, key:" + sKey + " value:" + vValue);
        StoreRequest request = peekStoreRequest();
        if (request == null) {
            LoginLogger.logInfo(TAG, "onValueUpdateSuccess, request is null.");
            return;
        }

        // Example: the pattern is confirmed first, giving patternDone 1 and storeDone 0. Neither
        // branch below fires and the request stays queued until the header key is reported.
        if (PbHeaderRecorder.getStoreKey().equals(sKey)) {
            request.setStoreResult(true);
        } else if (ACCOUNT_PATTERN.equals(sKey)) {
            request.setPatternResult(true);
        }

        if (request.isStoreSucceeded()) {
            removeStoreRequest();
            // Only main-account requests reach the callback; other requests are dequeued without
            // one.
            if (request.isMainAccount()) {
                callback.onStoreSuccess(request.getSessionId(), request.getAccountType(), request.getData());
            }
        } else {
            // Reached when one half has already failed through onKeyRemoved and the other half has
            // now succeeded, for example storeDone 1 and patternDone 2.
            if (request.isFinished()) {
                removeStoreRequest();
                if (request.isMainAccount()) {
                    callback.onStoreFailure(request.getSessionId(), request.getAccountType(), request.getData());
                }
            }
        }
    }

    @Override
    public void onKeyRemoved(String sKey) {
        LoginLogger.logInfo(TAG, "onValueUpdateFailure, key:" + sKey);
        StoreRequest request = peekStoreRequest();
        if (request == null) {
            LoginLogger.logInfo(TAG, "onValueUpdateFailure, request is null.");
            return;
        }

        // A removed key counts as a failed write of that half. If the other half has no result
        // yet, the request stays queued.
        if (PbHeaderRecorder.getStoreKey().equals(sKey)) {
            request.setStoreResult(false);
        } else if (ACCOUNT_PATTERN.equals(sKey)) {
            request.setPatternResult(false);
        }

        if (request.isFinished()) {
            removeStoreRequest();
            if (request.isMainAccount()) {
                callback.onStoreFailure(request.getSessionId(), request.getAccountType(), request.getData());
            }
        }
    }

    /**
     * Missing or empty stored JSON yields null; otherwise a new AccountData is filled from the
     * string.
     */
    public static AccountData readAccountPattern() {
        String json = LoginStorage.getString(ACCOUNT_PATTERN, null);
        LoginLogger.logInfo(TAG, "readAccountPattern, pattern:" + json);
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        AccountData pattern = new AccountData();
        pattern.fromJson(json);
        return pattern;
    }

    /**
     * Returns null when there is no pattern, when its main type is -1, or when that type's stored
     * entry is missing or does not parse; the holder gets kind 1.
     */
    public static AccountHolder readMainAccount() {
        LoginLogger.logInfo(TAG, "readMainAccount start");
        AccountData pattern = readAccountPattern();
        if (pattern == null) {
            return null;
        }
        int type = pattern.getMainType();
        if (type == -1) {
            return null;
        }
        AccountParcel data = readAccountFromLoginService(type);
        LoginLogger.logInfo(TAG, "readMainAccount:" + data);
        if (data == null) {
            return null;
        }

        AccountHolder rst = new AccountHolder(type, 1, data);
        return rst;
    }

    /**
     * The kind comes from the pattern: 1 for the main type, 2 for a bound type. A type the pattern
     * does not list yields null even if a stored entry exists.
     */
    public static AccountHolder readAccount(int type) {
        LoginLogger.logInfo(TAG, "readAccount, type:" + type);
        if (type == -1) {
            return null;
        }
        int kind = 0;
        AccountData pattern = readAccountPattern();
        if (pattern == null) {
            return null;
        }
        if (pattern.isMainType(type)) {
            kind = 1;
        } else if (pattern.containsBindType(type)) {
            kind = 2;
        }
        if (kind == 0) {
            return null;
        }
        AccountParcel data = readAccountFromLoginService(type);
        LoginLogger.logDebug(TAG, "readAccount:" + data);
        if (data == null) {
            return null;
        }

        AccountHolder account = new AccountHolder(type, kind, data);
        return account;
    }

    /**
     * Only types 1 and 0 are parsed; any other type, or a false result from fromJson, yields null.
     */
    private static AccountParcel parseAccount(int type, String json) {
        boolean ok = false;
        AccountParcel account = null;
        if (type == 1) {
            account = new WXLoginAccount();
            ok = account.fromJson(json);
        } else if (type == 0) {
            account = new QQLoginAccount();
            ok = account.fromJson(json);
        }

        if (ok) {
            return account;
        }
        return null;
    }

    /**
     * The main account comes first with kind 1, then the bound types in pattern order with kind 2.
     * Missing or unparsable entries are skipped, and an empty result is returned as null rather
     * than as an empty list.
     */
    public static List<AccountHolder> readAllAccounts() {
        LoginLogger.logInfo(TAG, "readAllAccounts start");
        AccountData pattern = readAccountPattern();
        if (pattern == null) {
            LoginLogger.logInfo(TAG, "readAllAccounts pattern is null");
            return null;
        }

        int type;
        AccountParcel account;
        List<AccountHolder> accountList = new ArrayList<>();

        // A main type of -1 needs no check here, because readAccountFromLoginService returns null
        // for it.
        type = pattern.getMainType();
        account = readAccountFromLoginService(type);
        if (account != null) {
            AccountHolder mainAccount = new AccountHolder(type, 1, account);
            accountList.add(mainAccount);
        }

        List<Integer> subTypes = pattern.getBindTypes();
        if (subTypes != null) {
            for (Integer i : subTypes) {
                account = readAccountFromLoginService(i);
                if (account != null) {
                    AccountHolder subAccount = new AccountHolder(i, 2, account);
                    accountList.add(subAccount);
                }
            }
        }

        if (accountList.size() > 0) {
            return accountList;
        }
        return null;
    }

    private static AccountParcel readAccountFromLoginService(int type) {
        if (type == -1) {
            return null;
        }
        // Example: type 1 reads the key vb_loginservice_1 and is parsed as a WXLoginAccount.
        String json = LoginStorage.getString(accountKey(type), null);
        LoginLogger.logDebug(TAG, "readAccountFromLoginService, type:" + type + " json:" + json);
        return parseAccount(type, json);
    }

    private void writeAccountPattern(String pattern) {
        LoginLogger.logInfo(TAG, "writeAccountPattern:" + pattern);
        LoginStorage.putString(ACCOUNT_PATTERN, pattern);
    }

    private boolean isAccountValid(IVBAccountInfo account) {
        return PbHeaderRecorder.saveLoginInfo(account);
    }

    private void addStoreRequest(StoreRequest request) {
        synchronized (pendingRequests) {
            pendingRequests.add(request);
            LoginLogger.logInfo(TAG, "addStoreRequest:" + pendingRequests.size());
        }
    }

    private StoreRequest peekStoreRequest() {
        synchronized (pendingRequests) {
            if (pendingRequests.size() > 0) {
                return pendingRequests.getFirst();
            }
        }
        return null;
    }

    /**
     * Drops the head under the list lock; the return value is always null.
     */
    private StoreRequest removeStoreRequest() {
        synchronized (pendingRequests) {
            if (pendingRequests.size() > 0) {
                pendingRequests.removeFirst();
            }
            LoginLogger.logInfo(TAG, "removeFirstRequest:" + pendingRequests.size());
        }
        return null;
    }

    interface StoreCallback {
        void onStoreSuccess(long sessionId, int accountType, Object data);

        void onStoreFailure(long sessionId, int accountType, Object data);
    }

    /**
     * Each half holds one of three values: 0 for no result yet, 1 for succeeded, 2 for failed.
     * isFinished needs both non-zero and isStoreSucceeded needs both 1, so store 1 with pattern 2
     * counts as finished but failed.
     */
    static class StoreRequest {
        private int storeDone = 0;
        private int patternDone = 0;
        private boolean mainAccount = false;

        private long sessionId;
        private int accountType;

        private Object data;

        public StoreRequest(long sessionId, int accountType, Object data, boolean isMainAccount) {
            this.sessionId = sessionId;
            this.accountType = accountType;
            this.mainAccount = isMainAccount;
            this.data = data;
        }

        public Object getData() {
            return data;
        }

        public void setStoreResult(boolean succeed) {
            if (succeed) {
                storeDone = 1;
            } else {
                storeDone = 2;
            }
        }

        public void setPatternResult(boolean succeed) {
            if (succeed) {
                patternDone = 1;
            } else {
                patternDone = 2;
            }
        }

        public boolean isFinished() {
            return storeDone != 0 && patternDone != 0;
        }

        public boolean isStoreSucceeded() {
            return storeDone == 1 && patternDone == 1;
        }

        public long getSessionId() {
            return sessionId;
        }

        public int getAccountType() {
            return accountType;
        }


        public boolean isMainAccount() {
            return mainAccount;
        }
    }

    /**
     * Storage key for one account type's JSON: the type appended to a fixed prefix.
     */
    protected static String accountKey(int type) {
        String key = "vb_loginservice_" + type;
        return key;
    }

}
