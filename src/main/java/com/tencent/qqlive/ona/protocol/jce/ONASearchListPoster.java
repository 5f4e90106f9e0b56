/*
 * Carries a search list poster over the JCE wire format: a required list of SearchListItem entries
 * at tag 0 and two optional report strings at tags 1 and 2. readFrom and writeTo must use the same
 * tag numbers and types so both sides agree.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class ONASearchListPoster extends JceStruct {
    /**
     * Shared prototype list with one sample element; the reader uses it to learn which element
     * type to decode at tag 0.
     */
    public static ArrayList<SearchListItem> cache_searchList = new ArrayList<>();
    public ArrayList<SearchListItem> searchList = null;
    public String reportKey = "";
    public String reportParams = "";

    static {
        SearchListItem searchListItem = new SearchListItem();
        cache_searchList.add(searchListItem);
    }

    public ONASearchListPoster() {}

    public ONASearchListPoster(ArrayList<SearchListItem> searchList, String reportKey, String reportParams) {
        this.searchList = searchList;
        this.reportKey = reportKey;
        this.reportParams = reportParams;
    }

    @Override
    public void readFrom(JceInputStream stream) {
        // Tag 0 is read as required, so a stream without it fails here instead of leaving
        // searchList null.
        this.searchList = (ArrayList) stream.read(cache_searchList, 0, true);
        this.reportKey = stream.readString(1, false);
        this.reportParams = stream.readString(2, false);
    }

    @Override
    public void writeTo(JceOutputStream stream) {
        stream.write(this.searchList, 0);
        // Optional strings are skipped when null; because of the "" defaults, a fresh instance
        // still writes both tags.
        if (this.reportKey != null) {
            stream.write(this.reportKey, 1);
        }
        if (this.reportParams != null) {
            stream.write(this.reportParams, 2);
        }
    }
}
