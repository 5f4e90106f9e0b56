/*
 * Base for pause-ad views: the constructor calls the subclass's initView to build the layout, and
 * setData stores an AdPauseUiInfo, then either hides the view when the data is null or shows it
 * and calls updateViews so the subclass binds its widgets. While a gesture passes through,
 * dispatchTouchEvent records the touch-down and lift-off points relative to the image container
 * into a shared ClickExtraInfo. The container's click listener then hands that object to
 * PauseAdListener.onAdClickWithInfo, and each click is also reported to EventCollector.
 */
package com.tencent.qqlive.mediaad.view.pause;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.tencent.qqlive.mediaad.data.pause.AdPauseUiInfo;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.qqlive.qadreport.adclick.QAdStandardClickReportInfo.ClickExtraInfo;

/**
 * 暂停广告基类
 */
public abstract class PauseAdBaseView extends LinearLayout {
    protected Context context;
    protected PauseAdListener listener;
    protected AdPauseUiInfo adData;
    /**
     * Set by the subclass inside initView; bindClickListener and touch recording both do nothing
     * while it is null.
     */
    protected RelativeLayout adImageContainer;
    /**
     * Created lazily on the first touch and then reused, so one instance carries the latest
     * gesture's coordinates and container size to the listener.
     */
    protected ClickExtraInfo clickInfo;

    public PauseAdBaseView(Context context, float widthRatio) {
        super(context);
        this.context = context;
        // Runs during super construction, before subclass field initializers; a field a subclass
        // assigns in initView must have no initializer or it is reset afterwards. widthRatio is
        // not stored, so it is only usable here.
        initView(this.context, widthRatio);
    }

    abstract void initView(Context context, float widthRatio);

    abstract void updateViews();

    public RelativeLayout getAdImageContainer(){
        return adImageContainer;
    }

    public void setData(AdPauseUiInfo adData) {
        this.adData = adData;
        if (adData == null) {
            setVisibility(View.GONE);
        } else {
            setVisibility(View.VISIBLE);
            updateViews();
        }
    }

    public void setShowFirstSubTitle(boolean needShowFirstSubTitle) {
        // Only changes the flag and does not rebind, so the new value shows on the next
        // updateViews unless a subclass rebinds itself; setData with non-null data must come
        // first.
        adData.canOpenApp = needShowFirstSubTitle;
    }

    public void setExtraText(String extraText) {
    }

    /** 暂停广告点击监听器 */
    public interface PauseAdListener {
        /** 点击区域点击事件 */
        void onAdClick();

        /** 图片区域点击事件（带上报信息）*/
        void onAdClickWithInfo(ClickExtraInfo clickExtraInfo);

        /** 底部区域点击事件 */
        void onDownloadClick();

        /** 操作区域点击事件（带上报信息）*/
        void onDownloadClickWithInfo(ClickExtraInfo clickExtraInfo);
    }

    public void setQAdPauseImgClickListener(PauseAdListener l) {
        listener = l;
    }

    /**
     * Must run after adImageContainer is assigned, or no listener is attached.
     */
    protected void bindClickListener() {
        if (adImageContainer != null) {
            adImageContainer.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onAdClickWithInfo(clickInfo);
                    }
                    EventCollector.getInstance().onViewClicked(v);
                }
            });
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Coordinates are recorded before super.dispatchTouchEvent, so on ACTION_UP they are
        // already set when the container handles the click.
        if (adImageContainer != null) {
            int[] location = new int[2];
            adImageContainer.getLocationOnScreen(location);
            int left = location[0];
            int top = location[1];

            if (clickInfo == null) {
                clickInfo = new ClickExtraInfo();
            }
            clickInfo.width = adImageContainer.getMeasuredWidth();
            clickInfo.height = adImageContainer.getMeasuredHeight();

            switch (ev.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // Example: container at screen (100, 200) and raw touch at (150, 260) gives
                    // downX 50, downY 60.
                    clickInfo.downX = (int) ev.getRawX() - left;
                    clickInfo.downY = (int) ev.getRawY() - top;
                    break;

                case MotionEvent.ACTION_UP:
                    clickInfo.upX = (int) ev.getRawX() - left;
                    clickInfo.upY = (int) ev.getRawY() - top;
                    break;

                // A cancelled gesture also overwrites the up point, so upX/upY hold the last end
                // point whether or not a click followed.
                case MotionEvent.ACTION_CANCEL:
                    clickInfo.upX = (int) ev.getRawX() - left;
                    clickInfo.upY = (int) ev.getRawY() - top;
                    break;

                default:
                    break;
            }
        }

        return super.dispatchTouchEvent(ev);
    }
}
