/*
 * Keeps, in memory and in KV storage as one JSON string, which login type is the main account,
 * which types are bound accounts and an advance login type. Public calls take a read/write lock;
 * updates change the fields and then write the whole pattern back. The constructor registers for
 * change callbacks on the storage key and loads the stored value. Each callback reloads the whole
 * pattern from storage, replacing the in-memory state. The value -1 means "no main type", and
 * ACCOUNT_TYPE_NONE means "no advance type".
 */
package com.tencent.qqlive.modules.vb.wrapperloginservice;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.tencent.qqlive.modules.vb.loginservice.IVBLoginKVListener;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class WrapperAccountPattern implements IVBLoginKVListener {
    private static final String TAG = "WrapperAccountPattern";
    private static final String KEY_ACCOUNT_PATTERN = "vb_wrapperloginservice_account_type";
    private static final String KEY_LOGIN_TYPE = "login";
    private static final String KEY_MAIN_TYPE = "main";
    private static final String KEY_BIND_TYPE_LIST = "bind";
    /**
     * Holds the value stored under "login". It is reloaded from storage whenever it reads as
     * ACCOUNT_TYPE_NONE.
     */
    private int mAdvanceLoginType = ACCOUNT_TYPE_NONE;
    private int mMainLoginType = -1;
    private final ArrayList<Integer> mBindLoginTypeList = new ArrayList<>();
    /**
     * The private helpers take no lock themselves and rely on the public caller already holding
     * the write lock. While that lock is held, their calls to containBindLoginType and
     * isMainLoginType can still take the read lock, because ReentrantReadWriteLock lets the
     * write-lock holder also acquire the read lock.
     */
    private final ReadWriteLock accountLock = new ReentrantReadWriteLock();
    public static final int ACCOUNT_TYPE_MAIN = 1;
    public static final int ACCOUNT_TYPE_BIND = 2;
    public static final int ACCOUNT_TYPE_NONE = 0;

    public WrapperAccountPattern() {
        WrapperLoginStorage.registerListener(KEY_ACCOUNT_PATTERN, this);
        loadStorageData();
    }

    /**
     * Parses strings such as {"main":1,"login":2,"bind":[3,4]}: a missing "main" becomes -1 and a
     * missing "login" becomes ACCOUNT_TYPE_NONE. If getInt throws partway through, the fields
     * already assigned and the bind entries already added are kept.
     */
    private void accountPatternFromJSON(String jsonString) {
        WrapperLoginLog.i(TAG, "fromJSON: " + jsonString);
        // An empty or null string leaves every field unchanged rather than resetting it.
        if (TextUtils.isEmpty(jsonString)) {
            return ;
        }
        try {
            JSONObject jsonObject = new JSONObject(jsonString);
            mAdvanceLoginType = jsonObject.optInt(KEY_LOGIN_TYPE, ACCOUNT_TYPE_NONE);
            mMainLoginType = jsonObject.optInt(KEY_MAIN_TYPE, -1);
            mBindLoginTypeList.clear();
            JSONArray bindTypeList = jsonObject.optJSONArray(KEY_BIND_TYPE_LIST);
            if (bindTypeList != null) {
                for (int i = 0; i < bindTypeList.length(); i++) {
                    mBindLoginTypeList.add(bindTypeList.getInt(i));
                }
            }
            return;
        } catch (JSONException e) {
            WrapperLoginLog.e(TAG, " fromJson exception:" + e);
        }
    }

    /**
     * Fields holding their "none" value are left out, so reading the result back with the same
     * defaults restores the same state. For example, main 1, no advance type and an empty bind
     * list give {"main":1}. Returns null if building the JSON fails.
     */
    private String accountPatternToJSON() {
        try {
            JSONObject jsonObject = new JSONObject();
            int mainLoginType = mMainLoginType;
            if (mainLoginType != -1) {
                jsonObject.put(KEY_MAIN_TYPE, mainLoginType);
            }
            int loginType = mAdvanceLoginType;
            if (loginType != ACCOUNT_TYPE_NONE) {
                jsonObject.put(KEY_LOGIN_TYPE, loginType);
            }
            if (!mBindLoginTypeList.isEmpty()) {
                JSONArray array = new JSONArray();
                for (Integer bindType : mBindLoginTypeList) {
                    array.put(bindType);
                }
                jsonObject.put(KEY_BIND_TYPE_LIST, array);
            }
            String jsonString = jsonObject.toString();
            WrapperLoginLog.i(TAG, "fromJSON: " + jsonString);
            return jsonString;
        } catch (JSONException e) {
            WrapperLoginLog.e(TAG, " toJSON exception:" + e);
        }
        return null;
    }

    /**
     * Returns false for -1 or for the current main type. Returns true if the type is already
     * bound. If there is no main type yet, the type becomes the main type instead of a bound one.
     * For example, with main -1, binding 3 sets main to 3 and leaves the list unchanged.
     */
    private boolean addBindLoginType(int type) {
        if (type == -1) {
            return false;
        }
        if (mMainLoginType == type) {
            return false;
        }
        if (containBindLoginType(type)) {
            return true;
        }
        if (mMainLoginType == -1) {
            mMainLoginType = type;
            removeBindLoginTypeInner(type);
            return true;
        }
        addBindLoginTypeInner(type);
        return true;
    }

    private void addBindLoginTypeInner(int type) {
        if (containBindLoginType(type)) {
            return;
        }
        mBindLoginTypeList.add(type);
    }


    /**
     * Clears the main type if it matches, and otherwise drops the type from the bind list. Always
     * returns true, even when the type was in neither place.
     */
    private boolean clearLoginType(int type) {
        if (isMainLoginType(type)) {
            setMainLoginType(-1);
        } else {
            removeBindLoginType(type);
        }
        return true;
    }

    private void loadStorageData() {
        String jsonStr = WrapperLoginStorage.getString(KEY_ACCOUNT_PATTERN, null);
        WrapperLoginLog.i(TAG, "readAccountPattern, pattern:" + jsonStr);
        // Nothing stored means the in-memory fields are kept, so the callback reload cannot wipe
        // state that was never written.
        if (TextUtils.isEmpty(jsonStr)) {
            return;
        }
        accountPatternFromJSON(jsonStr);
    }

    private void removeBindLoginType(int type) {
        if (type == -1) {
            return ;
        }
        removeBindLoginTypeInner(type);
    }

    /**
     * Removes only the first matching entry. Duplicates cannot build up, because
     * addBindLoginTypeInner checks before adding.
     */
    private void removeBindLoginTypeInner(int type) {
        if (mBindLoginTypeList.isEmpty()) {
            return;
        }
        Iterator<Integer> iterator = mBindLoginTypeList.iterator();
        while (iterator.hasNext()) {
            int candidateType = iterator.next();
            if (candidateType == type) {
                iterator.remove();
                break;
            }
        }
    }

    /**
     * Setting a new main type moves the old main type into the bind list and takes the new one out
     * of it. For example, with main 1 and bind [3], setting 5 gives main 5 and bind [3, 1].
     * Setting -1 clears the main type without adding it to the list, and setting the current value
     * returns false.
     */
    private boolean setMainLoginType(int type) {
        if (mMainLoginType == type) {
            return false;
        }
        if (type == -1) {
            mMainLoginType = -1;
            return true;
        }
        if (mMainLoginType != -1) {
            addBindLoginTypeInner(mMainLoginType);
        }
        mMainLoginType = type;
        removeBindLoginTypeInner(mMainLoginType);
        return true;
    }

    /**
     * If accountPatternToJSON returned null, that null is what is passed to putString.
     */
    private void writeAccountPattern() {
        String jsonStr = accountPatternToJSON();
        WrapperLoginLog.i(TAG, "writeAccountPattern:" + jsonStr);
        WrapperLoginStorage.putString(KEY_ACCOUNT_PATTERN, jsonStr);
    }

    public boolean containBindLoginType(int type) {
        accountLock.readLock().lock();
        try {
            return mBindLoginTypeList.contains(type);
        } finally {
            accountLock.readLock().unlock();
        }
    }

    public int getAdvanceLoginType() {
        // Uses the write lock rather than the read lock because the fallback to loadStorageData
        // may overwrite fields.
        accountLock.writeLock().lock();
        try {
            WrapperLoginLog.i(TAG, "getAdvanceLoginType: "+mAdvanceLoginType+" "+this);
            if (mAdvanceLoginType == ACCOUNT_TYPE_NONE) {
                loadStorageData();
            }
            return mAdvanceLoginType;
        } finally {
            accountLock.writeLock().unlock();
        }
    }

    public List<Integer> getBindLoginTypes() {
        accountLock.readLock().lock();
        try {
            // Returns a copy, so callers cannot change the internal list. Returns null, not an
            // empty list, when nothing is bound.
            return mBindLoginTypeList.size() > 0 ? new ArrayList<>(mBindLoginTypeList) : null;
        } finally {
            accountLock.readLock().unlock();
        }
    }

    public int getMainLoginType() {
        accountLock.readLock().lock();
        try {
            return mMainLoginType;
        } finally {
            accountLock.readLock().unlock();
        }
    }

    public boolean isMainLoginType(int type) {
        accountLock.readLock().lock();
        try {
            WrapperLoginLog.i(TAG, "isMainLoginType: type " + type + " MainLoginType " + mMainLoginType + " " +
                    "" +this);
            // -1 never counts as the main type, even when mMainLoginType is also -1.
            if (type != -1 && mMainLoginType == type) {
                return true;
            }
        } finally {
            accountLock.readLock().unlock();
        }
        return false;
    }

    @Override
    public void onValueUpdateFailure(String requestKey) {
        WrapperLoginLog.i(TAG, "onValueUpdateFailure: " + requestKey);
        accountLock.writeLock().lock();
        try {
            // Both callbacks ignore the reported key and value and re-read the full JSON pattern
            // from storage under the write lock.
            loadStorageData();
        } finally {
            accountLock.writeLock().unlock();
        }
    }

    @Override
    public void onValueUpdateSuccess(String key, Object value) {
        WrapperLoginLog.i(TAG, "onValueUpdateSuccess: " + key+" "+value);
        accountLock.writeLock().lock();
        try {
            loadStorageData();
        } finally {
            accountLock.writeLock().unlock();
        }
    }

    @NonNull
    @Override
    public String toString() {
        accountLock.readLock().lock();
        try {
            return "[MainType:" + mMainLoginType + " AdvanceLoginType:" + mAdvanceLoginType + " BindTypeList:" + mBindLoginTypeList + "]";
        } finally {
            accountLock.readLock().unlock();
        }
    }

    public void updateAdvanceLoginAccountType(int type) {
        accountLock.writeLock().lock();
        try {
            WrapperLoginLog.i(TAG, "updateAdvanceLoginAccountType:" + type);
            // The value is stored as given without any check, and the whole pattern is written
            // back.
            mAdvanceLoginType = type;
            writeAccountPattern();
        } finally {
            accountLock.writeLock().unlock();
        }
    }

    /**
     * Returns false for login type -1 or for an unknown account type, and in neither case writes
     * anything. For the three known account types it writes the pattern back even when the helper
     * returned false. For example, updatePattern(5, ACCOUNT_TYPE_MAIN) when 5 is already the main
     * type returns false but still writes.
     */
    public boolean updatePattern(int loginType, int accountType) {
        accountLock.writeLock().lock();
        try {
            WrapperLoginLog.i(TAG, "updatePattern:" + loginType + " accountType " + accountType + " " +
                    this);
            if (loginType == -1) {
                return false;
            }
            if (accountType == ACCOUNT_TYPE_MAIN) {
                boolean setMainResult = setMainLoginType(loginType);
                writeAccountPattern();
                return setMainResult;
            } else if (accountType == ACCOUNT_TYPE_BIND) {
                boolean addBindResult = addBindLoginType(loginType);
                writeAccountPattern();
                return addBindResult;
            } else if (accountType == ACCOUNT_TYPE_NONE) {
                boolean clearBindResult = clearLoginType(loginType);
                writeAccountPattern();
                return clearBindResult;
            }
        } finally {
            accountLock.writeLock().unlock();
        }
        return false;
    }
}
