/*
 * Holds an optional imageUrl at JCE tag 0 and a needLoop flag at tag 1 that is always written.
 */
package com.tencent.qqlive.ona.protocol.jce;

import androidx.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class AdCornerAnimation extends JceStruct {
    private static final long serialVersionUID = 0L;
    @Nullable
    public String imageUrl = "";
    /**
     * Defaults to true, and readFrom passes this value as the fallback, so a stream without tag 1
     * yields true on a fresh instance.
     */
    public boolean needLoop = true;

    public AdCornerAnimation() {
    }

    public AdCornerAnimation(@Nullable String imageUrl, boolean needLoop) {
        this.imageUrl = imageUrl;
        this.needLoop = needLoop;
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        this.imageUrl = jceInputStream.readString(0, false);
        this.needLoop = jceInputStream.read(this.needLoop, 1, false);
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        if (this.imageUrl != null) {
            jceOutputStream.write(this.imageUrl, 0);
        }
        jceOutputStream.write(this.needLoop, 1);
    }
}
