package com.tencent.submarine.business.personalcenter.api;

/**
 * Supplies the page addresses the personal center opens: complaint, report, service terms, privacy
 * texts, information lists, account deregistration and AiSee. Each method returns one address
 * string.
 */
public interface IPersonalCenterApi {
    /**
     * 获取投诉文案的地址
     *
     * @return 返回投诉文案的地址
     */
    String getComplaintContentUrl();

    /**
     * 获取服务协议的地址
     *
     * @return 返回服务协议的地址
     */
    String getServiceContentUrl();

    /**
     * 获取对用户提供的个人信息的收集和使用清单的地址
     *
     * @return 返回对用户提供的个人信息的收集和使用清单的地址
     */
    String getUserInfoListUrl();

    /**
     * 获取第三方信息共享清单的地址
     *
     * @return 返回第三方信息共享清单的地址
     */
    String getThirdPartyInformationSharingChecklistUrl();

    /**
     * 获取个人信息保护指引的地址
     *
     * @return 返回个人信息保护指引的地址
     */
    String getPrivacyIntroductionUrl();

    /**
     * 获取注销服务的内容的地址
     *
     * @return 返回注销服务的内容的地址
     */
    String getUnregisterAccountUrl();

    /**
     * 获取隐私政策的地址
     *
     * @return 返回隐私政策的地址
     */
    String getPrivacyContentUrl();

    /**
     * 获取举报文案的地址
     *
     * @return 返回举报文案的地址
     */
    String getReportContentUrl();

    /**
     * 获取AiSee的地址
     *
     * @return 返回AiSee的地址
     */
    String getAiSeeUrl();
}
