/*
 * Bundles an int type, a string tag and a Callback whose run() takes no arguments and returns
 * nothing.
 */
package com.tencent.videolite.android.component.player.common.data;

public class ActionItem {
    public int type;
    public String tag;
    public Callback callback;

    public ActionItem(int effectType, String tag, Callback callback) {
        this.type = effectType;
        this.tag = tag;
        this.callback = callback;
    }

    public interface Callback {
        void run();
    }


}
