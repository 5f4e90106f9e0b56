/*
 * Persists one account per login type as a JSON string in LoginStorage, and reports storage
 * updates for types 0 and 1 to a single ILoginStoreChangeListener. saveUserAccount and
 * loadUserAccount convert through VBLoginAccountInfo's toJSON and fromJSON, and clearUserAccount
 * stores null under the key.
 */
package com.tencent.qqlive.modules.vb.loginservice;

class LoginDataStore implements IVBLoginKVListener {

    private ILoginStoreChangeListener mStoreChangeListener;
    private static final String TAG = "LoginDataStore";

    private static final String KEY_ACCOUNT_PREFIX = "vb_loginservice_";
    /**
     * Example: login type 1 maps to the key "vb_loginservice_1".
     */
    private String getAccountKey(int loginType) {
        return KEY_ACCOUNT_PREFIX + loginType;
    }

    /**
     * Only types 1 and 0 are watched; an account saved under any other type raises no change
     * callback.
     */
    public LoginDataStore() {
        LoginStorage.registerListener(getAccountKey(1), this);
        LoginStorage.registerListener(getAccountKey(0), this);
    }

    public void clearUserAccount(int loginType) {
        String key = getAccountKey(loginType);
        LoginLog.d(TAG, "clearUserAccount, type:" + loginType + " key:" + key);
        LoginStorage.putString(key, null);
    }

    public boolean loadUserAccount(VBLoginAccountInfo account) {
        if (account == null) {
            return false;
        }
        String key = getAccountKey(account.getLoginType());
        // A missing entry yields "", and the result is whatever fromJSON reports for that string.
        String share = LoginStorage.getString(key, "");
        LoginLog.d(TAG, "loadUserAccount, key:" + key + " str:" + share);
        boolean ret = account.fromJSON(share);
        LoginLog.d(TAG, "loadUserAccount, ret:" + ret + "account:" + account);
        return ret;
    }

    @Override
    public void onValueUpdateSuccess(String key, Object value) {
        if (mStoreChangeListener == null) {
            return;
        }
        String str = "";
        // Non-string or null values reach the listener as an empty string.
        if (value instanceof String) {
            str = (String)value;
        }
        if (getAccountKey(1).equals(key)) {
            mStoreChangeListener.onLoginStoreChange(1, str);
        } else if (getAccountKey(0).equals(key)) {
            mStoreChangeListener.onLoginStoreChange(0, str);
        }
    }

    @Override
    public void onValueUpdateFailure(String key) {

    }

    public void saveUserAccount(VBLoginAccountInfo account) {
        LoginLog.d(TAG, "saveUserAccount:" + account);
        if (account == null) {
            return;
        }
        String key = getAccountKey(account.getLoginType());
        String str = account.toJSON();
        LoginLog.d(TAG, "saveUserAccount, key:" + key + "str:" + str);
        LoginStorage.putString(key, str);
    }

    public void setKVListener(ILoginStoreChangeListener listener) {
        this.mStoreChangeListener = listener;
    }
}
