/*
 * Shows one image-poster ad in a list. The constructor parses the detail response into a poster
 * and a map of actions and subscribes to the ad event bus; bindViewHolder then sizes and fills the
 * views, wires click and touch listeners and builds two button controllers. A
 * HighLightButtonController, made only when the poster has an action_button, drives the highlight
 * colours, while a DownloadButtonController pushes download state, title and icon back through
 * actionListener. Touches record coordinates into clickExtraInfo, which every later click report
 * reads, and clicks are routed by view id to handleClick, which picks an action handler and sends
 * a click report.
 */
package com.tencent.videolite.android.ad.cell;

import android.app.Activity;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.qqlive.protocol.pb.AdActionButton;
import com.tencent.qqlive.protocol.pb.AdActionField;
import com.tencent.qqlive.protocol.pb.AdDownloadAction;
import com.tencent.qqlive.protocol.pb.AdFeedImagePoster;
import com.tencent.qqlive.utils.AndroidUtils;
import com.tencent.qqlive.utils.MainThreadHandler;
import com.tencent.videolite.android.R;
import com.tencent.videolite.android.ad.AdCallback;
import com.tencent.videolite.android.ad.AdEventBus;
import com.tencent.videolite.android.ad.AdSettings;
import com.tencent.videolite.android.ad.action.ActionData;
import com.tencent.videolite.android.ad.action.ActionHandlerFactory;
import com.tencent.videolite.android.ad.action.converter.AdActionConverter;
import com.tencent.videolite.android.ad.action.handler.ActionHandler;
import com.tencent.videolite.android.ad.action.handler.DownloadActionHandler;
import com.tencent.videolite.android.ad.action.handler.download.DownloadEventListener;
import com.tencent.videolite.android.ad.action.handler.listener.DownloadActionListener;
import com.tencent.videolite.android.ad.action.params.ActionParams;
import com.tencent.videolite.android.ad.actionbutton.ActionButtonBaseController;
import com.tencent.videolite.android.ad.actionbutton.ActionButtonView;
import com.tencent.videolite.android.ad.actionbutton.AdActionUtils;
import com.tencent.videolite.android.ad.actionbutton.DownloadButtonController;
import com.tencent.videolite.android.ad.actionbutton.HighLightButtonController;
import com.tencent.videolite.android.ad.data.AdFeedParser;
import com.tencent.videolite.android.ad.data.DetailAdResult;
import com.tencent.videolite.android.ad.report.AdActionReportListener;
import com.tencent.videolite.android.ad.report.AdReportHelper;
import com.tencent.videolite.android.ad.report.AdEventReporter;
import com.tencent.videolite.android.ad.report.error.ResultListener;
import com.tencent.videolite.android.ad.report.datamodel.AdReportBase;
import com.tencent.videolite.android.ad.report.datamodel.AdStandardClickReportInfo;
import com.tencent.videolite.android.ad.util.AdCoreUtils2;
import com.tencent.videolite.android.basicapi.helper.ViewUtils;
import com.tencent.videolite.android.business.framework.ui.dialog.GuideTipsDialog;
import com.tencent.videolite.android.business.framework.ui.dialog.OnActionClickListener;
import com.tencent.videolite.android.business.framework.ui.mark.MarkLabelView;
import com.tencent.videolite.android.component.imageloader.ImageLoadRequest;
import com.tencent.videolite.android.component.imageloader.LiteImageView;
import com.tencent.videolite.android.component.lifecycle.LifecycleManager;
import com.tencent.videolite.android.component.log.LogUtil;
import com.tencent.videolite.android.datamodel.litejce.Action;
import com.tencent.videolite.android.log2.TraceLog;

import java.util.Map;

import trpc.video_app_lite.video_ad_detail.DetailADResponse;

