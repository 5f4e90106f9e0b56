/*
 * Displays a feed image-poster ad: a poster image sized from the screen width, an optional corner
 * label, a title and subtitle, and a bottom bar whose height and alignment depend on the poster's
 * uiStyle and picType. setData caches the poster and calls fillDataToView. That method sizes the
 * poster container, loads the image, copies ad fields into inherited state through bindAdData,
 * refreshes the view, attaches listeners and restyles the bottom bar. Clicks are routed by view id
 * to handlers that pass a numeric code to onUiClick. Download listening is bound only when the
 * poster's corner carries a package name.
 */
package com.tencent.qqlive.qadfeed;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.qqlive.ona.protocol.jce.ONAAdFeedImagePoster;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.qqlive.qadfeed.report.FeedReportHelper;
import com.tencent.qqlive.qadreport.adclick.QAdStandardClickReportInfo;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.qqlive.utils.DensityUtils;
import com.tencent.videolite.android.R;
import com.tencent.videolite.android.basicapi.thread.ThreadManager2;
import com.tencent.videolite.android.business.framework.ui.mark.MarkLabelView;
import com.tencent.videolite.android.component.imageloader.ImageLoadRequest;
import com.tencent.videolite.android.component.imageloader.LiteImageView;

public class ONASpaAdPosterView extends ApkDownloadAdFeedView implements View.OnClickListener {

    /**
     * Log tag for every log line in this view, including the chunked JSON dump in setData.
     */
    public static final String TAG2 = "qad_feed_" + ONASpaAdPosterView.class.getSimpleName();

    protected FrameLayout posterContainer;
    protected LiteImageView posterImage;
    protected MarkLabelView markLabelView;

    private ONAAdFeedImagePoster poster;
    private LinearLayout bottomView;
    private LinearLayout textContainer;
    private TextView titleView2;
    private TextView subtitleView;

    private View dividerView;

    /**
     * Bottom bar params shared between fillDataToView and the apply*Style methods; those methods
     * set the height, and fillDataToView writes the params back to the bar afterwards.
     */
    ViewGroup.LayoutParams layoutParams;

    /**
     * Start values only, because updateLayoutHeight overwrites both before each image load; for
     * example, a 1080px screen starts with posterHeight 1080*9/16 = 607.
     */
    private int screenWidth = DensityUtils.getScreenWidth();
    private int posterHeight = screenWidth * 9 / 16;

    public ONASpaAdPosterView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // onClick compares view ids against these same ids, so a layout id change has to be made
        // in both places.
        posterContainer = findViewById(R.id.au);
        posterImage = findViewById(R.id.at);
        markLabelView = findViewById(R.id.aw);

        bottomView = findViewById(R.id.aa);
        textContainer = findViewById(R.id.ab);
        titleView2 = findViewById(R.id.ay);
        subtitleView = findViewById(R.id.b3);
        // iconView, titleView and feedIcon are inherited fields, assigned here so that the base
        // class and the align methods can use them.
        iconView = findViewById(R.id.z);
        titleView = findViewById(R.id.a8);
        feedIcon = findViewById(R.id.gq);

