/*
 * Prepares the action for the splash linkage ad, then runs its click once when the linkage is
 * triggered. The constructor does the preparation on an IO thread. doClickLinkage repeats the
 * preparation on the calling thread, in case it has not finished or found no ad, and goes on only
 * once both the handler and the report info exist. Preparation converts the linkage order info
 * into feed info and picks its action. From these it builds the core action info, the handler, and
 * a click-report record based on the same order item and action.
 */
package com.tencent.qqlive.qadsplash.view.splashstyle;

import android.content.Context;

import androidx.annotation.Nullable;

import com.tencent.qqlive.ona.protocol.jce.AdFocusOrderInfo;
import com.tencent.qqlive.protocol.pb.AdAction;
import com.tencent.qqlive.protocol.pb.AdActionField;
import com.tencent.qqlive.protocol.pb.AdActionType;
import com.tencent.qqlive.protocol.pb.AdFeedInfo;
import com.tencent.qqlive.qadcommon.encryption.QADAdxEncryDataUtils;
import com.tencent.qqlive.qadcore.thread.QAdThreadManager;
import com.tencent.qqlive.qadcore.utility.AdCoreUtils;
import com.tencent.qqlive.qadreport.adaction.baseaction.QADCoreActionInfo;
import com.tencent.qqlive.qadreport.adaction.baseaction.QAdActionHandler;
import com.tencent.qqlive.qadreport.adaction.baseaction.QAdActionHandlerFactory;
import com.tencent.qqlive.qadreport.adaction.baseaction.VideoReportInfo;
import com.tencent.qqlive.qadreport.adaction.hapappaction.QAdOpenHapAppActionHandler;
import com.tencent.qqlive.qadreport.adaction.jceconverter.QAdPBActionHandler;
import com.tencent.qqlive.qadreport.adaction.openappaction.QAdOpenAppActionHandler;
import com.tencent.qqlive.qadreport.adclick.QAdStandardClickReportInfo;
import com.tencent.qqlive.qadsplash.splash.linkage.QAdLinkageSplashManager;
import com.tencent.qqlive.qadsplash.utils.linkage.UVFocusBlockConverter;
import com.tencent.qqlive.qadutils.QAdLog;

/**
 * 该类负责开屏断点联动视频行为
 */
public class QAdSplashStyleBrokenVideoAdAction {
    private static final String TAG = "QAdSplashStyleBrokenVideoAdAction";
    private final Context mContext;
    // 断点联动广告行为处理器
    private volatile QAdActionHandler mBrokenLinkageAdActionHandler;
    /**
     * Built in the same locked block as the handler. Both fields must be non-null for preparation
     * to count as done and for a click to run.
     */
    private volatile QAdStandardClickReportInfo mBrokenLinkageReportBaseInfo;
    /**
     * Set on the first real click so that later calls to doClickLinkage do nothing. It is never
     * cleared, so each instance clicks at most once.
     */
    private boolean mHasClick;

    public QAdSplashStyleBrokenVideoAdAction(Context context) {
        this.mContext = context;
        // Preparation runs off the calling thread, and the fields stay null until it finishes. A
        // click that comes first prepares them itself.
        QAdThreadManager.INSTANCE.execIo(this::initAdActionHandler);
    }

    @Nullable // 优先取ACTION_BTN，没有则取POSTER
    private AdAction getAdAction(int clickFrom, AdFeedInfo adFeedInfo) {
        // Returns null when the feed info or its action dictionary is missing. For example, a
        // dictionary with only a poster entry yields that poster action, and one with neither key
        // yields null.
        if (adFeedInfo != null && adFeedInfo.action_dict != null)
        {
            AdAction result = adFeedInfo.action_dict.get(AdActionField.AD_ACTION_FIELD_ACTION_BTN.getValue());
            if (result == null)
            {
                result = adFeedInfo.action_dict.get(AdActionField.AD_ACTION_FIELD_POSTER.getValue());
            }
            return result;
        }

        return null;
    }

    private void initAdActionHandler() {
        // This unlocked fast path relies on the volatile fields to see a finished preparation
        // without taking the lock. The check is repeated inside the lock because the IO task and a
        // click can arrive at the same time.
        if (this.mBrokenLinkageAdActionHandler != null && this.mBrokenLinkageReportBaseInfo != null)
        {
            return;
        }
        // The lock is on the class, so preparation is serialized across all instances, not just
        // this one.
        synchronized (QAdSplashStyleBrokenVideoAdAction.class)
        {
            if (this.mBrokenLinkageAdActionHandler != null && this.mBrokenLinkageReportBaseInfo != null)
            {
                return;
            }
            QAdLog.d(TAG, "initAdActionHandler() start");
            AdFocusOrderInfo linkageOrderInfo = QAdLinkageSplashManager.INSTANCE.getSplashLinkFocusAdInfo();
            // With no linkage ad nothing is stored, so the next doClickLinkage call tries again.
            if (linkageOrderInfo == null)
            {
                QAdLog.i(TAG, "initAdActionHandler() linkageOrderInfo=null");
                return;
            }
            AdFeedInfo adFeedInfo = UVFocusBlockConverter.createAdFeedInfo(linkageOrderInfo);
            String uuid = AdCoreUtils.getUUID();
            // The same uuid feeds both the encrypted report parameter and the core action info,
            // which ties the report to this action.
            String reportParam = QADAdxEncryDataUtils.encryDataWithRequestId(uuid);
            int clickFrom = 1024;
            AdAction adAction = getAdAction(clickFrom, adFeedInfo);
            // 唤起App类行为为3，其余为1
            int mRitScene = adAction != null && AdActionType.AD_ACTION_TYPE_OPEN_APP == adAction.action_type ? 3 : 1;

            // A null adAction is passed through unchanged, and in that case mRitScene is 1.
            QADCoreActionInfo pbActionInfo = QAdPBActionHandler.makeCoreAction(adFeedInfo.order_item, adAction, null, uuid,
                    102, mRitScene, clickFrom, false, false, new VideoReportInfo());
            // 构建actionhandler
            QAdActionHandler actionHandler = QAdActionHandlerFactory.buildActionHandleWithActionInfo(pbActionInfo, mContext);
            this.mBrokenLinkageAdActionHandler = actionHandler;

            // 需要解析的唤起类广告上报动作为1，其余为2
            int reportActionId = 2;
            // Example: an open-app handler whose action info needs parsing reports action 1. The
            // same handler without parsing, or any other handler type, reports 2.
            if (pbActionInfo.isNeedParse && (actionHandler instanceof QAdOpenAppActionHandler || actionHandler instanceof QAdOpenHapAppActionHandler)) {
                reportActionId = 1;
            }
            // 断点联动上报
            this.mBrokenLinkageReportBaseInfo = QAdStandardClickReportInfo.createPBClickReportInfo(adFeedInfo.order_item, adAction,
                    clickFrom, reportActionId, null, reportParam);
            QAdLog.d(TAG, "initAdActionHandler() end");
        }
    }
    
    /**
     * 响应断点联动的点击行为
     */
    public void doClickLinkage() {
        initAdActionHandler();
        // Both fields are checked because inside the lock the handler is published before the
        // report info.
        if (mBrokenLinkageAdActionHandler == null || mBrokenLinkageReportBaseInfo == null) {
            return;
        }
        if (mHasClick) {
            return;
        }
        // The flag is set before doClick runs, so a repeated call made during the click returns
        // early.
        mHasClick = true;
        this.mBrokenLinkageAdActionHandler.doClick(mBrokenLinkageReportBaseInfo, null);
        QAdLog.i(TAG, "doClickLinkage() real");
    }
}
