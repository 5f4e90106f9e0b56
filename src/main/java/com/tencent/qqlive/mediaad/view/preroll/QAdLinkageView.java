/*
 * Shows a banner for an ad's link info, with an icon, a title, a subtitle and an action button. It
 * passes every tap to an InternalListener, tagged with the area that was tapped and with touch
 * coordinates recorded in dispatchTouchEvent. It subscribes to DownloadTextPublisher, and button
 * text published there replaces the link title. A show event is reported at most once per
 * instance, either when the view is attached or when data arrives, whichever happens second. clone
 * creates a new instance with the same listener, data and current button text.
 */
package com.tencent.qqlive.mediaad.view.preroll;

import android.content.Context;
import android.os.Looper;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.qqlive.mediaad.R;
import com.tencent.qqlive.mediaad.view.preroll.downloadguide.DownloadTextPublisher;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.qqlive.ona.protocol.jce.AdActionReport;
import com.tencent.qqlive.ona.protocol.jce.AdInsideVideoItem;
import com.tencent.qqlive.ona.protocol.jce.AdLinkInfo;
import com.tencent.qqlive.qadreport.adclick.QAdStandardClickReportInfo;
import com.tencent.qqlive.qadreport.util.QAdMTAReportUtils;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.qqlive.qadview.qadimageview.QAdImageView;
import com.tencent.qqlive.utils.AppUIUtils;

import java.util.HashMap;

