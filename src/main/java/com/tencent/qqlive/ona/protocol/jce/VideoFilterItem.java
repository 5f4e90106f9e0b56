/*
 * Describes one filter dimension for the JCE wire format: a required key string and option list at
 * tags 0 and 1, and an optional name at tag 2. The static cache_optionList prototype holds one
 * FilterOption so the decoder knows the element type of the list.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class VideoFilterItem extends JceStruct
{
    public static ArrayList<FilterOption> cache_optionList = new ArrayList<>();

    public String fileterItemKey = "";

    public ArrayList<FilterOption> optionList = null;

    public String fileterName = "";

    public VideoFilterItem()
    {
    }

    public VideoFilterItem(String fileterItemKey, ArrayList<FilterOption> optionList, String fileterName)
    {
        this.fileterItemKey = fileterItemKey;
        this.optionList = optionList;
        this.fileterName = fileterName;
    }

    @Override
    public void readFrom(JceInputStream stream)
    {
        // Both the key and the option list are required on read, which is why writeTo writes them
        // without null checks.
        this.fileterItemKey = stream.readString(0, true);
        this.optionList = (ArrayList<FilterOption>)stream.read(cache_optionList, 1, true);
        this.fileterName = stream.readString(2, false);
    }

    @Override
    public void writeTo(JceOutputStream stream)
    {
        stream.write(this.fileterItemKey, 0);
        // optionList has no null guard, so it must be set before writeTo.
        stream.write(this.optionList, 1);

        if (null != this.fileterName)
        {
            stream.write(this.fileterName, 2);
        }
    }

    static
    {
        cache_optionList.add(new FilterOption());
    }
}
