/*
 * Wraps a list of STBindDevInfo entries under required tag 1, again with no tag 0, so a payload
 * without tag 1 fails to parse.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class STBindDevInfoArr extends JceStruct {
    public static ArrayList<STBindDevInfo> cache_devInfos;
    public ArrayList<STBindDevInfo> devInfos = null;

    public STBindDevInfoArr() {
    }

    public STBindDevInfoArr(ArrayList<STBindDevInfo> devInfos) {
        this.devInfos = devInfos;
    }

    @Override
    public void readFrom(JceInputStream inputStream) {
        this.devInfos = (ArrayList) inputStream.read(cache_devInfos, 1, true);
    }

    @Override
    public void writeTo(JceOutputStream outputStream) {
        outputStream.write(this.devInfos, 1);
    }

    static {
        // The prototype list holds one STBindDevInfo so the decoder knows the type of each
        // element; it serves here only as a template.
        ArrayList<STBindDevInfo> arrayList = new ArrayList<>();
        cache_devInfos = arrayList;
        arrayList.add(new STBindDevInfo());
    }
}
