/*
 * Shows an advertiser's icon, name and description in one inflated layout and switches them
 * between hidden, prepared-but-hidden and two fully shown arrangements. setDataAndShow stores the
 * info and restyles with a content reload. setStyleAndShow posts the style change to the UI
 * thread, where a switch picks the arrangement. Each child's show method sets its visibility every
 * time, but copies text or loads the icon from mInfo only when isNeedUpdate is true and the
 * matching field is non-empty.
 */
package com.tencent.qqlive.mediaad.view.preroll.adadvertiser;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.tencent.qqlive.mediaad.R;
import com.tencent.qqlive.ona.protocol.jce.AdAdvertiserInfo;
import com.tencent.qqlive.qadcore.thread.QAdThreadManager;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.qqlive.qadview.qadimageview.QAdImageView;
import com.tencent.qqlive.utils.AppUIUtils;

public class QAdAdvertiserView extends FrameLayout {

    private static final String TAG = "QAdAdvertiserView";
    
    /**
     * Corner radius applied to the icon each time it is reloaded.
     */
    private static final int ICON_CORNER = AppUIUtils.dip2px(8.0f);

    @Nullable
    private ConstraintLayout mLayout;
    @Nullable
    private LinearLayout mIconAndNameLayout;
    @Nullable
    private QAdImageView mIcon;
    @Nullable
    private TextView mNameView;
    @Nullable
    private TextView mDesView;

    /**
     * Source of all text and the icon URL, read when the posted style change runs.
     */
    @Nullable
    public AdAdvertiserInfo mInfo;

    public QAdAdvertiserView(@NonNull Context context) {
        this(context, null);
    }

