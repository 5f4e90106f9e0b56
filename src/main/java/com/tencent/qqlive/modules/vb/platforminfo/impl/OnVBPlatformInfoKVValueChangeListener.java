package com.tencent.qqlive.modules.vb.platforminfo.impl;

/**
 * Listens to one platform info key. Before each callback the KV adapter sets updateValue to the
 * value written.
 */
public abstract class OnVBPlatformInfoKVValueChangeListener {
    public final String key;
    public volatile Object updateValue;

    public OnVBPlatformInfoKVValueChangeListener(String key) {
        this.key = key;
    }

    /** The value of key changed; updateValue holds it. */
    public abstract void onValueChange();
}
