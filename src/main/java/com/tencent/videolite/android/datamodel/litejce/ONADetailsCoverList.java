/*
 * Holds a data key, a list of cover records, a display count, paging, navigation items and a text
 * record, encoded as a JCE struct with tags 0 to 5. dataKey and coverList at tags 0 and 1 are
 * always written and required on read. showNum at tag 2 is always written but optional on read.
 * paging, navigationItemList and expendText at tags 3 to 5 are written only when non-null and are
 * optional on read.
 */
package com.tencent.videolite.android.datamodel.litejce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class ONADetailsCoverList extends JceStruct {

    static ArrayList<CoverData> cache_coverList;
    static Paging cache_paging;
    static ArrayList<NavigationItem> cache_navigationItemList;
    static TextInfo cache_expendText;
    public String dataKey = "";
    public ArrayList<CoverData> coverList = null;
    public int showNum = 0;
    public Paging paging = null;
    public ArrayList<NavigationItem> navigationItemList = null;
    public TextInfo expendText = null;

    public ONADetailsCoverList() {
    }

    public ONADetailsCoverList(
            String dataKey,
            ArrayList<CoverData> coverList,
            int showNum,
            Paging paging,
            ArrayList<NavigationItem> navigationItemList,
            TextInfo expendText
    ) {
        this.dataKey = dataKey;
        this.coverList = coverList;
        this.showNum = showNum;
        this.paging = paging;
        this.navigationItemList = navigationItemList;
        this.expendText = expendText;
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        // dataKey and coverList are written without null checks, so both must be set before
        // writeTo; readFrom requires their tags.
        jceOutputStream.write(dataKey, 0);
        jceOutputStream.write(coverList, 1);
        jceOutputStream.write(showNum, 2);
        if (null != paging) {
            jceOutputStream.write(paging, 3);
        }
        if (null != navigationItemList) {
            jceOutputStream.write(navigationItemList, 4);
        }
        if (null != expendText) {
            jceOutputStream.write(expendText, 5);
        }
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        dataKey = jceInputStream.readString(0, true);
        coverList = (ArrayList<CoverData>) jceInputStream.read(cache_coverList, 1, true);
        // Optional: if tag 2 is missing, showNum keeps its current value, which is passed in as
        // the read default.
        showNum = jceInputStream.read(showNum, 2, false);
        paging = (Paging) jceInputStream.read(cache_paging, 3, false);
        navigationItemList = (ArrayList<NavigationItem>) jceInputStream
                .read(cache_navigationItemList, 4, false);
        expendText = (TextInfo) jceInputStream.read(cache_expendText, 5, false);
    }

    static {
        // Each template list holds one element so the list reader knows which type to build for
        // tags 1 and 4; the lone TextInfo and Paging objects play the same role for their tags.
        cache_coverList = new ArrayList<>();
        CoverData coverData = new CoverData();
        cache_coverList.add(coverData);

        cache_paging = new Paging();

        cache_navigationItemList = new ArrayList<>();
        NavigationItem navigationItem = new NavigationItem();
        cache_navigationItemList.add(navigationItem);

        cache_expendText = new TextInfo();
    }
}
