/*
 * Plain holder for a click target and its report fields; the no-argument constructor leaves all
 * four as empty strings, while the four-argument one stores whatever it is given.
 */
package com.tencent.submariene.data;

public final class Action {
    /*
     * url点击地址。
     */
    public String url = "";
    /**
     * 举报Id
     */
    public String reportEventId = "";
    /*
     * 举报key
     */
    public String reportKey = "";
    /*
     * 举报参数
     */
    public String reportParams = "";

    public Action() {
    }

    public Action(String url, String reportEventId, String reportKey, String reportParams) {
        this.url = url;
        this.reportEventId = reportEventId;
        this.reportKey = reportKey;
        this.reportParams = reportParams;
    }
}
