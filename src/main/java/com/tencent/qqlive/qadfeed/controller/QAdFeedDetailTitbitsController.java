/*
 * Controls a titbits feed card on top of QAdFeedBaseController. It builds the highlight button
 * controller, supplies the share item, and reads vid and sdtfrom from the split-page item of an
 * action. createHighLightBtnController prefers the highlight data in the data holder and falls
 * back to the AdActionButton fields. Colors are mapped to integers through getMappingColorValueInt
 * and written back to the controller as "#aarrggbb" strings by the three setters. Play time is
 * fixed at 0, the exposure type is normal, and valid exposure triggers nothing extra.
 */
package com.tencent.qqlive.qadfeed.controller;

import android.content.Context;

import com.tencent.qqlive.bridge.adapter.QADExtraServiceAdapter;
import com.tencent.qqlive.protocol.pb.AdAction;
import com.tencent.qqlive.protocol.pb.AdActionButton;
import com.tencent.qqlive.protocol.pb.AdActionField;
import com.tencent.qqlive.protocol.pb.AdExposureType;
import com.tencent.qqlive.protocol.pb.AdFeedImagePoster;
import com.tencent.qqlive.protocol.pb.AdShareItem;
import com.tencent.qqlive.protocol.pb.AdSplitPageItem;
import com.tencent.qqlive.qadcommon.actionbutton.QAdHighLightBtnController;
import com.tencent.qqlive.qadfeed.model.QAdFeedHighLightData;
import com.tencent.qqlive.qadfeed.utils.QAdFeedDataHelper;
import com.tencent.qqlive.qadutils.QAdLog;

public class QAdFeedDetailTitbitsController extends QAdFeedBaseController {


    private static final String TAG = "QAdFeedDetailTitbitsController";

    /**
     * Sets fields inherited from the base controller.
     */
    public QAdFeedDetailTitbitsController(Context context, int cellWidth, boolean secondaryPage) {
        super(context);
        mCellWidth = cellWidth;
        mSecondaryPage = secondaryPage;
    }

    @Override
    public void handlerValidExposure() {

    }

    @Override
    public QAdHighLightBtnController createHighLightBtnController(AdActionButton adActionButton) {
        // When a data holder exists but has no highlight data, the method returns null without
        // looking at adActionButton.
        if (null != getDataHolder()) {
            final QAdFeedHighLightData highLightData = getDataHolder().getHighLightData();
            if (null == highLightData) {
                return null;
            }
            // The constructor gets the raw color strings; the setters below then overwrite them
            // with mapped values whenever the mapping is non-null.
            QAdHighLightBtnController controller = new QAdHighLightBtnController(
                    mDataHolder, mQAdFeedBaseView,
                    highLightData.getHighLightDelayTime(),
                    highLightData.getColorHighLight(), highLightData.getColorBgHighLight(),
                    0);
            // A null mapping is skipped by the setter, so the color passed to the constructor
            // stays in effect.
            setColorHighLight(QADExtraServiceAdapter.getMappingColorValueInt(highLightData.getColorHighLight()), controller);
            setTextColorNormal(QADExtraServiceAdapter.getMappingColorValueInt(highLightData.getTextColor()), controller);
            setBgColorNormal(QADExtraServiceAdapter.getMappingColorValueInt(highLightData.getBgColor()), controller);
            return controller;
        }
        // Reached only when there is no data holder; it reads the delay and colors straight from
        // the action button.
        if (null != adActionButton) {
            int highLightDelayTime = QAdFeedDataHelper.getHighLightDelayTime(adActionButton);
            String colorHighLight = QAdFeedDataHelper.getHighLightColor(adActionButton);
            String colorBgHighLight = QAdFeedDataHelper.getBgHighLightColor(adActionButton);
            QAdHighLightBtnController controller = new QAdHighLightBtnController(
                    mDataHolder, mQAdFeedBaseView,
                    highLightDelayTime,
                    colorHighLight, colorBgHighLight,
                    0);
            setTextColorNormal(QADExtraServiceAdapter.getMappingColorValueInt(QAdFeedDataHelper.getActionTextColor(adActionButton)), controller);
            setBgColorNormal(QADExtraServiceAdapter.getMappingColorValueInt(QAdFeedDataHelper.getActionTextBackground(adActionButton)), controller);
            setColorHighLight(QADExtraServiceAdapter.getMappingColorValueInt(QAdFeedDataHelper.getHighLightColor(adActionButton)), controller);
            return controller;
        }
        return null;
    }


    /**
     * A null value leaves the controller's normal text color untouched.
     */
    public void setTextColorNormal(Integer textColorNormal, QAdHighLightBtnController controller) {
        if (null != textColorNormal) {
            // The value is zero-padded to eight hex digits. 0xFFFF0000 becomes "#ffff0000", and a
            // color whose alpha is below 0x10 keeps its leading zeros.
            controller.setColorNormal(String.format("#%08x", textColorNormal));
        }
    }

    /**
     * Same "#%08x" formatting as the text color; null keeps the existing background.
     */
    public void setBgColorNormal(Integer bgColor, QAdHighLightBtnController controller) {
        if (null != bgColor) {
            controller.setBgColorNormal(String.format("#%08x", bgColor));
        }
    }

    /**
     * Same formatting; null keeps the highlight color given to the constructor.
     */
    public void setColorHighLight(Integer highLightColor, QAdHighLightBtnController controller) {
        if (null != highLightColor) {
            controller.setColorHighLight(String.format("#%08x", highLightColor));
        }
    }


    @Override
    public AdShareItem getShareItem() {
        // No image poster means no share item.
        if (null != mAdFeedImagePoster) {
            return mAdFeedImagePoster.shareItem;
        }
        return null;
    }

    /**
     * action_dict is keyed by field.getValue(), and mAdFeedInfo must be non-null. The base
     * implementation is used when the action or its split-page item is missing.
     */
    @Override
    public String getSdtfrom(AdActionField field) {
        AdAction adAction = mAdFeedInfo.action_dict.get(field.getValue());
        if (null != adAction) {
            AdSplitPageItem splitPageItem = adAction.split_page_item;
            if (null != splitPageItem) {
                return splitPageItem.sdtfrom;
            }
        }
        return super.getSdtfrom(field);
    }

    /**
     * Unlike getSdtfrom there is no fallback: it logs and returns null whenever no split-page item
     * is found, including when the action exists but has none.
     */
    @Override
    public String getVid(AdActionField field) {
        AdAction adAction = mAdFeedInfo.action_dict.get(field.getValue());
        if (null != adAction) {
            AdSplitPageItem splitPageItem = adAction.split_page_item;
            if (null != splitPageItem) {
                return splitPageItem.vid;
            }
        }
        QAdLog.e(TAG, "AdActionField = " + field.name() + " adAction = null");
        return null;
    }

    /**
     * This card reports no play progress.
     */
    @Override
    public long getPlayTime() {
        return 0;
    }


    @Override
    public AdExposureType getExposureType() {
        return AdExposureType.AD_EXPOSURE_TYPE_NORMAL;
    }
}
