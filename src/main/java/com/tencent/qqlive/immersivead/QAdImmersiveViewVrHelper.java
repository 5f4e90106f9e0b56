/*
 * Maps the numeric click fields of an immersive ad view to click-action report data and to a layer
 * type, for click and exposure reporting. One of the three init methods fills the inherited
 * mClickActionInfoMap: the common table, the interactive table, or the submarine table, which is
 * the interactive table with a few entries changed. getAdClickActionInfo reads that map and falls
 * back to an empty info object. convertShowLayerType sorts fields into mask (4), float card (9) or
 * other (3), and getClickReportParams reports that value as "actionLayer".
 * interceptBuildVrReportParams adds the action type and hot-area params to the builder before the
 * base class finishes it.
 */
package com.tencent.qqlive.immersivead;

import android.app.Dialog;
import android.view.View;

import androidx.annotation.NonNull;

import com.tencent.qqlive.protocol.pb.AdActionField;
import com.tencent.qqlive.qadreport.adclick.AdClickActionInfo;
import com.tencent.qqlive.qadreport.advrreport.IVrProvider;
import com.tencent.qqlive.qadreport.advrreport.QAdBaseVrHelper;
import com.tencent.qqlive.qadreport.advrreport.QAdVrReport;
import com.tencent.qqlive.qadreport.advrreport.QAdVrReportParams;
import com.tencent.qqlive.qaduikit.common.dialog.feedback.IQADFeedBackDialog;
import com.tencent.qqlive.qaduikit.common.dialog.feedback.variable.IQADFeedbackVariableDislikeItemDialog;
import com.tencent.qqlive.qaduikit.feed.constants.QAdImmersiveUIHelper;

import java.util.HashMap;
import java.util.Map;

public class QAdImmersiveViewVrHelper extends QAdBaseVrHelper {
    /**
     * Set only through setHotAreaParams, which stores the caller's map reference. It is added to
     * the report params only for click id 105, so it must be set before that click is reported.
     */
    public Map<String, Object> mHorAreaParams;

    public QAdImmersiveViewVrHelper(@NonNull IVrProvider provider) {
        super(provider);
    }

    @Override
    public int convertShowLayerType(int clickField) {
        if (isInMaskClickField(clickField)) {
            return 4;
        } else if (isInFloatCardClickField(clickField)) {
            return 9;
        } else {
            return 3;
        }
    }

    @Override
    public int createClickField(int id) {
        return QAdImmersiveUIHelper.createClickField(id);
    }

    @Override
    public AdClickActionInfo getAdClickActionInfo(int clickField) {
        // Never returns null. A field with no entry, such as 33 after initCommonClickActionInfo,
        // gets a fresh default AdClickActionInfo, and that object is not stored in the map.
        return mClickActionInfoMap.get(clickField) != null ? mClickActionInfoMap.get(clickField) : new AdClickActionInfo();
    }

    public Map<String, String> getClickReportParams(int clickField) {
        // Builds a new map on each call with the single key "actionLayer", so field 14 yields
        // {"actionLayer": "4"}.
        HashMap<String, String> map = new HashMap<>();
        map.put("actionLayer", String.valueOf(convertShowLayerType(clickField)));
        return map;
    }

    public void setHotAreaParams(Map<String, Object> hotAreaParams) {
        mHorAreaParams = hotAreaParams;
    }

    /**
     * These fields give layer type 4 in convertShowLayerType.
     */
    private static boolean isInMaskClickField(int clickField) {
        return 10 == clickField
                || 14 == clickField
                || 27 == clickField
                || 11 == clickField
                || 13 == clickField
                || 12 == clickField;
    }

    /**
     * These fields give layer type 9 in convertShowLayerType.
     */
    private static boolean isInFloatCardClickField(int clickField) {
        return 15 == clickField
                || 16 == clickField
                || 17 == clickField
                || 18 == clickField
                || 28 == clickField
                || 19 == clickField
                || 38 == clickField;
    }

