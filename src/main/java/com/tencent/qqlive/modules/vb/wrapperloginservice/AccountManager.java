package com.tencent.qqlive.modules.vb.wrapperloginservice;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

/**
 * This is just a container and does not manage the logic of the current state.
 * Each change of the account information maintained by this object updates the timestamp.
 * <p>
 * 该仅仅是一个容器对象，不管理当前状态的逻辑，该对象维护的用户账号信息的每次变化都依赖时间戳。
 */
class AccountManager {
    /**
     * Keyed by account type. Only registered types have a slot; lookups and updates for other
     * types return null or false, or do nothing.
     */
    private ConcurrentHashMap<Integer, AccountSlot> accountSlots;  // 账号队列
    private AccountData accountPattern;

    /**
     * volatile so the unsynchronized isValid checks see the latest value. While false, callers
     * passing readdisk get data from LoginDataStore instead of the cache.
     */
    private volatile boolean valid = false;  // 有效性
    /**
     * Stays -1 until it is set or bumped.
     */
    private long timestamp = -1;  // 账号数据时间戳
    /**
     * setTimestamp stores a value only when this is true.
     */
    private boolean timestampEnabled = false;


    /**
     * Initialization
     *
     * @param timestampEnabled 用于指示时间戳是否使能
     */
    public AccountManager(boolean timestampEnabled) {
        this.accountSlots = new ConcurrentHashMap<>(4);
        this.accountPattern = new AccountData();
        this.timestampEnabled = timestampEnabled;
    }

    /**
     * Register the account type together with its deserializer.
     * <p>
     * 注册账号类型
     *
     * @param accountType 用户账号类型
     * @param creator Account deserializer
     */
    public void registerCreator(int accountType, Parcelable.Creator<?> creator) {
        // Registering a type again replaces its slot and drops any account data cached for it.
        accountSlots.put(accountType, new AccountSlot(accountType, creator));
    }


    /**
     * Obtain all registered types in the current situation.
     * 获取当前情况下所有已注册的类型
     *
     * @return Normally, the return value will not be null
     */
    public List<Integer> getRegisteredTypes() {
        // Returns a copy of the keys, so callers can change the list without touching the map.
        // ConcurrentHashMap defines no order.
        List<Integer> registerTypes = new ArrayList<>();
        registerTypes.addAll(accountSlots.keySet());
        return registerTypes;
    }

    /**
     * Obtain the timestamp of the data.
     * 获取当前账号信息的时间戳
     *
     * @return timestamp, it synchronizedthe value obtained
     */
    public long getTimestamp() {
        // Locking keeps the 64-bit read atomic and visible after writes made under the same
        // monitor.
        synchronized (this) {
            return timestamp;
        }
    }

    /**
     * Ignored when timestampEnabled is false.
     */
    public void setTimestamp(long timestamp) {
        synchronized (this) {
            if (timestampEnabled) {
                this.timestamp = timestamp;
            }
        }
    }

    /**
     * Account information data for all users
     * 获取所有用户的账号信息数据
     *
     * @return account list
     */
    public List<AccountHolder> getAllUserAccounts(boolean readdisk) {
        LoginLogger.logInfo("AccountManager", "getAllUserAccounts, readdisk:" + readdisk);

        ArrayList<AccountHolder> rets = new ArrayList<>();
        // Disk is read only when the cache is invalid and readdisk is true. An invalid cache with
        // readdisk false is still read from memory.
        if (!isValid() && readdisk) {
            return LoginDataStore.readAllAccounts();
        }

        synchronized (this) {
            // Main account
            AccountHolder mainAccount = getMainUserAccount(false);
            // Accounts with null data are left out. The main account always comes first in the
            // list.
            if (mainAccount != null && mainAccount.getAccount() != null) {
                rets.add(mainAccount);
            }

            ensurePattern();
            List<Integer> types = accountPattern.getBindTypes();
            if (types != null) {
                for (Integer type : types) {
                    AccountHolder account = getUserAccount(type, false);
                    if (account != null && account.getAccount() != null) {
                        rets.add(account);
                    }

                }
            }
            // An empty result is returned as null, not as an empty list.
            return rets.size() > 0 ? rets : null;
        }

    }

