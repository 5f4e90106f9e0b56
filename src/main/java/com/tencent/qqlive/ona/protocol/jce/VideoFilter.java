/*
 * Describes one filter for the JCE wire format: a required list of VideoFilterItem at tag 0, plus
 * optional report, type, data-key, exposure-report and exposed-item fields at tags 1 to 5.
 * readFrom decodes against the static cache_ prototypes filled in the static block, and writeTo
 * mirrors the same tags, skipping null optional fields but always writing the item list.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class VideoFilter extends JceStruct
{
    /**
     * This list is created empty here and gets its single VideoFilterItem in the static block,
     * which runs before any decode.
     */
    public static ArrayList<VideoFilterItem> cache_filterItemList = new ArrayList<>();

    public static ExtraReportKV cache_exposureReport;

    public static ArrayList<String> cache_exposedItems;

    public ArrayList<VideoFilterItem> filterItemList = null;

    public String reportParam = "";

    public String type = "";

    public String dataKey = "";

    public ExtraReportKV exposureReport = null;

    public ArrayList<String> exposedItems = null;

    public VideoFilter()
    {
    }

    public VideoFilter(ArrayList<VideoFilterItem> filterItemList, String reportParam, String type, String dataKey, ExtraReportKV exposureReport, ArrayList<String> exposedItems)
    {
        this.filterItemList = filterItemList;
        this.reportParam = reportParam;
        this.type = type;
        this.dataKey = dataKey;
        this.exposureReport = exposureReport;
        this.exposedItems = exposedItems;
    }

    @Override
    public void readFrom(JceInputStream stream)
    {
        // Tag 0 is required, so a stream without the item list fails to decode.
        this.filterItemList = (ArrayList<VideoFilterItem>)stream.read(cache_filterItemList, 0, true);
        this.reportParam = stream.readString(1, false);
        this.type = stream.readString(2, false);
        this.dataKey = stream.readString(3, false);
        this.exposureReport = (ExtraReportKV)stream.read(cache_exposureReport, 4, false);
        this.exposedItems = (ArrayList<String>)stream.read(cache_exposedItems, 5, false);
    }

    @Override
    public void writeTo(JceOutputStream stream)
    {
        // There is no null check here because readFrom requires tag 0, so callers should set
        // filterItemList before writing.
        stream.write(this.filterItemList, 0);

        if (null != this.reportParam)
        {
            stream.write(this.reportParam, 1);
        }

        if (null != this.type)
        {
            stream.write(this.type, 2);
        }

        if (null != this.dataKey)
        {
            stream.write(this.dataKey, 3);
        }

        if (null != this.exposureReport)
        {
            stream.write(this.exposureReport, 4);
        }

        if (null != this.exposedItems)
        {
            stream.write(this.exposedItems, 5);
        }
    }

    /**
     * Each sample gives the decoder the element or struct type to build for tags 0, 4 and 5.
     */
    static
    {
        cache_filterItemList.add(new VideoFilterItem());
        cache_exposureReport = new ExtraReportKV();
        cache_exposedItems = new ArrayList<>();
        cache_exposedItems.add("");
    }
}