    @Override
    public void initCommonClickActionInfo() {
        // Clearing first makes sure that switching from another init variant leaves none of its
        // entries behind.
        mClickActionInfoMap.clear();
        // Fields 7 and 19 use the label-only constructor, and interceptBuildVrReportParams adds no
        // action type for these two ids.
        mClickActionInfoMap.put(7, new AdClickActionInfo("ad_nfb"));
        mClickActionInfoMap.put(19, new AdClickActionInfo("close"));
        // Several fields share the same action values. Here 5, 17, 27 and 14 all report 1011 and
        // differ only in the element label.
        mClickActionInfoMap.put(5, new AdClickActionInfo(AdActionField.AD_ACTION_FIELD_POSTER, 1011, "ad_title"));
        mClickActionInfoMap.put(17, new AdClickActionInfo(AdActionField.AD_ACTION_FIELD_POSTER, 1011, "ad_title_short"));
        mClickActionInfoMap.put(27, new AdClickActionInfo(AdActionField.AD_ACTION_FIELD_POSTER, 1011, "ad_title"));
        mClickActionInfoMap.put(14, new AdClickActionInfo(AdActionField.AD_ACTION_FIELD_POSTER, 1011, "ad_name"));
        mClickActionInfoMap.put(28, new AdClickActionInfo(AdActionField.AD_ACTION_FIELD_POSTER, 1024, "poster_rlt"));
        mClickActionInfoMap.put(8, new AdClickActionInfo(AdActionField.AD_ACTION_FIELD_POSTER, 1022, "poster_rlt"));
        mClickActionInfoMap.put(26, new AdClickActionInfo(AdActionField.AD_ACTION_FIELD_POSTER, 1038, "ad_mark"));

        mClickActionInfoMap.put(6, new AdClickActionInfo(AdActionField.AD_ACTION_FIELD_ACTION_BTN, 1021, "ad_action"));
        mClickActionInfoMap.put(18, new AdClickActionInfo(AdActionField.AD_ACTION_FIELD_ACTION_BTN, 1021, "ad_action"));
        mClickActionInfoMap.put(11, new AdClickActionInfo(AdActionField.AD_ACTION_FIELD_ACTION_BTN, 1021, "ad_action"));
        mClickActionInfoMap.put(13, new AdClickActionInfo(AdActionField.AD_ACTION_FIELD_ACTION_BTN, 1031, "ad_head"));
        mClickActionInfoMap.put(4, new AdClickActionInfo(AdActionField.AD_ACTION_FIELD_POSTER, 1003, "ad_name"));
        mClickActionInfoMap.put(16, new AdClickActionInfo(AdActionField.AD_ACTION_FIELD_POSTER, 1003, "ad_name"));
        mClickActionInfoMap.put(15, new AdClickActionInfo(AdActionField.AD_ACTION_FIELD_POSTER, 1002, "ad_head"));
        mClickActionInfoMap.put(30, new AdClickActionInfo(AdActionField.AD_ACTION_FIELD_POSTER, 1002, "ad_head"));
    }

    @Override
    public QAdVrReportParams.Builder interceptBuildVrReportParams(int clickId, @NonNull AdClickActionInfo clickActionInfo, @NonNull QAdVrReportParams.Builder builder) {
        // No action type is added for ids 7 and 19, or when mReportActionType is -1.
        if (clickId != 7
                && clickId != 19) {
            if (clickActionInfo.mReportActionType != -1) {
                builder.addAdActionType(clickActionInfo.mReportActionType);
            }
        }
        // In the interactive table, id 105 is registered as a "poster" click. It is the only id
        // that carries the hot-area params.
        if (clickId == 105) {
            builder.addParams(mHorAreaParams);
        }
        // The base class runs after the additions above, so it receives the builder with the
        // action type and hot-area params already applied.
        return super.interceptBuildVrReportParams(clickId, clickActionInfo, builder);
    }

    public void reportEndMakExposure(View view) {
        // A null view is skipped. Otherwise the exposure is reported under "ad_mask" using the
        // inherited mVrReportParams and mPageParams.
        if (view == null) {
            return;
        }
        QAdVrReport.reportOriginExposureWithId(view, mVrReportParams, mPageParams, "ad_mask");
    }

    public void initFeedBackVrReport(IQADFeedBackDialog feedBackDialog, View view) {
        // Nothing is registered for a null dialog or view, or for the variable-dislike dialog
        // type.
        if (feedBackDialog == null || view == null) {
            return;
        }
        if (feedBackDialog instanceof IQADFeedbackVariableDislikeItemDialog) {
            return;
        }
        // If the layout has no immersive_feedback_btn, the passed view itself becomes the element
        // that opens the feedback dialog.
        View unlikeView = view.findViewById(R.id.immersive_feedback_btn);
        if (unlikeView == null) {
            unlikeView = view;
        }
        // The dialog must also be an android.app.Dialog, or this cast throws a ClassCastException.
        // Dialog views of types 98, 1 and 2 are reported as cancel, uninterested and complaint.
        super.initFeedBackVrReport((Dialog) feedBackDialog, unlikeView,
                new FeedBackItem(feedBackDialog.getViewByType(98), "ad_nfb_cncl"),
                new FeedBackItem(feedBackDialog.getViewByType(1), "ad_nfb_uni"),
                new FeedBackItem(feedBackDialog.getViewByType(2), "ad_complaint")
        );
    }

