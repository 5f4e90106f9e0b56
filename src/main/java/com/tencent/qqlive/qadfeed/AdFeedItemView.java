/*
 * Base card view for a feed ad whose action text and icon follow a download/open state; it records
 * touch points and turns a click into an ad action. refreshViewState picks a look from viewState,
 * and each look may override the built-in text and icon with server-given ones. On click,
 * handleClick builds a PosterInfo from baseStruct and runs it through AdFeedActionConverter
 * (action item, action report, order item, action config). ActionFactory then creates the action,
 * which runs with a click report carrying the touch data that touchListener gathered.
 * highlightStates is static, so the highlight flag for a struct is shared by every card instance.
 */
package com.tencent.qqlive.qadfeed;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.tencent.qqlive.ona.protocol.jce.AdActionItem;
import com.tencent.qqlive.ona.protocol.jce.AdActionReport;
import com.tencent.qqlive.ona.protocol.jce.AdCorner;
import com.tencent.qqlive.ona.protocol.jce.AdOrderItem;
import com.tencent.qqlive.ona.protocol.jce.AdReport;
import com.tencent.qqlive.ona.protocol.jce.AdShareItem;
import com.tencent.qqlive.qadcore.utility.AdCoreUtils;
import com.tencent.qqlive.qadfeed.data.PosterInfo;
import com.tencent.qqlive.qadfeed.data.PosterInfoFactory;
import com.tencent.qqlive.qadreport.adaction.actionbase.ActionConfig;
import com.tencent.qqlive.qadreport.adaction.actionbase.ActionFactory;
import com.tencent.qqlive.qadreport.adaction.actionbase.BaseAction;
import com.tencent.qqlive.qadreport.adaction.downloadaction.DownloadActionHandler;
import com.tencent.qqlive.qadreport.adaction.openappaction.OpenAppActionHandler;
import com.tencent.qqlive.qadreport.adclick.QAdStandardClickReportInfo;
import com.tencent.qqlive.qadreport.core.AdReportBase;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.qqlive.utils.AppUtils;
import com.tencent.qqlive.utils.StringUtils;
import com.tencent.videolite.android.R;
import com.tencent.videolite.android.component.imageloader.ImageLoadRequest;
import com.tencent.videolite.android.component.imageloader.LiteImageView;

import java.util.HashMap;
import java.util.Map;

public abstract class AdFeedItemView extends ConstraintLayout {

    public static final String TAG = "qad_feed_" + AdFeedItemView.class.getSimpleName();

    /**
     * Keyed by baseStruct.hashCode() with Boolean values; a missing key means not highlighted.
     */
    protected static Map highlightStates = new HashMap();//标识ui高亮状态

    protected ImageView feedIcon;

    protected TextView titleView;
    protected LiteImageView iconView;

    protected Map<String, AdReport> adReports;

    protected AdShareItem shareItem;

    protected String pageType;

    protected String reportParams;

    protected int iconWidth;
    protected int iconHeight;

    /**
     * 0 and 3 show the default look, 1 and 2 the download look, and any other value leaves the
     * view unchanged.
     */
    protected int viewState = 0;

    /**
     * Bound ad data: clicks do nothing while it is null, and the highlight lookup keys on its
     * hashCode.
     */
    protected Object baseStruct;

    /**
     * Passed to AppUtils.getPackageVersionCode in showDownloadState, and used by
     * ApkDownloadAdFeedView as the download manager key.
     */
    protected String downloadKey;

    /** The poster's ad fields that the cards fill when they bind it (for logs and reports). */
    protected int adType;
    protected String adId;
    protected String adPos;
    protected String channelId;
    protected int seq;
    protected int absSeq;

    protected String defaultStateText = "default";
    protected String openStateText = "open";

    protected String downloadingText = null;// 如果服务定义了，下载中和默认状态的文字和icon图片，优先使用服务定义的
    protected String downloadingIconUrl = null;

    protected String defaultText = null;// 如果服务定义了，下载中和默认状态的文字和icon图片，优先使用服务定义的
    protected String defaultIconUrl = null;

    /**
     * Field initialisers run inside the constructor, so both colours are resolved from resources
     * when the card is created.
     */
    protected int highlightColor = getResources().getColor(R.color.ct);
    protected int normalColor = getResources().getColor(R.color.b3);

    protected View.OnClickListener moreIconClickListener;

    protected String iconUrl;

    /**
     * Created on the first touch and then reused, so it carries the latest down and up points into
     * the next click report; it stays null if no touch was seen.
     */
    protected QAdStandardClickReportInfo.ClickExtraInfo clickExtraInfo;

