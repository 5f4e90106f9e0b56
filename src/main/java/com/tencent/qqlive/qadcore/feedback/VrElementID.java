package com.tencent.qqlive.qadcore.feedback;

/**
 * vr item 点击上报id
 */
public @interface VrElementID {
    /**
     * 曝光反馈面板
     */
    String VR_EXPOSURE_FEEDBACK = "ad_nfb_card";

    /**
     * 点击取消
     */
    String VR_CLICK_CANCEL = "ad_nfb_cancel";

    /**
     * 点击确定
     */
    String VR_CLICK_CONFIRM = "ad_nfb_confirm";

    /**
     * 点击投诉
     */
    String VR_CLICK_COMPLAINT = "ad_complaint";

    /**
     * vr元素id key
     */
    String ELEMENT_ID_KEY = "eid";

    /**
     * vr元素投诉url，点击投诉是才需要传入该key
     */
    String VR_ELEMENT_COMPLAIN_URL_KEY = "ad_complaint_url";

    /**
     * vr元素反馈id,点击确定时，需要传入该key
     */
    String VR_CONFIRM_PARAMS_NFB_KEY = "ad_nfb_id";
}
