/*
 * Holds one key with a list of string values and renders both as one line of text.
 */
package com.tencent.qqlive.modules.vb.personalize.export;

import java.util.List;

public class VBPortraitInfo {
    public String mKey;
    public List<String> mValueInfoList;



    public VBPortraitInfo() {

    }

    @Override
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        // A null or empty list prints as null; otherwise each item gets a trailing '#', so
        // ["a","b"] prints as a#b#.
        if(mValueInfoList != null && mValueInfoList.size() != 0) {
            for (String item : mValueInfoList) {
                stringBuilder.append(item).append("#");
            }
        } else {
            stringBuilder.append("null");
        }
        return "VBPortraitInfo{" +
                "mKey='" + mKey + '\'' +
                ", mValueInfoList=" + stringBuilder +
                '}';
    }
}
