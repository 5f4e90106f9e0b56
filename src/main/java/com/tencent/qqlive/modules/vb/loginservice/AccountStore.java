/*
 * Keeps one in-memory account slot per registered login type, with LoginDataStore used for
 * persistence. A type must first be registered with its account class and Parcelable creator; each
 * lookup by an unregistered type returns null or false, or does nothing. Loading builds a blank
 * account by reflection and asks the storage to fill it, and the result may be cached. A per-type
 * validity flag decides whether getAccount serves the cached copy or reloads from storage; loading
 * never sets that flag itself. Updates replace the cache and can persist it, and persisting a null
 * account clears that type's stored data.
 */
package com.tencent.qqlive.modules.vb.loginservice;

import android.os.Parcel;
import android.os.Parcelable;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 账号管理。不同登录类型的账户独立存储
 */
class AccountStore {

    private LoginDataStore storage;
    /**
     * Keyed by login type; each entry holds that type's cached account and validity flag.
     */
    private ConcurrentHashMap<Integer, AccountEntry> accounts;

    public AccountStore() {
        accounts = new ConcurrentHashMap<>(4);
        storage = new LoginDataStore();
    }

    /**
     * 注册登录类型的账号信息
     */
    public void register(int type, Class<?> clazz, Parcelable.Creator creator) {
        // Registering the same type again replaces the entry, discarding its cached account and
        // resetting validity to false.
        accounts.put(type, new AccountEntry(type, clazz, creator));
    }

    /**
     * 获取已注册的登录类型
     */
    public List<Integer> getTypes() {
        // Returns a separate snapshot list, so callers may change it freely; its order follows the
        // map's key set and is not sorted.
        List<Integer> list = new ArrayList<>();
        list.addAll(accounts.keySet());
        return list;
    }

    /**
     * 根据登录类型加载账号信息
     * @param type 登录类型
     * @param updateCache boolean 是否将账号信息保存在内存中
     * @return VBLoginAccountInfo 账号信息
     */
    public VBLoginAccountInfo loadAccount(int type, boolean updateCache) {
        LoginLog.i("AccountManager", "loadUserAccount, type:" + type + " updateCache:" + updateCache);
        AccountEntry entry = accounts.get(type);
        if (entry == null) {
            return null;
        }

        // The account is built empty with only its login type set; the storage call is what fills
        // in the rest.
        VBLoginAccountInfo Current = entry.createAccount();
        boolean ret = storage.loadUserAccount(Current);
        LoginLog.i("AccountManager", "ret:" + ret + " Current:" + Current);
        VBLoginAccountInfo account = null;
        // On a failed load the method returns null and leaves any cached account untouched, even
        // when updateCache is true.
        if (ret) {
            if (updateCache) {
                entry.setAccount(Current);
            }
            account = Current;
        }
        return account;
    }

    /**
     * 设置所有账号的有效性
     * @param valid 账号是否有效
     */
    public void setValid(boolean valid) {
        LoginLog.i("AccountManager", "setValid:" + valid);
        for (AccountEntry entry: accounts.values()) {
            entry.setValid(valid);
        }
    }

    /**
     * 设置账号的有效性。
     * @param type 账号类型
     * @param valid 账号是否有效
     */
    public void setAccountValid(int type, boolean valid) {
        LoginLog.i("AccountManager", "setAccountValid, type:" + type + " valid:" + valid);
        AccountEntry entry = accounts.get(type);
        if (entry == null) {
            return;
        }
        entry.setValid(valid);
    }

    /**
     * 加载所有账号
     */
    public void loadAll() {
        for (AccountEntry entry: accounts.values()) {
            // Fills each entry's cache from storage but leaves every validity flag as it was, so
            // getAccount may still reload.
            loadAccount(entry.getType(), true);
        }
    }

    /**
     * 获取账号信息
     * @param type 账号类型
     * @param load 是否在账号无效时，加载账号信息
     * @param update 加载的账号信息是否保存到内存
     */
    public VBLoginAccountInfo getAccount(int type, boolean load, boolean update) {
        AccountEntry entry = accounts.get(type);
        if (entry == null) {
            return null;
        }
        VBLoginAccountInfo account = null;
        // With load false, the cached copy is returned even for an invalid entry and may be null.
        // For example, load true on an invalid entry goes to storage and caches the result only if
        // update is true.
        if (entry.isValid() || !load) {
            account = entry.getAccountCopy();
        } else {
            account = loadAccount(type, update);
        }
        return account;
    }

