/*
 * Holds a tab's key, title and report id, where only the title can change after construction; the
 * shorter constructors fill any missing key or report id with empty strings.
 */
package com.tencent.submarine.business.mvvm.verticaltablayout.entity;

public class TabEntity {
    private String mKey;
    private String mTitle;
    private String mReportId;

    public TabEntity(String key, String mTitle) {
        this(key, mTitle, "");
    }

    public TabEntity(String key, String mTitle, String mReportId) {
        this.mKey = key;
        this.mTitle = mTitle;
        this.mReportId = mReportId;
    }

    public String getKey() {
        return mKey;
    }

    public String getReportId() {
        return mReportId;
    }

    public String getTitle() {
        return mTitle;
    }

    public void setTitle(String updatedChanelName) {
        this.mTitle = updatedChanelName;
    }

    /**
     * A title-only tab gets an empty key and, through the two-argument constructor, an empty
     * report id as well.
     */
    public TabEntity(String title) {
        this("", title);
    }
}
