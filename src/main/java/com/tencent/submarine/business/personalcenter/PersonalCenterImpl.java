/*
 * Implements the personal-center API purely by delegation, holding no state of its own. The AiSee
 * feedback link comes from the AiSeeUrlGetter singleton. Every other getter looks up the
 * IBusinessData proxy in ProxyContainer on each call and returns its URL unchanged.
 */
package com.tencent.submarine.business.personalcenter;

import com.tencent.submarine.business.personalcenter.aisee.AiSeeUrlGetter;
import com.tencent.submarine.business.personalcenter.api.IPersonalCenterApi;
import com.tencent.submarine.business.proxy.IBusinessData;
import com.tencent.submarine.business.proxy.ProxyContainer;

/**
 * 我的模块对外提供能力的实现类
 *
 */
public class PersonalCenterImpl implements IPersonalCenterApi {

    /**
     * The AiSee link comes from the shared AiSeeUrlGetter, which builds it on first request and
     * then returns the same string until the user id changes.
     */
    @Override
    public String getAiSeeUrl() {
        return AiSeeUrlGetter.getInstance().getAiSeeUrl();
    }

    @Override
    public String getComplaintContentUrl() {
        // The proxy is fetched from ProxyContainer inside each method rather than kept in a field,
        // so each call reads whatever IBusinessData is registered at that moment.
        return ProxyContainer.get(IBusinessData.class).getComplaintContentUrl();
    }

    @Override
    public String getPrivacyContentUrl() {
        return ProxyContainer.get(IBusinessData.class).getPrivacyContentUrl();
    }

    @Override
    public String getPrivacyIntroductionUrl() {
        return ProxyContainer.get(IBusinessData.class).getPrivacyIntroductionUrl();
    }

    @Override
    public String getReportContentUrl() {
        return ProxyContainer.get(IBusinessData.class).getReportContentUrl();
    }

    @Override
    public String getServiceContentUrl() {
        return ProxyContainer.get(IBusinessData.class).getServiceContentUrl();
    }

    @Override
    public String getThirdPartyInformationSharingChecklistUrl() {
        return ProxyContainer.get(IBusinessData.class).getThirdPartyInformationSharingChecklistUrl();
    }

    @Override
    public String getUnregisterAccountUrl() {
        return ProxyContainer.get(IBusinessData.class).getUnregisterAccountUrl();
    }

    @Override
    public String getUserInfoListUrl() {
        return ProxyContainer.get(IBusinessData.class).getUserInfoListUrl();
    }
}
