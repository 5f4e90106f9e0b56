/*
 * Holds one jump button's icon, text and highlight delay, and serializes them under JCE tags 0, 1
 * and 2. The tag numbers must match between readFrom and writeTo.
 */
package com.tencent.qqlive.ona.protocol.jce;

import androidx.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * 跳转按钮信息
 */
public final class AdActionButton extends JceStruct {
    
    private static final long serialVersionUID = 0L;
    @Nullable
    public String icon = "";    // 跳转按钮图标
    @Nullable
    public String tips = "";    // 跳转按钮文案
    public int highlightDelay = -1; // 图标高亮延迟，默认-1

    public AdActionButton() {
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        this.icon = jceInputStream.readString(0, false);
        this.tips = jceInputStream.readString(1, false);
        // An absent tag 2 keeps the current value, so a freshly built object keeps highlightDelay
        // at -1.
        this.highlightDelay = jceInputStream.read(this.highlightDelay, 2, false);
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        String iconValue = this.icon;
        // Null strings are not written, and the optional reads in readFrom tolerate the missing
        // tag.
        if (iconValue != null) {
            jceOutputStream.write(iconValue, 0);
        }
        String tipsValue = this.tips;
        if (tipsValue != null) {
            jceOutputStream.write(tipsValue, 1);
        }
        jceOutputStream.write(this.highlightDelay, 2);
    }

    public AdActionButton(String icon, String tips, int highlightDelay) {
        this.icon = icon;
        this.tips = tips;
        this.highlightDelay = highlightDelay;
    }
}
