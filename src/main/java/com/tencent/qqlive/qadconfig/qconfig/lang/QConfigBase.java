/*
 * Base class for one typed config entry identified by mKey. The value loads lazily on the first
 * get or getExpId: normal configs read a cached string through QAdConfigParser's cache interface,
 * and tab configs read from QAdTab and report the experiment id as used. Subclasses turn the raw
 * string into T through loadCacheToMemory. parser is called with freshly fetched JSON; it saves or
 * clears the cache and, when mUpdateMemory is set, reloads the in-memory value at once. Otherwise
 * the new value takes effect only once mHasInit is false again.
 */
package com.tencent.qqlive.qadconfig.qconfig.lang;

import androidx.annotation.NonNull;

import com.tencent.qqlive.qadconfig.common.QAdConfigParser;
import com.tencent.qqlive.qadtab.manager.QAdTab;
import com.tencent.qqlive.qadtab.manager.QAdTabExperimentManager;
import com.tencent.qqlive.qadutils.QAdLog;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class QConfigBase<T> {
    private static final String TAG = "QConfigBase";
    private static final String EXPID = "experimentId";
    private static final String VALUE = "value";
    @NonNull
    public String mKey;
    public T mDefaultValue;
    /**
     * Volatile so a value written inside the lock is visible to readers that skip the lock once
     * mHasInit is true.
     */
    public volatile T mValue;
    public boolean mUpdateMemory;
    private String mExpId;
    /**
     * Private lock object, so outside code synchronizing on this instance cannot block initValue.
     */
    private final byte[] mLock = new byte[0];
    /**
     * Written after mValue inside the lock; being volatile, a reader that sees true also sees the
     * loaded value.
     */
    private volatile boolean mHasInit;
    @NonNull
    public Class<?> mClass;
    private CacheListener mCacheListener;


    /**
     * Chooses the load path in initValue and decides whether initConfig runs the key name check.
     */
    public int mQConfigType = 0; // 0:普通QConfig 1：tab配置

    public QConfigBase(@NonNull String key, T defaultValue,
                          boolean updateMemory, Class<T> clazz) {
        mKey = key;
        mDefaultValue = defaultValue;
        mUpdateMemory = updateMemory;
        mClass = clazz;
        // The name check in initConfig runs only when mQConfigType is 1 at this point.
        initConfig();
    }


    /**
     * The first call loads the value; later calls return the stored value without locking.
     */
    public T get() {
        initValue();
        return mValue;
    }

    public String getExpId() {
        initValue();
        return mExpId;
    }

    @NonNull
    public String getKey() {
        return mKey;
    }

    public void initConfig() {
        if (mQConfigType == 1) {
            // 参数校验
            QAdTabKeyNameChecker.checkTabKeyNameValid(mKey);
        }
    }

    /**
     * The key argument is passed on to the cache interface alongside mKey. A missing mKey clears
     * the stored cache, while a present one saves its string form. Either way the registered
     * listener, if any, is told too.
     */
    public void parser(String key, @NonNull JSONObject parserJson) {
        if (!parserJson.has(mKey)) {
            onParserNoKey(key);
            if (null != mCacheListener) {
                mCacheListener.onClearCache();
            }
        } else {
            String cache = parserJson.optString(mKey);
            onParserEnd(key, cache);
            if (null != mCacheListener) {
                mCacheListener.onSaveCache(cache);
            }
        }
        checkUpdateMemory();
    }

    private void checkUpdateMemory() {
        if (!mUpdateMemory) {
            return;
        }
        // Clearing the flag forces initValue to reload instead of returning early.
        mHasInit = false;
        initValue();
    }

    private void initValue() {

        if (mHasInit) {
            return;
        }

        // Second check inside the lock, so two threads racing past the first check load only once.
        synchronized (mLock) {
            if (mHasInit) {
                return;
            }

            if (mQConfigType == 0) {
                initNormalCache();
            } else if (mQConfigType == 1) {
                initTabCache();
            }

            mHasInit = true;
        }
    }

    // 普通的qconfig配置
    private void initNormalCache() {
        String cache = null;
        try {
            cache = QAdConfigParser.get().getConfigCacheInterface().onReadCache(mKey, mClass);
        } catch (Throwable e) {
            QAdLog.i(TAG, "initValue() " + e.getMessage());
        }

        // A null cache, including one caused by a read error caught above, falls back to the
        // default value.
        if (cache == null) {
            mValue = mDefaultValue;
        } else {
            parseCache(cache);
        }
        QAdLog.i(TAG, "initValue() key: " + mKey + ", mDefaultValue: " + mDefaultValue + ", cache: " + cache + ", mValue: " + mValue + ", withExpId: " + mExpId);
    }

    // 采用Tab的配置
    private void initTabCache() {
        // A null string from QAdTab means the default; otherwise the subclass parses it.
        String value = QAdTab.getConfigValueString(mKey, mDefaultValue, mClass);
        if (value == null) {
            mValue = mDefaultValue;
        } else {
            mValue = loadCacheToMemory(value);
        }

        // 取实验id
        mExpId = QAdTab.getConfigExpId(mKey);

        // 通知该实验配置已被使用
        QAdTabExperimentManager.getInstance().onTabInvoked(mKey, mExpId);
        QAdLog.i(TAG, "initValue() Tab key: " + mKey + ", mDefaultValue: " + mDefaultValue + ", mValue: "
                + mValue + ", withExpId: " + mExpId);
    }

    /**
     * Handles two stored forms. {"experimentId":"e1","value":"[...]"} sets the experiment id to e1
     * and parses only the inner value. Anything else, including text that is not JSON, goes whole
     * to loadCacheToMemory.
     */
    private void parseCache(@NonNull String cache) {
        JSONObject object = null;
        try {
            object = new JSONObject(cache);
        } catch (JSONException e) {
            // do nth
        }
        try {
            if (object != null && object.has(EXPID) && object.has(VALUE)) {
                parseExpIdValue(object);
            } else {
                mValue = loadCacheToMemory(cache);
            }
        } catch (Exception e) {
            QAdLog.i(TAG, "parseCache() key: " + mKey + ", 数据解析出错 " + e.getMessage());
            // Any exception from the subclass parser leaves the entry at its default value instead
            // of failing the caller.
            mValue = mDefaultValue;
        }
    }

    private void parseExpIdValue(@NonNull JSONObject json) {

        // optString yields an empty string rather than null if the field holds JSON null.
        mExpId = json.optString(EXPID);
        mValue = loadCacheToMemory(json.optString(VALUE));
    }


    private void onParserEnd(String key, String v) {
        if (v != null) {
            QAdConfigParser.get().getConfigCacheInterface().onSaveCache(key, mKey, mDefaultValue, v);
        }
    }

    private void onParserNoKey(String key) {
        QAdConfigParser.get().getConfigCacheInterface().onClearCache(key, mKey, mDefaultValue);
    }


    /**
     * 子类需要实现该方法
     * 解析缓存，转换为具体的值
     */
    public abstract T loadCacheToMemory(@NonNull String cache);

    public interface CacheListener {
        void onSaveCache(String cache);

        void onClearCache();
    }

    public void setCacheListener(CacheListener cacheListener) {
        this.mCacheListener = cacheListener;
    }
}
