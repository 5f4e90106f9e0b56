/*
 * Shows the linkage banner that accompanies a preroll ad: a title, an HTML subtitle, a rounded
 * image and a button, filled from the bound item's link info. It records where each touch went
 * down and up, relative to the view, in one ClickExtraInfo. Each click hands that object and a
 * numeric element code to the InternalClickListener. A show event is attempted once per instance,
 * from bindData or onAttachedToWindow, whichever first finds both data and a window. Banner
 * changes from GuideStateRegistry replace the button text and the title used by later binds.
 */
package com.tencent.qqlive.mediaad.view.preroll;

import android.content.Context;
import android.graphics.Color;
import android.os.Looper;
import android.text.Html;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.qqlive.mediaad.view.preroll.guide.GuideStateRegistry;
import com.tencent.qqlive.ona.protocol.jce.AdActionReport;
import com.tencent.qqlive.ona.protocol.jce.AdInsideVideoItem;
import com.tencent.qqlive.ona.protocol.jce.AdLinkInfo;
import com.tencent.qqlive.qadreport.adclick.QAdStandardClickReportInfo.ClickExtraInfo;
import com.tencent.qqlive.qadreport.util.UserEventReporter;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.qqlive.qadview.qadimageview.QAdImageView;
import com.tencent.qqlive.utils.DensityUtils;
import com.tencent.videolite.android.R;

import java.util.HashMap;

/**
 * Desp 贴片出现时的联动区域
 **/

public class LinkageView extends RelativeLayout implements View.OnClickListener, GuideStateRegistry.BannerListener {
    private TextView buttonView;
    private TextView subTitleView;
    private TextView titleView;
    private QAdImageView imageView;
    /**
     * Last bound item. bindData compares by identity, so rebinding the same object changes
     * nothing, and a null item never replaces it.
     */
    private volatile AdInsideVideoItem data;
    private AdLinkInfo linkInfo;
    /**
     * Receives click codes. When it is null, clicks still go to EventCollector but no code is
     * delivered.
     */
    private InternalClickListener internalListener;
    /**
     * Created lazily on the first touch and reused for every later gesture, so a listener that
     * keeps the reference sees its values change on the next touch.
     */
    private ClickExtraInfo clickExtraInfo;
    /**
     * Set once the show report has been attempted and never reset, so a view reports at most once
     * even when reportShow found nothing to send.
     */
    private boolean reported;
    /**
     * Latest banner button text. When it is non-empty it takes precedence over the link info title
     * in getTitle.
     */
    private String richTitle;

    public LinkageView(Context context) {
        super(context);
        init(context);
    }

    private void init(Context context) {
        // The layout must hold all four ids looked up below, because bindClickListeners calls each
        // of those views directly.
        inflate(context, R.layout.ez, this);
        buttonView = findViewById(R.id.f_);
        subTitleView = findViewById(R.id.tz);
        titleView = findViewById(R.id.va);
        imageView = findViewById(R.id.j2);
        setBackgroundColor(Color.parseColor("#ffffff"));
        bindClickListeners();
        // Registers for banner changes at construction. onAttachedToWindow registers again on
        // every attach.
        GuideStateRegistry.register(this);
    }

    /**
     * 设置数据
     * @param item 容器组件数据
     * @param btnText 按钮文案
     */
    public void bindData(AdInsideVideoItem item, CharSequence btnText) {
        // A null item is ignored, leaving the previous data and content in place.
        if (item == null) {
            return;
        }
        if (item != data) {
            data = item;
            if (data != null) {
                linkInfo = data.linkInfo;
            }
            // Reports only while attached, that is when a window token exists. A view bound before
            // attach reports later, from onAttachedToWindow.
            if (!reported && getWindowToken() != null) {
                reportShow();
                reported = true;
            }

            // Without link info the child views keep what they showed before, although data and
            // the report state have already changed.
            if (linkInfo == null) {
                return;
            }
            if (titleView != null) {
                titleView.setText(getTitle());
            }
            if (subTitleView != null) {
                // The subtitle is parsed as HTML. getSubTitle supplies a fixed label when the link
                // info has none, so this never receives null.
                subTitleView.setText(Html.fromHtml(getSubTitle()));
            }
            if (imageView != null) {
                imageView.setCornersRadius(DensityUtils.dp2px(6f));
                imageView.updateImageView(linkInfo.imageUrl, ImageView.ScaleType.CENTER_CROP, R.drawable.it, true);
            }
            // The caller's button text wins. Only null or empty falls back to
            // linkInfo.buttonTitle, which may itself be empty.
            if (TextUtils.isEmpty(btnText)) {
                btnText = linkInfo.buttonTitle;
            }
            if (buttonView != null) {
                buttonView.setText(btnText);
            }
        }
    }

