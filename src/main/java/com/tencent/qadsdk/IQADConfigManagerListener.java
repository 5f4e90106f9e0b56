package com.tencent.qadsdk;

/**
 * IQADConfigManagerListener 提供给 QADConfigManager
 */

public interface IQADConfigManagerListener {

}
