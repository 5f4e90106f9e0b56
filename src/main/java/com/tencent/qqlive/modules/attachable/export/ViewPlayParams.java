/*
 * Holds the parameters for one attachable play: fixed fields such as the play key, the player
 * proxy and event handler types, auto play, small screen and the keep flags, plus an open
 * key-value map for anything else. Setters and put methods return this, so calls chain. Typed
 * getters read the map, cast the value and fall back to a default when the key is missing, the
 * value is null or the type does not match. In the mismatch case they log a warning through
 * typeWarning.
 */
package com.tencent.qqlive.modules.attachable.export;

import androidx.annotation.NonNull;
import androidx.collection.ArrayMap;

/**
 * 播放参数类，该参数类为AttachPlayManager控制类中的参数实体。主要用于播放控制中获取相关的参数。
 */
public class ViewPlayParams {

    private static final String TAG = "ViewPlayParams";

    /**
     * Holds one value per key: a later put of any type replaces the earlier one, so putInt
     * followed by putString on the same key makes getInt return its default.
     */
    private final ArrayMap<String, Object> mMap = new ArrayMap<>();

    private boolean mAutoPlay;

    private Class mEventHandlerType;

    private boolean mIsKeepPlayDataRemoved;
    private boolean mIsKeepPlayScrolledOut;

    /**
     * 播放标志类型
     */
    private String mPlayKey;

    /**
     * 获取播放时的Meta数据，作为扩展使用，不进行解析
     */
    private Object mMetaData;
    /**
     * Held as a raw Class; this class only stores the value and reports it in toString.
     */
    private Class mPlayerProxyType;

    /**
     * false表示大屏播放。true表示小屏播放
     */
    private boolean mIsSmallScreen = true;

    /**
     * 面向业务的参数，数据类型
     */
    private Object mUiType;


    /**
     * Shown only by toString; stays empty until setDebugInfo is called.
     */
    private String mDebugInfo = "";

    public Object get(String key) {
        return mMap.get(key);
    }

    public boolean getBoolean(String key) {
        // Each one-argument typed getter delegates to its two-argument form with a zero-like
        // default: false, 0 or 0.0, or the empty string for getString.
        return getBoolean(key, false);
    }

    public byte getByte(String key) {
        return getByte(key, (byte) 0);
    }

    public double getDouble(String key) {
        return getDouble(key, 0.0);
    }

    public Class getEventHandlerType() {
        return mEventHandlerType;
    }

    public float getFloat(String key) {
        return getFloat(key, 0.0f);
    }

    public int getInt(String key) {
        return getInt(key, 0);
    }

    public long getLong(String key) {
        return getLong(key, 0L);
    }

    public Object getMetaData() {
        return mMetaData;
    }

    public String getPlayKey() {
        return mPlayKey;
    }

    public Class getPlayerProxyType() {
        return mPlayerProxyType;
    }

    public String getString(String key) {
        // A missing key therefore yields an empty string rather than null, and so does a null
        // stored through putString.
        return getString(key, "");
    }

    /**
     * 获取内部UI类型
     *
     * @return ui
     */
    public Object getUiType() {
        return mUiType;
    }

    public boolean isAutoPlay() {
        return mAutoPlay;
    }

    /**
     * true 表示播放跟数据无关，就算ItemView的数据发生变化，也可以继续播放 false：ItemView的数据发生改变，播放就会被移除 默认为false
     */
    public boolean isKeepPlayDataRemoved() {
        return mIsKeepPlayDataRemoved;
    }

    /**
     * true 表示播放跟界面滑动无关，就是ItemView不在Window之内也不被移除
     */
    public boolean isKeepPlayScrolledOut() {
        return mIsKeepPlayScrolledOut;
    }

    public boolean isSmallScreen() {
        return mIsSmallScreen;
    }

    public ViewPlayParams put(String key, @NonNull Object value) {
        mMap.put(key, value);
        return this;
    }

    public ViewPlayParams putBoolean(String key, boolean value) {
        // The value is autoboxed to Boolean. Each typed put stores the wrapper of its own type,
        // which is exactly what the matching getter casts back to.
        mMap.put(key, value);
        return this;
    }

    public ViewPlayParams putByte(String key, byte value) {
        mMap.put(key, value);
        return this;
    }

    public ViewPlayParams putDouble(String key, double value) {
        mMap.put(key, value);
        return this;
    }

    public ViewPlayParams putFloat(String key, float value) {
        mMap.put(key, value);
        return this;
    }

    public ViewPlayParams putInt(String key, int value) {
        mMap.put(key, value);
        return this;
    }

    public ViewPlayParams putLong(String key, long value) {
        mMap.put(key, value);
        return this;
    }


    public ViewPlayParams putString(String key, String value) {
        mMap.put(key, value);
        return this;
    }

    public ViewPlayParams setAutoPlay(boolean autoPlay) {
        mAutoPlay = autoPlay;
        return this;
    }

    /**
     * 设置调试信息
     * @param debugInfo 调试信息
     */
    public void setDebugInfo(String debugInfo) {
        mDebugInfo = debugInfo;
    }

    /**
     * 设置事件通道
     */
    public ViewPlayParams setEventHandlerType(Class eventHandlerType) {
        mEventHandlerType = eventHandlerType;
        return this;
    }

    /**
     * true 表示播放跟数据无关，就算ItemView的数据发生变化，也可以继续播放 false：ItemView的数据发生改变，播放就会被移除 默认为false
     */
    public ViewPlayParams setKeepPlayDataRemoved(boolean keepPlayDataRemoved) {
        mIsKeepPlayDataRemoved = keepPlayDataRemoved;
        return this;
    }

