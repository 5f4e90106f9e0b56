/*
 * Holds a list of group-switch items plus two report strings as JCE tags 0 to 2. The list is
 * required on read and written without a null check, while the report strings are optional and
 * skipped when null.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class ONAGroupSwitch extends JceStruct {
    public static ArrayList<GroupSwitchItem> cache_groupSwitchList = new ArrayList<>();

    public ArrayList<GroupSwitchItem> groupSwitchList = null;

    public String reportKey = "";

    public String reportParams = "";

    static {
        // The single sample item tells the list decoder which element type to build for tag 0.
        cache_groupSwitchList.add(new GroupSwitchItem());
    }

    public ONAGroupSwitch() {
    }

    public ONAGroupSwitch(ArrayList<GroupSwitchItem> groupSwitchList, String reportKey, String reportParams) {
        this.groupSwitchList = groupSwitchList;
        this.reportKey = reportKey;
        this.reportParams = reportParams;
    }

    @Override // com.qq.taf.jce.JceStruct
    public void readFrom(JceInputStream jceInputStream) {
        // The true flag makes decoding fail on input without tag 0, unlike the two optional
        // strings that follow.
        this.groupSwitchList = (ArrayList) jceInputStream.read(cache_groupSwitchList, 0, true);
        this.reportKey = jceInputStream.readString(1, false);
        this.reportParams = jceInputStream.readString(2, false);
    }

    @Override // com.qq.taf.jce.JceStruct
    public void writeTo(JceOutputStream jceOutputStream) {
        // There is no null guard, so groupSwitchList must be set before writing.
        jceOutputStream.write(this.groupSwitchList, 0);
        // A null report string omits its tag, while an empty one is still written.
        if (this.reportKey != null) {
            jceOutputStream.write(this.reportKey, 1);
        }
        if (this.reportParams != null) {
            jceOutputStream.write(this.reportParams, 2);
        }
    }
}
