/*
 * Read-only view of one ad built from an ad entity: its id, title, link and an AdMeta record of
 * display values.
 */
package com.tencent.videolite.android.ad.api;

/**
 * 根据广告实体转换的数据
 */
public interface AdItem {

    /**
     * 广告id
     */
    String getId();

    /**
     * 广告标题
     */
    String getTitle();

    /**
     * 跳转目标链接
     */
    String getLink();

    /**
     * 元数据
     */
    AdMeta getMeta();

    public static class AdMeta {
        public String id;
        public String title;

        public double rating;
        public double price;
        public float  scale;
        public long   timestamp;
        public String imageUrl;
        public String iconUrl;
        public String linkUrl;

        /**
         * Arguments go to fields one-to-one in parameter order; nothing is checked, so null
         * strings and any numeric values are stored as given.
         */
        public AdMeta(String id, String title, double rating, double price, float scale, long timestamp, String imageUrl, String iconUrl, String linkUrl) {
            this.id = id;
            this.title = title;
            this.rating = rating;
            this.price = price;
            this.scale = scale;
            this.timestamp = timestamp;
            this.imageUrl = imageUrl;
            this.iconUrl = iconUrl;
            this.linkUrl = linkUrl;
        }
    }
}