public class QAdLinkageView extends RelativeLayout implements
        DownloadTextPublisher.ITextChangedCallback,
        View.OnClickListener {
    private static final String TAG = "LinkageView";

    /**
     * Set from mAdItem.linkInfo in updateData. While it is null, updateData leaves all text and
     * images untouched.
     */
    private AdLinkInfo mAdLinkInfo;
    private volatile AdInsideVideoItem mAdItem;
    private TextView mDownloadBtn;
    private TextView mSubtitleTv;
    private TextView mTitleTv;
    private QAdImageView mIcon;
    /**
     * Holds the last text published by DownloadTextPublisher. When this is non-empty, getTitle
     * uses it instead of the link title.
     */
    private String mButtonText;

    /**
     * Created on the first touch and reused afterwards, with its fields overwritten on every
     * event. Each click callback passes this same instance.
     */
    private QAdStandardClickReportInfo.ClickExtraInfo extraClickInfo;
    /**
     * Set by whichever of onAttachedToWindow or updateData reports first. It is set even if
     * reportShowed found a field missing and sent nothing.
     */
    private boolean mHasReported;

    private InternalListener mInternalListener;

    /**
     * Codes passed to InternalListener.onClick to say which part of the banner was tapped.
     */
    public interface ClickArea {
        int ADVERTISER_ICON = 1;
        int ADVERTISER_NAME = 2;
        int DOWNLOAD_BUTTON = 3;
        int BANNER = 4;
        int TITLE = 5;
    }

    public interface InternalListener {
        void onClick(int clickArea, QAdStandardClickReportInfo.ClickExtraInfo extraClickInfo);
    }

    public QAdLinkageView(Context context) {
        super(context);
        init(context);
    }

    public QAdLinkageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * The new instance starts with no item, so updateData always takes the source's data unless
     * that data is null. In that case the clone stays empty. The clone reports its own show event
     * once attached.
     */
    public static QAdLinkageView clone(Context context, QAdLinkageView exclusiveBannerView) {
        if (context == null || exclusiveBannerView == null) {
            return null;
        }
        QAdLinkageView linkageView = new QAdLinkageView(context);
        linkageView.setInternalListener(exclusiveBannerView.getInternalListener());
        linkageView.updateData(exclusiveBannerView.getData(), exclusiveBannerView.getBtnText());
        return linkageView;
    }

    public InternalListener getInternalListener() {
        return mInternalListener;
    }

    private String getSubTitle() {
        // Falls back to a fixed default label when there is no link info or the subtitle is empty.
        return mAdLinkInfo != null && !TextUtils.isEmpty(mAdLinkInfo.subTitle) ?
                mAdLinkInfo.subTitle : "广告";
    }

    private String getTitle() {
        // Published button text wins over the link title. If neither is set, the title is an empty
        // string.
        if (!TextUtils.isEmpty(mButtonText)) {
            return mButtonText;
        }
        return mAdLinkInfo != null && !TextUtils.isEmpty(mAdLinkInfo.title) ?
                mAdLinkInfo.title : "";
    }

    private void init(Context context) {
        // The layout must be inflated before the lookups, and the views must be bound before
        // setupListener attaches listeners to them.
        RelativeLayout.inflate(context, R.layout.linkage_view, this);

        mDownloadBtn = findViewById(R.id.download_btn);
        mSubtitleTv = findViewById(R.id.sub_title);
        mTitleTv = findViewById(R.id.title);
        mIcon = findViewById(R.id.icon);

        setBackgroundResource(R.drawable.skin_cbg_bg);
        setupListener();
        DownloadTextPublisher.register(this);
    }

    private void reportShowed() {
        // Every link from the item to actionReport must be non-null. Otherwise nothing is sent.
        if (mAdItem != null && mAdItem.orderItem != null &&
                mAdItem.orderItem.adAction != null
                && mAdItem.orderItem.adAction.actionReport != null) {
            AdActionReport actionReport = mAdItem.orderItem.adAction.actionReport;
            String adId = mAdItem.orderItem.orderId;
            String reportParams = actionReport.adReportParams;
            String reportKey = actionReport.adReportKey;
            HashMap<String, String> params = new HashMap<>();
            params.put("adReportParams", reportParams);
            params.put("adReportKey", reportKey);
            params.put("adId", adId);
            QAdMTAReportUtils.reportUserEvent("ADPrerollVerticalBannerShow", params);
        }
    }

    private void setupListener() {
        mDownloadBtn.setOnClickListener(this);
        mSubtitleTv.setOnClickListener(this);
        mTitleTv.setOnClickListener(this);
        mIcon.setOnClickListener(this);

        // Taps on the four child views go to their own listener. Any other tap on the banner is
        // reported as BANNER.
        setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EventCollector.getInstance().onViewClickedBefore(view);
                QAdLog.d(TAG, "LinkageView clicked.");
                if (mInternalListener != null) {
                    mInternalListener.onClick(ClickArea.BANNER, extraClickInfo);
                }
                EventCollector.getInstance().onViewClicked(view);
            }
        });
    }

    public CharSequence getBtnText() {
        return mDownloadBtn != null ? mDownloadBtn.getText() : "";
    }

    public AdInsideVideoItem getData() {
        return mAdItem;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Coordinates are the raw touch position minus the view's location in its window. For
        // example, a view at (100, 800) touched at raw (130, 820) records (30, 20). This runs
        // before the event reaches any child, so clicks on children also carry coordinates.
        int[] location = new int[2];
        getLocationInWindow(location);
        final int viewX = location[0];
        final int viewY = location[1];

        if (extraClickInfo == null) {
            extraClickInfo = new QAdStandardClickReportInfo.ClickExtraInfo();
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                extraClickInfo.downX = (int) ev.getRawX() - viewX;
                extraClickInfo.downY = (int) ev.getRawY() - viewY;
                break;
            case MotionEvent.ACTION_CANCEL:
            // A cancelled gesture also records its last position as the up point.
            case MotionEvent.ACTION_UP:
                extraClickInfo.upX = (int) ev.getRawX() - viewX;
                extraClickInfo.upY = (int) ev.getRawY() - viewY;
                break;
        }

        // The measured size is refreshed on every touch event, not only on down or up.
        extraClickInfo.height = getMeasuredHeight();
        extraClickInfo.width = getMeasuredWidth();

        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The show report is sent at most once per instance, even if the view is attached several
        // times. Without an item it waits for updateData to send the report.
        if (!mHasReported && mAdItem != null) {
            reportShowed();
            mHasReported = true;
        }
        DownloadTextPublisher.register(this);
    }

    @Override
    public void onClick(@NonNull View v) {
        // The collector calls bracket the click even when there is no listener. Ids not matched
        // below produce no callback.
        EventCollector.getInstance().onViewClickedBefore(v);
        if (mInternalListener != null) {
            int viewId = v.getId();
            if (viewId == R.id.download_btn) {
                mInternalListener.onClick(ClickArea.DOWNLOAD_BUTTON, extraClickInfo);
            } else if (viewId == R.id.sub_title) {
                mInternalListener.onClick(ClickArea.ADVERTISER_NAME, extraClickInfo);
            } else if (viewId == R.id.title) {
                mInternalListener.onClick(ClickArea.TITLE, extraClickInfo);
            } else if (viewId == R.id.icon) {
                mInternalListener.onClick(ClickArea.ADVERTISER_ICON, extraClickInfo);
            }
        }
        EventCollector.getInstance().onViewClicked(v);
    }

    @Override
    public void onPublishText(DownloadTextPublisher.TextInfo textInfo) {
        if (textInfo == null) {
            return;
        }
        // Empty text is still stored, which makes getTitle fall back to the link title. The button
        // itself is only updated for non-empty text.
        mButtonText = textInfo.getText();
        if (!TextUtils.isEmpty(mButtonText)) {
            updateButtonText(mButtonText);
        }
    }

    private void updateButtonText(final String text) {
        if (mDownloadBtn == null) {
            return;
        }
        // The publisher may call from any thread. Off the main thread, the text change is posted
        // to this view's handler, and the button is checked for null again when the post runs.
        boolean isUiThread = Looper.getMainLooper() == Looper.myLooper();
        if (isUiThread) {
            mDownloadBtn.setText(text);
        } else {
            post(new Runnable() {
                @Override
                public void run() {
                    if (mDownloadBtn != null) {
                        mDownloadBtn.setText(text);
                    }
                }
            });
        }
    }

    public void setInternalListener(InternalListener internalListener) {
        this.mInternalListener = internalListener;
    }

    public void updateData(final AdInsideVideoItem data, CharSequence btnText) {
        // Null data and the instance already shown are both ignored, so repeated calls with the
        // same item do nothing.
        if (data == null || data == mAdItem) {
            return;
        }
        mAdItem = data;
        if (mAdItem != null) {
            mAdLinkInfo = mAdItem.linkInfo;
        }
        // A window token means the view is attached. The report is sent here, before the link-info
        // check, so it goes out even when there is no link info to display.
        if (!mHasReported && getWindowToken() != null) {
            reportShowed();
            mHasReported = true;
        }
        if (mAdLinkInfo == null) {
            return;
        }

        if (mTitleTv != null) {
            mTitleTv.setText(getTitle());
        }
        if (mSubtitleTv != null) {
            mSubtitleTv.setText(Html.fromHtml(getSubTitle()));
        }
        if (mIcon != null) {
            // The icon gets 6dp rounded corners. pause_ad_banner_tips_logo is passed along with
            // the image URL.
            mIcon.setCornersRadius(AppUIUtils.dip2px(6));
            mIcon.updateImageView(mAdLinkInfo.imageUrl, ImageView.ScaleType.CENTER_CROP,
                    R.drawable.pause_ad_banner_tips_logo, true);
        }
        // An empty btnText falls back to the link's buttonTitle. Text published later replaces it
        // through onPublishText.
        if (TextUtils.isEmpty(btnText)) {
            btnText = mAdLinkInfo.buttonTitle;
        }
        if (mDownloadBtn != null) {
            mDownloadBtn.setText(btnText);
        }
    }
}
