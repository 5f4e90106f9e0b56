package com.tencent.qqlive.modules.vb.kv.export;

/**
 * Listens to one key of a store. Before each callback the store sets updateValue to the value
 * written and mCallerProcessName to the process that wrote it.
 */
public abstract class OnValueChangeListener {
    public final String key;
    public volatile Object updateValue;
    public volatile String mCallerProcessName;

    public OnValueChangeListener(String key) {
        this.key = key;
    }

    /** The write of key succeeded; updateValue holds the value. */
    public void onValueUpdateSuccess() {
    }

    /** The write of key failed; updateValue holds the value that was not stored. */
    public void onValueUpdateFail() {
    }
}
