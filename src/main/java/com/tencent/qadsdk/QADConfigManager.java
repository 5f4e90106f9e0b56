/*
 * Manager on QADManagerBase, typed to IQADConfigManagerListener, offering config update and lookup
 * by int type.
 */
package com.tencent.qadsdk;

public class QADConfigManager extends QADManagerBase<IQADConfigManagerListener> {
    private static final String TAG = "QADConfigManager";

    public void updateConfig(int type, Object config) {
    }

    public Object queryConfig(int type) {
        return null;
    }
}
