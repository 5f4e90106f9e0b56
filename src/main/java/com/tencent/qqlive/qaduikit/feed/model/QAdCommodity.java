/*
 * Holds one commodity's image, name, prices, discount and labels. They are filled through a
 * Builder that writes straight into a single instance.
 */
package com.tencent.qqlive.qaduikit.feed.model;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class QAdCommodity implements IQAdItem{

    /**
     * Final and never null; getCommodityLabelList returns this list itself, so callers that change
     * it change the commodity.
     */
    private final List<String> commodityLabelList = new ArrayList<>();
    private String commodityImageUrl;
    private String commodityName;
    private String commodityCurrentPrice;
    private String commodityOriginalPrice;
    private String commodityDiscount;

    public String getCommodityCurrentPrice() {
        return commodityCurrentPrice;
    }

    public String getCommodityDiscount() {
        return commodityDiscount;
    }

    public String getCommodityImageUrl() {
        return commodityImageUrl;
    }

    public List<String> getCommodityLabelList() {
        return commodityLabelList;
    }

    public String getCommodityName() {
        return commodityName;
    }

    public String getCommodityOriginalPrice() {
        return commodityOriginalPrice;
    }

    public static class Builder {
        /**
         * The builder owns one instance from the start; build returns that same instance each
         * time, so builder calls after build still change the returned object.
         */
        private QAdCommodity mQAdCommodity = new QAdCommodity();

        public Builder() {
        }

        public QAdCommodity build() {
            return mQAdCommodity;
        }

        public Builder commodityCurrentPrice(String commodityCurrentPrice) {
            // Null or empty prices are ignored and keep the earlier value, so
            // commodityCurrentPrice("") after "9.9" leaves "9.9".
            if (!TextUtils.isEmpty(commodityCurrentPrice)) {
                this.mQAdCommodity.commodityCurrentPrice = commodityCurrentPrice;
            }
            return this;
        }

        public Builder commodityDiscount(String commodityDiscount) {
            // Unlike the prices, discount, image url and name take any value, including null.
            this.mQAdCommodity.commodityDiscount = commodityDiscount;
            return this;
        }

        public Builder commodityImageUrl(String commodityImageUrl) {
            this.mQAdCommodity.commodityImageUrl = commodityImageUrl;
            return this;
        }

        public Builder commodityLabelList(List<String> labelList) {
            if (labelList != null) {
                // Labels are appended, not replaced: two calls with [a] and [b] leave [a, b]; a
                // null list adds nothing.
                this.mQAdCommodity.commodityLabelList.addAll(labelList);
            }
            return this;
        }

        public Builder commodityName(String commodityName) {
            this.mQAdCommodity.commodityName = commodityName;
            return this;
        }

        public Builder commodityOriginalPrice(String commodityOriginalPrice) {
            if (!TextUtils.isEmpty(commodityOriginalPrice)) {
                this.mQAdCommodity.commodityOriginalPrice = commodityOriginalPrice;
            }
            return this;
        }

    }
}
