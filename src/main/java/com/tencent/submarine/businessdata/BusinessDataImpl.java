/*
 * Supplies business data to the proxy layer: page URLs for agreements, privacy, complaints and
 * reports, ad-manager settings, clipboard permission, client experiment tags, device rank,
 * encrypted user data and the numeric user id. Some URLs are read by key from the tab manager's
 * remote config, and others are fixed strings. The remaining values are delegated to the ad,
 * account, device-classification and clipboard helpers. Each getter is an independent lookup that
 * keeps no state of its own.
 */
package com.tencent.submarine.businessdata;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.tencent.qqlive.qadreport.util.QAdAppConfigHelper;
import com.tencent.qqlive.qadtab.manager.QAdTabExperimentManager;
import com.tencent.qqlive.qadutils.QAdUserDataEncryptUtil;
import com.tencent.submarine.business.account.AccountManager;
import com.tencent.submarine.business.classification.DeviceClassifierHelper;
import com.tencent.submarine.business.framework.clipboard.ClipboardReadSceneRecognition;
import com.tencent.submarine.business.proxy.IBusinessData;
import com.tencent.submarine.business.tab.manager.TabManagerHelper;

public class BusinessDataImpl implements IBusinessData {
    private boolean envDebug;
    public BusinessDataImpl(boolean envDebug) {
        this.envDebug = envDebug;
    }

    /**
     * Config-backed getters like this one return whatever TabManagerHelper currently holds under
     * the key, so the value can change with remote config without a code change.
     */
    @Override
    public String getServiceUrl() {
        return TabManagerHelper.getConfigString("user_service_agreement_url");
    }

    @Override
    public String getServiceContentUrl() {
        return TabManagerHelper.getConfigString("user_service_agreement_content_url");
    }

    /**
     * The privacy, privacy-content and privacy-introduction URLs are the same fixed constant. The
     * permission, user-info and third-party list URLs are separate fixed constants, not config
     * entries.
     */
    @Override
    public String getPrivacyUrl() {
        return "https://privacy.example/document/preview/adcb9b6e268f415aa0242229b92ffa37";
    }

    @Override
    public String getPrivacyContentUrl() {
        return "https://privacy.example/document/preview/adcb9b6e268f415aa0242229b92ffa37";
    }

    @Override
    public String getComplaintUrl() {
        return TabManagerHelper.getConfigString("complaint_agreement_url");
    }

    @Override
    public String getComplaintContentUrl() {
        return TabManagerHelper.getConfigString("complaint_agreement_content_url");
    }

    @Override
    public String getReportUrl() {
        return TabManagerHelper.getConfigString("report_url");
    }

    @Override
    public String getReportContentUrl() {
        return TabManagerHelper.getConfigString("report_content_url");
    }

    @Override
    public String getPrivacyIntroductionUrl() {
        return "https://privacy.example/document/preview/adcb9b6e268f415aa0242229b92ffa37";
    }

    @Override
    public String getPermissionListUrl() {
        return "https://privacy.example/document/preview/7756e31ef05d4d41ba3f89bb3d064055";
    }

    @Override
    public String getUserInfoListUrl() {
        return "https://privacy.example/document/preview/3a3aaa331eb54d6a9bfca097c4cde06e";
    }

    @Override
    public String getThirdPartyInformationSharingChecklistUrl() {
        return "https://privacy.example/document/preview/e96e9052d5f142b2a609987f5c73eb31";
    }

    @Override
    public String getKidsPrivacyPolicyUrl() {
        return TabManagerHelper.getConfigString("kids_privacy_policy_url");
    }

    /**
     * The switch and the URL both come from the ad app config helper, so they stay consistent with
     * the ad module's settings.
     */
    @Override
    public boolean enablePersonalAdManager() {
        return QAdAppConfigHelper.enablePersonalAdManager();
    }

    @Override
    public String getPersonalAdManagerUrl() {
        return QAdAppConfigHelper.getPersonalAdManagerUrl();
    }

    @Override
    public String getRecommendRules() {
        return "https://help.example/help.html?key=recommend";
    }

    @Override
    public boolean canReadClipboard() {
        return ClipboardReadSceneRecognition.getInstance().canReadClipboard();
    }

    @Override
    public String getUnregisterAccountUrl() {
        return TabManagerHelper.getConfigString("unregister_account_url");
    }

    @NonNull
    @Override
    public synchronized String getClientExperimentsWithSDK() {
        String clientExperiments = TabManagerHelper.getClientExperiments();
        String adClientExperiments = QAdTabExperimentManager.getInstance().getClientExperiments();
        StringBuilder allClientExperiments = new StringBuilder();
        allClientExperiments.append(clientExperiments);
        if(!TextUtils.isEmpty(adClientExperiments)) {
            if(allClientExperiments.length() > 0) {
                allClientExperiments.append("#");
            }
            allClientExperiments.append(adClientExperiments);
        }
        return allClientExperiments.toString();
    }

    @Override
    public String getDeviceRank(Context context) {
        // Converts the numeric rank from DeviceClassifierHelper into its decimal string.
        return String.valueOf(DeviceClassifierHelper.getRank(context));
    }

    @Override
    public String getUserEncryptData(String data) {
        return QAdUserDataEncryptUtil.desEncrypt(data);
    }

    @Override
    public long getVUserId() {
        // Returns 0 when the account has no user id. Otherwise the id is parsed as a decimal long,
        // and a non-numeric id makes Long.parseLong throw NumberFormatException.
        String userId = AccountManager.getInstance().getUserId();
        if(!TextUtils.isEmpty(userId)) {
            return Long.parseLong(userId);
        }
        return 0;
    }
}
