/*
 * Holds a required list of StarPickInfo at tag 0 and a stayTime number at tag 1 as a JCE struct.
 * writeTo writes both tags unconditionally, so list must be non-null before writing.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class ONADetailsStarPickInfoList extends JceStruct {
    public static ArrayList<StarPickInfo> cache_list = new ArrayList<>();
    public ArrayList<StarPickInfo> list;
    public int stayTime;

    static {
        StarPickInfo info = new StarPickInfo();
        cache_list.add(info);
    }

    public ONADetailsStarPickInfoList() {
        list = null;
        // stayTime defaults to 3; readFrom passes it as the fallback, so on a fresh object a
        // stream without tag 1 leaves it at 3.
        stayTime = 3;
    }

    public ONADetailsStarPickInfoList(ArrayList<StarPickInfo> list, int stayTime) {
        this.list = null;
        this.stayTime = 3;
        this.list = list;
        this.stayTime = stayTime;
    }

    public void readFrom(JceInputStream stream) {
        list = (ArrayList)stream.read(cache_list, 0, true);
        stayTime = stream.read(stayTime, 1, false);
    }

    public void writeTo(JceOutputStream stream) {
        stream.write(list, 0);
        stream.write(stayTime, 1);
    }
}
