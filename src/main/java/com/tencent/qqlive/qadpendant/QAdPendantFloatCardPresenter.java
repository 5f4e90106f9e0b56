/*
 * Wraps a QAdPendantFloatCard view so a host can place it, feed it ad data and hear about its
 * show, hide and content-click events. The constructor creates the card, a UUID request id, and
 * the card's click handler. setData stores the PendantAdInfo and makes the card visible. A content
 * click later reads that stored info to run the ad action, and a close click hides the card.
 * showPendant, the close click and the content click each end by notifying every listener in the
 * shared ListenerMgr, which registerListener and unRegisterListener maintain.
 */
package com.tencent.qqlive.qadpendant;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.tencent.qqlive.protocol.pb.AdAction;
import com.tencent.qqlive.protocol.pb.AdActionField;
import com.tencent.qqlive.protocol.pb.AdActionType;
import com.tencent.qqlive.protocol.pb.AdOrderItem;
import com.tencent.qqlive.protocol.pb.PendantAdInfo;
import com.tencent.qqlive.qadconfig.util.QADUtil;
import com.tencent.qqlive.qadcore.utility.AdCoreUtils;
import com.tencent.qqlive.qadreport.adaction.baseaction.QAdActionHandler;
import com.tencent.qqlive.qadreport.adaction.baseaction.QAdActionHandlerFactory;
import com.tencent.qqlive.qadreport.adaction.jceconverter.QAdPBActionHandler;
import com.tencent.qqlive.qadreport.adclick.QAdStandardClickReportInfo;
import com.tencent.qqlive.qadreport.advrreport.QAdVrReportHandler;
import com.tencent.qqlive.utils.AppUtils;
import com.tencent.qqlive.utils.ListenerMgr;

import java.util.Map;

/**
 * 悬浮卡pendant
 *
 */
public class QAdPendantFloatCardPresenter {

    private QAdPendantFloatCard mPendantFloatCard;
    private ListenerMgr<IQAdPendantFloatCardListener> mPendantListeners = new ListenerMgr<>();
    private String mRequestID;
    private PendantAdInfo mPendantAdInfo;

    public QAdPendantFloatCardPresenter(Context context) {
        mPendantFloatCard = new QAdPendantFloatCard(context);
        // Made once per presenter, so every click action this card sends carries the same request
        // id.
        mRequestID = AdCoreUtils.getUUID();
        initClickListener();
    }

    /**
     * Runs the ad's action for a click, and a null action does nothing. An open-app action is sent
     * with action type 3 and any other type with 1, e.g. AD_ACTION_TYPE_OPEN_APP gives 3. The core
     * action takes the card as the view for its VR click report info and uses the application
     * context rather than the card's own. A click report built from the same order item and action
     * is then passed to the handler's doClick.
     */
    private void doClick(View view, AdOrderItem adOrderItem, AdAction adAction) {
        if (adAction == null) {
            return;
        }
        boolean isDeeplink = AdActionType.AD_ACTION_TYPE_OPEN_APP == adAction.action_type;
        final int actionType = isDeeplink ? 3 : 1;
        final int sourceType = AdActionField.AD_ACTION_FIELD_ACTION_BTN.getValue();
        QAdActionHandler qAdNonVideoActionHandler = QAdActionHandlerFactory.buildActionHandleWithActionInfo(
                QAdPBActionHandler.makeCoreAction(adOrderItem,
                        adAction,
                        null,
                        mRequestID,
                        107,
                        actionType,
                        sourceType,
                        true,
                        false,
                        QAdVrReportHandler.getVRClickReportInfo(mPendantFloatCard, null)),
                mPendantFloatCard.getContext().getApplicationContext());
        QAdStandardClickReportInfo clickReportInfo = QAdStandardClickReportInfo.createPBClickReportInfo(
                adOrderItem, adAction,
                sourceType,
                2,
                null,
                "",
                null);
        qAdNonVideoActionHandler.doClick(clickReportInfo, null);
    }

    private void initClickListener() {
        mPendantFloatCard.setClickHandler(new QAdPendantFloatCard.ClickHandler() {
            @Override
            public void onCloseViewClick() {
                // INVISIBLE rather than GONE keeps the card's layout space, and setData turns it
                // VISIBLE again. The card is hidden before listeners hear onHide.
                mPendantFloatCard.setVisibility(View.INVISIBLE);
                mPendantListeners.startNotify(new ListenerMgr.INotifyCallback<IQAdPendantFloatCardListener>() {
                    @Override
                    public void onNotify(IQAdPendantFloatCardListener iQAdPendantFloatCardListener) {
                        iQAdPendantFloatCardListener.onHide();
                    }
                });
            }

            @Override
            public void onContentViewClick(View view, AdAction adAction) {
                // Reads the ad info stored by setData, so setData must run before the card can be
                // clicked. The ad action runs before listeners hear onContentClick.
                doClick(view, mPendantAdInfo.order_item != null ? mPendantAdInfo.order_item : null, adAction);
                mPendantListeners.startNotify(new ListenerMgr.INotifyCallback<IQAdPendantFloatCardListener>() {
                    @Override
                    public void onNotify(IQAdPendantFloatCardListener iQAdPendantFloatCardListener) {
                        iQAdPendantFloatCardListener.onContentClick();
                    }
                });
            }
        });
    }

    /**
     * Removing the card from any current parent first lets repeated calls move it, since addView
     * on a view that already has a parent throws. It is pinned to the top-left corner, and
     * topMargin goes through AppUtils.dpToPx before use.
     */
    public void attachToParent(@NonNull ViewGroup parent, int topMargin) {
        QADUtil.safeRemoveChildView(mPendantFloatCard);
        ViewGroup.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        ((FrameLayout.LayoutParams)layoutParams).gravity = Gravity.LEFT | Gravity.TOP;
        ((FrameLayout.LayoutParams)layoutParams).topMargin = AppUtils.dpToPx(topMargin);
        parent.addView(mPendantFloatCard, layoutParams);
    }

    public void registerListener(IQAdPendantFloatCardListener iQAdPendantFloatCardListener) {
        mPendantListeners.register(iQAdPendantFloatCardListener);
    }

    public void resetPendant() {
        mPendantFloatCard.resetPendant();
    }

    public void setData(PendantAdInfo pendantAdInfo, @QAdPendantFloatCard.UIStyle int uiStyle) {
        mPendantFloatCard.setVisibility(View.VISIBLE);
        mPendantAdInfo = pendantAdInfo;
        mPendantFloatCard.setData(pendantAdInfo, uiStyle);
    }

    public void setReportParams(Map<Integer, Map<String, String>> reportParams) {
        // A null map is ignored and never reaches the card.
        if (reportParams == null) {
            return;
        }
        mPendantFloatCard.initReportParams(reportParams);
    }

    public void showPendant() {
        mPendantFloatCard.showPendant();
        mPendantListeners.startNotify(new ListenerMgr.INotifyCallback<IQAdPendantFloatCardListener>() {
            @Override
            public void onNotify(IQAdPendantFloatCardListener iQAdPendantFloatCardListener) {
                iQAdPendantFloatCardListener.onShow();
            }
        });
    }

    public void unRegisterListener(IQAdPendantFloatCardListener iQAdPendantFloatCardListener) {
        mPendantListeners.unregister(iQAdPendantFloatCardListener);
    }

}
