/*
 * Keeps the accounts that have logged in on this device, newest first, in memory. After each
 * change it rewrites the whole list to LoginStorage under one key, wrapped in a CacheBean, and it
 * stores the last login type under a second key. The constructor loads the saved list once, and
 * later edits work on the in-memory list before persisting.
 */
package com.tencent.qqlive.modules.vb.loginservice;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 管理本地登录过的帐号信息
 *
 */
public class LocalAccountCacheManager {
    private static final String TAG = "LocalAccountManager";
    private static final String KEY_ACCOUNT_PREFIX = "vb_loginservice_";
    private static final String KEY_LOCAL_ACCOUNT_INFO_LIST = KEY_ACCOUNT_PREFIX + "local_account_info_list";
    /**
     * 保存上一次登录的方式
     */
    private static final String KEY_LOCAL_LAST_LOGIN_TYPE = KEY_ACCOUNT_PREFIX + "local_last_login_type";
    /**
     * 存储本地的帐号信息，最新的帐号在最前面
     */
    private final CopyOnWriteArrayList<VBLocalAccountInfo> mLocalAccountInfoList;

    public LocalAccountCacheManager() {
        mLocalAccountInfoList = new CopyOnWriteArrayList<>();
        // 先读取一次缓存
        CacheBean cacheBean = LoginStorage.getObject(KEY_LOCAL_ACCOUNT_INFO_LIST, CacheBean.class);
        // A missing key or a bean with no list leaves the list empty.
        if (cacheBean != null && cacheBean.getDataList() != null) {
            mLocalAccountInfoList.addAll(cacheBean.getDataList());
        }
    }

    /**
     * 根据和视频后台交互的 Token 过期时间来清理过期的帐号
     *
     * @param videoServerTokenExpireDay 和视频后台交互的 Token 过期时间（单位：天 ）
     */
    public void clearExpiredAccounts(int videoServerTokenExpireDay) {
        // A CopyOnWriteArrayList iterator walks a snapshot and does not support remove, so matches
        // are removed from the list itself while the loop continues over the snapshot.
        Iterator<VBLocalAccountInfo> iterator = mLocalAccountInfoList.iterator();
        while (iterator.hasNext()) {
            VBLocalAccountInfo accountInfo = iterator.next();
            if (accountInfo.isExpired(videoServerTokenExpireDay)) {
                mLocalAccountInfoList.remove(accountInfo);
            }
        }
        LoginStorage.putObject(KEY_LOCAL_ACCOUNT_INFO_LIST, new CacheBean(mLocalAccountInfoList));
    }

    /**
     * 获取所有本地登录帐号信息
     *
     * @return VBLocalAccountInfo 列表
     */
    public List<VBLocalAccountInfo> getAllLocalAccounts() {
        // Returns a copy, so callers cannot change the cached list.
        return new ArrayList<>(mLocalAccountInfoList);
    }

    /**
     * 获取本地上一次登录类型
     *
     * @return 类型
     */
    public int getLastLoginType() {
        // The type is stored as a decimal string. With no saved value, the default "-1" yields
        // TYPE_NONE, and text that is not an integer makes parseInt throw NumberFormatException.
        return Integer.parseInt(LoginStorage.getString(KEY_LOCAL_LAST_LOGIN_TYPE, String.valueOf(IVBLoginConstants.VBLoginType.TYPE_NONE)));
    }

    public void removeAccount(VBLoginAccountInfo accountInfo) {
        for (int i = 0; i < mLocalAccountInfoList.size(); i++) {
            VBLocalAccountInfo vbLocalAccountInfo = mLocalAccountInfoList.get(i);
            if (vbLocalAccountInfo == null) {
                continue;
            }
            // Matching uses isSameAccount, not equality of the wrapper objects.
            if (vbLocalAccountInfo.isSameAccount(accountInfo)) {
                mLocalAccountInfoList.remove(vbLocalAccountInfo);
                continue;
            }
        }
        // 更新缓存信息
        LoginStorage.putObject(KEY_LOCAL_ACCOUNT_INFO_LIST, new CacheBean(mLocalAccountInfoList));
    }

    /**
     * 更新帐号
     */
    public void updateAccount(VBLoginAccountInfo accountInfo) {
        if (accountInfo == null) {
            return;
        }

        for (int i = 0; i < mLocalAccountInfoList.size(); i++) {
            VBLocalAccountInfo vbLocalAccountInfo = mLocalAccountInfoList.get(i);
            if (vbLocalAccountInfo == null) {
                continue;
            }
            if (vbLocalAccountInfo.isSameAccount(accountInfo)) {
                // Replaces the account data inside the existing entry, so the entry keeps its
                // position; a null accountInfo is ignored above.
                vbLocalAccountInfo.setVBLoginAccountInfo(accountInfo);
            }
        }

        // 更新缓存信息
        LoginStorage.putObject(KEY_LOCAL_ACCOUNT_INFO_LIST, new CacheBean(mLocalAccountInfoList));
    }

    /**
     * 更新帐号及排序
     */
    public void updateAccountAndOrder(VBLoginAccountInfo accountInfo) {
        // Example: with [B, A] stored, updating A removes the old A entry and inserts a new one at
        // index 0, giving [A, B]. The list is written to storage once in removeAccount and again
        // here.
        VBLocalAccountInfo vbLocalAccountInfo = new VBLocalAccountInfo(accountInfo);
        // 添加前先删除
        removeAccount(accountInfo);
        // 保持最新的账号在前面
        mLocalAccountInfoList.add(0, vbLocalAccountInfo);

        // 更新缓存信息
        LoginStorage.putObject(KEY_LOCAL_ACCOUNT_INFO_LIST, new CacheBean(mLocalAccountInfoList));
    }


    public void updateLastLoginType(@IVBLoginConstants.VBLoginType int loginType) {
        // getLastLoginType reads this back by parsing the string.
        LoginStorage.putString(KEY_LOCAL_LAST_LOGIN_TYPE, String.valueOf(loginType));
    }

    /**
     * 持久化数据对象
     *
     */
    public static class CacheBean {
        private final List<VBLocalAccountInfo> dataList;

        public CacheBean(List<VBLocalAccountInfo> dataList) {
            // Holds the given list itself; the manager passes its live list just before writing to
            // LoginStorage.
            this.dataList = dataList;
        }

        public List<VBLocalAccountInfo> getDataList() {
            return dataList;
        }
    }
}
