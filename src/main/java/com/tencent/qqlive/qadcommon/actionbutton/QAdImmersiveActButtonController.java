/*
 * Extends the feed action-button controller with floating-card support: whenever the base
 * controller switches the button to download or normal text, the same switch is applied to each
 * attached floating card. Each card gets a title and an icon taken from its own action title,
 * pushed through a listener keyed by card type. Nothing is pushed when the card list is null or
 * empty or no listener is set, and resetExposureParam drops the list.
 */
package com.tencent.qqlive.qadcommon.actionbutton;

import android.content.Context;

import com.tencent.qqlive.protocol.pb.AdActionTitle;
import com.tencent.qqlive.protocol.pb.AdFloatCardEntity;
import com.tencent.qqlive.protocol.pb.AdFloatCardEntityType;
import com.tencent.qqlive.qadcore.R;
import com.tencent.qqlive.qadutils.QAdActionButtonUtil;
import com.tencent.qqlive.qadutils.QAdLog;

import java.util.List;

public class QAdImmersiveActButtonController extends QAdFeedActButtonController {

    /**
     * Volatile because it may be set and read on different threads; each loop reads it once into a
     * local.
     */
    private volatile QAdImmersiveOnApkDownloadListener mImmersiveOnApkDownloadListener;
    /**
     * Cards to update. It is set externally and cleared to null by resetExposureParam.
     */
    private List<AdFloatCardEntity> mAdFloatCardEntityList;

    public QAdImmersiveActButtonController(Context context, QAdActionWrapper actionWrapper,
                                           AdActionTitle actionTitle, AdActionTitle actionTitle1) {
        super(context, actionWrapper, actionTitle, actionTitle1);
    }

    /**
     * Adds per-card-type text and icon callbacks to the base download listener.
     */
    public interface QAdImmersiveOnApkDownloadListener extends QAdActButtonBaseController.OnApkDownloadListener {
        public void updateActBtnText(AdFloatCardEntityType adFloatCardEntityType, String actionTitle);

        public void updateActBtnIcon(AdFloatCardEntityType adFloatCardEntityType, String actionIcon, int defaultIcon);
    }

    /**
     * Sends text first, then the icon, for one card type.
     */
    private void updateFloatCardActBtn(AdFloatCardEntityType adFloatCardEntityType, String actionTitle, String actionIcon, int defaultIcon) {
        if (mImmersiveOnApkDownloadListener != null) {
            QAdLog.i(TAG, "updateFloatCardActBtn,actionTitle = "
                    + actionTitle + ", actionIcon = " + actionIcon + ", defaultIcon = " + defaultIcon);
            mImmersiveOnApkDownloadListener.updateActBtnText(adFloatCardEntityType, actionTitle);
            mImmersiveOnApkDownloadListener.updateActBtnIcon(adFloatCardEntityType, actionIcon, defaultIcon);
        }
    }

    public QAdImmersiveOnApkDownloadListener getImmersiveOnApkDownloadListener() {
        return mImmersiveOnApkDownloadListener;
    }

    /**
     * True means skip: no cards, or no listener to send them to.
     */
    public boolean isNotDoFloatCardText(List<AdFloatCardEntity> adFloatCardEntityList, QAdImmersiveOnApkDownloadListener immersiveOnApkDownloadListener) {
        return adFloatCardEntityList == null
                || adFloatCardEntityList.size() <= 0
                || immersiveOnApkDownloadListener == null;
    }

    @Override
    public void resetExposureParam() {
        super.resetExposureParam();
        this.mAdFloatCardEntityList = null;
    }

    public void setAdFloatCardEntityList(List<AdFloatCardEntity> adFloatCardEntityList) {
        mAdFloatCardEntityList = adFloatCardEntityList;
    }

    /**
     * Runs the base behavior first, then mirrors the switch onto the floating cards.
     */
    @Override
    public void setDownloadText() {
        super.setDownloadText();
        setFloatCardDownloadActionBtn();
    }

    public void setFloatCardDownloadActionBtn() {
        // Local copies keep a concurrent setter from swapping the list or listener mid-loop.
        List<AdFloatCardEntity> floatCardEntityList = mAdFloatCardEntityList;
        QAdImmersiveOnApkDownloadListener listener = mImmersiveOnApkDownloadListener;
        if (isNotDoFloatCardText(floatCardEntityList, listener)) {
            return;
        }
        String actionTitle;
        String actionIcon;
        int defaultIcon;
        for (AdFloatCardEntity entity : floatCardEntityList) {
            // Null entries and cards without an action button are skipped, not treated as errors.
            if (entity == null || entity.action_button == null) {
                continue;
            }
            // Download state uses the "open" tip and icon, with a fixed fallback drawable.
            actionTitle = QAdActionButtonUtil.getAdActionOpenTip(entity.action_button.action_title);
            actionIcon = QAdActionButtonUtil.getAdActionOpenIcon(entity.action_button.action_title);
            defaultIcon = R.drawable.feed_ad_enter;
            updateFloatCardActBtn(entity.card_type, actionTitle, actionIcon, defaultIcon);
        }
    }

    public void setFloatCardNormalActionBtn() {
        List<AdFloatCardEntity> floatCardEntityList = mAdFloatCardEntityList;
        QAdImmersiveOnApkDownloadListener listener = mImmersiveOnApkDownloadListener;
        if (isNotDoFloatCardText(floatCardEntityList, listener)) {
            return;
        }
        String actionTitle;
        String actionIcon;
        int defaultIcon;
        for (AdFloatCardEntity entity : floatCardEntityList) {
            if (entity == null || entity.action_button == null) {
                continue;
            }
            // Normal state uses the default tip and icon; the fallback icon comes from the shared
            // action wrapper, not from the card.
            actionTitle = QAdActionButtonUtil.getAdActionDefaultTip(entity.action_button.action_title);
            actionIcon = QAdActionButtonUtil.getAdActionDefaultIcon(entity.action_button.action_title);
            defaultIcon = QAdActionButtonUtil.getDefaultIcon(mAdActionWrapper, false);
            updateFloatCardActBtn(entity.card_type, actionTitle, actionIcon, defaultIcon);
        }
    }

    public void setImmersiveOnApkDownloadListener(QAdImmersiveOnApkDownloadListener immersiveOnApkDownloadListener) {
        mImmersiveOnApkDownloadListener = immersiveOnApkDownloadListener;
    }

    /**
     * Runs the base behavior first, then mirrors the switch onto the floating cards.
     */
    @Override
    public void setNormalText() {
        super.setNormalText();
        setFloatCardNormalActionBtn();
    }

}