public class PicPosterAdCell extends AdCell<DetailAdResult>
        implements View.OnAttachStateChangeListener,
        View.OnClickListener,
        View.OnTouchListener,
        ActionButtonView,
        AdEventBus.AdEventListener {

    /**
     * Touch geometry of the latest touch on a watched view; it stays null until onTouch first
     * runs.
     */
    protected AdStandardClickReportInfo.ClickExtraInfo clickExtraInfo;
    /**
     * These three are set by initAdData; bindViewHolder reads feedPoster.poster directly, so
     * binding expects that parse to have succeeded.
     */
    private DetailADResponse detailResponse;
    private AdFeedImagePoster feedPoster;
    private Map<AdActionField, ActionData> actionMap;
    /**
     * Both controllers are replaced on every bind; actionButton stays null when the poster has no
     * action_button, so every use checks it.
     */
    private volatile DownloadButtonController actionButtonHandler;
    private volatile HighLightButtonController actionButton;

    /**
     * Found in initActionButton on bind and null before it, which is why the update helpers check
     * them.
     */
    private TextView actionTextView;
    private ImageView actionIconView;
    private View bottomView;

    /**
     * Receives state from the DownloadButtonController and mirrors it onto the highlight button
     * and the action text and icon.
     */
    private ActionButtonBaseController.ActionButtonCallback actionListener = new ActionButtonBaseController.ActionButtonCallback() {

        @Override
        public void resetState() {
            if (actionButton != null) {
                actionButton.clearExposed();
            }
        }

        @Override
        public void onDownloadStateUpdate(String playUrl, int action, float progress) {
            if (actionButton == null) {
                return;
            }

            // State 10 selects the gl/gm pair and every other state the gi/gj pair, the same two
            // pairs createActionButton chooses between.
            if (action == 10) {
                actionButton.setColors(R.drawable.gl, R.drawable.gm);
            } else {
                actionButton.setColors(R.drawable.gi, R.drawable.gj);
            }

            // States 12, 13 and 16 mark the button exposed; only resetState clears that mark, so
            // once marked, the call below keeps the button highlighted on later updates.
            if (action == 12 || action == 13 || action == 16) {
                actionButton.markExposed();
            }

            actionButton.setHighLight(actionButton.isExposed());
        }

        @Override
        public void setTitle(String titleText) {
            LogUtil.warn("PicPosterAdCell", "updateActBtnText text = " + titleText);
            updateActionText(titleText);
        }

        @Override
        public void setIcon(int icon) {
            updateActionIcon(icon);
        }
    };

    private AdCallback adListener;

    /**
     * Parsing happens at construction, before any view exists; the bus registration lasts until
     * onRecycle, and until then the cell keeps receiving events.
     */
    public PicPosterAdCell(DetailAdResult data, AdCallback callback) {
        super(data);
        this.adListener = callback;
        initAdData();
        AdEventBus.getInstance().addListener(this);
    }

    @Override
    public int getViewType() {
        return 0;
    }

    @Override
    public AdViewHolder createViewHolder(ViewGroup parent, int viewType) {
        // Inflated with a null root, so the layout parameters on the XML root are not applied at
        // this point.
        return new AdViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.a_, null));
    }

    @Override
    public void bindViewHolder(AdViewHolder holder, int position) {
        LiteImageView imageView = (LiteImageView) holder.getImageView(R.id.at);
        TextView textView = holder.getTextView(R.id.ay);
        // Width is the screen width minus pi on both sides; for example a 1080 px screen with pi
        // of 24 px gives 1032, and 1032 × 0.5625 gives a height of 580 (580.5 truncated).
        int marginHorizontal = ViewUtils.getScreenWidth(holder.getRootView().getContext()) - ViewUtils.getDimenPixelSize(R.dimen.pi) * 2;
        int height = (int) (marginHorizontal * 0.5625f);

        // fixed 16:9 ratio
        ViewUtils.setSize(holder.getView(R.id.au), marginHorizontal, height);
        ViewUtils.setSize(holder.getView(R.id.aa), marginHorizontal, -100);
        // The image is requested at the same size as the 16:9 box computed above.
        ImageLoadRequest.create().load(imageView, feedPoster.poster.image_url).resize(marginHorizontal, height).display();
        MarkLabelView labelView = (MarkLabelView) holder.getView(R.id.aw);
        if (AndroidUtils.isEmpty(feedPoster.poster.mark_label_list)) {
            labelView.setVisibility(View.GONE);
        } else {
            labelView.setVisibility(View.VISIBLE);
            labelView.setLabelAttr(AdFeedParser.toMarkLabels(feedPoster.poster.mark_label_list));
        }
        textView.setText(feedPoster.poster.title);


        // Clicks on mi, aa, the title, the image and the root all reach onClick, and touches on
        // the root, aa, image, title and label feed clickExtraInfo relative to the touched view.
        holder.getImageView(R.id.mi).setOnClickListener(this);
        holder.getView(R.id.aa).setOnClickListener(this);
        textView.setOnClickListener(this);
        imageView.setOnClickListener(this);

        holder.itemView.setOnTouchListener(this);
        holder.itemView.setOnClickListener(this);
        holder.getView(R.id.aa).setOnTouchListener(this);
        imageView.setOnTouchListener(this);
        textView.setOnTouchListener(this);
        labelView.setOnTouchListener(this);
        // Only the detach callback does work: it forwards detach to the highlight controller.
        holder.itemView.addOnAttachStateChangeListener(this);

        // The highlight button is created first, so state pushed by the download controller once
        // it starts can reach actionButton.
        initPosterButton(holder.getRootView());
        initActionButton(holder);
    }

    /**
     * A missing link in the response chain leaves detailResponse, feedPoster and actionMap all
     * null; a null poster leaves only actionMap null.
     */
    private void initAdData() {
        if (data == null || data.getResponse() == null ||
                data.getResponse().ad_feed_detail_info == null ||
                data.getResponse().ad_feed_detail_info.ad_feed_info == null) {
            return;
        }
        detailResponse = data.getResponse();
        feedPoster = AdFeedParser.parseImagePoster(detailResponse.ad_feed_detail_info.ad_feed_info);
        if (feedPoster == null || feedPoster.poster == null) {
            return;
        }
        actionMap = AdFeedParser.parseActionMap(detailResponse.ad_feed_detail_info.ad_feed_info);
    }

    private void initActionButton(AdViewHolder holder) {
        LogUtil.warn("PicPosterAdCell", "initActionButton");
        // bottomView and actBtn are the same s view: it acts as the action button on click and
        // takes its background from setIcon.
        actionTextView = holder.getTextView(R.id.a8);
        actionIconView = holder.getImageView(R.id.z);
        bottomView = holder.getView(R.id.s);
        View actBtn = holder.getView(R.id.s);

        // Whatever getAction returns for the ACTION_BTN field, possibly null, is handed to the
        // controller as it is.
        ActionData actionData = AdFeedParser.getAction(actionMap, AdActionField.AD_ACTION_FIELD_ACTION_BTN);
        actionButtonHandler = new DownloadButtonController(getCurrentActivity(), actionData,
                AdFeedParser.getActionTitle(feedPoster), R.drawable.gm, R.drawable.gj);
        actionButtonHandler.setCallback(actionListener);
        // Only ads whose action map holds a download action start the controller's state tracking.
        if (AdActionUtils.hasDownloadAction(actionMap)) {
            actionButtonHandler.start();
        }
        actBtn.setOnClickListener(this);
    }

    private void initPosterButton(View rootView) {
        if (feedPoster == null || feedPoster.action_button == null) {
            return;
        }
        // The field is assigned before the calls below, and createActionButton can read
        // detailResponse because it is always set whenever feedPoster is.
        actionButton = createActionButton(rootView, feedPoster.action_button);
        // The highlight is scheduled, then the current exposed state is applied at once, so a
        // button already marked exposed shows highlighted without waiting.
        actionButton.scheduleHighLight();
        actionButton.setHighLight(actionButton.isExposed());
        actionButton.setButtonView(this);
    }

    /**
     * Download or open-app actions get the gi/gj drawables and other actions gl/gm, and the delay
     * comes from the button's own config; the parameter shadows the actionButton field, which is
     * left untouched here.
     */
    private HighLightButtonController createActionButton(View rootView, AdActionButton actionButton) {
        int delayHighlightInterval = AdFeedParser.getDelayHighlightInterval(actionButton);
        ActionData mBottomAction = AdFeedParser.getAction(actionMap, AdActionField.AD_ACTION_FIELD_ACTION_BTN);
        boolean isAdAppInfo = AdActionUtils.isDownloadOrOpenAppAction(mBottomAction);
        HighLightButtonController controller = new HighLightButtonController(detailResponse.ad_feed_detail_info.ad_feed_info, rootView,
                delayHighlightInterval, isAdAppInfo ? R.drawable.gi : R.drawable.gl,
                isAdAppInfo ? R.drawable.gj : R.drawable.gm);
        return controller;
    }

    /**
     * Called on each original exposure to schedule the highlight again; it does nothing when the
     * poster has no action button.
     */
    private void refreshActionButton() {
        if (actionButton != null) {
            actionButton.scheduleHighLight();
        }
    }

    /**
     * Null or empty text is ignored so a blank title never wipes the label, and text that arrives
     * before the first bind is dropped because the view is still null.
     */
    public void updateActionText(String text) {
        if (actionTextView != null && !TextUtils.isEmpty(text)) {
            Log.i("updateActionTv", "updateActionTv = " + text);
            actionTextView.setText(text);
        }
    }

    /**
     * An icon id of 0 hides the icon view; any other id shows it with that image.
     */
    private void updateActionIcon(int icon) {
        if (actionIconView != null) {
            if (icon != 0) {
                actionIconView.setVisibility(View.VISIBLE);
                actionIconView.setImageResource(icon);
            } else {
                actionIconView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * After this the bus stops delivering events, and guide-tip actions skip the null adListener.
     */
    @Override
    public void onRecycle() {
        super.onRecycle();
        AdEventBus.getInstance().removeListener(this);
        adListener = null;
    }

    /**
     * Events meant for other cells are filtered out by identity on data; code 0 reports original
     * exposure and schedules the highlight again, code 1 reports valid exposure, and any other
     * code is ignored.
     */
    @Override
    public void onEvent(int what, Object obj) {
        if (obj != data) {
            return;
        }
        switch (what) {
            case 0:
                AdReportHelper.reportOriginalExposure(detailResponse);
                refreshActionButton();
                break;
            case 1:
                AdReportHelper.reportValidExposure(detailResponse);
                break;
            default:
                break;
        }
    }

    @Override
    public void onViewAttachedToWindow(View v) {

    }

    @Override
    public void onViewDetachedFromWindow(View v) {
        if (actionButton != null) {
            actionButton.onDetachFromWindow();
        }
    }

    @Override
    public void onClick(View v) {
        // Numbers passed on are click positions for reports. Any unmatched view, including the
        // item root, gets a no-charge report at position 3. EventCollector sees every click.
        int id = v.getId();
        if (id == R.id.aa) {
            onBottomViewClick();
        } else if (id == R.id.ay) {
            onTitleClick();
        } else if (id == R.id.s) {
            onActionClick(1021);
        } else if (id == R.id.at) {
            onAdImageClick();
        } else if (id == R.id.mi) {
            showGuideTips(v);
        } else {
            reportClick(3);
        }
        // Runs after every branch, even when handleClick returned early without acting.
        EventCollector.getInstance().onViewClicked(v);
    }

    /**
     * Reports not highlighted when actionButton is unset, which happens when the poster has no
     * action_button.
     */
    private void reportClick(int clickPos) {
        // Reads detailResponse without a check, so it expects initAdData to have found the feed
        // info.
        AdEventReporter.reportClickNoChargeEvent(
                AdStandardClickReportInfo.create(detailResponse.ad_feed_detail_info.ad_feed_info.order_item,
                        clickPos, clickExtraInfo, actionButton != null && actionButton.isHighLighted()));
    }

    /**
     * The dialog is shown, given its listener, then placed relative to the tapped view; choosing
     * an action in it notifies adListener and reports exposure only, while the tap itself is
     * reported at click position 2.
     */
    private void showGuideTips(View view) {
        GuideTipsDialog aniDialog = new GuideTipsDialog(view.getContext(), R.layout.az);
        aniDialog.show();
        aniDialog.setOnActionClickListener(new OnActionClickListener() {
            @Override
            public void onActionClick(Action action, View view, Object clickData) {
                if (adListener != null) {
                    adListener.onComplete();
                }
                AdReportHelper.reportExposureOnly(detailResponse);
            }
        });
        aniDialog.updateDialogPosition(view);
        reportClick(2);
    }

    /**
     * Bottom, title and image clicks report positions 1022, 1011 and 1014 and pass needParse
     * false, so all three use the POSTER action.
     */
    private void onBottomViewClick() {
        LogUtil.debug("PicPosterAdCell", "onBottomViewClick");
        handleClick(1022, false);
    }

    private void onTitleClick() {
        LogUtil.debug("PicPosterAdCell", "onTitleClick");
        handleClick(1011, false);
    }

    private void onAdImageClick() {
        LogUtil.debug("PicPosterAdCell", "onAdImageClick");
        handleClick(1014, false);
    }

    /**
     * With no download action or package name, the ACTION_BTN action goes through handleClick.
     * With one, download state 13 hands the package to the settings' DownloadActionListener and
     * sends the click report directly, skipping handleClick; any other state goes through
     * handleClick.
     */
    private void onActionClick(int clickPos) {
        ActionData action = AdFeedParser.getAction(actionMap, AdActionField.AD_ACTION_FIELD_ACTION_BTN);
        AdDownloadAction downloadAction = AdActionUtils.getDownloadAction(action);
        if (downloadAction == null || TextUtils.isEmpty(downloadAction.package_name)) {
            LogUtil.debug("PicPosterAdCell", "onActionTextClick");
            handleClick(clickPos, true);
        } else {
            if (actionButtonHandler.getDownloadState() == 13) {
                DownloadActionListener actionHandler = AdSettings.getActionHandler();
                DownloadEventListener eventListener = new DownloadEventListener();
                eventListener.packageName = downloadAction.package_name;
                actionHandler.onFinish(eventListener);
                // Built from the same fields handleClick uses, but sent directly with no result
                // listener.
                AdStandardClickReportInfo.create(detailResponse.ad_feed_detail_info.ad_feed_info.order_item,
                        clickPos, clickExtraInfo, actionButton != null && actionButton.isHighLighted()).report((ResultListener) null);
            } else {
                handleClick(clickPos, true);
            }
        }
    }

    /**
     * needParse picks the action: true takes the ACTION_BTN entry, false the POSTER entry. It
     * returns without reporting when there is no live activity, no action or no handler. For
     * example, a title tap arrives with 1011 and false, so the POSTER action is converted and
     * reported at position 1011, with one fresh revokeId shared by the params and the report.
     */
    private void handleClick(int clickPos, boolean needParse) {
        Activity context = getCurrentActivity();
        if (context == null) {
            LogUtil.debug("PicPosterAdCell", "handlerClick, context is null, return.");
            return;
        }
        String revokeId = AdCoreUtils2.randomUuid();

        ActionData action = null;
        if (needParse) {
            action = AdFeedParser.getAction(actionMap, AdActionField.AD_ACTION_FIELD_ACTION_BTN);
        } else {
            action = AdFeedParser.getAction(actionMap, AdActionField.AD_ACTION_FIELD_POSTER);
        }

        if (action == null) {
            return;
        }

        ActionParams actionParams = AdActionConverter.buildActionParams(action.action,
                feedPoster.shareItem, detailResponse.ad_feed_detail_info.ad_feed_info.order_item,
                103, revokeId, 1, clickPos, needParse);

        ActionHandler adActionHandler = ActionHandlerFactory.getHandler(actionParams.actionType);
        if (adActionHandler == null) {
            TraceLog.trace("PicPosterAdCell", "handleClick", "adActionHandler is null.");
            return;
        }

        // A download is flagged only when the caller and the converted params both ask for parsing
        // and the handler is a DownloadActionHandler, so poster clicks are never flagged.
        boolean doDownload = actionParams.needParse && adActionHandler instanceof DownloadActionHandler && needParse;
        AdReportBase report = AdActionConverter.buildClickReportInfo(detailResponse.ad_feed_detail_info.ad_feed_info.order_item,
                revokeId, clickExtraInfo, doDownload, clickPos, actionButton != null && actionButton.isHighLighted());
        // The listener is set before doClick so the outcome of this click is reported against the
        // same order item.
        adActionHandler.setListener(new AdActionReportListener(detailResponse.ad_feed_detail_info.ad_feed_info.order_item, false));
        adActionHandler.doClick(context, actionParams, report, null);
    }

    @Override
    public void setColors(final String color, final int icon) {
        // Posted so the icon and colour change run on the main thread, whichever thread calls
        // setColors.
        MainThreadHandler.post(new Runnable() {
            @Override
            public void run() {
                setActionIcon(icon);
                setActionTextColor(color);
            }
        });
    }

    private void setActionIcon(int icon) {
        if (actionIconView != null) {
            actionIconView.setImageResource(icon);
        }
    }

    private void setActionTextColor(String color) {
        if (actionTextView != null && !TextUtils.isEmpty(color)) {
            // A colour string Color.parseColor cannot read throws IllegalArgumentException, which
            // is swallowed and leaves the previous colour.
            try {
                actionTextView.setTextColor(Color.parseColor(color));
            } catch (Exception e) {
                // ignore
            }
        }
    }

    /**
     * Unlike the callback's setIcon, which sets the small action icon, this sets the background of
     * the s view.
     */
    @Override
    public void setIcon(int icon) {
        if (bottomView != null) {
            bottomView.setBackgroundResource(icon);
        }
    }

    /**
     * Width and height are refreshed on every event, and coordinates are raw minus the view's
     * window location: a down at raw (300, 900) on a view at (40, 850) stores downX 260 and downY
     * 50. Cancel writes the up fields like an up, and returning false leaves the event to normal
     * handling so click listeners still fire.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        int[] locations = new int[2];
        v.getLocationInWindow(locations);
        int x = locations[0];
        int y = locations[1];
        if (clickExtraInfo == null) {
            clickExtraInfo = new AdStandardClickReportInfo.ClickExtraInfo();
        }
        clickExtraInfo.width = v.getMeasuredWidth();
        clickExtraInfo.height = v.getMeasuredHeight();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                clickExtraInfo.downX = (int) event.getRawX() - x;
                clickExtraInfo.downY = (int) event.getRawY() - y;
                break;
            case MotionEvent.ACTION_UP:
                clickExtraInfo.upX = (int) event.getRawX() - x;
                clickExtraInfo.upY = (int) event.getRawY() - y;
                break;
            case MotionEvent.ACTION_CANCEL:
                clickExtraInfo.upX = (int) event.getRawX() - x;
                clickExtraInfo.upY = (int) event.getRawY() - y;
                break;
            default:
                break;
        }
        LogUtil.debug("PicPosterAdCell", "extraInfo --> " + clickExtraInfo.downX + "  " + clickExtraInfo.downY);
        return false;
    }

    /**
     * A finishing top activity counts as absent, so handleClick returns instead of acting on a
     * closing screen.
     */
    private Activity getCurrentActivity() {
        Activity currentActivity = LifecycleManager.getTopActivity();
        if (currentActivity == null || currentActivity.isFinishing()) {
            return null;
        }
        return currentActivity;
    }
}
