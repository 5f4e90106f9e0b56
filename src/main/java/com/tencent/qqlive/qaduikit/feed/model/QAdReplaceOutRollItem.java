/*
 * Bundles a replacement poster's image URL, title and click target; the constructor's positionUrl
 * argument is what ends up in mClickUrl.
 */
package com.tencent.qqlive.qaduikit.feed.model;

/**
 * 定向替换信息流Item
 */
public class QAdReplaceOutRollItem implements IQAdItem {
    public String mPosterImgUrl;
    public QAdReplaceOutRollItem(String posterImgUrl, String title, String positionUrl) {
        mPosterImgUrl = posterImgUrl;
        mTitle = title;
        mClickUrl = positionUrl;
    }

    public String mTitle;

    public String mClickUrl;

}
