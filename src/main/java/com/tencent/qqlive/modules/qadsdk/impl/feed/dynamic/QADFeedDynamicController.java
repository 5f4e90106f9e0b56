/*
 * Shows an ad feed card through a Hippy wormhole. The first update creates a wormhole id and binds
 * the host-supplied item view with a data map. Later updates send a refreshed map to the server,
 * and if the first child is no longer a HippyWormholeView the wormhole is destroyed so the next
 * update recreates it. The ad data is parsed as an AdFeedImagePoster and sent Base64-encoded in
 * the map, along with template type, skin and UI size type. Once the wormhole view exists, a
 * QAdDrFeedPosterController is attached to it and gets report params and ad data from the card's
 * extra data.
 */
package com.tencent.qqlive.modules.qadsdk.impl.feed.dynamic;

import android.content.Context;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.squareup.wire.Message;
import com.tencent.common.wormhole.WormholeManager;
import com.tencent.common.wormhole.views.HippyWormholeView;
import com.tencent.mtt.hippy.common.HippyMap;
import com.tencent.qqlive.bridge.adapter.QADSkinServiceAdapter;
import com.tencent.qqlive.modules.qadsdk.export.IQADHostProvider;
import com.tencent.qqlive.modules.qadsdk.impl.QADBaseFeedCardController;
import com.tencent.qqlive.modules.vb.stabilityguard.impl.whitecrash.aop.crashfix.ViewHooker;
import com.tencent.qqlive.protocol.pb.AdFeedImagePoster;
import com.tencent.qqlive.protocol.pb.AdFeedInfo;
import com.tencent.qqlive.qadcore.event.IQAdEventObject;
import com.tencent.qqlive.qadfeed.controller.dynamic.QAdDrFeedPosterController;
import com.tencent.qqlive.qadfeed.dynamic.HippyWormholeSDK;
import com.tencent.qqlive.qadfeed.dynamic.QAdHippyAPIProvider;
import com.tencent.qqlive.qadreport.advrreport.QAdVrReportParams;
import com.tencent.qqlive.qadskin.IQAdSkinChangedListener;
import com.tencent.qqlive.qadskin.QAdSkinType;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.qqlive.qadutils.QAdPBParseUtils;

import java.util.Map;

public class QADFeedDynamicController extends QADBaseFeedCardController implements IQAdSkinChangedListener {
    private static final String TAG = "QADFeedDynamicController";

    private ViewGroup mItemView;

    /**
     * Id of the bound wormhole; reused for every data update and for destroy until a new one is
     * generated.
     */
    private String mWormholeId;
    //动态化模版id
    private static final int WORMHOLE_TEMPLATE_ID = 300001;

    private int mRootId;
    private static final int WORMHOLE_ROOT_ID = 100192;

    /**
     * Set after a bind and cleared by onViewAbandon, so the next update binds again with a new
     * wormhole id.
     */
    private boolean isCreated;

    private int mUiSizeType = 0;
    private QAdSkinType mCurrentSkinType = QAdSkinType.DEFAULT;

    private static final String UI_SIZE_TYPE = "uiSizeType";
    private static final String SKIN_TYPE = "skipType";
    private static final String TEMPLATE_TYPE = "templateType";
    public static final String EVENT_AD_SKIN_CHANGED = "onAdSkinChanged";

    /**
     * Exists only after the wormhole view is created, through initAdModule; until then events are
     * dropped and updateAdModule only refreshes fields.
     */
    private QAdDrFeedPosterController mQAdFeedBaseController;

    public QADFeedDynamicController(Context context) {
        super(context);
        // Registers this class for skin changes and caches the current skin so that the first data
        // map carries it. mQADView is an empty container that buildQADView returns.
        QADSkinServiceAdapter.registerSkinChangeListener(this);
        mCurrentSkinType = QADSkinServiceAdapter.getSkinType();
        mQADView = new FrameLayout(context);
    }

    @NonNull
    @Override
    public View buildQADView() {
        return mQADView;
    }

    @Override
    public void onEvent(int notifyEvent, IQAdEventObject event) {
        super.onEvent(notifyEvent, event);
    }

    @Override
    public void onNotifyEvent(int event, Object... vars) {
        if (mQAdFeedBaseController != null) {
            mQAdFeedBaseController.notifyEvent(event, vars);
        }
    }

    @Override
    public void onSkinChanged(QAdSkinType qAdSkinType) {
        // Keeps the skin for future maps and sends it to the engine at once, under the same key
        // the data map uses.
        mCurrentSkinType = qAdSkinType;
        HippyMap eventParams = new HippyMap();
        eventParams.pushInt(SKIN_TYPE, qAdSkinType.getValue());
        HippyWormholeSDK.getInstance().getHippyEngine().sendEvent(EVENT_AD_SKIN_CHANGED, eventParams);
    }