    /**
     * Obtain the synchronized account data object.
     * <p>
     * 获取同步帐号数据对象
     *
     * @return SyncData 账号类型组和账号信息， 如果timestamp相同，则为空
     */
    public SyncData getSyncData(long timestamp, boolean readdisk) {
        LoginLogger.logInfo("AccountManager", "getSyncData, timestamp:" + timestamp + " readdisk:" + readdisk);

        synchronized (this) {
            // getTimestamp locks this again; Java intrinsic locks are reentrant.
            long internalTimestamp = getTimestamp();
            // The caller already holds data for this timestamp, so the reply carries only the
            // timestamp, with a null pattern and null accounts.
            if (timestamp == internalTimestamp) {
                return new SyncData(null, null, internalTimestamp);
            }

            // 如果过期，重新下发账号数据。
            List<AccountHolder> accounts = getAllUserAccounts(readdisk);
            // Accounts and pattern are read under the same lock as the timestamp, so a cache
            // update cannot land between them on the in-memory path.
            AccountData pattern = getAccountPattern(readdisk);
            return new SyncData(pattern, accounts, internalTimestamp);
        }
    }

    /**
     * Account type group
     *
     * @return Pattern
     */
    public AccountData getAccountPattern(boolean readdisk) {
        // Same disk fallback rule as getAllUserAccounts. A missing stored pattern gives an empty
        // pattern, never null.
        if (!isValid() && readdisk) {
            AccountData pattern = LoginDataStore.readAccountPattern();
            return pattern != null ? pattern : new AccountData();
        }

        synchronized (this) {
            ensurePattern();
            // Returns a clone, so callers cannot change the cached pattern.
            return (AccountData) accountPattern.clone();
        }
    }

    public boolean isValid() {
        return valid;
    }

    public boolean isMainAccountType(int type, boolean readdisk) {
        // A missing stored pattern counts as "not main".
        if (!isValid() && readdisk) {
            AccountData pattern = LoginDataStore.readAccountPattern();
            return pattern != null ? pattern.isMainType(type) : false;
        }

        synchronized (this) {
            ensurePattern();
            return accountPattern.isMainType(type);
        }
    }

    public boolean isSubAccountType(int type, boolean readdisk) {
        // A missing stored pattern counts as "not sub".
        if (!isValid() && readdisk) {
            AccountData pattern = LoginDataStore.readAccountPattern();
            return pattern != null ? pattern.containsBindType(type) : false;
        }

        synchronized (this) {
            ensurePattern();
            return accountPattern.containsBindType(type);
        }
    }

    public void setValid(boolean b) {
        LoginLogger.logInfo("AccountManager", "setValid:" + b);
        this.valid = b;
    }

    public void setAccountOverdue(int type, boolean overdue) {
        LoginLogger.logInfo("AccountManager", "setAccountOverdue, type:" + type + " overdue:" + overdue);
        // An unregistered type returns early, without a timestamp change. The map is concurrent,
        // so looking up outside the lock is fine.
        AccountSlot slot = accountSlots.get(type);
        if (slot == null) {
            return;
        }

        synchronized (this) {
            // Marks the cached object itself, not a copy.
            slot.setOverdue(overdue);
            bumpTimestamp();
        }

    }

    private void bumpTimestamp() {
        // Called with the monitor already held; the nested synchronized is reentrant.
        synchronized (this) {
            if (!timestampEnabled) {
                timestamp++;
            }
        }
    }


    /**
     * Account information of the main user
     * 当前mian account用户的账号信息
     *
     * @param readdisk Whether to read from disk if there is no cache
     * @return Account data, null if it does not exist
     */
    public AccountHolder getMainUserAccount(boolean readdisk) {
        LoginLogger.logDebug("AccountManager", "getMainUserAccount:" + readdisk);
        // The disk path skips the pattern and slot lookups below.
        if (!isValid() && readdisk) {
            return loadMainUserAccount();
        }

        synchronized (this) {
            ensurePattern();
            int mainType = accountPattern.getMainType();
            // -1 means no main type is set.
            if (mainType == -1) {
                LoginLogger.logDebug("AccountManager", "getMainUserAccount, type is none.");
                return null;
            }

            AccountSlot slot = accountSlots.get(mainType);
            if (slot == null) {
                return null;
            }

            // This is a copy, so changes to the returned account never reach the cache.
            AccountParcel accountInfo = slot.getAccountInfo();
            if (accountInfo == null) {
                LoginLogger.logWarning("AccountManager", "getMainUserAccount, type is valid, but has no account info.");
                return null;
            }
            // 1 marks the main slot; getUserAccount uses 1 for main and 2 for sub.
            return new AccountHolder(mainType, 1, accountInfo);
        }

    }

