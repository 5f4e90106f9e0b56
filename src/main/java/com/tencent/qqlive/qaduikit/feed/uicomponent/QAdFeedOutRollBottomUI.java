/*
 * Feed out-roll bottom strip holding a single title text view. The constructor inflates the layout
 * and caches the title. initFeedClickListener makes the title and the strip itself click targets.
 * initLayoutType applies the max lines and left margin from the params, and setData fills in the
 * item's title. setData and initLayoutType return quietly on null input.
 */
package com.tencent.qqlive.qaduikit.feed.uicomponent;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.qqlive.qadfeedui.R;
import com.tencent.qqlive.qaduikit.feed.model.QAdReplaceOutRollItem;
import com.tencent.qqlive.qaduikit.feed.uiparams.QAdFeedOutRollUiParams;
import com.tencent.qqlive.qaduikit.interfaces.OnFeedClickListener;

public class QAdFeedOutRollBottomUI extends QAdFeedBaseUI<QAdReplaceOutRollItem, QAdFeedOutRollUiParams>  {

    private TextView mAdTitle;
    public QAdFeedOutRollBottomUI(Context context) {
        this(context, null);
    }

    public QAdFeedOutRollBottomUI(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public QAdFeedOutRollBottomUI(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void inflateView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.qad_feed_out_roll_title, this);
    }

    private void initView(Context context) {
        inflateView(context);
        mAdTitle = findViewById(R.id.pure_ed_content_title);
    }

    @Override
    public void initFeedClickListener(OnFeedClickListener feedClickListener) {
        super.initFeedClickListener(feedClickListener);
        // Registers both the title and this container as click targets.
        setViewOnClickListener(mAdTitle,this);
    }

    @Override
    public void initLayoutType(QAdFeedOutRollUiParams paramsInfo) {
        super.initLayoutType(paramsInfo);
        if (paramsInfo == null) {
            return;
        }
        if (mAdTitle != null) {
            mAdTitle.setMaxLines(paramsInfo.getTitleMaxLine());
            // 设置标题左边距
            RelativeLayout.LayoutParams layoutParamsTitle = (RelativeLayout.LayoutParams) mAdTitle.getLayoutParams();
            if (layoutParamsTitle != null) {
                layoutParamsTitle.leftMargin = paramsInfo.getBottomMarginLeft();
            }
        }
    }

    @Override
    public void setData(QAdReplaceOutRollItem data) {
        // A null item leaves the previous title in place.
        if (data == null) {
            return;
        }
        if (mAdTitle != null) {
            mAdTitle.setText(data.mTitle);
        }
    }

}