    @Override
    public void updateQADFeedInfo(AdFeedInfo adFeedInfo) {
        super.updateQADFeedInfo(adFeedInfo);
        //动态化模版id
        long templateType = adFeedInfo.ad_template_id == null ? WORMHOLE_TEMPLATE_ID : adFeedInfo.ad_template_id;
        QAdLog.d(TAG, "info.data_type:" + adFeedInfo.data_type);
        AdFeedImagePoster model = QAdPBParseUtils.parseAnyData(AdFeedImagePoster.class, adFeedInfo.data);
        // Must run before the bind, because it sets mItemView from the "hipy_root_view" extra and
        // sets the UI size type that getWormholeHippyMap reads.
        updateAdModule();
        try {
            if (!isCreated) {
                //尚未创建时，清空旧视图，生成新的Wormhole ID并绑定视图
                ViewHooker.onRemoveAllViews(mItemView);
                mItemView.removeAllViews();
                mWormholeId = WormholeManager.getInstance().generateWormholeId();
                mRootId = WORMHOLE_ROOT_ID;
                HippyMap hippyMap = getWormholeHippyMap(templateType, model);
                hippyMap.pushString("wormholeId", mWormholeId);
                WormholeManager.getInstance().onNativeBindItemView(mWormholeId, mItemView, hippyMap, mRootId, (view, i) -> initAdModule(view));
                isCreated = true;
                QAdLog.d(TAG, "do create " + mWormholeId + ",rootId:" + mRootId);
            } else if (mItemView.getChildAt(0) instanceof HippyWormholeView) {
                HippyMap hippyMap = getWormholeHippyMap(templateType, model);
                hippyMap.pushString("wormholeId", mWormholeId);
                WormholeManager.getInstance().sendDataUpdatedMessageToServer(hippyMap, mRootId);
                QAdLog.d(TAG, "do update " + mWormholeId + ",rootId:" + mRootId);
            } else {
                // The bound view is gone. The wormhole is destroyed and isCreated is reset,
                // nothing is sent for this update, and the next call binds again.
                QAdLog.d(TAG, "do delete " + mWormholeId + ",rootId:" + mRootId);
                onViewAbandon();
            }
        } catch (Exception error) {
            // Any exception from the view or wormhole calls is logged and this update is dropped.
            QAdLog.e(TAG, "e:" + error);
        }
    }

    /**
     * Bind callback: wraps the created view in a poster controller, registers this class for its
     * events and pushes the current data to it straight away through updateAdModule.
     */
    private void initAdModule(View view) {
        mQAdFeedBaseController = new QAdDrFeedPosterController(mContext, view);
        mQAdFeedBaseController.registerListener(this);
        updateAdModule();
    }

    /**
     * Returns an empty map when the poster could not be parsed. Otherwise it nests the fields
     * under "data", as {data: {templateType, skipType, uiSizeType, info}}, and the caller then
     * adds wormholeId at the outer level.
     */
    private HippyMap getWormholeHippyMap(long templateType, Message msg) {
        QAdLog.d(TAG, "getWormholeHippyMap：" + msg);
        HippyMap hippyMap = new HippyMap();
        if (msg == null) {
            return hippyMap;
        }
        hippyMap.pushLong(TEMPLATE_TYPE, templateType);
        hippyMap.pushInt(SKIN_TYPE, mCurrentSkinType.getValue());
        hippyMap.pushInt(UI_SIZE_TYPE, mUiSizeType);
        hippyMap.pushString("info", Base64.encodeToString(msg.encode(), Base64.DEFAULT));
        HippyMap data = new HippyMap();
        data.pushObject("data", hippyMap);
        return data;
    }


    private void onViewAbandon() {
        QAdLog.d(TAG, "onViewAbandon " + mWormholeId);
        // isCreated is reset so that the next updateQADFeedInfo takes the create branch.
        isCreated = false;
        WormholeManager.getInstance().onNativeWormholeDestroy(mWormholeId, mRootId);
    }

    @Override
    public void setHostProvider(IQADHostProvider hostProvider) {

    }

    /**
     * Reads card settings from mQAdCardExtraData with the same defaults as the native feed card
     * and reads the item view again each time. If a poster controller exists, it gets the report
     * params and ad data and becomes the current controller of the feed ad native module.
     */
    private void updateAdModule() {
        mUiSizeType = (int) mQAdCardExtraData.getExtra("UiSizeType", 1);
        Object exposureAlias = mQAdCardExtraData.getExtra("ExposureAlias", null);
        Map<String, Object> vrPageParams = (Map<String, Object>) mQAdCardExtraData.getExtra("pageParams", null);
        boolean isSecondPage = (boolean) mQAdCardExtraData.getExtra("isSecondPage", false);
        boolean isDetailMainPage = (boolean) mQAdCardExtraData.getExtra("isDetailMainPage", false);

        QAdVrReportParams qAdInfoReportParams = (QAdVrReportParams) mQAdCardExtraData.getExtra("vrReportParam", null);
        mItemView = (ViewGroup) mQAdCardExtraData.getExtra("hipy_root_view", null);

        if (mQAdFeedBaseController != null) {
            mQAdFeedBaseController.bindVrParams(
                    exposureAlias, qAdInfoReportParams, vrPageParams, (isSecondPage || isDetailMainPage));
            mQAdFeedBaseController.bindAdData(mAdFeedInfo, mUiSizeType);
            QAdHippyAPIProvider.getInstance().getFeedAdNativeModule().updateCurrentController(mQAdFeedBaseController);
        }
    }
}
