/*
 * Shows an end-of-play overlay with a replay button, a title, an icon and an action text, all
 * inflated from one layout. Each of the four clickable children reports the tap to the event
 * collector, forwards it to the one registered listener if present, and then reports again. Taps
 * on the overlay background are consumed by an empty listener. The title, action and icon setters
 * log their input and skip empty values, so earlier content stays in place.
 */
package com.tencent.qqlive.qadcommon.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.qqlive.qadcore.R;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.qqlive.qadview.qadimageview.QAdImageView;
import com.tencent.qqlive.utils.AppUIUtils;

public class QadPlayEndMaskView  extends RelativeLayout {

    public static final String TAG = "QadPlayEndMaskView";

    private TextView mNameTextView;
    private TextView mActionTextView;
    private QAdImageView mIconImageView;
    /**
     * May be null. Clicks are still reported to the event collector; they just reach no callback.
     */
    private AdPlayEndMaskViewClickListener mAdPlayEndMaskViewClickListener;
    /**
     * Every constructor runs initViews, so the child views exist before any setter is called.
     */
    public QadPlayEndMaskView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public QadPlayEndMaskView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
    }

    public QadPlayEndMaskView(Context context) {
        super(context);
        initViews();
    }

    private void initViews() {
        // Inflating with this as the parent attaches the layout directly under this
        // RelativeLayout.
        LayoutInflater.from(getContext()).inflate(R.layout.qad_layout_ad_play_end_view, this);
        TextView replayTextView = (TextView) findViewById(R.id.replay_layout);
        // An empty click listener makes the overlay clickable, so taps on blank areas stop here
        // instead of reaching views underneath.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        replayTextView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The order is before-hook, then callback, then after-hook; the collector sees the
                // click even when no listener is set.
                EventCollector.getInstance().onViewClickedBefore(v);
                if (mAdPlayEndMaskViewClickListener != null) {
                    mAdPlayEndMaskViewClickListener.onRePlayClick();
                }
                EventCollector.getInstance().onViewClicked(v);
            }
        });
        mNameTextView = (TextView) findViewById(R.id.name_textview);
        mNameTextView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                EventCollector.getInstance().onViewClickedBefore(v);
                if (mAdPlayEndMaskViewClickListener != null) {
                    mAdPlayEndMaskViewClickListener.onTitleClick();
                }
                EventCollector.getInstance().onViewClicked(v);
            }
        });
        mIconImageView = (QAdImageView) findViewById(R.id.item_imageview);
        // A corner radius of 12 dp is converted to pixels before it is applied.
        mIconImageView.setCornersRadius(AppUIUtils.dip2px(12.0F));
        mIconImageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                EventCollector.getInstance().onViewClickedBefore(v);
                if (mAdPlayEndMaskViewClickListener != null) {
                    mAdPlayEndMaskViewClickListener.onIconClick();
                }
                EventCollector.getInstance().onViewClicked(v);
            }
        });
        mActionTextView = (TextView) findViewById(R.id.action_textview);
        mActionTextView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                EventCollector.getInstance().onViewClickedBefore(v);
                if (mAdPlayEndMaskViewClickListener != null) {
                    mAdPlayEndMaskViewClickListener.onActionClick();
                }
                EventCollector.getInstance().onViewClicked(v);
            }
        });
    }

    /**
     * One callback per clickable child: icon, title, action text and replay.
     */
    public interface AdPlayEndMaskViewClickListener {
        void onIconClick();

        void onTitleClick();

        void onActionClick();

        void onRePlayClick();
    }

    public TextView getmNameTextView() {
        return mNameTextView;
    }

    public TextView getmActionTextView() {
        return mActionTextView;
    }

    public QAdImageView getmIconImageView() {
        return mIconImageView;
    }

    public void setAdTitle(String title) {
        QAdLog.d(TAG, "title: " + title);
        // A null or empty title leaves the previous text shown.
        if (!TextUtils.isEmpty(title)) {
            mNameTextView.setText(title);
        }
    }

    public void setActionText(String actionText) {
        QAdLog.d(TAG, "actionText: " + actionText);
        if (!TextUtils.isEmpty(actionText)) {
            mActionTextView.setText(actionText);
        }
    }

    public void setImageViewIcon(String imageViewIcon) {
        QAdLog.d(TAG, "imageViewIcon: " + imageViewIcon);
        if (!TextUtils.isEmpty(imageViewIcon)) {
            // The string and 0 are passed through unchanged; a null or empty value keeps the
            // current image.
            mIconImageView.updateImageView(imageViewIcon, 0);
        }
    }

    public void setAdPlayEndMaskViewClickListener(AdPlayEndMaskViewClickListener adPlayEndMaskViewClickListener) {
        mAdPlayEndMaskViewClickListener = adPlayEndMaskViewClickListener;
    }

    /**
     * Applies one View visibility constant to the icon and title together; the action and replay
     * views are untouched.
     */
    public void setIconAndTitleVisibility(int visibility) {
        mIconImageView.setVisibility(visibility);
        mNameTextView.setVisibility(visibility);
    }
}
