/*
 * Describes a subscription source with id, name and icon strings on tags 0 to 2 and an action on
 * tag 3. MCSubscriptionNoticeItem decodes it through its own template. All four tags are optional.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class MCSubscriptionInfo extends JceStruct {
    /**
     * Static template used only to tell the reader the type of tag 3.
     */
    public static Action cache_action = new Action();
    public String id = "";
    public String name = "";
    public String icon = "";
    public Action action = null;

    public MCSubscriptionInfo() {
    }

    public MCSubscriptionInfo(String id, String name, String icon, Action action) {
        this.id = id;
        this.name = name;
        this.icon = icon;
        this.action = action;
    }

    @Override
    public void readFrom(JceInputStream inputStream) {
        this.id = inputStream.readString(0, false);
        this.name = inputStream.readString(1, false);
        this.icon = inputStream.readString(2, false);
        this.action = (Action) inputStream.read(cache_action, 3, false);
    }

    @Override
    public void writeTo(JceOutputStream outputStream) {
        // Every field is written only when non-null, so writeTo and readFrom agree that any tag
        // may be absent.
        String idValue = this.id;
        if (idValue != null) {
            outputStream.write(idValue, 0);
        }
        String nameValue = this.name;
        if (nameValue != null) {
            outputStream.write(nameValue, 1);
        }
        String iconValue = this.icon;
        if (iconValue != null) {
            outputStream.write(iconValue, 2);
        }
        Action actionValue = this.action;
        if (actionValue != null) {
            outputStream.write(actionValue, 3);
        }
    }
}
