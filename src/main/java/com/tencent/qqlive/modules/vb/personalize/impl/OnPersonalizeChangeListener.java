package com.tencent.qqlive.modules.vb.personalize.impl;

/**
 * Listens to one personalize key. Before each callback the KV adapter sets updateValue to the
 * value written and mCallerProcessName to the process that wrote it.
 */
public abstract class OnPersonalizeChangeListener {
    public final String key;
    public volatile Object updateValue;
    public volatile String mCallerProcessName;

    public OnPersonalizeChangeListener(String key) {
        this.key = key;
    }

    /** The value of key was updated; updateValue holds it. */
    public void onValueUpdate() {
    }
}
