/*
 * Builds an Ins-style ad feed header: a circular icon, a title, an optional subtitle, an optional
 * message and a tag image, with fixed padding set after inflation. initLayoutType must run before
 * setData for its message setting to count, because setData shows the message only when it is
 * non-empty and the stored setting is VISIBLE. After the texts are set, checkCenterTopTitle either
 * hides an empty subtitle and moves the title down into its space, or shows the subtitle and
 * restores the title's margin.
 */
package com.tencent.qqlive.qaduikit.feed.uicomponent;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.qqlive.imagelib.view.TXImageView;
import com.tencent.qqlive.qadfeedui.R;
import com.tencent.qqlive.qaduikit.feed.model.QAdTitleItem;
import com.tencent.qqlive.qaduikit.feed.uiparams.QAdFeedTopUiParams;
import com.tencent.qqlive.qaduikit.feed.utils.QAdUIUtils;
import com.tencent.qqlive.qaduikit.feed.view.FeedViewSkinType;
import com.tencent.qqlive.qaduikit.interfaces.OnFeedClickListener;

public class QAdInsFeedTitleTopUI extends QAdFeedTitleTopUI
{
    private TXImageView mAdTopIconImg;
    private TextView mAdTopSubTitleView;
    private TextView mAdTopMessageView;
    private ImageView mInsTagView;
    /**
     * Holds the message visibility requested by the last initLayoutType call. It starts as
     * VISIBLE, so before any params arrive a non-empty message is shown.
     */
    private int topMessageVisibility = View.VISIBLE;

    public QAdInsFeedTitleTopUI(Context context)
    {
        this(context, null);
    }

    public QAdInsFeedTitleTopUI(Context context, AttributeSet attrs)
    {
        this(context, attrs, 0);
    }

    public QAdInsFeedTitleTopUI(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void initFeedClickListener(OnFeedClickListener listener) {
        // Stores the listener directly rather than through the parent, then attaches clicks to the
        // five child views and to the header itself.
        mOnFeedClickListener = listener;
        setViewOnClickListener(mAdTopIconImg, mAdTopTitleView, mAdTopSubTitleView, mAdTopMessageView, mInsTagView, this);
    }

    @Override
    public void initView(Context context)
    {
        LayoutInflater.from(context).inflate(R.layout.qad_ins_feed_title_top_view, this);
        setId(R.id.ad_ins_top_title_root);
        mAdTopIconImg = findViewById(R.id.ad_ins_top_icon);
        mAdTopTitleView = findViewById(R.id.ad_ins_top_title);
        mAdTopSubTitleView = findViewById(R.id.ad_ins_top_sub_title);
        mAdTopMessageView = findViewById(R.id.ad_ins_top_message);
        mInsTagView = findViewById(R.id.ad_poster_ins_tag);
        if (mAdTopIconImg != null) {
            mAdTopIconImg.setImageShape(TXImageView.TXImageShape.Circle);
        }
        setPadding(getResources().getDimensionPixelSize(R.dimen.WF_R),
                getResources().getDimensionPixelSize(R.dimen.d08), getResources().getDimensionPixelSize(R.dimen.WF_R),
                getResources().getDimensionPixelSize(R.dimen.d12));
    }

    @Override
    public void setSkinType(FeedViewSkinType skinType) {
        super.setSkinType(skinType);
        if(null != mInsTagView) {
            mInsTagView.setImageResource(skinType == FeedViewSkinType.DEFAULT ? R.drawable.feed_ad_tag : R.drawable.feed_ad_tag_dark);
        }
    }

    @Override
    public void initLayoutType(QAdFeedTopUiParams uiParams) {
        super.initLayoutType(uiParams);
        if(null != mInsTagView) {
            mInsTagView.setVisibility(uiParams.getInsTagVisiblity());
        }
        // The value is only remembered here; the message view changes on the next setData, not
        // now.
        topMessageVisibility = uiParams.getTopMessageVisiblity();
    }

    /**
     * Sets the message view directly and bypasses topMessageVisibility, so the next setData
     * recomputes the visibility and can undo this.
     */
    public void setTopMessageViewVisible(int visible) {
        if(null != mAdTopMessageView) {
            mAdTopMessageView.setVisibility(visible);
        }
    }

    @Override
    public void setData(QAdTitleItem titleItem)
    {
        if (titleItem == null) return;
        // The parent's setData runs first, before the icon, subtitle and message are applied and
        // the title position is adjusted.
        super.setData(titleItem);
        if (mAdTopIconImg != null) {
            mAdTopIconImg.updateImageView(titleItem.iconUrl, R.drawable.qad_photo_default_bkg);
        }
        if (mAdTopSubTitleView != null) {
            mAdTopSubTitleView.setText(titleItem.subTitle);
        }
    
        if (mAdTopMessageView != null) {
            // Example: the message "Sale" with VISIBLE stored is shown. The same message after
            // params gave GONE, or an empty message, hides the view without touching its text.
            if (!TextUtils.isEmpty(titleItem.message) && topMessageVisibility == View.VISIBLE) {
                mAdTopMessageView.setText(titleItem.message);
                mAdTopMessageView.setVisibility(View.VISIBLE);
            } else {
                mAdTopMessageView.setVisibility(View.GONE);
            }
        }
        // This must follow the subtitle update above, because the check reads the subtitle text
        // that was just set.
        checkCenterTopTitle();
    }
    
    private void checkCenterTopTitle() {
        if(null == mAdTopSubTitleView || null == mAdTopTitleView)
            return;
        // An empty or null subtitle is collapsed and the title is moved down 11dp, converted to
        // pixels. A non-empty subtitle is shown and the title's top margin goes back to zero, so
        // switching items in either direction gives the right layout. The margin changes only when
        // the title's params are RelativeLayout params.
        if(TextUtils.isEmpty(mAdTopSubTitleView.getText())) {
            mAdTopSubTitleView.setVisibility(View.GONE);
            ViewGroup.LayoutParams params = mAdTopTitleView.getLayoutParams();
            if(params instanceof RelativeLayout.LayoutParams) {
                ((RelativeLayout.LayoutParams) params).topMargin = QAdUIUtils.dip2px(11);
            }
        }else {
            mAdTopSubTitleView.setVisibility(View.VISIBLE);
            ViewGroup.LayoutParams params = mAdTopTitleView.getLayoutParams();
            if(params instanceof RelativeLayout.LayoutParams) {
                ((RelativeLayout.LayoutParams) params).topMargin =  0;
            }
        }
    }
}
