package com.tencent.submarine.playertips.entity;

/**
 * tips业务相关常量
 */
public class TipsConstant {
    /**
     * tips类型Key
     */
    public static final String KEY_TIPS_TYPE = "tips_type";

    /**
     * 收藏tips类型filter key
     */
    public static final String KEY_FAVORITE_TIPS_TYPE = "favorite_tips_type";

    /**
     * 收藏tips游客态 value
     */
    public static final String VALUE_FAVORITE_TIPS_VISITOR = "favorite_tips_visitor";

    /**
     * 收藏tips登录态 value
     */
    public static final String VALUE_FAVORITE_TIPS_LOGIN = "favorite_tips_login";

    /**
     * 收藏tips cid key
     */
    public static final String KEY_FAVORITE_TIPS_CID = "favorite_tips_cid";

    /**
     * 收藏tips vid key
     */
    public static final String KEY_FAVORITE_TIPS_VID = "favorite_tips_vid";

    /**
     * 过滤tips cid key
     */
    public static final String KEY_FAVORITE_FILTER_TIPS_CID = "filter_tips_cid";

    /**
     * 过滤tips vid key
     */
    public static final String KEY_FAVORITE_FILTER_TIPS_VID = "filter_tips_vid";

    /**
     * 内化推荐tips cid key
     */
    public static final String KEY_INNER_RECOMMEND_TIPS_CID = "cid";

    /**
     * 内化推荐tips vid key
     */
    public static final String KEY_INNER_RECOMMEND_TIPS_VID = "vid";

}
