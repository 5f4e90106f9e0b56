/*
 * Interface that widens SharedPreferences with a byte-array getter and its own Editor.
 */
package com.tencent.qqlive.apputils.migrate;

import android.content.SharedPreferences;

/**
 * The app's preferences: platform preferences that also hold byte arrays.
 */
public interface IQQLiveSharedPreferences extends SharedPreferences {

    byte[] getByteArray(String key, byte[] defaultValue);

    /**
     * Narrowed return type, so callers reach putByteArray without a cast.
     */
    @Override
    Editor edit();

    interface Editor extends SharedPreferences.Editor {
        Editor putByteArray(String key, byte[] value);

        /**
         * Each inherited editor method is redeclared to return this Editor, so a chain such as
         * putString(...).putByteArray(...) compiles.
         */
        @Override
        Editor putString(String key, String value);

        @Override
        Editor putStringSet(String key, java.util.Set<String> values);

        @Override
        Editor putInt(String key, int value);

        @Override
        Editor putLong(String key, long value);

        @Override
        Editor putFloat(String key, float value);

        @Override
        Editor putBoolean(String key, boolean value);

        @Override
        Editor remove(String key);

        @Override
        Editor clear();
    }
}