    /**
     * 通过Parcel序列化来读取账号
     */
    public VBLoginAccountInfo readAccount(int type, Parcel parcel) {
        AccountEntry entry = accounts.get(type);
        if (entry == null) {
            return null;
        }
        return entry.readAccount(parcel);
    }

    /**
     * 检测账号是否有效
     */
    public boolean isValid(int type) {
        AccountEntry entry = accounts.get(type);
        if (entry == null) {
            return false;
        }
        return entry.isValid();
    }

    /**
     * 设置账号过期状态
     * @param type 账号类型
     * @param overdue 是否过期
     * @param updateStore 账号信息是否保存到存储
     */
    public void updateOverdue(int type, boolean overdue, boolean updateStore) {
        AccountEntry entry = accounts.get(type);
        if (entry == null) {
            return;
        }
        // Only changes a cached account; with none cached, storage is left as it is.
        entry.setOverdue(overdue);
        // The copy is taken after the overdue change, so the saved account carries the new overdue
        // value.
        VBLoginAccountInfo account = entry.getAccountCopy();
        if (updateStore && account != null) {
            saveAccount(type, account);
        }
    }

    /**
     * 更新账号信息
     * @param type 账号类型
     * @param account 新的账号信息
     * @param updateStore 新账号信息是否保存到存储
     */
    public void updateAccount(int type, VBLoginAccountInfo account, boolean updateStore) {
        LoginLog.i("AccountManager", "updateUserAccount," + account + " savedisk:" + updateStore);
        AccountEntry entry = accounts.get(type);
        if (entry == null) {
            return;
        }
        // A null account empties the cache; with updateStore it also clears the stored record for
        // this type.
        entry.setAccount(account);
        if (updateStore) {
            saveAccount(type, account);
        }
    }

    private void saveAccount(int type, VBLoginAccountInfo account) {
        // A null account means delete, so the type is passed separately; otherwise the account
        // itself is handed to storage.
        if (account != null) {
            // 更新账号信息到存储
            storage.saveUserAccount(account);
        } else {
            // 删除存储中对应账号信息
            storage.clearUserAccount(type);
        }
    }

    /**
     * Methods that touch account or valid are synchronized on the entry, so reads and writes of
     * the cache and flag do not interleave. createAccount and readAccount use only fields set in
     * the constructor.
     */
    private static class AccountEntry {
        private int type;
        private Class<?> clazz;
        private VBLoginAccountInfo account;
        private Parcelable.Creator<?> creator;
        /**
         * New entries start invalid, so the first getAccount with load true reads from storage.
         */
        private boolean valid = false;

        public AccountEntry(int type, Class<?> clazz, Parcelable.Creator<?> creator) {
            this.type = type;
            this.clazz = clazz;
            this.creator = creator;
        }

        public int getType() {
            return type;
        }

        public synchronized void setOverdue(boolean overdue) {
            if (account != null) {
                account.setOverdue(overdue);
            }
        }

        public synchronized void setValid(boolean valid) {
            this.valid = valid;
        }

        public synchronized boolean isValid() {
            return valid;
        }

        public synchronized void setAccount(VBLoginAccountInfo account) {
            this.account = account;
        }

        /**
         * Returns the result of clone() rather than the cached instance.
         */
        public synchronized VBLoginAccountInfo getAccountCopy() {
            if (account == null) {
                return null;
            }
            return (VBLoginAccountInfo) account.clone();
        }

        public VBLoginAccountInfo createAccount() {
            if (clazz == null) {
                return null;
            }

            try {
                Constructor<?> constructor = clazz.getDeclaredConstructor();
                // Makes a non-public no-argument constructor usable as well.
                constructor.setAccessible(true);
                Object obj = constructor.newInstance();
                // If the class is not a VBLoginAccountInfo, or any reflective step throws, the
                // method falls through and returns null.
                if (obj instanceof VBLoginAccountInfo) {
                    ((VBLoginAccountInfo) obj).setLoginType(type);
                    return (VBLoginAccountInfo) obj;
                }
            } catch (InstantiationException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            }
            return null;
        }

        public VBLoginAccountInfo readAccount(Parcel parcel) {
            if (parcel == null) {
                return null;
            }
            // Decoding is left to the creator given at registration; a null parcel yields null
            // instead of being passed on.
            return (VBLoginAccountInfo)creator.createFromParcel(parcel);
        }
    }
}
