/*
 * Describes one filter as a JCE struct: a key and a list of FilterOption values at tags 0 and 1,
 * both required and written unconditionally, plus an optional name at tag 2 that is written only
 * when non-null.
 */
package com.tencent.videolite.android.datamodel.litejce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class VideoFilterItem extends JceStruct {
    static ArrayList<FilterOption> cache_optionList = new ArrayList<>();

    static {
        // The single FilterOption sample tells the reader how to decode each element of the tag 1
        // list.
        cache_optionList.add(new FilterOption());
    }

    public String filterItemKey = "";
    public ArrayList<FilterOption> optionList = null;
    public String filterName = "";

    public VideoFilterItem() {
    }

    public VideoFilterItem(String filterItemKey, ArrayList<FilterOption> optionList, String filterName) {
        this.filterItemKey = filterItemKey;
        this.optionList = optionList;
        this.filterName = filterName;
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.filterItemKey, 0);
        jceOutputStream.write(this.optionList, 1);
        String filterName = this.filterName;
        if (filterName != null) {
            jceOutputStream.write(filterName, 2);
        }
    }

    public void readFrom(JceInputStream jceInputStream) {
        // A missing tag 0 or 1 makes decoding throw.
        this.filterItemKey = jceInputStream.readString(0, true);
        this.optionList = (ArrayList) jceInputStream.read(cache_optionList, 1, true);
        this.filterName = jceInputStream.readString(2, false);
    }
}
