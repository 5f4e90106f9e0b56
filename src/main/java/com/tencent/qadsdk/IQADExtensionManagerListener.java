package com.tencent.qadsdk;

/**
 * IQADExtensionManagerListener 提供给 QADExtensionManager
 */

public interface IQADExtensionManagerListener {

}
