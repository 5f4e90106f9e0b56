// plain stand-in for the TVK/ThumbPlayer player SDK
package com.tencent.qqlive.tvkplayer.tools.config;

public class TVKMediaPlayerConfig {
    /**
     * These fields keep their defaults here, while the SDK refreshes them from the player config
     * it downloads.
     */
    public static class PlayerConfig {
        public static boolean is_ad_on = false;
        public static int encrypt_ver = 0;
        public static boolean is_use_hevc = false;
        public static boolean is_use_mediacodec = false;
        public static String hevc_player = "";
        public static boolean use_proxy = false;
        public static int hevclv = 0;
        public static boolean is_use_asv3_codec = false;
        public static boolean is_use_vvc = false;
        public static int vvc_level = -1;
        public static String widevine_l1_model_black_list = "";
        public static boolean china_drm_2_0_l1_enable = false;
        public static String cuva_hdr_white_list = "";
        public static String cuva_hdr_black_list = "";
        public static String hdrvivid_mediacodec_white_list = "";
        public static String hdrvivid_ffmpeg_white_list = "";
        public static boolean enable_dolby_audio_mediacodec = false;
        public static boolean tp_player_report_enable = false;
        public static boolean is_thumbplayer_reportv2_on = false;
        public static boolean mediadrm_reuse_pool_enable = false;
        public static int get_ad_timeout_sec = 5;
        public static boolean live_widevine_drm_enable = false;
        public static boolean vod_widevine_standard_enable = false;
        public static String widevine_provision_url = "";
        public static long prepared_timeout_for_ad_ms = 0;
        public static long buffer_timeout_for_ad_ms = 0;
        public static long buffer_pool_ad = 0;
        public static boolean enable_release_media_codec_with_setsurface = false;
        public static long tp_core_work_thread_priority = 0;
        public static long tp_core_demux_thread_priority = 0;
        public static long tp_core_video_decode_thread_priority = 0;
        public static long tp_core_audio_decode_thread_priority = 0;
        public static long tp_core_audio_render_thread_priority = 0;
        public static long audio_avsync_strategy = 0;
        public static long render_monitor_period_ms = 0;
        public static float high_frame_drop_rate_threshold = 0f;
        public static float low_frame_rate_threshold = 0f;
        public static int external_url_get_ad_timeout_sec = 5;
        public static int offline_get_ad_timeout_sec = 3;
    }
}