        // 底下那一线
        dividerView = findViewById(R.id.t8);
    }

    /**
     * Stores any poster as baseStruct, but refills the views only when a different poster instance
     * arrives; a non-poster argument is ignored. The JSON serialization and chunked logging are
     * handed to ThreadManager2 rather than run inline.
     */
    public void setData(Object baseData) {
        if (baseData instanceof ONAAdFeedImagePoster) {
            baseStruct = baseData;
            // This is a reference comparison, so an equal but distinct poster object is still
            // refilled.
            if (poster == baseData) {
                return;
            }
            poster = (ONAAdFeedImagePoster) baseData;
            fillDataToView(poster);
            ThreadManager2.getInstance().execute(new Runnable() {
                @Override
                public void run() {
                    FeedUtils.logChunked(TAG2, "setData: " + FeedUtils.toJson(poster));
                }
            });
        }
    }

    /**
     * Order matters here. updateLayoutHeight must run before the image request because it sets the
     * screenWidth and posterHeight used for the resize. bindAdData must run before the log line
     * and the downloadKey check. bindAdData and the style branch read the poster field rather than
     * data, so the poster field has to be set first, as setData does. Null data is ignored.
     */
    public void fillDataToView(ONAAdFeedImagePoster data) {
        if (data == null) return;

        updateLayoutHeight(data.picType);

        ImageLoadRequest request = ImageLoadRequest.create()
                .load(posterImage, data.imageUrl);
        // The resize is applied only when both sizes are positive; for example, a screen width of
        // 0 skips the resize call.
        if (screenWidth > 0 && posterHeight > 0) {
            request.resize(screenWidth, posterHeight);
        }
        request.display();

        // 角标
        if (data.markLabelList != null) {
            markLabelView.setVisibility(VISIBLE);
            markLabelView.setLabelAttr(FeedUtils.buildMarkLabels(data.markLabelList));
        } else {
            markLabelView.setVisibility(GONE);
        }

        // 标题和subtitle
        titleView2.setText(data.title);
        subtitleView.setText(data.subtitle);

        // Fills the inherited ad fields (adType, adId, adPos, and the package as downloadKey) that
        // the log line and the downloadKey check below read.
        bindAdData();

        // Runs after bindAdData so that it sees this poster's ad fields.
        refreshViewState();

        setClickListeners();

        QAdLog.debug(TAG2, "fillDataToView -> adType:" + adType + "(0:普通 1:下载 2:直达 3:京东)  mAdId:" + adId + "  mAdPos:" + adPos + "  title:" + data.title);

        // The same params object is mutated by the apply*Style methods and written back at the
        // end; if the bar has no params, a fresh MATCH_PARENT/WRAP_CONTENT set is used.
        layoutParams = bottomView.getLayoutParams();
        if (layoutParams == null) {
            layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        // uiStyle 0 gives the 64dp top-aligned bar with no divider. Any other uiStyle shows the
        // divider and uses a 48dp centered bar for picType 0, or a 64dp centered bar otherwise.
        if (poster.uiStyle == 0) {
            // 隐藏分割线
            dividerView.setVisibility(GONE);

            titleView2.setVisibility(VISIBLE);

            layoutParams.height = DensityUtils.dp2px(64.0F);

            applyLargeStyle();

        } else {
            // 显示分割线
            dividerView.setVisibility(VISIBLE);
            if (poster.picType == 0) {
                applySmallStyle();
            } else {
                applyMediumStyle();
            }
        }

        // Reassigning the params applies the new height and the child gravity and margin changes
        // made in place by the align methods.
        bottomView.setLayoutParams(layoutParams);
        // downloadKey was just set by bindAdData; download listening is bound only for posters
        // whose corner has a package name.
        if (!TextUtils.isEmpty(downloadKey)) {
            bindDownloadListener();
        }
    }

    /**
     * 底部栏高 64dp，居上对齐
     */
    private void applyLargeStyle() {
        titleView2.setVisibility(VISIBLE);

        int colorRes = R.color.b3;
        subtitleView.setTextColor(getContext().getResources().getColor(colorRes));
        layoutParams.height = DensityUtils.dp2px(64.0F);
        alignTop();
    }

    /**
     * 底部栏高 48dp，居中对齐
     */
    private void applySmallStyle() {
        titleView2.setVisibility(VISIBLE);

        int colorRes = R.color.b0;
        subtitleView.setTextColor(getContext().getResources().getColor(colorRes));
        layoutParams.height = DensityUtils.dp2px(48.0F);
        alignCenter();
    }

    /**
     * 底部栏高 64dp，居中对齐
     */
    private void applyMediumStyle() {
        titleView2.setVisibility(VISIBLE);

        int colorRes = R.color.b3;
        subtitleView.setTextColor(getContext().getResources().getColor(colorRes));
        layoutParams.height = DensityUtils.dp2px(64.0F);
        alignCenter();
    }

    /**
     * 居上对齐
     */
    private void alignTop() {
        // Each cast assumes the view sits in a LinearLayout. The offsets are 6dp for the two
        // titles, 18dp for the icon and 14dp for the feed icon, and they place the children inside
        // the 64dp bar.
        LinearLayout.LayoutParams textLayoutParams = (LinearLayout.LayoutParams) textContainer.getLayoutParams();
        textLayoutParams.gravity = Gravity.TOP;

        LinearLayout.LayoutParams title2LayoutParams = (LinearLayout.LayoutParams) titleView2.getLayoutParams();
        title2LayoutParams.topMargin = DensityUtils.dp2px(6.0F);

        LinearLayout.LayoutParams iconViewLayout = (LinearLayout.LayoutParams) iconView.getLayoutParams();
        iconViewLayout.gravity = Gravity.TOP;
        iconViewLayout.topMargin = DensityUtils.dp2px(18.0F);

        LinearLayout.LayoutParams titleView1LayoutParams = (LinearLayout.LayoutParams) titleView.getLayoutParams();
        titleView1LayoutParams.gravity = Gravity.TOP;
        titleView1LayoutParams.topMargin = DensityUtils.dp2px(6.0F);

        LinearLayout.LayoutParams feedIconLayoutParams = (LinearLayout.LayoutParams) feedIcon.getLayoutParams();
        feedIconLayoutParams.gravity = Gravity.TOP;
        feedIconLayoutParams.topMargin = DensityUtils.dp2px(14.0F);
    }

    /**
     * 居中对齐
     */
    private void alignCenter() {
        // Resets to 0 every top margin that alignTop sets, so a view refilled after being
        // top-aligned does not keep those offsets.
        LinearLayout.LayoutParams textLayoutParams = (LinearLayout.LayoutParams) textContainer.getLayoutParams();
        textLayoutParams.gravity = Gravity.CENTER_VERTICAL;

        LinearLayout.LayoutParams title2LayoutParams = (LinearLayout.LayoutParams) titleView2.getLayoutParams();
        title2LayoutParams.topMargin = 0;

        LinearLayout.LayoutParams iconViewLayout = (LinearLayout.LayoutParams) iconView.getLayoutParams();
        iconViewLayout.gravity = Gravity.CENTER_VERTICAL;
        iconViewLayout.topMargin = 0;

        LinearLayout.LayoutParams titleView1LayoutParams = (LinearLayout.LayoutParams) titleView.getLayoutParams();
        titleView1LayoutParams.gravity = Gravity.CENTER_VERTICAL;
        titleView1LayoutParams.topMargin = 0;

        LinearLayout.LayoutParams feedIconLayoutParams = (LinearLayout.LayoutParams) feedIcon.getLayoutParams();
        feedIconLayoutParams.gravity = Gravity.CENTER_VERTICAL;
        feedIconLayoutParams.topMargin = 0;
    }

    /**
     * Copies poster fields into the inherited ad state on each fill. downloadKey becomes the
     * corner's package name, or null when there is no corner. A new ClickExtraInfo is created
     * every time.
     */
    private void bindAdData() {
        adType = poster.type;
        clickExtraInfo = new QAdStandardClickReportInfo.ClickExtraInfo();
        downloadKey = poster.corner != null ? poster.corner.packageName : null;
        adReports = poster.report;
        shareItem = poster.shareItem;
        adId = poster.adId;
        // The first failure (null map, missing key, non-numeric seq) skips the rest; fields
        // not reached keep the cleared values set here.
        channelId = null;
        adPos = null;
        seq = 0;
        absSeq = 0;
        try {
            channelId = poster.extraParam.get("channelId");
            adPos = poster.extraParam.get("adPos");
            // For example, if seq is "5" and absSeq is missing, seq becomes 5, then parseInt(null)
            // throws and absSeq stays 0.
            seq = Integer.parseInt(poster.extraParam.get("seq"));
            absSeq = Integer.parseInt(poster.extraParam.get("absSeq"));
        } catch (Exception e) {
            QAdLog.error(TAG2, "extraParam err: " + e.getMessage());
        }
        // Button text and icon for each state come from the corner's actionButton map, keyed by
        // defaultStateText and openStateText. When an entry is absent, the previous values are
        // left as they were, not cleared.
        if (poster.corner != null && poster.corner.actionButton != null && poster.corner.actionButton.get(defaultStateText) != null) {
            defaultText = poster.corner.actionButton.get(defaultStateText).tips;
            defaultIconUrl = poster.corner.actionButton.get(defaultStateText).icon;
        }
        if (poster.corner != null && poster.corner.actionButton != null && poster.corner.actionButton.get(openStateText) != null) {
            downloadingText = poster.corner.actionButton.get(openStateText).tips;
            downloadingIconUrl = poster.corner.actionButton.get(openStateText).icon;
        }
    }

    /**
     * 根据图片类型更新海报容器高度
     */
    private void updateLayoutHeight(int picType) {
        // Height is derived from the screen width minus two 16dp margins: picType 0 uses 9/16 and
        // any other value uses 83/291. For example, a 1080px screen at density 3 gives 984, so the
        // height is 553 or 280.
        ViewGroup.LayoutParams layoutParams = posterContainer.getLayoutParams();
        if(layoutParams == null) {
            layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        int height;
        if (picType == 0) {
            height = (DensityUtils.getScreenWidth() - DensityUtils.dp2px(16.0F) * 2) * 9 / 16;
        } else {
            height = (DensityUtils.getScreenWidth() - DensityUtils.dp2px(16.0F) * 2) * 83 / 291;
        }

        layoutParams.height = height;
        // These fields are refreshed here so that the resize in fillDataToView uses the current
        // width and the height just computed.
        screenWidth = DensityUtils.getScreenWidth();
        posterHeight = height;
        posterContainer.setLayoutParams(layoutParams);
    }

    /**
     * Click handling and the inherited touchListener go to the same eight views. posterContainer's
     * id matches no branch in onClick, so its clicks only reach the event collector.
     */
    protected void setClickListeners() {
        posterContainer.setOnClickListener(this);
        posterImage.setOnClickListener(this);
        bottomView.setOnClickListener(this);
        titleView2.setOnClickListener(this);
        subtitleView.setOnClickListener(this);

        iconView.setOnClickListener(this);
        titleView.setOnClickListener(this);
        feedIcon.setOnClickListener(this);

        posterContainer.setOnTouchListener(touchListener);
        posterImage.setOnTouchListener(touchListener);
        bottomView.setOnTouchListener(touchListener);
        titleView2.setOnTouchListener(touchListener);
        subtitleView.setOnTouchListener(touchListener);
        iconView.setOnTouchListener(touchListener);
        titleView.setOnTouchListener(touchListener);
        feedIcon.setOnTouchListener(touchListener);
    }

    @Override
    public void onClick(View view) {
        // Dispatches by view id; every click, whether or not it matched a branch, is then passed
        // to EventCollector.
        int id = view.getId();

        if (id == R.id.aa) {
            onBottomViewClick();
        }
        // 标题
        else if (id == R.id.ay) {
            onTitleClick();
        }
        // 广告文案
        else if (id == R.id.b3) {
            onAdvertiserClick();
        }
        // action图标和文案
        else if (id == R.id.z || id == R.id.a8) {
            // The action icon and the action title share click code 1021.
            onActionTextClick(1021);
        }
        // 广告图片
        else if (id == R.id.at) {
            onAdImageClick();
        }
        // feedIcon
        else if(id == R.id.gq) {
            onMoreIconClick(view);
        }
        EventCollector.getInstance().onViewClicked(view);
    }

    /**
     * Each handler forwards a fixed code to the inherited onUiClick: 1022 for the bottom bar, 1011
     * for the title, 1003 for the subtitle and 1014 for the image.
     */
    public void onBottomViewClick() {
        QAdLog.debug(TAG2, "onBottomViewClick");
        onUiClick(1022);
    }

    public void onTitleClick() {
        QAdLog.debug(TAG2, "onTitleClick");
        onUiClick(1011);
    }

    public void onAdvertiserClick() {
        QAdLog.debug(TAG2, "onAdvertiserClick");
        onUiClick(1003);
    }

    public void onAdImageClick() {
        QAdLog.debug(TAG2, "onAdImageClick");
        onUiClick(1014);
    }

    /**
     * Runs the base handling first, then reports feedback for baseStruct. The cast holds because
     * setData stores only posters there.
     */
    @Override
    public void onFeedIconClick() {
        super.onFeedIconClick();
        FeedReportHelper.reportFeedback((ONAAdFeedImagePoster) baseStruct);
    }
}