    protected OnTouchListener touchListener = new OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {

            QAdLog.info(TAG, "OnTouch --> ID = " + v.getId());
            int[] location = new int[2];
            getLocationInWindow(location);
            int x = location[0];
            int y = location[1];
            // When attached to the card itself, the offset is taken from the event so card-relative
            // coordinates are stored. For child views the card's window position is subtracted.
            if (v instanceof AdFeedItemView) {
                x = (int) event.getRawX() - (int) event.getX();
                y = (int) event.getRawY() - (int) event.getY();
            }

            if (clickExtraInfo == null) {
                clickExtraInfo = new QAdStandardClickReportInfo.ClickExtraInfo();
            }
            // Size is refreshed on every event, so it matches the card at the last touch.
            clickExtraInfo.width = getMeasuredWidth();
            clickExtraInfo.height = getMeasuredHeight();
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // Example: with an offset of (0, 200) and a down event at raw (50, 260), this
                    // stores downX 50 and downY 60.
                    clickExtraInfo.downX = (int) event.getRawX() - x;
                    clickExtraInfo.downY = (int) event.getRawY() - y;
                    break;
                case MotionEvent.ACTION_UP:
                // A cancelled gesture still records an up point.
                case MotionEvent.ACTION_CANCEL:
                    clickExtraInfo.upX = (int) event.getRawX() - x;
                    clickExtraInfo.upY = (int) event.getRawY() - y;
                    break;
            }