    public QAdAdvertiserView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public QAdAdvertiserView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    /**
     * Every shorter constructor chains here, so each instance has inflated its children before any
     * other method runs.
     */
    public QAdAdvertiserView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView();
    }

    /**
     * Only LEFT and CENTER are handled; any other gravity leaves the row as it was.
     */
    private void changeIconAndNameLayoutGravity(int gravity) {
        if(null == mIconAndNameLayout) {
            return;
        }
        if(gravity == Gravity.LEFT) {
            QAdLog.i(TAG, "changeIconAndNameLayoutGravity: left");
            mIconAndNameLayout.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        }else if(gravity == Gravity.CENTER) {
            QAdLog.i(TAG, "changeIconAndNameLayoutGravity: center");
            mIconAndNameLayout.setGravity(Gravity.CENTER);
        }
    }

    /**
     * Hides the frame and all three children and resets alpha to 1. Text and icon are still loaded
     * when isNeedUpdate is true, so a later show without an update already has content.
     */
    private void initButNotShow(boolean isNeedUpdate) {
        setVisibility(GONE);
        setAlpha(1);
        showDes(true, isNeedUpdate, Gravity.CENTER);
        showName(true, isNeedUpdate);
        showIcon(true, isNeedUpdate);
    }

    /**
     * Ids that are not found leave their fields null, which each show method checks before use.
     */
    private void initView() {
        inflate(getContext(), R.layout.preroll_advertiser_view, this);
        mDesView = findViewById(R.id.advertiser_view_des);
        mLayout = findViewById(R.id.advertiser_view_layout);
        mIconAndNameLayout = findViewById(R.id.advertiser_view_group);
        mNameView = findViewById(R.id.advertiser_view_name);
        mIcon = findViewById(R.id.advertiser_view_icon);
    }

    private void setClickListener(View view, View.OnClickListener listener) {
        if(null != view) {
            view.setOnClickListener(listener);
        }
    }

    /**
     * Gravity and text are applied only when the description is non-empty, so an empty description
     * leaves the previous text in place.
     */
    private void showDes(boolean isGone, boolean isNeedUpdate, int gravity) {
        if(null == mDesView) {
            return;
        }
        QAdLog.i(TAG, "showDes: hide=" + isGone);
        mDesView.setVisibility(isGone ? GONE: VISIBLE);
        if(null != mInfo && !TextUtils.isEmpty(mInfo.advertiserDescription)) {
            QAdLog.i(TAG, "showDes: set gravity=" + gravity + ", text=" + mInfo.advertiserDescription
                    + ", isNeedUpdate=" + isNeedUpdate);
            mDesView.setGravity(gravity);
            if(isNeedUpdate) {
                mDesView.setText(mInfo.advertiserDescription);
            }
        }
    }

    /**
     * Resets alpha to 1, overwriting any earlier fade. It shows all three children and aligns the
     * description and the icon-and-name row to the requested side. The frame's own visibility is
     * not changed here.
     */
    private void showFull(int gravity, boolean isNeedUpdate) {
        setAlpha(1);
        if(gravity == Gravity.LEFT) {
            showDes(false, isNeedUpdate, Gravity.LEFT | Gravity.CENTER_VERTICAL);
        }else {
            showDes(false, isNeedUpdate, Gravity.CENTER);
        }
        showName(false, isNeedUpdate);
        showIcon(false, isNeedUpdate);
        changeIconAndNameLayoutGravity(gravity);
    }

    private void showFullCenter(boolean isNeedUpdate) {
        showFull(Gravity.CENTER, isNeedUpdate);
    }

    private void showFullLeft(boolean isNeedUpdate) {
        showFull(Gravity.LEFT, isNeedUpdate);
    }

    /**
     * Reloads only when there is an update and a non-empty URL, applying the corner radius and
     * loading center-cropped with ad_mid_head_bg.
     */
    private void showIcon(boolean isGone, boolean isNeedUpdate) {
        if(null == mIcon) {
            return;
        }
        QAdLog.i(TAG, "showIcon: hide=" + isGone);
        mIcon.setVisibility(isGone ? GONE : VISIBLE);
        if(null != mInfo && !TextUtils.isEmpty(mInfo.advertiserIconUrl)) {
            QAdLog.i(TAG, "showIcon: set iconUrl " + mInfo.advertiserIconUrl
                    + ", isNeedUpdate=" + isNeedUpdate);
            if(isNeedUpdate) {
                mIcon.setCornersRadius(ICON_CORNER);
                mIcon.updateImageView(mInfo.advertiserIconUrl, ImageView.ScaleType.CENTER_CROP,
                        R.drawable.ad_mid_head_bg, true);
            }
        }
    }

    private void showName(boolean isGone, boolean isNeedUpdate) {
        if(null == mNameView) {
            return;
        }
        QAdLog.i(TAG, "showName: hide=" + isGone);
        mNameView.setVisibility(isGone ? GONE: VISIBLE);
        if(null != mInfo && !TextUtils.isEmpty(mInfo.advertiserName)) {
            QAdLog.i(TAG, "showName: set name=" + mInfo.advertiserName + ", isNeedUpdate=" + isNeedUpdate);
            if(isNeedUpdate) {
                mNameView.setText(mInfo.advertiserName);
            }
        }
    }

    public void hide() {
        setVisibility(View.GONE);
    }

    public void setDataAndShow(@Nullable AdAdvertiserInfo info, @AdvertiserViewStyle int style) {
        mInfo = info;
        setStyleAndShow(style, true);
    }

    /**
     * Does not call super, so the frame itself gets no listener; the root layout and the three
     * children each get it, and any null one is skipped.
     */
    @Override
    public void setOnClickListener(@Nullable OnClickListener l) {
        setClickListener(mLayout, l);
        setClickListener(mDesView, l);
        setClickListener(mNameView, l);
        setClickListener(mIcon, l);
    }

    /**
     * The style and flag are captured in the posted task; an unknown style falls to default and
     * changes nothing.
     */
    public void setStyleAndShow(@AdvertiserViewStyle int style, boolean isNeedUpdate) {
        // view changes must happen on the UI thread
        QAdThreadManager.INSTANCE.execOnUiThread(() -> {
            QAdLog.i(TAG, "setStyleAndShow: state=" + style);
            switch (style) {
                case AdvertiserViewStyle.INIT_BUT_NOT_SHOW:
                    initButNotShow(isNeedUpdate);
                    break;
                case AdvertiserViewStyle.SHOW_FULL_LEFT: {
                    showFullLeft(isNeedUpdate);
                    break;
                }
                case AdvertiserViewStyle.SHOW_FULL_CENTER:
                    showFullCenter(isNeedUpdate);
                    break;
                case AdvertiserViewStyle.HIDE:
                    hide();
                    break;
                default:
                    break;
            }
        });
    }

    /**
     * HIDE and INIT_BUT_NOT_SHOW both leave the frame GONE; the two SHOW_FULL values differ here
     * only in alignment.
     */
    public @interface AdvertiserViewStyle {
        int HIDE = 0;
        int INIT_BUT_NOT_SHOW = 1;
        int SHOW_FULL_LEFT = 2;
        int SHOW_FULL_CENTER = 3;
    }

}
