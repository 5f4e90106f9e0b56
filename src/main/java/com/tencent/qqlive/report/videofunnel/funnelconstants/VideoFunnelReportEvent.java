package com.tencent.qqlive.report.videofunnel.funnelconstants;

import androidx.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 视频拉广告漏斗各个数据节点
 */
public class VideoFunnelReportEvent {
    /**
     * 前贴漏斗上报场景Event
     */
    @StringDef({ PreReportEvent.AD_PRE_PLAY_STATUS, PreReportEvent.AD_PRE_CALL_SDK, PreReportEvent.AD_PRE_SEND_SSP,
            PreReportEvent.AD_PRE_RECEIVE_SSP, PreReportEvent.AD_PRE_REAL_ORDER_EXPOSURE_FAIL,
            PreReportEvent.AD_PRE_EMPTY_EXPOSURE })
    @Retention(RetentionPolicy.SOURCE)
    public @interface PreReportEvent {
        //广告状态
        String AD_PRE_PLAY_STATUS = "adfunnel_playbox_terminal_status_frontpost";
        //请求sdk
        String AD_PRE_CALL_SDK = "adfunnel_playbox_terminal_requestSDK_frontpost";
        //ssp发送
        String AD_PRE_SEND_SSP = "adfunnel_playbox_terminal_sendrqst_ssp_frontpost";
        //ssp下发
        String AD_PRE_RECEIVE_SSP = "adfunnel_playbox_terminalSDK_receiverqst_ssp_frontpost";
        //真单未曝光事件
        String AD_PRE_REAL_ORDER_EXPOSURE_FAIL = "adfunnel_playbox_terminal_fail_exposure_frontpost";
        //空单曝光事件
        String AD_PRE_EMPTY_EXPOSURE = "adfunnel_playbox_terminal_blankad_exposure_frontpost";
    }

    /**
     * 后贴漏斗上报场景Event
     */
    @StringDef({ PostReportEvent.AD_POST_CALL_SDK, PostReportEvent.AD_POST_SEND_SSP, PostReportEvent.AD_POST_RECEIVE_SSP,
            PostReportEvent.AD_POST_REAL_ORDER_EXPOSURE_FAIL, PostReportEvent.AD_POST_EMPTY_EXPOSURE })
    @Retention(RetentionPolicy.SOURCE)
    public @interface PostReportEvent {
        //请求sdk
        String AD_POST_CALL_SDK = "adfunnel_playbox_terminal_requestSDK_tailprepost";
        //ssp发送
        String AD_POST_SEND_SSP = "adfunnel_playbox_terminal_sendrqst_ssp_tailprepost";
        //ssp下发
        String AD_POST_RECEIVE_SSP = "adfunnel_playbox_terminalSDK_receiverqst_ssp_tailprepost";
        //真单未曝光事件
        String AD_POST_REAL_ORDER_EXPOSURE_FAIL = "adfunnel_playbox_terminal_fail_exposure_tailprepost";
        //空单曝光事件
        String AD_POST_EMPTY_EXPOSURE = "adfunnel_playbox_terminal_blankad_exposure_tailprepost";
    }

    /**
     * 中贴漏斗上报场景Event
     */
    @StringDef({ MidReportEvent.AD_MID_CALL_SDK, MidReportEvent.AD_MID_SEND_SSP, MidReportEvent.AD_MID_SEND_PANGLE,
            MidReportEvent.AD_MID_RECEIVE_SSP, MidReportEvent.AD_MID_RECEIVE_PANGLE, MidReportEvent.AD_MID_BIDDING,
            MidReportEvent.AD_MID_REAL_ORDER_EXPOSURE_FAIL, MidReportEvent.AD_MID_EMPTY_EXPOSURE })
    @Retention(RetentionPolicy.SOURCE)
    public @interface MidReportEvent {
        //请求sdk
        String AD_MID_CALL_SDK = "adfunnel_playbox_terminal_requestSDK_midpost";
        //ssp发送
        String AD_MID_SEND_SSP = "adfunnel_playbox_terminal_sendrqst_ssp_midpost";
        //穿山甲发送
        String AD_MID_SEND_PANGLE = "adfunnel_playbox_terminal_sendrqst_csj";
        //ssp下发
        String AD_MID_RECEIVE_SSP = "adfunnel_playbox_terminalSDK_receiverqst_ssp_midpost";
        //穿山甲下发
        String AD_MID_RECEIVE_PANGLE = "adfunnel_playbox_terminalSDK_receiverqst_csj";
        //穿山甲|SSP比价
        String AD_MID_BIDDING = "adfunnel_playbox_terminalSDK_ssp_compare_csj";
        //真单未曝光事件
        String AD_MID_REAL_ORDER_EXPOSURE_FAIL = "adfunnel_playbox_terminal_fail_exposure_midpost";
        //空单曝光事件
        String AD_MID_EMPTY_EXPOSURE = "adfunnel_playbox_terminal_blankad_exposure_midpost";

    }

    /**
     * 暂停漏斗上报场景Event
     */
    @StringDef({ PauseReportEvent.AD_PAUSE_CALL_SDK, PauseReportEvent.AD_PAUSE_SEND_SSP,
            PauseReportEvent.AD_PAUSE_RECEIVE_SSP, PauseReportEvent.AD_PAUSE_REAL_ORDER_EXPOSURE_FAIL,
            PauseReportEvent.AD_PAUSE_EMPTY_EXPOSURE })
    @Retention(RetentionPolicy.SOURCE)
    public @interface PauseReportEvent {
        //请求sdk
        String AD_PAUSE_CALL_SDK = "adfunnel_playbox_terminal_requestSDK_pausepost";
        //ssp发送
        String AD_PAUSE_SEND_SSP = "adfunnel_playbox_terminal_sendrqst_ssp_pausepost";
        //ssp下发
        String AD_PAUSE_RECEIVE_SSP = "adfunnel_playbox_terminalSDK_receiverqst_ssp_pausepost";
        //真单未曝光事件
        String AD_PAUSE_REAL_ORDER_EXPOSURE_FAIL = "adfunnel_playbox_terminal_fail_exposure_pausepost";
        //空单曝光事件
        String AD_PAUSE_EMPTY_EXPOSURE = "adfunnel_playbox_terminal_blankad_exposure_pausepost";
    }

    /**
     * 超级角标漏斗上报场景Event
     */
    @StringDef({ SuperCornerReportEvent.SUPER_CORNER_DOWNLOAD_FAILD, SuperCornerReportEvent.SUPER_CORNER_DOWNLOAD_SUCCESS,
            SuperCornerReportEvent.SUPER_CORNER_DOWNLOAD_BEGIN })
    @Retention(RetentionPolicy.SOURCE)
    public @interface SuperCornerReportEvent {
        //下载开始
        String SUPER_CORNER_DOWNLOAD_BEGIN = "adfunnel_super_corner_material_download_begin";
        //下载成功
        String SUPER_CORNER_DOWNLOAD_SUCCESS = "adfunnel_super_corner_material_download_success";
        //下载失败
        String SUPER_CORNER_DOWNLOAD_FAILD = "adfunnel_super_corner_material_download_fail";
    }

    /**
     * 锚点漏斗上报场景Event
     */
    @StringDef({ AnchorFunnelReportEvent.ANCHOR_AD_EXPOSE_FAIL })
    @Retention(RetentionPolicy.SOURCE)
    public @interface AnchorFunnelReportEvent {
        //曝光失败
        String ANCHOR_AD_EXPOSE_FAIL = "adfunnel_anchor_ad_expose_fail";
    }

}
