/*
 * Holds the string keys under which secondary video-detail-page values are passed: the playing vid
 * and cid, subtitle, jump type, model data key, focused video section key, and default and current
 * navigation keys.
 */
package com.tencent.qqlive.universal.videodetail.secondarypage.controller;

public class VideoDetailConst {

    public static final String VDETAIL_SECONDARYPAGE_CURPLAYVID = "cur_play_vid";
    public static final String VDETAIL_SECONDARYPAGE_CURPLAYCID = "cur_play_cid";
    public static final String VDETAIL_SECONDARYPAGE_SUBTITLE = "sub_title";
    public static final String VDETAIL_SECONDARYPAGE_JUMPTYPE = "jump_type";
    public static final String VDETAIL_SECONDARYPAGE_DATAKEY = "model_data_key";
    public static final String VDETAIL_SECONDARYPAGE_CURRENTFOCUSVIDEOSECTIONKEY = "current_focus_video_section_key";
    public static final String VDETAIL_SECONDARYPAGE_DEFAULTNAVKEY = "default_nav_key";
    public static final String VDETAIL_SECONDARYPAGE_CURRENTNAVKEY = "current_nav_key";
}
