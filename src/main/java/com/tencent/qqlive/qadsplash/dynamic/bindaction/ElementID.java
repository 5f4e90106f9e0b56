package com.tencent.qqlive.qadsplash.dynamic.bindaction;

/********************************
 * 灵犀元素的value对应的id规则
 * 下面字段，需要与灵犀创建dr模版文件的元素id一致
 */
public class ElementID {

	/**
	 * 顶部区域：跳过区域
	 */
	public static final String AD_SKIP = "ad_skip";
	/**
	 * 底部区域：文案区域
	 */
	public static final String AD_BANNER_CONTAINER = "ad_banner_container";
	/**
	 * 底部区域：文案区域：按钮区域
	 */
	public static final String AD_BANNER = "ad_banner_text";

	/**
	 * Logo
	 */
	public static final String AD_LOGO = "ad_logo";

    /**
     * 顶部区域
     */
	public static final String AD_TOP_CONTAINER = "ad_top_container";

    /**
     * 底部区域
     */
	public static final String AD_BOTTOM_CONTAINER = "ad_bottom_container";

	/**
	 * 图片区域
	 */
	public static final String AD_IMAGE = "ad_image";

    /**
     * 视频区域
     */
    public static final String AD_VIDEO = "ad_video";

    /**
     * 内容容器
     */
    public static final String AD_CONTENT_CONTAINER = "ad_content_container";

    /**
     * 静音按钮
     */
    public static final String AD_MUTE = "ad_mute";
}