    public int getMainAccountType(boolean readdisk) {
        if (!isValid() && readdisk) {
            AccountData pattern = LoginDataStore.readAccountPattern();
            // -1 when no pattern is stored, the same as "no main type".
            return pattern != null ? pattern.getMainType() : -1;
        }

        synchronized (this) {
            ensurePattern();
            return accountPattern.getMainType();
        }
    }

    /**
     * Obtains the account object of the specified account type; the bound
     * account data is a copy of the cached data.
     * 可通过指定的账号类型，获取当前类型的账号对象
     *
     * @param type    Account type AccountType
     * @param readDisk Whether to read from the disk
     * @return AccountHolder account object, null if there is none
     */
    public AccountHolder getUserAccount(int type, boolean readDisk) {
        LoginLogger.logDebug("AccountManager", "getUserAccount, type:" + type + " readdisk:" + readDisk);

        // -1 means "no type" and is rejected before any disk or cache lookup.
        if (type == -1) {
            return null;
        }

        if (!isValid() && readDisk) {
            return loadUserAccount(type);
        }

        synchronized (this) {
            AccountSlot slot = accountSlots.get(type);
            if (slot == null) {
                return null;
            }

            ensurePattern();
            // The 0 never leaves this method: the type is main (1) or sub (2), or the method
            // returns null.
            int slotType = 0 ;
            if (accountPattern.isMainType(type)) {
                slotType = 1;
            } else {
                if (accountPattern.containsBindType(type)) {
                    slotType = 2;
                } else {
                    LoginLogger.logWarning("AccountManager", "getUserAccount, has no account.");
                    return null;
                }
            }

            // This may be null, and unlike getMainUserAccount the result is still returned with
            // null data. getAllUserAccounts filters such entries.
            AccountParcel accountInfo = slot.getAccountInfo();
            return new AccountHolder(type, slotType, accountInfo);
        }

    }

    /**
     * Parse the data content according to the account type.
     * 根据账号类型对数据内容做解析
     *
     * @param type Account type Account type AccountType
     * @param data Account binary information
     * @return AccountParcel objectAccountData
     */
    public AccountParcel parseAccountInfo(int type, Parcel data) {
        AccountSlot slot = accountSlots.get(type);
        // An unregistered type returns null without reading the parcel.
        if (slot == null) {
            return null;
        }

        return slot.parseAccountInfo(data);
    }

    /**
     * Update the cache data after the synchronized cache or the acquisition completes, a pattern group,
     * the corresponding type and the object data after parsing.
     * <p>
     * 同步缓存或获取完成后，时间戳，账号类型组，对应类型和解析后的对象数据
     * 更新缓存数据
     *
     * @param pattern     Account type group AccountType group
     * @param type        Account type
     * @param accountInfo Account data object corresponding to the type
     */
    public void updateCache(AccountData pattern, int type, AccountParcel accountInfo) {
        LoginLogger.logInfo("AccountManager", "updateCache, type: " + type + " accountPattern:" + pattern + accountInfo);

        synchronized (this) {
            // For an unregistered type the data is dropped, but the pattern is still replaced and
            // the timestamp still bumped.
            AccountSlot slot = accountSlots.get(type);
            if (slot != null) {
                slot.setAccountInfo(accountInfo);
            }

            // The pattern is stored by reference, not copied. A null pattern becomes an empty one.
            this.accountPattern = pattern;
            if (this.accountPattern == null) {
                this.accountPattern = new AccountData();
            }

            bumpTimestamp();
            LoginLogger.logInfo("AccountManager", "updateCache finish, pattern: " + accountPattern + " timestamp:" + timestamp);
        }

    }

    /**
     * 更新特定账号的信息
     * Update a specific account information
     *
     * @param type        Account type Account type
     * @param accountInfo Account data object corresponding to the type
     */
    public void updateUserAccount(int type, AccountParcel accountInfo) {
        LoginLogger.logDebug("AccountManager", "updateUserAccount, type: " + type + accountInfo);

        AccountSlot slot = accountSlots.get(type);
        // An unregistered type does nothing.
        if (slot == null) {
            return;
        }

        synchronized (this) {
            slot.setAccountInfo(accountInfo);

            // Time stamp

            bumpTimestamp();
            LoginLogger.logInfo("AccountManager", "updateCache finish, pattern: " + accountPattern + " timestamp:" + timestamp);
        }

    }

