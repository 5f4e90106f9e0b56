/*
 * Carries a required list of PowerCharacterItem entries with optional report, type and data key
 * strings under JCE tags 0 to 4. readFrom throws if tag 0 is missing and leaves absent strings
 * null. writeTo always writes the list and skips null strings, in the same tag order.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class ONAPowerCharacterList extends JceStruct {
    /**
     * Sample list given one PowerCharacterItem in the static block so the reader can decode tag 0
     * entries as that type.
     */
    public static ArrayList<PowerCharacterItem> cache_powerCharacterItem = new ArrayList<>();
    public String dataKey = "";
    public ArrayList<PowerCharacterItem> powerCharacterItem = null;
    public String reportKey = "";
    public String reportParams = "";
    public String type = "";

    public ONAPowerCharacterList() {
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        // Required read comes first at tag 0; the four string tags after it are optional.
        this.powerCharacterItem = (ArrayList) jceInputStream.read(cache_powerCharacterItem, 0, true);
        this.reportKey = jceInputStream.readString(1, false);
        this.reportParams = jceInputStream.readString(2, false);
        this.type = jceInputStream.readString(3, false);
        this.dataKey = jceInputStream.readString(4, false);
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        // No null check: powerCharacterItem must be set before writing, since the default
        // constructor leaves it null.
        jceOutputStream.write(this.powerCharacterItem, 0);
        if (this.reportKey != null) {
            jceOutputStream.write(this.reportKey, 1);
        }
        if (this.reportParams != null) {
            jceOutputStream.write(this.reportParams, 2);
        }
        if (this.type != null) {
            jceOutputStream.write(this.type, 3);
        }
        if (this.dataKey != null) {
            jceOutputStream.write(this.dataKey, 4);
        }
    }

    static {
        PowerCharacterItem item = new PowerCharacterItem();
        cache_powerCharacterItem.add(item);
    }

    /**
     * Parameter order matches tags 0 to 4, and arguments are stored as given.
     */
    public ONAPowerCharacterList(ArrayList<PowerCharacterItem> powerCharacterItem, String reportKey, String reportParams, String type, String dataKey) {
        this.powerCharacterItem = powerCharacterItem;
        this.reportKey = reportKey;
        this.reportParams = reportParams;
        this.type = type;
        this.dataKey = dataKey;
    }
}
