/*
 * Mutable holder pairing display text, which starts empty, with an Action that starts null.
 */
package com.tencent.videolite.android.datamodel.viewtype;

import com.tencent.videolite.android.datamodel.litejce.Action;

public final class ActionItem {
    public String text;

    public Action action;

    public ActionItem() {
        this.text = "";
        this.action = null;
    }

}