    /**
     * 更新账号类型和对应账号信息
     *
     * @param type        Account type
     * @param toType      The type that needs to be updated
     * @param accountInfo Account data object corresponding to
     *                    the currently updated type
     * @return Whether the update is successful.
     */
    public boolean updateAccountType(int type, int toType, AccountParcel accountInfo) {
        LoginLogger.logDebug("AccountManager", "updateCache, type: " + type + " accountType:" + toType + accountInfo);

        AccountSlot slot = accountSlots.get(type);
        // An unregistered type returns false and leaves the pattern unchanged.
        if (slot == null) {
            return false;
        }

        synchronized (this) {
            // The data goes into the slot of the old type, not toType, and it stays there even if
            // updateType then returns false.
            slot.setAccountInfo(accountInfo);

            // Time stamp

            bumpTimestamp();
            ensurePattern();
            boolean ret = accountPattern.applyType(type, toType);
            LoginLogger.logInfo("AccountManager", "updateCache finish, pattern: " + accountPattern + " timestamp:" + timestamp + " ret:" + ret);
            return ret;
        }
    }

    /**
     * 确保pattern对象不为空
     */
    private void ensurePattern() {
        // Every caller in this class holds the monitor.
        if (accountPattern == null) {
            accountPattern = new AccountData();
        }
    }


    /**
     * 同步对象
     *
     */
    static class SyncData {

        /**
         * Both pattern and accounts are null when the requester's timestamp was already current.
         */
        private AccountData pattern;
        private List<AccountHolder> accounts;

        private long timestamp;

        public SyncData(AccountData pattern, List<AccountHolder> accounts, long timestamp) {
            this.pattern = pattern;
            this.accounts = accounts;
            this.timestamp = timestamp;
        }

        public long getTimestamp() {
            return timestamp;
        }

        public AccountData getPattern() {
            return pattern;
        }

        public List<AccountHolder> getAccounts() {
            return accounts;
        }

    }

    /**
     * Account slot, to prevent the cache object data from being modified externally
     * 账号槽位，避免被外部修改到缓存对象数据
     *
     */
    static class AccountSlot {
        private int type;
        private Parcelable.Creator<?> creator;
        private AccountParcel accountInfo;  // 只允许在内部访问，传出不可修改的副本

        public AccountSlot(int type, Parcelable.Creator<?> creator) {
            this.type = type;
            this.creator = creator;
        }


        /**
         * 外部设置
         * Set up external
         *
         * @param b Set to overdue
         */
        public void setOverdue(boolean b) {
            // Changes the cached object in place, unlike getAccountInfo, which hands out a copy.
            synchronized (this) {
                if (accountInfo != null) {
                    accountInfo.setOverdue(b);
                }
            }
        }

        /**
         * Set the account information.
         * 设置该账号槽位的账号信息
         *
         * @param accountInfo must be of the corresponding type
         *                    必须是对应的类型
         */
        public void setAccountInfo(AccountParcel accountInfo) {
            synchronized (this) {
                this.accountInfo = accountInfo;
            }
        }

        /**
         * Obtain internal account information
         * 获取内部账号信息
         *
         * @return AccountData返回该内部对象的复制对
         * Return the copy pair of the internal object
         */
        public AccountParcel getAccountInfo() {
            synchronized (this) {
                if (accountInfo != null) {
                    // Returns a clone, so callers cannot change the cached account.
                    return (AccountParcel) accountInfo.clone();
                }
                return null;
            }
        }

        /**
         * 从二进制反音列化成账号信息对象
         * Deserialize the binary into an account information object
         */
        public AccountParcel parseAccountInfo(Parcel in) {
            // A null parcel gives null. Otherwise the creator registered for this type builds the
            // object, and the cast throws ClassCastException if that object is not AccountParcel.
            if (in == null) {
                return null;
            }
            return (AccountParcel) creator.createFromParcel(in);
        }

    }

    /**
     * Static: reads storage directly, whatever the cache or its validity.
     */
    public static AccountHolder loadUserAccount(int type) {
        LoginLogger.logInfo("AccountManager", "loadUserAccount, type:" + type);
        return LoginDataStore.readAccount(type);
    }

    public static AccountHolder loadMainUserAccount() {
        LoginLogger.logInfo("AccountManager", "loadMainUserAccount start");
        return LoginDataStore.readMainAccount();
    }


}
