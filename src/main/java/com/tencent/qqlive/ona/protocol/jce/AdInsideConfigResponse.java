/*
 * Holds a configuration response and converts it to and from the JCE tagged binary format through
 * readFrom and writeTo, which use tags 0 to 3 in field order. errCode at tag 0 is required on read
 * and is written on every call. configId and the two lists are optional and are skipped on write
 * when null. Each list prototype holds one element so the decoder can tell which struct type to
 * build for that list.
 */
package com.tencent.qqlive.ona.protocol.jce;

import androidx.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class AdInsideConfigResponse extends JceStruct {

    
    private static final long serialVersionUID = 0L;
    
    public int errCode = 0;
    
    @Nullable    public String configId = "";
    /**
     * This prototype is initialized at declaration, while cache_requestConfigItemList is created
     * in the static block. Class initialization runs both before any instance exists, so both hold
     * their element by the time readFrom runs.
     */
    public static ArrayList<AdConfigItem> cache_configItemList = new ArrayList<>();
    
    @Nullable    public ArrayList<AdConfigItem> configItemList = null;
    public static ArrayList<AdRequestConfigItem> cache_requestConfigItemList;
    
    @Nullable    public ArrayList<AdRequestConfigItem> requestConfigItemList = null;

    // Prototype values that tell JceInputStream which types to decode.
    static {
        AdConfigItem item = new AdConfigItem();
        cache_configItemList.add(item);
        cache_requestConfigItemList = new ArrayList<>();
        AdRequestConfigItem requestItem = new AdRequestConfigItem();
        cache_requestConfigItemList.add(requestItem);
    }

    public AdInsideConfigResponse() {
    }

    /**
     * Stores the given references as is. A null list or configId is later omitted by writeTo.
     */
    public AdInsideConfigResponse(int errCode, String configId, ArrayList<AdConfigItem> configItemList, ArrayList<AdRequestConfigItem> requestConfigItemList) {
        this.errCode = errCode;
        this.configId = configId;
        this.configItemList = configItemList;
        this.requestConfigItemList = requestConfigItemList;
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        // Throws when tag 0 is absent. The other three reads pass false, so missing tags do not
        // stop decoding and instead yield whatever the decoder returns for an absent optional tag.
        this.errCode = jceInputStream.read(this.errCode, 0, true);
        this.configId = jceInputStream.readString(1, false);
        this.configItemList = (ArrayList<AdConfigItem>) jceInputStream.read(cache_configItemList, 2, false);
        this.requestConfigItemList = (ArrayList<AdRequestConfigItem>) jceInputStream.read(cache_requestConfigItemList, 3, false);
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.errCode, 0);
        if (this.configId != null) {
            jceOutputStream.write(this.configId, 1);
        }
        if (this.configItemList != null) {
            jceOutputStream.write(this.configItemList, 2);
        }
        if (this.requestConfigItemList != null) {
            jceOutputStream.write(this.requestConfigItemList, 3);
        }
    }
}
