/*
 * Holds a list of UserVideoDataItem entries, a uiType and three report strings, and converts them
 * to and from the JCE tagged binary format. readFrom and writeTo use the same tags, 0 through 4,
 * so one side's output decodes on the other, and every tag is optional on read.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class ONAVNUserVideoDataInfo extends JceStruct {
    /**
     * Shared by all instances; its single entry, added in the static block, is the template the
     * stream uses to decode each list element at tag 0.
     */
    public static ArrayList<UserVideoDataItem> cache_itemList = new ArrayList<>();
    public String reportEventId;
    public String reportKey;
    public String reportParams;
    public ArrayList<UserVideoDataItem> itemList = null;
    public int uiType = 0;

    static {
        UserVideoDataItem item = new UserVideoDataItem();
        cache_itemList.add(item);
    }

    public ONAVNUserVideoDataInfo() {
        this.reportKey = "";
        this.reportParams = "";
        this.reportEventId = "";
    }

    @Override // com.qq.taf.jce.JceStruct
    public void readFrom(JceInputStream _is) {
        this.itemList = (ArrayList) _is.read(cache_itemList, 0, false);
        // uiType is passed in as its own default, so an absent tag 1 leaves the current value in
        // place, which is 0 on a new object.
        this.uiType = _is.read(this.uiType, 1, false);
        this.reportKey = _is.readString(2, false);
        this.reportParams = _is.readString(3, false);
        this.reportEventId = _is.readString(4, false);
    }

    @Override // com.qq.taf.jce.JceStruct
    public void writeTo(JceOutputStream _os) {
        // Null references are skipped rather than written, which the optional reads accept; uiType
        // is a primitive and is always written.
        if (this.itemList != null) {
            _os.write(this.itemList, 0);
        }
        _os.write(this.uiType, 1);
        if (this.reportKey != null) {
            _os.write(this.reportKey, 2);
        }
        if (this.reportParams != null) {
            _os.write(this.reportParams, 3);
        }
        if (this.reportEventId != null) {
            _os.write(this.reportEventId, 4);
        }
    }

    /**
     * Arguments replace the empty-string defaults, so a null string passed here is later left out
     * by writeTo.
     */
    public ONAVNUserVideoDataInfo(ArrayList<UserVideoDataItem> itemList, int uiType, String reportKey, String reportParams, String reportEventId) {
        this.reportKey = "";
        this.reportParams = "";
        this.reportEventId = "";
        this.itemList = itemList;
        this.uiType = uiType;
        this.reportKey = reportKey;
        this.reportParams = reportParams;
        this.reportEventId = reportEventId;
    }
}
