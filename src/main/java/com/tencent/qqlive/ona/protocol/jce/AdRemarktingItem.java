/*
 * Describes a remarketing prompt: an app icon, package name text, a button label, a delay value
 * and a show flag, serialized as JCE tags 0 to 4. String fields are skipped on write when null,
 * while the int and boolean are always written.
 */
package com.tencent.qqlive.ona.protocol.jce;

import androidx.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class AdRemarktingItem extends JceStruct {
    private static final long serialVersionUID = 0;
    @Nullable
    public String actionButtonText = "";
    @Nullable
    public String appIcon = "";
    @Nullable
    public String apkNameText = "";
    public boolean isShow = false;
    public int remarkingDelayTime = 0;

    public AdRemarktingItem() {
    }

    public AdRemarktingItem(String appIcon, String apkNameText, String actionButtonText, int remarkingDelayTime, boolean isShow) {
        this.appIcon = appIcon;
        this.apkNameText = apkNameText;
        this.actionButtonText = actionButtonText;
        this.remarkingDelayTime = remarkingDelayTime;
        this.isShow = isShow;
    }

    @Override
    public void readFrom(JceInputStream stream) {
        this.appIcon = stream.readString(0, false);
        this.apkNameText = stream.readString(1, false);
        this.actionButtonText = stream.readString(2, false);
        // For primitives the current field value is passed as the default, so a missing tag keeps
        // the value the object already holds, 0 and false on a fresh instance.
        this.remarkingDelayTime = stream.read(this.remarkingDelayTime, 3, false);
        this.isShow = stream.read(this.isShow, 4, false);
    }

    @Override
    public void writeTo(JceOutputStream stream) {
        if (this.appIcon != null) {
            stream.write(this.appIcon, 0);
        }
        if (this.apkNameText != null) {
            stream.write(this.apkNameText, 1);
        }
        if (this.actionButtonText != null) {
            stream.write(this.actionButtonText, 2);
        }
        // remarkingDelayTime and isShow have no null state, so they are written even when zero or
        // false.
        stream.write(this.remarkingDelayTime, 3);
        stream.write(this.isShow, 4);
    }
}
