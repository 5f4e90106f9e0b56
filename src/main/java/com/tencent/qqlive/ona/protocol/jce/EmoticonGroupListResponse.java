/*
 * Returns an error code, a list of module entries and a selected index, encoded at JCE tags 0 to
 * 2.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class EmoticonGroupListResponse extends JceStruct {
    /**
     * Template list that the static block seeds with one LiveTabModuleInfo so the reader knows the
     * element type; it carries no response data.
     */
    public static ArrayList<LiveTabModuleInfo> cache_moduleList = new ArrayList<>();
    public int errCode = 0;
    public ArrayList<LiveTabModuleInfo> moduleList = null;
    public int selectedIndex = 0;

    static {
        cache_moduleList.add(new LiveTabModuleInfo());
    }

    public EmoticonGroupListResponse() {
    }

    @Override // com.qq.taf.jce.JceStruct
    public final void readFrom(JceInputStream jceInputStream) {
        this.errCode = jceInputStream.read(this.errCode, 0, true);
        // errCode and moduleList are required. selectedIndex is optional and keeps its current
        // value, 0 on a new object, when tag 2 is absent.
        this.moduleList = (ArrayList) jceInputStream.read(cache_moduleList, 1, true);
        this.selectedIndex = jceInputStream.read(this.selectedIndex, 2, false);
    }

    @Override // com.qq.taf.jce.JceStruct
    public final void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.errCode, 0);
        jceOutputStream.write(this.moduleList, 1);
        // selectedIndex is always written, even though it is optional on read.
        jceOutputStream.write(this.selectedIndex, 2);
    }

    public EmoticonGroupListResponse(int errCode, ArrayList<LiveTabModuleInfo> moduleList, int selectedIndex) {
        this.errCode = 0;
        this.moduleList = null;
        this.selectedIndex = 0;
        this.errCode = errCode;
        this.moduleList = moduleList;
        this.selectedIndex = selectedIndex;
    }
}
