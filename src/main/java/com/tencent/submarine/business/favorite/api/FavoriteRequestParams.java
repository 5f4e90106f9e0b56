package com.tencent.submarine.business.favorite.api;

/**
 * 收藏同步模块列表请求数据统一管理类
 */
public class FavoriteRequestParams {
    //横屏列表pve_id
    public static final String PARAMS_FAVORITE_PAGE_ID_HORIZONTAL = "feeds";
    //竖屏列表pve_id
    public static final String PARAMS_FAVORITE_PAGE_ID_VERTICAL = "user_center";
    //横屏、竖屏默认收藏列表pageType
    public static final String PARAMS_FAVORITE_PAGE_TYPE_VAL = "attent";
    //横屏、竖屏收藏列表pageSize
    public static final String PARAMS_FAVORITE_PAGE_SIZE_VAL = "10";
    //横屏列表pve_id
    public static final String PARAMS_RECOMMEND_PAGE_ID_HORIZONTAL = "feeds";
    //竖屏列表pve_id
    public static final String PARAMS_RECOMMEND_PAGE_ID_VERTICAL = "user_center";
    //横屏、竖屏 推荐列表pageType
    public static final String PARAMS_RECOMMEND_PAGE_TYPE_VAL = "favorite_recommend";
    //横屏、竖屏 推荐列表pageSize
    public static final String PARAMS_RECOMMEND_PAGE_SIZE_VAL = "4";
}
