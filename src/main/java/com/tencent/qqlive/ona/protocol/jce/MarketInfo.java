/*
 * Describes an entry with an on/off flag, a URL, a name, a version number, a list of names and a
 * long expiry value, encoded as JCE tags 0 to 5. Every tag is read as optional. On write, the
 * three primitive fields are always emitted and the three nullable fields only when they are set.
 * The static string list acts as the decoding template for tag 4.
 */
package com.tencent.qqlive.ona.protocol.jce;

import androidx.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class MarketInfo extends JceStruct {
    private static final long serialVersionUID = 0;
    /**
     * Created in its declaration and given its single "" element by the static block below. Static
     * initialisers run in text order, so the list exists before the add. The String element makes
     * the reader decode tag 4 as a list of strings.
     */
    public static ArrayList<String> cache_marketNames = new ArrayList<>();
    @Nullable
    public String name = "";
    public long expireTime = 0;
    public boolean isEnable = false;
    @Nullable
    public ArrayList<String> marketNames = null;
    public int marketVersion = 0;
    @Nullable
    public String url = "";

    public MarketInfo() {
    }

    public MarketInfo(boolean isEnable, String url, String name, int marketVersion, ArrayList<String> marketNames,
            long expireTime) {
        this.isEnable = isEnable;
        this.url = url;
        this.name = name;
        this.marketVersion = marketVersion;
        this.marketNames = marketNames;
        this.expireTime = expireTime;
    }

    static {
        cache_marketNames.add("");
    }

    @Override // com.qq.taf.jce.JceStruct
    public void readFrom(JceInputStream jceInputStream) {
        // None of the tags is required. Each primitive read falls back to the value the field held
        // before the call.
        this.isEnable = jceInputStream.read(this.isEnable, 0, false);
        this.url = jceInputStream.readString(1, false);
        this.name = jceInputStream.readString(2, false);
        this.marketVersion = jceInputStream.read(this.marketVersion, 3, false);
        this.marketNames = (ArrayList) jceInputStream.read(cache_marketNames, 4, false);
        this.expireTime = jceInputStream.read(this.expireTime, 5, false);
    }

    @Override // com.qq.taf.jce.JceStruct
    public void writeTo(JceOutputStream jceOutputStream) {
        // isEnable, marketVersion and expireTime are primitives and are written every time; only
        // url, name and marketNames are guarded against null.
        jceOutputStream.write(this.isEnable, 0);
        String url = this.url;
        if (url != null) {
            jceOutputStream.write(url, 1);
        }
        String name = this.name;
        if (name != null) {
            jceOutputStream.write(name, 2);
        }
        jceOutputStream.write(this.marketVersion, 3);
        ArrayList<String> marketNames = this.marketNames;
        if (marketNames != null) {
            jceOutputStream.write(marketNames, 4);
        }
        // An unset expireTime is 0 and is still written, so on the wire it looks the same as an
        // explicit 0.
        jceOutputStream.write(this.expireTime, 5);
    }
}
