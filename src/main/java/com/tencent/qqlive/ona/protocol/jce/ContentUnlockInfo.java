/*
 * Holds an unlocked-ad count and an unlocked flag under optional tags 0 and 1; both are primitives
 * and are always written.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class ContentUnlockInfo extends JceStruct {
    private static final long serialVersionUID = 0L;
    public boolean isUnlocked = false;
    public int unlockedAdNum = 0;

    public ContentUnlockInfo() {
    }

    /**
     * The count comes before the flag, following tag order rather than the field declaration
     * order.
     */
    public ContentUnlockInfo(int unlockedAdNum, boolean isUnlocked) {
        this.unlockedAdNum = unlockedAdNum;
        this.isUnlocked = isUnlocked;
    }

    public void readFrom(JceInputStream jceInputStream) {
        // Neither tag is required; each read falls back to the field's current value, which is 0
        // and false on a fresh instance.
        unlockedAdNum = jceInputStream.read(unlockedAdNum, 0, false);
        isUnlocked = jceInputStream.read(isUnlocked, 1, false);
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(unlockedAdNum, 0);
        jceOutputStream.write(isUnlocked, 1);
    }
}
