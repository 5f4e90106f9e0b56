package com.tencent.tab.sdk.core.export.listener;

/**
 * Base for config info listeners: the change is ignored unless overridden.
 */
public class TabConfigInfoListenerDefaultImpl implements ITabConfigInfoListener {
    @Override
    public void onConfigInfoChanged(String key) {
    }
}