            // Returning false lets the event go on to click handling, so this listener only
            // records.
            return false;
        }
    };

    public AdFeedItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ImageView getFeedIcon() {
        return feedIcon;
    }

    protected void refreshViewState() {

        switch (viewState) {
            case 0:
                showDefaultState();
                break;
            case 1:
            case 2:
                showDownloadState();
                break;
            case 3:
                showDefaultState();
                break;
            default:
                break;
        }
    }

    protected void showDefaultState() {
        // The built-in icon and detail text are set first; defaultText and defaultIconUrl then
        // override them when set, and a failed load falls back to the same built-in icon.
        iconView.setImageResource(R.drawable.qad_feed_icon_downloading);
        titleView.setTextColor(normalColor);
        titleView.setText(getResources().getString(R.string.qad_feed_action_detail));
        if (!TextUtils.isEmpty(defaultText)) {
            titleView.setText(defaultText);
        }

        if (!TextUtils.isEmpty(defaultIconUrl)) {
            ImageLoadRequest.create().load(iconView, defaultIconUrl).setFailure(R.drawable.qad_feed_icon_downloading, ImageView.ScaleType.FIT_CENTER).display();
        }
    }

    protected void showDownloadState() {
        // A version code above 0 for downloadKey picks showDownloadingText; 0 or below picks
        // showOpenState.
        long versionCode = AppUtils.getPackageVersionCode(downloadKey);
        if (versionCode > 0) {
            showDownloadingText();
        } else {
            showOpenState();
        }
    }

    protected void showOpenState() {
        // Colour follows the shared highlight flag; the text is defaultText when set, else the
        // download string.
        titleView.setTextColor(getHighlightState() ? highlightColor : normalColor);
        if (!TextUtils.isEmpty(defaultText)) {
            titleView.setText(defaultText);
        } else {
            titleView.setText(getResources().getString(R.string.qad_feed_action_download));
        }
        refreshOpenIcon();
    }

    protected void refreshOpenIcon() {
        // The highlight flag picks the built-in icon, used directly when defaultIconUrl is empty
        // and as the failure image when it is set.
        int failDrawable = getHighlightState() ? R.drawable.qad_feed_icon_open_highlight : R.drawable.qad_feed_icon_open;
        if (!TextUtils.isEmpty(defaultIconUrl)) {
            ImageLoadRequest.create().load(iconView, defaultIconUrl).setFailure(failDrawable, ImageView.ScaleType.FIT_CENTER).display();
        } else {
            iconView.setImageResource(failDrawable);
        }
    }

    protected void showDownloadingText() {
        titleView.setTextColor(getHighlightState() ? highlightColor : normalColor);
        // An empty downloadingText falls back to the open string resource.
        titleView.setText(TextUtils.isEmpty(downloadingText) ? StringUtils.getString(R.string.qad_feed_action_open) : downloadingText);
        refreshDownloadingIcon();
    }

    protected void refreshDownloadingIcon() {
        int failDrawable = getHighlightState() ? R.drawable.qad_feed_icon_downloading_highlight : R.drawable.qad_feed_icon_downloading;
        if (!TextUtils.isEmpty(downloadingIconUrl)) {
            ImageLoadRequest.create().load(iconView, downloadingIconUrl).setFailure(failDrawable, ImageView.ScaleType.FIT_CENTER).display();
        } else {
            iconView.setImageResource(failDrawable);
        }
    }

    protected boolean getHighlightState() {
        // Returns false when the struct's hashCode has no entry. baseStruct must be non-null,
        // because its hashCode is read before the lookup.
        return highlightStates != null && highlightStates.get(baseStruct.hashCode()) != null
                        ? (Boolean) highlightStates.get(baseStruct.hashCode())
                        : false;
    }

    @Override
    protected void onDetachedFromWindow() {
        if (baseStruct != null) {
            QAdLog.debug(TAG, "onDetachedFromWindow hashCode = " + baseStruct.hashCode());
        }
        super.onDetachedFromWindow();
    }

    /** -------------------- 事件回调 -------------------- */


    public void setMoreIconClickListener(View.OnClickListener listener) {
        moreIconClickListener = listener;
    }

    /**
     * 通用的点击动作
     *
     * @param type 上报用的点击类型
     */
    public void onActionTextClick(int type) {
        QAdLog.debug(TAG, "onActionTextClick");
        // Action-text clicks pass true, which lets a download action show a confirmation and sets
        // showToast in the config.
        handleClick(type, true);
    }

    protected void onMoreIconClick(View view) {
        QAdLog.debug(TAG, "onMoreIconClick");
        if (moreIconClickListener != null) {
            moreIconClickListener.onClick(view);
        }
    }

    public void onFeedIconClick() {
        QAdLog.debug(TAG, "onFeedIconClick");
    }

    protected void onUiClick(int actType) {
        QAdLog.debug(TAG, "handleUIClick, actType=" + actType);
        // UI clicks pass false, so only an open-app action can ask for confirmation.
        handleClick(actType, false);
    }

    private void handleClick(int actionType, boolean conversionSearch) {
        if (baseStruct == null) {
            QAdLog.debug(TAG, "handlerClick, mBaseStruct is null, return.");
            return;
        }

        Context context = getContext();
        if (context == null) {
            QAdLog.debug(TAG, "handlerClick, context is null, return.");
            return;
        }

        // Order data is read from a PosterInfo built from baseStruct at click time, not from this
        // card's own adId, channelId or seq fields.
        PosterInfo posterInfo = PosterInfoFactory.create(baseStruct);

        String channelId = posterInfo.getChannelId();
        String adPos = posterInfo.getAdPos();
        int pos = posterInfo.getSeq();
        int absPos = posterInfo.getAbsSeq();
        AdReport effectReport = posterInfo.getEffectReport();
        AdReport clickReport = posterInfo.getClickReport();
        String adReportParams = posterInfo.getAdReportParams();
        String adReportKey = posterInfo.getAdReportKey();
        String adId = posterInfo.getAdId();
        AdShareItem shareItem = posterInfo.getShareItem();
        AdCorner corner = posterInfo.getCorner();
        int type = posterInfo.getType();
        // A fresh id for each click ties the config and the click report to the same request.
        String requestId = AdCoreUtils.getUUID();

        AdActionItem actionItem = AdFeedActionConverter.createActionItem(corner);
        AdActionReport actionReport = AdFeedActionConverter.createActionReport(clickReport, effectReport, adReportKey, adReportParams);
        AdOrderItem adOrderItem = AdFeedActionConverter.createOrderItem(actionItem, actionReport, channelId, pos, absPos, adPos, adId, type);
        ActionConfig actionConfig = AdFeedActionConverter.createAdActionItem(adOrderItem, shareItem, requestId, conversionSearch);
        BaseAction action = ActionFactory.create(actionConfig, context);
        // clickMode can be set only after the action exists, because it depends on the handler
        // type: 3 for open-app, 1 otherwise.
        actionConfig.clickMode = getActionType(action);
        // needConfirm is always true on this path because createActionItem sets parseType 1. So an
        // open-app action always confirms, a download action confirms only from the action text,
        // and any other action never does. The result chooses 1 or 2 in createClickReportInfo.
        boolean showConfirm = (actionConfig.needConfirm && action instanceof DownloadActionHandler && conversionSearch)
                || (actionConfig.needConfirm && action instanceof OpenAppActionHandler);
        AdReportBase reportBase = AdFeedActionConverter.createClickReportInfo(adOrderItem, requestId, clickExtraInfo, showConfirm, actionType);
        // The listener is set before doAction so that it is in place for callbacks fired while the
        // action runs.
        action.setListener(new FeedAdActionListener(adOrderItem.orderId, adOrderItem.adAction, adOrderItem.positionItem, false));
        action.doAction(reportBase, null);

    }

    private int getActionType(BaseAction action) {
        int type;
        if (action instanceof OpenAppActionHandler) {
            type = 3;
        } else {
            type = 1;
        }
        return type;
    }
}