    /**
     * true 表示播放跟界面滑动无关，就是ItemView不在Window之内也不被移除
     */
    public ViewPlayParams setKeepPlayScrolledOut(boolean keepPlayScrolledOut) {
        mIsKeepPlayScrolledOut = keepPlayScrolledOut;
        return this;
    }

    public ViewPlayParams setMetaData(Object metaData) {
        mMetaData = metaData;
        return this;
    }

    public ViewPlayParams setPlayKey(String playKey) {
        mPlayKey = playKey;
        return this;
    }

    /**
     * 播放实现类
     */
    public ViewPlayParams setPlayerProxyType(Class playerProxyType) {
        mPlayerProxyType = playerProxyType;
        return this;
    }

    /**
     * @param isSmallScreen 是否为小屏
     */
    public ViewPlayParams setSmallScreen(boolean isSmallScreen) {
        mIsSmallScreen = isSmallScreen;
        return this;
    }

    /**
     * 设置UIType
     */
    public ViewPlayParams setUiType(Object uiType) {
        mUiType = uiType;
        return this;
    }

    @NonNull
    @Override
    public String toString() {
        // Lists only the fixed fields; the map entries, the metadata and the two keep flags are
        // left out.
        return new StringBuffer("ViewPlayParams{").append("mDebugInfo=")
                                                  .append(mDebugInfo)
                                                  .append(", mPlayKey='")
                                                  .append(mPlayKey)
                                                  .append('\'')
                                                  .append(", mPlayerProxyType=")
                                                  .append(mPlayerProxyType)
                                                  .append(", mEventHandlerType=")
                                                  .append(mEventHandlerType)
                                                  .append(", mAutoPlay=")
                                                  .append(mAutoPlay)
                                                  .append(", mIsSmallScreen=")
                                                  .append(mIsSmallScreen)
                                                  .append(", mUiType=")
                                                  .append(mUiType)
                                                  .append('}')
                                                  .toString();
    }

    /**
     * value is never null when called from this class, because every getter here returns the
     * default before the cast when the map holds null.
     */
    public void typeWarning(String key, Object value, String valueType, Object defaultValue, ClassCastException e) {
        AttachPlayLog.w(TAG, "Key " + key + " expected " + valueType + " but value was a " + value.getClass().getName() + ".  The default value " + defaultValue + " was returned.");
        AttachPlayLog.w(TAG, "Attempt to cast generated internal exception:" + ' ' + e.getMessage());
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        Object object = mMap.get(key);

        // Null covers both an absent key and a stored null.
        if (object == null) {
            return defaultValue;
        }

        try {
            // Casting Object to a primitive first casts to the wrapper class, so only a stored
            // Boolean succeeds. Anything else throws ClassCastException, which is caught so the
            // default can be returned.
            return (boolean) object;
        } catch (ClassCastException e) {
            typeWarning(key, object, "Boolean",
                    defaultValue, e);
            return defaultValue;
        }
    }

    public byte getByte(String key, byte defaultValue) {
        Object object = mMap.get(key);

        if (object == null) {
            return defaultValue;
        }

        try {
            // putByte stores a Byte, so this read works only for values stored as a Byte.
            return (byte) object;
        } catch (ClassCastException e) {
            typeWarning(key, object, "Byte",
                    defaultValue, e);
            return defaultValue;

        }
    }

    public double getDouble(String key, double defaultValue) {
        Object object = mMap.get(key);

        if (object == null) {
            return defaultValue;
        }

        try {
            // A stored Float does not read back as a double either; getDouble returns the default
            // with a warning.
            return (double) object;
        } catch (ClassCastException e) {
            typeWarning(key, object, "Double",
                    defaultValue, e);
            return defaultValue;
        }
    }

    public float getFloat(String key, float defaultValue) {
        Object object = mMap.get(key);

        if (object == null) {
            return defaultValue;
        }

        try {
            return (float) object;
        } catch (ClassCastException e) {
            typeWarning(key, object, "Float",
                    defaultValue, e);
            return defaultValue;
        }
    }

    public int getInt(String key, int defaultValue) {
        Object object = mMap.get(key);

        if (object == null) {
            return defaultValue;
        }

        try {
            // There is no widening across wrappers: after putByte("k", (byte) 3), getInt("k")
            // casts a Byte to Integer, fails, logs a warning and returns 0.
            return (int) object;
        } catch (ClassCastException e) {
            typeWarning(key, object, "Integer",
                    defaultValue, e);
            return defaultValue;
        }
    }


    public long getLong(String key, long defaultValue) {
        Object object = mMap.get(key);

        if (object == null) {
            return defaultValue;
        }

        try {
            // A value stored by putInt is an Integer, so getLong on it fails the cast and returns
            // the default rather than the widened number.
            return (long) object;
        } catch (ClassCastException e) {
            typeWarning(key, object, "Long",
                    defaultValue, e);
            return defaultValue;
        }
    }

    public String getString(String key, String defaultValue) {
        Object object = mMap.get(key);

        if (object == null) {
            return defaultValue;
        }

        try {
            // Any non-String value, such as a boxed number, fails here; no toString conversion is
            // attempted.
            return (String) object;
        } catch (ClassCastException e) {
            typeWarning(key, object, "String",
                    defaultValue, e);
            return defaultValue;
        }
    }
}
