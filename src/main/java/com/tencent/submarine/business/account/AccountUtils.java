/*
 * Holds the last QQ and WX open ids as KVString entries, each with an empty default, so
 * AccountManager can return an id when no live login is available. The private constructor means
 * the class is used only through its static methods.
 */
package com.tencent.submarine.business.account;

import com.tencent.submarine.basic.kvimpl.config.KVString;

final class AccountUtils {

    private static KVString sWXId = new KVString("account_module_wx", "");

    private static KVString sQQId = new KVString("account_module_qq", "");

    private AccountUtils() {}

    public static String getQQIdFromCache() {
        return sQQId.get();
    }

    public static String getWXIdFromCache() {
        return sWXId.get();
    }

    public static void saveQQIdToCache(String openId) {
        sQQId.put(openId);
    }

    public static void saveWXIdToCache(String openId) {
        sWXId.put(openId);
    }
}
