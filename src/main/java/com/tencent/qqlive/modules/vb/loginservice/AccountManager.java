/*
 * Keeps the current account for each registered login type, backed by a LoginDataStore.
 * Registering a type builds an AccountData, which creates an empty account through the type's
 * factory and has the store load its saved state into it. Reads return a clone of the held
 * account. When the store reports a change, the JSON is turned into a fresh account and swapped
 * in, and the listener is handed both the new and the old account. Methods other than
 * registerAccountType return early, or return null, for a type that was never registered.
 */
package com.tencent.qqlive.modules.vb.loginservice;

import android.os.Parcel;

import java.util.concurrent.ConcurrentHashMap;

class AccountManager implements ILoginStoreChangeListener {
    private static final String TAG = "AccountManager";

    private final LoginDataStore mDataStore;
    /**
     * Maps each login type to its holder. It is a concurrent map, so lookups need no external
     * lock.
     */
    private final ConcurrentHashMap<Integer, AccountData> mType2AccountMap;
    private IAccountChangeListener mAccountChangeListener;

    public static class AccountData {
        private final int mLoginType;
        private final IVBLoginAccountInfoFactory<?> mFactory;
        /**
         * Replaced as a whole by setUserAccount; the synchronized methods read and write it under
         * the holder's monitor.
         */
        private VBLoginAccountInfo mAccount;

        public AccountData(int loginType, IVBLoginAccountInfoFactory<?> factory, LoginDataStore dataStore) {
            mLoginType = loginType;
            mFactory = factory;
            // The account is created first so the store fills in an object that already carries
            // this holder's login type.
            mAccount = createAccount();
            dataStore.loadUserAccount(mAccount);
            LoginLog.i(TAG, "loadUserAccount mAccount: " + mAccount);
        }

        public VBLoginAccountInfo createAccount() {
            if (mFactory == null) {
                return null;
            }
            VBLoginAccountInfo account = mFactory.createAccount();
            // Stamps the holder's login type on every account this method creates.
            account.setLoginType(mLoginType);
            return account;
        }

        public VBLoginAccountInfo createAccountFromParcel(Parcel src) {
            if (src == null || mFactory == null) {
                return null;
            }

            // Unlike createAccount, no login type is set here.
            return mFactory.createAccountFromParcel(src);
        }

        public int getLoginType() {
            return mLoginType;
        }

        public synchronized VBLoginAccountInfo getUserAccount() {
            // Clones under the lock, so the caller never receives the held instance itself.
            return mAccount == null ? null : (VBLoginAccountInfo) mAccount.clone();
        }

        public synchronized void setAccountOverdue(boolean overdue) {
            if (mAccount != null) {
                mAccount.setOverdue(overdue);
            }
        }
        private synchronized void setUserAccount(VBLoginAccountInfo account) {
            mAccount = account;
        }
    }

    /**
     * Registers this manager as the store's listener, so store changes arrive at
     * onLoginStoreChange.
     */
    public AccountManager() {
        mDataStore = new LoginDataStore();
        mType2AccountMap = new ConcurrentHashMap<>(4);
        mDataStore.setKVListener(this);
    }

    public VBLoginAccountInfo createAccountFormParcel(int loginType, Parcel in) {
        AccountData data = mType2AccountMap.get(loginType);
        if (data == null) {
            return null;
        }
        return data.createAccountFromParcel(in);
    }

    public VBLoginAccountInfo getUserAccount(int loginType) {
        AccountData data = mType2AccountMap.get(loginType);
        return data == null ? null : data.getUserAccount();
    }

    @Override
    public void onLoginStoreChange(int loginType, String accountJson) {
        LoginLog.i(TAG, "onLoginStoreChange type: " + loginType + " accountJson " + accountJson);
        AccountData data = mType2AccountMap.get(loginType);
        if (data == null) {
            return;
        }

        VBLoginAccountInfo account = data.createAccount();
        account.fromJSON(accountJson);
        // The old account is read as a clone before the swap, so the listener can compare both
        // versions.
        VBLoginAccountInfo oldAccount = data.getUserAccount();
        data.setUserAccount(account);
        // Copied to a local so that a concurrent call to setAccountChangeListener cannot change
        // the listener between the null check and the call.
        IAccountChangeListener listener = mAccountChangeListener;
        if (listener != null) {
            listener.checkAccountChange(loginType, account, oldAccount);
        }
    }

    public void registerAccountType(int loginType, IVBLoginAccountInfoFactory<?> factory) {
        // Registering a type again replaces its holder and reloads the account from the store.
        mType2AccountMap.put(loginType, new AccountData(loginType, factory, mDataStore));
    }

    public void saveUserAccount(int loginType, VBLoginAccountInfo userAccount) {
        if (mType2AccountMap.get(loginType) == null) {
            return;
        }
        // A null account clears the stored data for the type instead of saving anything.
        if (userAccount != null) {
            mDataStore.saveUserAccount(userAccount);
        } else {
            mDataStore.clearUserAccount(loginType);
        }
    }

    public void setAccountChangeListener(IAccountChangeListener listener) {
        mAccountChangeListener = listener;
    }

    public void setAccountOverdue(int loginType) {
        AccountData data = mType2AccountMap.get(loginType);
        if (data == null) {
            return;
        }
        // The flag is set before the clone is taken, so the persisted copy is marked overdue.
        data.setAccountOverdue(true);
        saveUserAccount(loginType, data.getUserAccount());
    }

    public void updataUserAccount(int loginType, VBLoginAccountInfo userAccount) {
        AccountData data = mType2AccountMap.get(loginType);
        if (data == null) {
            return;
        }

        // Changes only the in-memory account: nothing is written to the store, and no listener is
        // called.
        data.setUserAccount(userAccount);
    }
}
