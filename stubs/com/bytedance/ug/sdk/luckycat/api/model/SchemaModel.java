// Plain stand-in for ByteDance's LuckyCat SDK (com.bytedance.ug.sdk.luckycat): the SDK is not here; only the
// members the project calls.
package com.bytedance.ug.sdk.luckycat.api.model;

/** How a page of the SDK is opened. */
public class SchemaModel {
    private final Builder builder;

    private SchemaModel(Builder builder) {
        this.builder = builder;
    }

    public int getPageType() {
        return builder.pageType;
    }

    public static class Builder {
        private int pageType;
        private boolean hideBar;
        private boolean hideStatusBar;
        private boolean needEncode;
        private boolean statusBarTextColor;
        private boolean backButtonColor;

        public Builder setPageType(int pageType) {
            this.pageType = pageType;
            return this;
        }

        public Builder setHideBar(boolean hide) {
            this.hideBar = hide;
            return this;
        }

        public Builder setHideStatusBar(boolean hide) {
            this.hideStatusBar = hide;
            return this;
        }

        public Builder setNeedEncode(boolean needEncode) {
            this.needEncode = needEncode;
            return this;
        }

        public Builder setStatusBarTextColor(boolean dark) {
            this.statusBarTextColor = dark;
            return this;
        }

        public Builder setBackButtonColor(boolean dark) {
            this.backButtonColor = dark;
            return this;
        }

        public SchemaModel build() {
            return new SchemaModel(this);
        }
    }
}