    /**
     * Replaces the whole map with the interactive table. Unlike the common table, it includes 105
     * for hot-area clicks and 55 for close.
     */
    public void initInteractiveImmersiveClickActionInfo() {
        mClickActionInfoMap.clear();
        mClickActionInfoMap.put(33, new AdClickActionInfo(AdActionField.AD_ACTION_FIELD_POSTER, 1011,
                "ad_title"));
        mClickActionInfoMap.put(35, new AdClickActionInfo(AdActionField.AD_ACTION_FIELD_POSTER,
                1011,
                "ad_mk_tag"));
        mClickActionInfoMap.put(7, new AdClickActionInfo("ad_nfb"));
        mClickActionInfoMap.put(34, new AdClickActionInfo(AdActionField.AD_ACTION_FIELD_POSTER,
                1045,
                "ad_sup_tag"));
        mClickActionInfoMap.put(4, new AdClickActionInfo(AdActionField.AD_ACTION_FIELD_POSTER,
                1003,
                "ad_name"));
        mClickActionInfoMap.put(36, new AdClickActionInfo(AdActionField.AD_ACTION_FIELD_POSTER,
                1039,
                "ad_title_short"));

        mClickActionInfoMap.put(6, new AdClickActionInfo(AdActionField.AD_ACTION_FIELD_ACTION_BTN,
                1021,
                "ad_action"));
        mClickActionInfoMap.put(30, new AdClickActionInfo(AdActionField.AD_ACTION_FIELD_POSTER,
                1002,
                "ad_head"));
        mClickActionInfoMap.put(13, new AdClickActionInfo(AdActionField.AD_ACTION_FIELD_POSTER,
                1031,
                "ad_head"));
        mClickActionInfoMap.put(14, new AdClickActionInfo(AdActionField.AD_ACTION_FIELD_POSTER,
                1030,
                "ad_name"));
        mClickActionInfoMap.put(27, new AdClickActionInfo(AdActionField.AD_ACTION_FIELD_POSTER,
                1041,
                "ad_title"));
        mClickActionInfoMap.put(11, new AdClickActionInfo(AdActionField.AD_ACTION_FIELD_ACTION_BTN,
                1023,
                "ad_action"));
        mClickActionInfoMap.put(10, new AdClickActionInfo("ad_replay"));
        mClickActionInfoMap.put(12, new AdClickActionInfo(AdActionField.AD_ACTION_FIELD_POSTER,
                1024,
                "poster_rlt"));
        mClickActionInfoMap.put(15, new AdClickActionInfo(AdActionField.AD_ACTION_FIELD_POSTER,
                1002,
                "ad_head"));
        mClickActionInfoMap.put(16, new AdClickActionInfo(AdActionField.AD_ACTION_FIELD_POSTER,
                1003,
                "ad_name"));
        mClickActionInfoMap.put(17, new AdClickActionInfo(AdActionField.AD_ACTION_FIELD_POSTER,
                1039,
                "ad_title"));
        mClickActionInfoMap.put(18, new AdClickActionInfo(AdActionField.AD_ACTION_FIELD_ACTION_BTN,
                1021,
                "ad_action"));
        mClickActionInfoMap.put(28, new AdClickActionInfo(AdActionField.AD_ACTION_FIELD_POSTER,
                1024,
                "poster_rlt"));
        mClickActionInfoMap.put(39, new AdClickActionInfo(AdActionField.AD_ACTION_FIELD_POSTER,
                1045,
                "poster"));
        mClickActionInfoMap.put(38, new AdClickActionInfo(AdActionField.AD_ACTION_FIELD_POSTER,
                1014,
                "ad_image"));
        mClickActionInfoMap.put(19, new AdClickActionInfo("close"));
        mClickActionInfoMap.put(41, new AdClickActionInfo(AdActionField.AD_ACTION_FIELD_POSTER,
                1024,
                "poster_rlt"));
        mClickActionInfoMap.put(45, new AdClickActionInfo(AdActionField.AD_ACTION_FIELD_POSTER,
                1046,
                "ad_turn"));
        mClickActionInfoMap.put(46, new AdClickActionInfo(AdActionField.AD_ACTION_FIELD_POSTER,
                1048,
                "ad_turn"));
        mClickActionInfoMap.put(105, new AdClickActionInfo(AdActionField.AD_ACTION_FIELD_POSTER,
                1014,
                "poster"));
        mClickActionInfoMap.put(55, new AdClickActionInfo(AdActionField.AD_ACTION_FIELD_POSTER, -1,
                "close"));
    }

    public void initSubmarineImmersiveClickActionInfo() {
        // Builds the interactive table first and then overrides some entries, so the call order
        // matters. Field 3 is added. 17 changes from (1039, "ad_title") to (1011,
        // "ad_title_short"), and 28 changes from 1024 to 1022. Fields 15, 6 and 16 are put again
        // with the same values.
        initInteractiveImmersiveClickActionInfo();
        mClickActionInfoMap.put(3, new AdClickActionInfo(AdActionField.AD_ACTION_FIELD_POSTER,
                1014,
                "poster"));
        mClickActionInfoMap.put(15, new AdClickActionInfo(AdActionField.AD_ACTION_FIELD_POSTER,
                1002,
                "ad_head"));
        mClickActionInfoMap.put(17, new AdClickActionInfo(AdActionField.AD_ACTION_FIELD_POSTER,
                1011, "ad_title_short"));
        mClickActionInfoMap.put(6, new AdClickActionInfo(AdActionField.AD_ACTION_FIELD_ACTION_BTN,
                1021, "ad_action"));
        mClickActionInfoMap.put(28, new AdClickActionInfo(AdActionField.AD_ACTION_FIELD_POSTER,
                1022, "poster_rlt"));
        mClickActionInfoMap.put(16, new AdClickActionInfo(AdActionField.AD_ACTION_FIELD_POSTER,
                1003, "ad_name"));

    }
}
