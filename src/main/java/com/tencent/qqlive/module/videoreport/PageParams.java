/*
 * Holds a page's parameter map, either given directly or passed through Builder.setBasicParams.
 * The map is stored by reference, not copied.
 */
package com.tencent.qqlive.module.videoreport;

import java.util.Map;

/**
 * 页面参数，随页面的事件一起上报.
 */
public class PageParams {
    private final Map<String, ?> params;

    public PageParams(Map<String, ?> params) {
        this.params = params;
    }

    public Map<String, ?> getParams() {
        return params;
    }

    public static class Builder {
        private Map<String, ?> basicParams;

        public Builder setBasicParams(Map<String, ?> basicParams) {
            this.basicParams = basicParams;
            return this;
        }

        /**
         * Without setBasicParams the built params are null.
         */
        public PageParams build() {
            return new PageParams(basicParams);
        }
    }
}
