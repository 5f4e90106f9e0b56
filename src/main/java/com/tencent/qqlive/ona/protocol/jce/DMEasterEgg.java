/*
 * Carries one easter egg definition in JCE form: an id, a URL, trigger keys and display limits.
 * Only the id at tag 0 is required when reading. The other tags fall back to the instance values,
 * so a fresh instance keeps minInterval 3000 and maxExposureTime 1 when those tags are absent.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class DMEasterEgg extends JceStruct {
    public static ArrayList<String> cache_vecEggKey;

    public String strEggId = "";
    public String strEggUrl = "";
    public ArrayList<String> vecEggKey = null;
    public long minInterval = 3000;
    public int maxExposureTime = 1;

    public DMEasterEgg() {
    }

    static {
        // One-string sample list that tells stream.read to decode tag 2 as a list of strings.
        cache_vecEggKey = new ArrayList<>();
        cache_vecEggKey.add("");
    }

    public DMEasterEgg(String strEggId, String strEggUrl, ArrayList<String> vecEggKey, long minInterval, int maxExposureTime) {
        this.strEggId = strEggId;
        this.strEggUrl = strEggUrl;
        this.vecEggKey = vecEggKey;
        this.minInterval = minInterval;
        this.maxExposureTime = maxExposureTime;
    }

    public void readFrom(JceInputStream stream) {
        this.strEggId = stream.readString(0, true);
        this.strEggUrl = stream.readString(1, false);
        this.vecEggKey = (ArrayList) stream.read(cache_vecEggKey, 2, false);
        this.minInterval = stream.read(this.minInterval, 3, false);
        this.maxExposureTime = stream.read(this.maxExposureTime, 4, false);
    }

    public void writeTo(JceOutputStream stream) {
        stream.write(this.strEggId, 0);
        // Null optional references are skipped, so the tag is left out and a reader falls back to
        // its own default.
        if (this.strEggUrl != null) {
            stream.write(this.strEggUrl, 1);
        }
        if (this.vecEggKey != null) {
            stream.write(this.vecEggKey, 2);
        }
        stream.write(this.minInterval, 3);
        stream.write(this.maxExposureTime, 4);
    }
}
