/*
 * Request carrying a list of animation config id strings at required JCE tag 0.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class DMAnimRequest extends JceStruct {
    public static ArrayList<String> cache_configIdList;
    public ArrayList<String> configIdList = null;

    static {
        cache_configIdList = new ArrayList<>();
        // The empty-string element marks the list as holding strings for the list read at tag 0.
        cache_configIdList.add("");
    }

    public DMAnimRequest() {
    }

    public final void readFrom(JceInputStream jceInputStream) {
        this.configIdList = (ArrayList) jceInputStream.read(cache_configIdList, 0, true);
    }

    public final void writeTo(JceOutputStream jceOutputStream) {
        // The list is written with no null check because the tag is required.
        jceOutputStream.write(this.configIdList, 0);
    }

    public DMAnimRequest(ArrayList<String> configIdList) {
        this.configIdList = configIdList;
    }
}
