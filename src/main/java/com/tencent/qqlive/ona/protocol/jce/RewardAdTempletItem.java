/*
 * Pairs a required int type (tag 0) with an optional raw byte payload (tag 1) in JCE form. The
 * payload is skipped on write when it is null.
 */
package com.tencent.qqlive.ona.protocol.jce;

import androidx.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class RewardAdTempletItem extends JceStruct {
    private static final long serialVersionUID = 0L;
    public static int cache_rewardAdType = 0;
    /**
     * The one-byte prototype array, filled in the static block, tells the stream to decode tag 1
     * as a byte array. Its contents are never used as data.
     */
    public static byte[] cache_data;

    public int rewardAdType = 0;

    @Nullable
    public byte[] data = null;
    static {
        cache_data = new byte[1];
        cache_data[0] = 0;
    }

    public RewardAdTempletItem() {
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        this.rewardAdType = jceInputStream.read(this.rewardAdType, 0, true);
        // Tag 1 is optional, so an item with no payload decodes without error and data takes the
        // stream's absent value.
        this.data = jceInputStream.read(cache_data, 1, false);
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        // rewardAdType is always written, matching the required read of tag 0.
        jceOutputStream.write(this.rewardAdType, 0);
        byte[] data = this.data;
        if (data != null) {
            jceOutputStream.write(data, 1);
        }
    }

    public RewardAdTempletItem(int rewardAdType, byte[] data) {
        this.rewardAdType = 0;
        this.data = null;
        this.rewardAdType = rewardAdType;
        this.data = data;
    }
}
