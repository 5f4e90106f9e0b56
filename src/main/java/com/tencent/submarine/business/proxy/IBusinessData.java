/*
 * Supplies user and policy data: the user id, and URLs for the permission, privacy, service,
 * report, complaint, ad-management and unregister pages. It also gives device rank, feature
 * switches, encrypted user data per scene and the client experiments string.
 */
package com.tencent.submarine.business.proxy;

import android.content.Context;

import androidx.annotation.NonNull;

public interface IBusinessData {

    /**
     * The constant belongs to the interface, so every implementer and caller sees the same key
     * string.
     */
    String NEW_USER_RED_ENVELOPE_MONEY = "new_user_red_envelope_money";

    long getVUserId();

    String getPermissionListUrl();

    String getUserInfoListUrl();

    String getPrivacyIntroductionUrl();

    String getThirdPartyInformationSharingChecklistUrl();

    String getKidsPrivacyPolicyUrl();

    String getRecommendRules();

    String getPrivacyUrl();

    String getServiceUrl();

    String getPrivacyContentUrl();

    String getServiceContentUrl();

    String getReportUrl();

    String getReportContentUrl();

    String getComplaintUrl();

    String getComplaintContentUrl();

    String getPersonalAdManagerUrl();

    String getDeviceRank(@NonNull Context context);

    boolean enablePersonalAdManager();

    boolean canReadClipboard();

    String getUserEncryptData(String scene);

    /**
     * Marked non-null, so callers may use the result without a null check, and implementations
     * must return a value.
     */
    @NonNull
    String getClientExperimentsWithSDK();

    String getUnregisterAccountUrl();
}
