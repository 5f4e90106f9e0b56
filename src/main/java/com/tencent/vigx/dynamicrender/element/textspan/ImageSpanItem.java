/*
 * Span item of type image that only stores the url it was built with, which may be null.
 */
package com.tencent.vigx.dynamicrender.element.textspan;

public class ImageSpanItem extends SpanItem {
    private final String mUrl;

    public ImageSpanItem(String url) {
        mUrl = url;
    }

    public String getUrl() {
        return mUrl;
    }

    @Override
    public String getType() {
        return TYPE_IMAGE;
    }
}
