/*
 * A source-retained string def that limits annotated String parameters, such as those of
 * SpaEffectReportActionUtils, to the effect point names declared here. Because the retention is
 * SOURCE, lint checks it at build time and nothing is kept at runtime. Each name is both the
 * allowed annotation value and the lookup key for a report id.
 */
package com.tencent.qqlive.qadcommon.splitpage;

import androidx.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * The names of the effect points of SPA ads, mapped to report ids by
 * {@link SpaEffectReportActionUtils}.
 */
@StringDef({
        // Each constant must appear in this list as well as be declared below. Lint flags any
        // value passed to an annotated parameter that is not listed here.
        SpaEffectReportActionKey.ID_LAUNCH_FROM_APP,
        SpaEffectReportActionKey.ID_LAUNCH_FROM_APP_TRY_XS,
        SpaEffectReportActionKey.ID_LAUNCH_FROM_APP_SUCC_XS,
        SpaEffectReportActionKey.ID_LAUNCH_FROM_APP_FAIL_XS,
        SpaEffectReportActionKey.ID_LAUNCH_FROM_APP_DIRECT_TRY_XS,
        SpaEffectReportActionKey.ID_LAUNCH_FROM_APP_DIRECT_SUCC_XS,
        SpaEffectReportActionKey.ID_LAUNCH_FROM_APP_DIRECT_FAIL_XS,
        SpaEffectReportActionKey.ID_LAUNCH_FROM_APP_LANDINGPAGE_XS,
        SpaEffectReportActionKey.ID_LAUNCH_FROM_CONFIRM,
        SpaEffectReportActionKey.ID_LAUNCH_FROM_CONFIRM_SUCC,
        SpaEffectReportActionKey.ID_DISMISS_FROM_CONFIRM,
        SpaEffectReportActionKey.ID_GO_DETAIL_FROM_AD_REPLAY,
        SpaEffectReportActionKey.ID_GO_DETAIL_FROM_AD_DETAIL,
        SpaEffectReportActionKey.ID_PRE_AD_DOWNLOAD_GUIDE_OPEN_APP,
        SpaEffectReportActionKey.ID_LINKAGE_AD_GUIDE_OPEN_APP,
        SpaEffectReportActionKey.ID_OPEN_HAP_APP_SUCC_XS,
        SpaEffectReportActionKey.ID_OPEN_HAP_APP_FAIL_XS})
@Retention(RetentionPolicy.SOURCE)
public @interface SpaEffectReportActionKey {
    // These string values are the keys that SpaEffectReportActionUtils looks up, so renaming one
    // changes which default report id is found. Only seven of these names have a default id there.
    String ID_LAUNCH_FROM_APP = "id_launch_from_app";
    String ID_LAUNCH_FROM_APP_TRY_XS = "id_launch_from_app_try_xs";
    String ID_LAUNCH_FROM_APP_SUCC_XS = "id_launch_from_app_succ_xs";
    String ID_LAUNCH_FROM_APP_FAIL_XS = "id_launch_from_app_fail_xs";
    // The direct and landing-page variants have no default id, so getDefaultReportId returns null
    // for them.
    String ID_LAUNCH_FROM_APP_DIRECT_TRY_XS = "id_launch_from_app_direct_try_xs";
    String ID_LAUNCH_FROM_APP_DIRECT_SUCC_XS = "id_launch_from_app_direct_succ_xs";
    String ID_LAUNCH_FROM_APP_DIRECT_FAIL_XS = "id_launch_from_app_direct_fail_xs";
    String ID_LAUNCH_FROM_APP_LANDINGPAGE_XS = "id_launch_from_app_landingpage_xs";
    String ID_LAUNCH_FROM_CONFIRM = "id_launch_from_confirm";
    String ID_LAUNCH_FROM_CONFIRM_SUCC = "id_launch_from_confirm_succ";
    String ID_DISMISS_FROM_CONFIRM = "id_dismiss_from_confirm";
    // The remaining names, from here to the end, also have no default id and get null when no
    // config service is registered.
    String ID_GO_DETAIL_FROM_AD_REPLAY = "id_go_detail_from_ad_replay";
    String ID_GO_DETAIL_FROM_AD_DETAIL = "id_go_detail_from_ad_detail";
    String ID_PRE_AD_DOWNLOAD_GUIDE_OPEN_APP = "id_pre_ad_download_guide_open_app";
    String ID_LINKAGE_AD_GUIDE_OPEN_APP = "id_linkage_ad_guide_open_app";
    String ID_OPEN_HAP_APP_SUCC_XS = "id_open_hap_app_succ_xs";
    String ID_OPEN_HAP_APP_FAIL_XS = "id_open_hap_app_fail_xs";
}
