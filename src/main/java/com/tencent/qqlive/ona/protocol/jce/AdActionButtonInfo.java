/*
 * Pairs a map of jump buttons with a jump action and serializes both under JCE tags 0 and 1. The
 * reader decodes each tag by the types of the prototype object it is given, so the static
 * prototypes must exist before readFrom runs; the static initializer sets them up when the class
 * loads.
 */
package com.tencent.qqlive.ona.protocol.jce;

import androidx.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

/**
 * 跳转按钮 + 跳转配置
 */
public final class AdActionButtonInfo extends JceStruct {
    
    private static final long serialVersionUID = 0L;
    public static Map<String, AdActionButton> cache_actionButton = new HashMap<>();
    public static AdAction cache_adAction;
    @Nullable
    public Map<String, AdActionButton> actionButton = null;
    @Nullable
    public AdAction adAction = null;

    static {
        // The single entry, an empty key with a default button, serves only to give the map
        // decoder its key and value types.
        cache_actionButton.put("", new AdActionButton());
        cache_adAction = new AdAction();
    }

    public AdActionButtonInfo() {
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        this.actionButton = (Map)jceInputStream.read(cache_actionButton, 0, false);
        this.adAction = (AdAction)jceInputStream.read(cache_adAction, 1, false);
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        Map<String, AdActionButton> buttons = this.actionButton;
        // A null map or null action is skipped on write, which matches the optional reads of tags
        // 0 and 1.
        if (buttons != null) {
            jceOutputStream.write(buttons, 0);
        }
        AdAction adAction = this.adAction;
        if (adAction != null) {
            jceOutputStream.write(adAction, 1);
        }
    }

    public AdActionButtonInfo(Map<String, AdActionButton> actionButton, AdAction adAction) {
        this.actionButton = actionButton;
        this.adAction = adAction;
    }
}
