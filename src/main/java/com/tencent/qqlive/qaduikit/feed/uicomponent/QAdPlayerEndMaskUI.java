/*
 * Overlays an ad's end-of-playback mask, with a replay control and an action button made of an
 * icon and text. The constructor inflates the layout and caches the child views. initLayoutType
 * can then lazily inflate a rounded-corner image from a ViewStub, setData fills the action icon
 * and title, and the update methods change them later without a new item. Clicks go to the action
 * layout, the replay layout and the mask root, while touches are watched on the whole view.
 */
package com.tencent.qqlive.qaduikit.feed.uicomponent;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;

import com.tencent.qqlive.imagelib.view.TXImageView;
import com.tencent.qqlive.qadfeedui.R;
import com.tencent.qqlive.qaduikit.common.RoundCornerImageView;
import com.tencent.qqlive.qaduikit.feed.model.QAdMaskEndItem;
import com.tencent.qqlive.qaduikit.feed.uiparams.QAdMaskEndUiParams;
import com.tencent.qqlive.qaduikit.interfaces.OnFeedClickListener;

public class QAdPlayerEndMaskUI extends QAdFeedBaseUI<QAdMaskEndItem, QAdMaskEndUiParams>
{
    private RelativeLayout mMaskLayout;
    private LinearLayout mReplayLayout;
    private TextView mReplayTv;
    private TextView mEnterTv;
    private LinearLayout mActionLayout;
    private TXImageView mActionIcon;
    private RoundCornerImageView mRoundCornerImageView;
    /**
     * Holds what inflate returned; because this view is passed as the parent, that is this view
     * itself.
     */
    private View root;
    /**
     * Set once the ViewStub has been inflated, so later calls never inflate it again, even when
     * the image lookup afterwards fails.
     */
    private boolean mRoundCornerImageInflated = false;

    public QAdPlayerEndMaskUI(Context context)
    {
        this(context, null);
    }

    public QAdPlayerEndMaskUI(Context context, AttributeSet attrs)
    {
        this(context, attrs, 0);
    }

    public QAdPlayerEndMaskUI(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews()
    {
        root = LayoutInflater.from(getContext()).inflate(R.layout.qad_end_mask_view, this);
        mMaskLayout = findViewById(R.id.mask_root);
        mReplayLayout = findViewById(R.id.mask_replay_layout);
        mReplayTv = findViewById(R.id.left_button);
        mActionLayout = findViewById(R.id.mask_action_layout);
        mEnterTv = findViewById(R.id.action_text);
        mActionIcon = findViewById(R.id.action_mask_icon);
    }

    public void setMaskvisibility(int visibility)
    {
        setVisibility(visibility);
    }

    /**
     * Changes only the replay text view; the replay layout around it keeps its own visibility.
     */
    public void setReplayLayoutVisibility(int visibility)
    {
        if (mReplayTv != null)
        {
            mReplayTv.setVisibility(visibility);
        }
    }

    @Override
    public void initFeedClickListener(OnFeedClickListener listener) {
        super.initFeedClickListener(listener);
        setViewOnClickListener(mActionLayout, mReplayLayout, mMaskLayout);
    }

    @Override
    public void  initOnTouchListener(View.OnTouchListener listener) {
        super.initOnTouchListener(listener);
        setViewOnTouchListener(this);
    }

    @Override
    public void initLayoutType(QAdMaskEndUiParams uiParams) {
        if(null == uiParams) return;
        // Nothing happens when rounded corners are off, so an image inflated by an earlier call
        // stays as it is.
        if(uiParams.isHasRoundCorner()) {
            initRoundCornerView(uiParams.getRoundRadius());
        }
    }

    /**
     * Only the first successful setup takes effect: once the image is found, later calls return at
     * once and ignore a new radius. For example, calls with 8 and then 12 leave the radius at 8.
     * If the image is not found after inflating, the next call repeats only the lookup.
     */
    private void initRoundCornerView(int radius) {
        if (mRoundCornerImageView != null) {
            return;
        }
        if (!mRoundCornerImageInflated) {
            ViewStub stub = root.findViewById(R.id.img_round_corner);
            if (stub != null) {
                stub.inflate();
                mRoundCornerImageInflated = true;
            }
        }

        mRoundCornerImageView =  findViewById(R.id.round_corner_img);
        if (mRoundCornerImageView != null) {
            mRoundCornerImageView.setRadius(radius);
        }
    }

    /**
     * Lets callers change the action text without building a new item.
     */
    public void updateActionText(String text) {
        setActionText(text);
    }

    private void setActionText(String text) {
        if (mEnterTv != null) {
            mEnterTv.setText(text);
        }
    }

    public void updateActionBtnIcon(String iconUrl, @DrawableRes int defaultIcon) {
        setActionIcon(iconUrl, defaultIcon);
    }

    private void setActionIcon(String iconUrl, @DrawableRes int defaultIcon) {
        if (mActionIcon != null) {
           mActionIcon.updateImageView(iconUrl, defaultIcon);
        }
    }

    @Override
    public void setData(QAdMaskEndItem baseUIData) {
        // A null item keeps the current icon and text. Here the default icon comes from the item,
        // whereas with updateActionBtnIcon the caller passes it.
        if (baseUIData == null) return;
        if (mActionIcon != null) {
            mActionIcon.updateImageView(baseUIData.getActionIcon(), baseUIData.getDefaultIcon());
        }
        if (mEnterTv != null) {
            mEnterTv.setText(baseUIData.getActionTitle());
        }
    }

}