    public CharSequence getBtnText() {
        return buttonView != null ? buttonView.getText() : "";
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Runs at most once per instance, even across detach and reattach. Without data it waits
        // for bindData to send the report.
        if (!reported && data != null) {
            reportShow();
            reported = true;
        }
        GuideStateRegistry.register(this);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Coordinates are raw screen positions minus this view's position in its window. For
        // example, raw (300, 900) with location (20, 600) gives (280, 300).
        int[] loc = new int[2];
        getLocationInWindow(loc);
        int xOffset = loc[0];
        int yOffset = loc[1];

        if (clickExtraInfo == null)
            clickExtraInfo = new ClickExtraInfo();
        // Down fills the down point. Up and cancel both fill the up point, so a cancelled gesture
        // also leaves an up point. Other actions update only the size below.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                clickExtraInfo.downX = (int) event.getRawX() - xOffset;
                clickExtraInfo.downY = (int) event.getRawY() - yOffset;
                break;

            case MotionEvent.ACTION_UP:
                clickExtraInfo.upX = (int) event.getRawX() - xOffset;
                clickExtraInfo.upY = (int) event.getRawY() - yOffset;
                break;
            case MotionEvent.ACTION_CANCEL:
                clickExtraInfo.upX = (int) event.getRawX() - xOffset;
                clickExtraInfo.upY = (int) event.getRawY() - yOffset;
                break;
        }
        // Size and coordinates are written before super dispatches, so the click listener,
        // triggered while the up event is handled, reads this gesture's values.
        clickExtraInfo.height = getMeasuredHeight();
        clickExtraInfo.width = getMeasuredWidth();
        return super.dispatchTouchEvent(event);
    }

    @Override
    public void onClick(View v) {
        if (null != internalListener) {
            // The ids are those looked up in init: button 3, subtitle 2, title 5, image 1. Code 4
            // belongs to the root listener set in bindClickListeners.
            if (R.id.f_ == v.getId()) {
                internalListener.onItemClick(3, clickExtraInfo);
            } else if (R.id.tz == v.getId()) {
                internalListener.onItemClick(2, clickExtraInfo);
            } else if (R.id.va == v.getId()) {
                internalListener.onItemClick(5, clickExtraInfo);
            } else if (R.id.j2 == v.getId()) {
                internalListener.onItemClick(1, clickExtraInfo);
            }
        }
        // Sent for every click, whether or not a listener is set.
        EventCollector.getInstance().onViewClicked(v);
    }

    @Override
    public void onBannerChanged(GuideStateRegistry.BannerState newBanner) {
        // A null banner changes nothing. A banner with empty text clears richTitle, so later
        // titles fall back to the link info, but it leaves the button text as it was.
        if (newBanner != null) {
            richTitle = newBanner.getButtonText();
            if (!TextUtils.isEmpty(richTitle)) {
                setTitleOnMainThread(richTitle);
            }
        }
    }

    public AdInsideVideoItem getData() {
        return data;
    }

    public void setInternalListener(InternalClickListener internalListener) {
        this.internalListener = internalListener;
    }

    public InternalClickListener getInternalListener() {
        return internalListener;
    }
    private void bindClickListeners() {
        buttonView.setOnClickListener(this);
        subTitleView.setOnClickListener(this);
        titleView.setOnClickListener(this);
        imageView.setOnClickListener(this);
        // Taps on this view outside the four child views report code 4.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                QAdLog.debug("LinkageView", "LinkageView clicked.");
                if (internalListener != null) {
                    internalListener.onItemClick(4, clickExtraInfo);
                }
                EventCollector.getInstance().onViewClicked(v);
            }
        });
    }

    /**
     * 设置文案：只能在应用主线程运行
     * @param title 文案
     */
    private void setTitleOnMainThread(final String title) {
        if (buttonView == null) {
            return;
        }
        // Off the main thread the text is posted through this view's queue, which runs on the UI
        // thread. The runnable checks the field again before using it.
        if (Looper.getMainLooper() == Looper.myLooper()) {
            buttonView.setText(title);
        } else {
            post(new Runnable() {
                @Override
                public void run() {
                    if (buttonView != null) {
                        buttonView.setText(title);
                    }
                }
            });
        }
    }

    private String getTitle() {
        // Banner text overrides the link info title. With neither, the title is empty.
        if (!TextUtils.isEmpty(richTitle)) {
            return richTitle;
        }
        if (linkInfo == null || TextUtils.isEmpty(linkInfo.title)) {
            return "";
        }
        return linkInfo.title;
    }

    private String getSubTitle() {
        if (linkInfo == null || TextUtils.isEmpty(linkInfo.subTitle)) {
            return "广告";
        }
        return linkInfo.subTitle;
    }

    /**
     * 上报曝光
     */
    private void reportShow() {
        // Any missing link in this chain skips the report without error, and callers still mark
        // the view as reported.
        if (data == null || data.orderItem == null || data.orderItem.adAction == null || data.orderItem.adAction.actionReport == null) {
            return;
        }
        AdActionReport actionReport = data.orderItem.adAction.actionReport;
        String adId = data.orderItem.orderId;
        String adReportParams = actionReport.adReportParams;
        String adReportKey = actionReport.adReportKey;

        HashMap<String,String> params = new HashMap<>();
        params.put("adReportParams", adReportParams);
        params.put("adReportKey", adReportKey);
        params.put("adId", adId);
        UserEventReporter.reportUserEvent("ADPrerollVerticalBannerShow", params);
    }

    public interface InternalClickListener {
        /**
         ** @param clickActionEnum 点击联动区域的元素类型
         ** @param clickExtraInfo 点击时的额外上报数据
         */
        void onItemClick(int clickActionEnum, ClickExtraInfo clickExtraInfo);
    }
}
