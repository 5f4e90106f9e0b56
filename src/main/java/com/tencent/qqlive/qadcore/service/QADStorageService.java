/*
 * Host-supplied SharedPreferences by name, with helpers that read all entries or all keys of one.
 */
package com.tencent.qqlive.qadcore.service;

import android.content.SharedPreferences;

import java.util.Map;

/**
 * 存储模块
 */
public interface QADStorageService {
    SharedPreferences getSharedPreferences(String name);
    Map<String, ?> getAll(SharedPreferences sharedPreferences, Class tClass);
    String[] getAllKeys(SharedPreferences sharedPreferences);
}
